/*
 * Gives typed access to the views of the activity_camera_x layout, so callers never look them up
 * by id. Both inflate methods inflate the layout and pass its root to bind. bind looks up each
 * required child in a fixed order, casts the root to ConstraintLayout, and hands everything to the
 * private constructor. If any child is absent, bind throws a NullPointerException naming that id,
 * so an instance exists only when all views were found.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.Tip.TipMessageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;

/** The class containing the bindings to the layout **/
public final class ActivityCameraXBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; cameraLayout refers to this same object, because bind
   * passes the cast root into both parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView bottomButtonsView;

  /**
   * Not a separate child: bind assigns the root itself here instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout cameraLayout;

  @NonNull
  public final ImageView captureButton;

  @NonNull
  public final ImageView changeCameraButton;

  @NonNull
  public final MaterialButtonToggleGroup changeCaptureModeGroup;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final CheckBox flashButton;

  @NonNull
  public final ImageView galleryButton;

  @NonNull
  public final ImageView overlayView;

  @NonNull
  public final MaterialButton photoCaptureModeButton;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TipMessageView tipMessageView;

  @NonNull
  public final ConstraintLayout topButtonsView;

  @NonNull
  public final MaterialButton videoCaptureModeButton;

  /**
   * Only reached from bind after every lookup succeeded, so each final field holds a non-null view
   * for the life of the binding.
   */
  private ActivityCameraXBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView bottomButtonsView, @NonNull ConstraintLayout cameraLayout,
      @NonNull ImageView captureButton, @NonNull ImageView changeCameraButton,
      @NonNull MaterialButtonToggleGroup changeCaptureModeGroup, @NonNull ImageView closeButton,
      @NonNull CheckBox flashButton, @NonNull ImageView galleryButton,
      @NonNull ImageView overlayView, @NonNull MaterialButton photoCaptureModeButton,
      @NonNull PreviewView previewView, @NonNull TextView timerText,
      @NonNull TipMessageView tipMessageView, @NonNull ConstraintLayout topButtonsView,
      @NonNull MaterialButton videoCaptureModeButton) {
    this.rootView = rootView;
    this.bottomButtonsView = bottomButtonsView;
    this.cameraLayout = cameraLayout;
    this.captureButton = captureButton;
    this.changeCameraButton = changeCameraButton;
    this.changeCaptureModeGroup = changeCaptureModeGroup;
    this.closeButton = closeButton;
    this.flashButton = flashButton;
    this.galleryButton = galleryButton;
    this.overlayView = overlayView;
    this.photoCaptureModeButton = photoCaptureModeButton;
    this.previewView = previewView;
    this.timerText = timerText;
    this.tipMessageView = tipMessageView;
    this.topButtonsView = topButtonsView;
    this.videoCaptureModeButton = videoCaptureModeButton;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout methods
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is attached nowhere.
   */
  @NonNull
  public static ActivityCameraXBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. When a parent is given, it only supplies layout params; attaching happens in the
    // step below.
    View root = inflater.inflate(R.layout.activity_camera_x, parent, false);
    // With attachToParent true, parent must be non-null despite @Nullable; a null parent makes
    // addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required id is missing, this throws after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree, but rootView must be a ConstraintLayout or the cast throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityCameraXBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // id lives outside the label so its last value survives the break; because lookups run in this
    // order, the first absent view is the one reported.
    missingId: {
      id = R.id.bottom_buttons_view;
      // The generic result is assigned straight to the declared type, so a view of another class
      // under this id fails with ClassCastException, not with the missing-view error.
      MaterialCardView bottomButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsView == null) {
        break missingId;
      }

      // The root is cast rather than searched. This comes after the first lookup, so a missing
      // bottom_buttons_view is reported before a wrong root type.
      ConstraintLayout cameraLayout = (ConstraintLayout) rootView;

      id = R.id.capture_button;
      ImageView captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.change_camera_button;
      ImageView changeCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (changeCameraButton == null) {
        break missingId;
      }

      id = R.id.change_capture_mode_group;
      MaterialButtonToggleGroup changeCaptureModeGroup = ViewBindings.findChildViewById(rootView, id);
      if (changeCaptureModeGroup == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.flash_button;
      CheckBox flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.gallery_button;
      ImageView galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      id = R.id.overlayView;
      ImageView overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.photo_capture_mode_button;
      MaterialButton photoCaptureModeButton = ViewBindings.findChildViewById(rootView, id);
      if (photoCaptureModeButton == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.timer_text;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.tipMessageView;
      TipMessageView tipMessageView = ViewBindings.findChildViewById(rootView, id);
      if (tipMessageView == null) {
        break missingId;
      }

      id = R.id.top_buttons_view;
      ConstraintLayout topButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (topButtonsView == null) {
        break missingId;
      }

      id = R.id.video_capture_mode_button;
      MaterialButton videoCaptureModeButton = ViewBindings.findChildViewById(rootView, id);
      if (videoCaptureModeButton == null) {
        break missingId;
      }

      return new ActivityCameraXBinding((ConstraintLayout) rootView, bottomButtonsView,
          cameraLayout, captureButton, changeCameraButton, changeCaptureModeGroup, closeButton,
          flashButton, galleryButton, overlayView, photoCaptureModeButton, previewView, timerText,
          tipMessageView, topButtonsView, videoCaptureModeButton);
    }
    // Example: if capture_button is absent, id still holds R.id.capture_button, and the message
    // ends with a name like "package:id/capture_button".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull contract of bind and both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
