/*
 * Binds the confirmation fragment layout to typed references: the private root plus twenty-four
 * public fields. One of those fields, confirmationLayout, is the root again; the other
 * twenty-three are found by id. inflate produces the root and passes it to bind, which checks the
 * children one by one in field order. bind calls the private constructor only when every lookup
 * returns a view. The children include layout helpers (a Group and two Guidelines), a scroll view,
 * a list, a progress indicator and text, image, checkbox and button views. A missing child ends
 * bind with a NullPointerException naming the first absent id.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.evvitia.helper.view.MaterialRoundButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentConfirmationBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; confirmationLayout refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group; changing its visibility applies to each view it references in the
   * layout.
   */
  @NonNull
  public final Group assetGroup;

  @NonNull
  public final Button buttonBack;

  /**
   * MaterialRoundButton comes from com.evvitia.helper.view; the lookup result is cast to it on
   * assignment, so a different view type under this id throws ClassCastException.
   */
  @NonNull
  public final MaterialRoundButton buttonStart;

  @NonNull
  public final CheckBox checkedBoxNeverShow;

  @NonNull
  public final ConstraintLayout confirmationLayout;

  @NonNull
  public final Toolbar confirmationToolbar;

  /**
   * Guidelines are ConstraintLayout helpers used as anchors and are not drawn, yet bind requires
   * them like any other child.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imageViewCar;

  @NonNull
  public final ImageView imageViewService;

  @NonNull
  public final ImageView imageViewUser;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final NestedScrollView nestedScrollConfirmation;

  @NonNull
  public final View progressBackground;

  @NonNull
  public final RecyclerView recyclerViewData;

  @NonNull
  public final TextView textViewAATG;

  @NonNull
  public final TextView textViewLPA;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewNickname;

  @NonNull
  public final TextView textViewService;

  @NonNull
  public final TextView textViewUser;

  @NonNull
  public final TextView textViewVin;

  @NonNull
  public final View viewDividerBottom;

  @NonNull
  public final View viewDividerTop;

  /**
   * Twenty-five positional parameters: seven are TextView, and three each are ImageView and plain
   * View. Swapped arguments of the same type therefore compile silently, so bind must pass them in
   * this exact order.
   */
  private FragmentConfirmationBinding(@NonNull ConstraintLayout rootView, @NonNull Group assetGroup,
      @NonNull Button buttonBack, @NonNull MaterialRoundButton buttonStart,
      @NonNull CheckBox checkedBoxNeverShow, @NonNull ConstraintLayout confirmationLayout,
      @NonNull Toolbar confirmationToolbar, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ImageView imageViewCar,
      @NonNull ImageView imageViewService, @NonNull ImageView imageViewUser,
      @NonNull CircularProgressIndicator loading,
      @NonNull NestedScrollView nestedScrollConfirmation, @NonNull View progressBackground,
      @NonNull RecyclerView recyclerViewData, @NonNull TextView textViewAATG,
      @NonNull TextView textViewLPA, @NonNull TextView textViewName,
      @NonNull TextView textViewNickname, @NonNull TextView textViewService,
      @NonNull TextView textViewUser, @NonNull TextView textViewVin,
      @NonNull View viewDividerBottom, @NonNull View viewDividerTop) {
    this.rootView = rootView;
    this.assetGroup = assetGroup;
    this.buttonBack = buttonBack;
    this.buttonStart = buttonStart;
    this.checkedBoxNeverShow = checkedBoxNeverShow;
    this.confirmationLayout = confirmationLayout;
    this.confirmationToolbar = confirmationToolbar;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imageViewCar = imageViewCar;
    this.imageViewService = imageViewService;
    this.imageViewUser = imageViewUser;
    this.loading = loading;
    this.nestedScrollConfirmation = nestedScrollConfirmation;
    this.progressBackground = progressBackground;
    this.recyclerViewData = recyclerViewData;
    this.textViewAATG = textViewAATG;
    this.textViewLPA = textViewLPA;
    this.textViewName = textViewName;
    this.textViewNickname = textViewNickname;
    this.textViewService = textViewService;
    this.textViewUser = textViewUser;
    this.textViewVin = textViewVin;
    this.viewDividerBottom = viewDividerBottom;
    this.viewDividerTop = viewDividerTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root for bind; parent, if given,
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_confirmation, parent, false);
    // Requires a non-null parent when true; a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported after the block.
    int id;
    // ViewBindings.findChildViewById searches the children of the root and their subtrees, so
    // nested views are found at any depth, but the root itself never matches.
    missingId: {
      id = R.id.assetGroup;
      Group assetGroup = ViewBindings.findChildViewById(rootView, id);
      if (assetGroup == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonStart;
      MaterialRoundButton buttonStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonStart == null) {
        break missingId;
      }

      id = R.id.checkedBoxNeverShow;
      CheckBox checkedBoxNeverShow = ViewBindings.findChildViewById(rootView, id);
      if (checkedBoxNeverShow == null) {
        break missingId;
      }

      // Taken from the root without a lookup, in the middle of the sequence. id is not updated,
      // and a root that is not a ConstraintLayout throws ClassCastException only after the first
      // four lookups succeed.
      ConstraintLayout confirmationLayout = (ConstraintLayout) rootView;

      // The resource id here is confirmation_toolbar, unlike the camelCase field name and every
      // other id in this method.
      id = R.id.confirmation_toolbar;
      Toolbar confirmationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (confirmationToolbar == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.imageViewCar;
      ImageView imageViewCar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCar == null) {
        break missingId;
      }

      id = R.id.imageViewService;
      ImageView imageViewService = ViewBindings.findChildViewById(rootView, id);
      if (imageViewService == null) {
        break missingId;
      }

      id = R.id.imageViewUser;
      ImageView imageViewUser = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUser == null) {
        break missingId;
      }

      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.nestedScrollConfirmation;
      NestedScrollView nestedScrollConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollConfirmation == null) {
        break missingId;
      }

      id = R.id.progressBackground;
      View progressBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressBackground == null) {
        break missingId;
      }

      id = R.id.recyclerViewData;
      RecyclerView recyclerViewData = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewData == null) {
        break missingId;
      }

      id = R.id.textViewAATG;
      TextView textViewAATG = ViewBindings.findChildViewById(rootView, id);
      if (textViewAATG == null) {
        break missingId;
      }

      id = R.id.textViewLPA;
      TextView textViewLPA = ViewBindings.findChildViewById(rootView, id);
      if (textViewLPA == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewNickname;
      TextView textViewNickname = ViewBindings.findChildViewById(rootView, id);
      if (textViewNickname == null) {
        break missingId;
      }

      id = R.id.textViewService;
      TextView textViewService = ViewBindings.findChildViewById(rootView, id);
      if (textViewService == null) {
        break missingId;
      }

      id = R.id.textViewUser;
      TextView textViewUser = ViewBindings.findChildViewById(rootView, id);
      if (textViewUser == null) {
        break missingId;
      }

      id = R.id.textViewVin;
      TextView textViewVin = ViewBindings.findChildViewById(rootView, id);
      if (textViewVin == null) {
        break missingId;
      }

      id = R.id.viewDividerBottom;
      View viewDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerBottom == null) {
        break missingId;
      }

      id = R.id.viewDividerTop;
      View viewDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerTop == null) {
        break missingId;
      }

      // All twenty-three lookups have passed. The root is cast again for the rootView parameter,
      // while the confirmationLayout argument is the reference cast earlier, so both fields hold
      // the same object.
      return new FragmentConfirmationBinding((ConstraintLayout) rootView, assetGroup, buttonBack,
          buttonStart, checkedBoxNeverShow, confirmationLayout, confirmationToolbar, guidelineEnd,
          guidelineStart, imageViewCar, imageViewService, imageViewUser, loading,
          nestedScrollConfirmation, progressBackground, recyclerViewData, textViewAATG, textViewLPA,
          textViewName, textViewNickname, textViewService, textViewUser, textViewVin,
          viewDividerBottom, viewDividerTop);
    }
    // Example: if textViewVin and viewDividerTop are both absent, the sequence stops at
    // textViewVin and id is R.id.textViewVin. viewDividerTop is never checked, so adding one
    // missing view can reveal the next.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus that resource name; the exception type is
    // NullPointerException even though nothing null was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
