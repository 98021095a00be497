package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TouchableImage.TouchableImageView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphic.LoadTurboGraphicView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.Tip.TipInnerMessageView;

/**
 * A view binding class for the view_turbo_graphic.xml layout file.
 * <p>
 * Provides type-safe access to the views in the layout.
 *
 * @see ViewTurboGraphicBinding#bind(View)
 */
public final class ViewTurboGraphicBinding implements ViewBinding {
  /**
   * Same object as constraintLayoutTg, since the layout's root is that ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Layout for the turbo graphic.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutTg;

  /**
   * Image view for back navigation.
   */
  @NonNull
  public final ImageView imageViewBack;

  /**
   * Image view for closing the turbo graphic.
   */
  @NonNull
  public final ImageView imageViewClose;

  /**
   * Image view for full-screen view.
   */
  @NonNull
  public final ImageView imageViewFullScreen;

  /**
   * Image view for inbox.
   */
  @NonNull
  public final ImageView imageViewInbox;

  /**
   * View for loading turbo graphic.
   */
  @NonNull
  public final LoadTurboGraphicView imageViewLoadView;

  /**
   * Image view for vehicle info.
   */
  @NonNull
  public final ImageView imageViewVehicleInfo;

  /**
   * View for displaying tip messages.
   */
  @NonNull
  public final TipInnerMessageView tipMessageView;

  /**
   * Layout for touchable animation.
   */
  @NonNull
  public final ConstraintLayout touchableAnimationView;

  /**
   * Image view for touchable images.
   */
  @NonNull
  public final TouchableImageView touchableImageView;

  /**
   * Private so that only bind builds instances, and bind passes only views it found, so no field
   * is null.
   */
  private ViewTurboGraphicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutTg, @NonNull ImageView imageViewBack,
      @NonNull ImageView imageViewClose, @NonNull ImageView imageViewFullScreen,
      @NonNull ImageView imageViewInbox, @NonNull LoadTurboGraphicView imageViewLoadView,
      @NonNull ImageView imageViewVehicleInfo, @NonNull TipInnerMessageView tipMessageView,
      @NonNull ConstraintLayout touchableAnimationView,
      @NonNull TouchableImageView touchableImageView) {
    this.rootView = rootView;
    this.constraintLayoutTg = constraintLayoutTg;
    this.imageViewBack = imageViewBack;
    this.imageViewClose = imageViewClose;
    this.imageViewFullScreen = imageViewFullScreen;
    this.imageViewInbox = imageViewInbox;
    this.imageViewLoadView = imageViewLoadView;
    this.imageViewVehicleInfo = imageViewVehicleInfo;
    this.tipMessageView = tipMessageView;
    this.touchableAnimationView = touchableAnimationView;
    this.touchableImageView = touchableImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of ViewTurboGraphicBinding from the layout inflater.
   *
   * @param inflater The layout inflater to use for inflating the layout.
   * @return A new instance of ViewTurboGraphicBinding.
   */
  @NonNull
  public static ViewTurboGraphicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of ViewTurboGraphicBinding from the layout inflater and adds it to the
   * parent view if specified.
   *
   * @param inflater The layout inflater to use for inflating the layout.
   * @param parent The parent view to which the inflated layout will be added, if not null.
   * @param attachToParent Whether to attach the inflated layout to the parent view.
   * @return A new instance of ViewTurboGraphicBinding.
   */
  @NonNull
  public static ViewTurboGraphicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, so bind gets the ConstraintLayout; with
    // attachToRoot true it would get the parent instead.
    View root = inflater.inflate(R.layout.view_turbo_graphic, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided root view to a new instance of ViewTurboGraphicBinding.
   *
   * @param rootView The root view of the layout.
   * @return A new instance of ViewTurboGraphicBinding.
   */
  @NonNull
  public static ViewTurboGraphicBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block, and its id is reported below.
    int id;
    // Nine lookups follow in field order; the first missing one ends the block and is the only id
    // reported.
    missingId: {
      // The root is cast rather than looked up because findChildViewById searches only below it. A
      // root of another class throws ClassCastException before any id is checked.
      ConstraintLayout constraintLayoutTg = (ConstraintLayout) rootView;

      // Ids here mix camelCase and snake_case; each must match the id exactly as the layout
      // declares it.
      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.image_view_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageViewFullScreen;
      ImageView imageViewFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFullScreen == null) {
        break missingId;
      }

      id = R.id.image_view_inbox;
      ImageView imageViewInbox = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInbox == null) {
        break missingId;
      }

      id = R.id.image_view_load_view;
      // The layout must declare LoadTurboGraphicView or a subclass, or the assignment throws
      // ClassCastException instead of the missing-view error. The same holds for tipMessageView
      // and touchableImageView.
      LoadTurboGraphicView imageViewLoadView = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLoadView == null) {
        break missingId;
      }

      id = R.id.image_view_vehicle_info;
      ImageView imageViewVehicleInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVehicleInfo == null) {
        break missingId;
      }

      id = R.id.tipMessageView;
      TipInnerMessageView tipMessageView = ViewBindings.findChildViewById(rootView, id);
      if (tipMessageView == null) {
        break missingId;
      }

      id = R.id.touchable_animation_view;
      // Declared as ConstraintLayout, so the view with this id must be one, like the root.
      ConstraintLayout touchableAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (touchableAnimationView == null) {
        break missingId;
      }

      id = R.id.touchable_image_view;
      TouchableImageView touchableImageView = ViewBindings.findChildViewById(rootView, id);
      if (touchableImageView == null) {
        break missingId;
      }

      return new ViewTurboGraphicBinding((ConstraintLayout) rootView, constraintLayoutTg,
          imageViewBack, imageViewClose, imageViewFullScreen, imageViewInbox, imageViewLoadView,
          imageViewVehicleInfo, tipMessageView, touchableAnimationView, touchableImageView);
    }
    // Turns the id of the failed lookup into its resource name, in package:type/entry form, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
