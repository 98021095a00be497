/*
 * Binds the oops dialog layout, exposing its got-it button, don't-show check box, gray divider
 * view, four guidelines, two image views and four text views under a ConstraintLayout root.
 * Bindings come either from inflate, which inflates the layout unattached, optionally adds it to a
 * parent and then binds it, or directly from bind on an existing view. bind requires all thirteen
 * ids and constructs the binding in one step after every lookup succeeds, so a binding never holds
 * a null view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;

public final class FragmentDialogOopsBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, typed as ConstraintLayout because bind casts the
   * root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonGotIt;

  @NonNull
  public final CheckBox checkedBoxDontShow;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View grayLine;

  /**
   * The guidelines are required like every other view: a layout lacking any of the four makes bind
   * throw.
   */
  @NonNull
  public final Guideline guidelineOopsBottom;

  @NonNull
  public final Guideline guidelineOopsLeft;

  @NonNull
  public final Guideline guidelineOopsRight;

  @NonNull
  public final Guideline guidelineOopsTop;

  @NonNull
  public final ImageView imageViewMark;

  @NonNull
  public final ImageView imageViewWarning;

  @NonNull
  public final TextView textViewLooksLike;

  @NonNull
  public final TextView textViewOops;

  @NonNull
  public final TextView textViewPleaseCheck;

  @NonNull
  public final TextView textViewShops;

  /**
   * Private, so instances are created only by bind, after all thirteen lookups have returned
   * non-null.
   */
  private FragmentDialogOopsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonGotIt, @NonNull CheckBox checkedBoxDontShow, @NonNull View grayLine,
      @NonNull Guideline guidelineOopsBottom, @NonNull Guideline guidelineOopsLeft,
      @NonNull Guideline guidelineOopsRight, @NonNull Guideline guidelineOopsTop,
      @NonNull ImageView imageViewMark, @NonNull ImageView imageViewWarning,
      @NonNull TextView textViewLooksLike, @NonNull TextView textViewOops,
      @NonNull TextView textViewPleaseCheck, @NonNull TextView textViewShops) {
    this.rootView = rootView;
    this.buttonGotIt = buttonGotIt;
    this.checkedBoxDontShow = checkedBoxDontShow;
    this.grayLine = grayLine;
    this.guidelineOopsBottom = guidelineOopsBottom;
    this.guidelineOopsLeft = guidelineOopsLeft;
    this.guidelineOopsRight = guidelineOopsRight;
    this.guidelineOopsTop = guidelineOopsTop;
    this.imageViewMark = imageViewMark;
    this.imageViewWarning = imageViewWarning;
    this.textViewLooksLike = textViewLooksLike;
    this.textViewOops = textViewOops;
    this.textViewPleaseCheck = textViewPleaseCheck;
    this.textViewShops = textViewShops;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogOopsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): no container supplies layout parameters and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogOopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because LayoutInflater would otherwise return the
    // parent rather than this layout's root, which bind needs. The parent is still passed so the
    // root's layout parameters can be generated from it.
    View root = inflater.inflate(R.layout.fragment_dialog_oops, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's subtree, so the ids may sit at any depth below it. The root itself must be
   * a ConstraintLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentDialogOopsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups stop at the first miss, so order decides the message: with both text_view_oops and
      // gray_line absent, only gray_line is reported, since it is checked earlier.
      id = R.id.button_got_it;
      Button buttonGotIt = ViewBindings.findChildViewById(rootView, id);
      if (buttonGotIt == null) {
        break missingId;
      }

      id = R.id.checked_box_dont_show;
      CheckBox checkedBoxDontShow = ViewBindings.findChildViewById(rootView, id);
      if (checkedBoxDontShow == null) {
        break missingId;
      }

      id = R.id.gray_line;
      View grayLine = ViewBindings.findChildViewById(rootView, id);
      if (grayLine == null) {
        break missingId;
      }

      id = R.id.guideline_oops_bottom;
      Guideline guidelineOopsBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOopsBottom == null) {
        break missingId;
      }

      id = R.id.guideline_oops_left;
      Guideline guidelineOopsLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOopsLeft == null) {
        break missingId;
      }

      id = R.id.guideline_oops_right;
      Guideline guidelineOopsRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOopsRight == null) {
        break missingId;
      }

      id = R.id.guideline_oops_top;
      Guideline guidelineOopsTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOopsTop == null) {
        break missingId;
      }

      id = R.id.image_view_mark;
      ImageView imageViewMark = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMark == null) {
        break missingId;
      }

      id = R.id.image_view_warning;
      ImageView imageViewWarning = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWarning == null) {
        break missingId;
      }

      id = R.id.text_view_looks_like;
      TextView textViewLooksLike = ViewBindings.findChildViewById(rootView, id);
      if (textViewLooksLike == null) {
        break missingId;
      }

      id = R.id.text_view_oops;
      TextView textViewOops = ViewBindings.findChildViewById(rootView, id);
      if (textViewOops == null) {
        break missingId;
      }

      id = R.id.text_view_please_check;
      TextView textViewPleaseCheck = ViewBindings.findChildViewById(rootView, id);
      if (textViewPleaseCheck == null) {
        break missingId;
      }

      id = R.id.text_view_shops;
      TextView textViewShops = ViewBindings.findChildViewById(rootView, id);
      if (textViewShops == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded, so every constructor argument is
      // non-null, matching the @NonNull fields.
      return new FragmentDialogOopsBinding((ConstraintLayout) rootView, buttonGotIt,
          checkedBoxDontShow, grayLine, guidelineOopsBottom, guidelineOopsLeft, guidelineOopsRight,
          guidelineOopsTop, imageViewMark, imageViewWarning, textViewLooksLike, textViewOops,
          textViewPleaseCheck, textViewShops);
    }
    // id still holds the id whose lookup failed, and getResourceName turns it into a readable
    // package:type/entry name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
