/*
 * Gives typed access to the views of the asset list card layout. The two inflate methods build the
 * view tree from the layout, may add it to a parent, and always pass the root to bind. bind looks
 * up each of the twelve child views by id in a fixed order. It returns a binding that holds all of
 * them, or throws naming the first id it could not find. The binding keeps only the references
 * taken once at bind time and has no other state.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemAssetListCardBinding implements ViewBinding {
  /**
   * Root card of the layout. bind gets it by casting the view it receives, so the layout's top
   * element must be a MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references without being their
   * container.
   */
  @NonNull
  public final Group additionalFieldsGroup;

  @NonNull
  public final LinearLayoutCompat additionalFieldsLayout;

  @NonNull
  public final ShapeableImageView assetImage;

  @NonNull
  public final MaterialTextView assetName;

  @NonNull
  public final MaterialTextView assetStatus;

  @NonNull
  public final MaterialTextView assetYearMakeModel;

  @NonNull
  public final View divider;

  @NonNull
  public final CheckBox expandedButton;

  @NonNull
  public final LinearLayoutCompat hiddenAdditionalFieldsLayout;

  @NonNull
  public final MaterialTextView issuesCount;

  @NonNull
  public final AppCompatImageView optionsIcon;

  @NonNull
  public final View topBackground;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private ItemAssetListCardBinding(@NonNull MaterialCardView rootView,
      @NonNull Group additionalFieldsGroup, @NonNull LinearLayoutCompat additionalFieldsLayout,
      @NonNull ShapeableImageView assetImage, @NonNull MaterialTextView assetName,
      @NonNull MaterialTextView assetStatus, @NonNull MaterialTextView assetYearMakeModel,
      @NonNull View divider, @NonNull CheckBox expandedButton,
      @NonNull LinearLayoutCompat hiddenAdditionalFieldsLayout, @NonNull MaterialTextView issuesCount,
      @NonNull AppCompatImageView optionsIcon, @NonNull View topBackground) {
    this.rootView = rootView;
    this.additionalFieldsGroup = additionalFieldsGroup;
    this.additionalFieldsLayout = additionalFieldsLayout;
    this.assetImage = assetImage;
    this.assetName = assetName;
    this.assetStatus = assetStatus;
    this.assetYearMakeModel = assetYearMakeModel;
    this.divider = divider;
    this.expandedButton = expandedButton;
    this.hiddenAdditionalFieldsLayout = hiddenAdditionalFieldsLayout;
    this.issuesCount = issuesCount;
    this.optionsIcon = optionsIcon;
    this.topBackground = topBackground;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssetListCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssetListCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for that
    // parent. The attach happens separately below, so bind receives the root itself and not the
    // parent.
    View root = inflater.inflate(R.layout.item_asset_list_card, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssetListCardBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at the moment of a break, so afterwards it names the view that
    // was missing.
    int id;
    // Each lookup breaks out of the labelled block on its first null result and skips the rest.
    // Only the first missing view is reported. For example, if assetImage and divider are both
    // absent, id stays at R.id.assetImage and only that id appears in the message.
    missingId: {
      id = R.id.additionalFieldsGroup;
      // Searches the views under the root for this id and yields null when none matches.
      Group additionalFieldsGroup = ViewBindings.findChildViewById(rootView, id);
      if (additionalFieldsGroup == null) {
        break missingId;
      }

      id = R.id.additionalFieldsLayout;
      LinearLayoutCompat additionalFieldsLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionalFieldsLayout == null) {
        break missingId;
      }

      id = R.id.assetImage;
      ShapeableImageView assetImage = ViewBindings.findChildViewById(rootView, id);
      if (assetImage == null) {
        break missingId;
      }

      id = R.id.assetName;
      MaterialTextView assetName = ViewBindings.findChildViewById(rootView, id);
      if (assetName == null) {
        break missingId;
      }

      id = R.id.assetStatus;
      MaterialTextView assetStatus = ViewBindings.findChildViewById(rootView, id);
      if (assetStatus == null) {
        break missingId;
      }

      id = R.id.assetYearMakeModel;
      MaterialTextView assetYearMakeModel = ViewBindings.findChildViewById(rootView, id);
      if (assetYearMakeModel == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expandedButton;
      CheckBox expandedButton = ViewBindings.findChildViewById(rootView, id);
      if (expandedButton == null) {
        break missingId;
      }

      id = R.id.hiddenAdditionalFieldsLayout;
      LinearLayoutCompat hiddenAdditionalFieldsLayout = ViewBindings.findChildViewById(rootView, id);
      if (hiddenAdditionalFieldsLayout == null) {
        break missingId;
      }

      id = R.id.issuesCount;
      MaterialTextView issuesCount = ViewBindings.findChildViewById(rootView, id);
      if (issuesCount == null) {
        break missingId;
      }

      id = R.id.optionsIcon;
      AppCompatImageView optionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionsIcon == null) {
        break missingId;
      }

      id = R.id.topBackground;
      View topBackground = ViewBindings.findChildViewById(rootView, id);
      if (topBackground == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast throws ClassCastException if the
      // root is not a MaterialCardView.
      return new ItemAssetListCardBinding((MaterialCardView) rootView, additionalFieldsGroup,
          additionalFieldsLayout, assetImage, assetName, assetStatus, assetYearMakeModel, divider,
          expandedButton, hiddenAdditionalFieldsLayout, issuesCount, optionsIcon, topBackground);
    }
    // Gives a message such as "Missing required view with ID: com.evvitia:id/assetName".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, even though nothing null was dereferenced,
    // and it carries the missing view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
