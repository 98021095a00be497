/*
 * Gives typed access to the views of the activity__inspection_camera layout. inflate builds the
 * layout and calls bind, which first casts the root to ConstraintLayout. It then looks up fourteen
 * children in a fixed order and builds the binding only when all are present. A missing child ends
 * bind with a NullPointerException naming its id.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Video.Utils.AutoFitTextureView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.Tip.TipMessageView;

/** The class containing the bindings to the layout **/
public final class ActivityInspectionCameraBinding implements ViewBinding {
  /**
   * The inflated root; constraintLayoutCamera refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself rather than a child; bind assigns it from a cast, not a lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutCamera;

  @NonNull
  public final ImageView imageViewChangeCamera;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewFlash;

  @NonNull
  public final ImageView imageViewGallery;

  @NonNull
  public final ImageView imageViewPhotoType;

  @NonNull
  public final ImageView imageViewRecord;

  @NonNull
  public final ImageView imageViewVideoType;

  @NonNull
  public final PreviewView preview;

  /**
   * Looked up alongside preview; both are required, so the layout must contain both a PreviewView
   * and this texture view.
   */
  @NonNull
  public final AutoFitTextureView texture;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TipMessageView tipMessageView;

  /**
   * This field, viewRecordDot and viewTopPanel are typed as plain View, so their lookups accept
   * any view class.
   */
  @NonNull
  public final View viewBottomPanel;

  @NonNull
  public final View viewRecordDot;

  @NonNull
  public final View viewTopPanel;

  /**
   * Called only from bind once every lookup has returned non-null.
   */
  private ActivityInspectionCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutCamera, @NonNull ImageView imageViewChangeCamera,
      @NonNull ImageView imageViewClose, @NonNull ImageView imageViewFlash,
      @NonNull ImageView imageViewGallery, @NonNull ImageView imageViewPhotoType,
      @NonNull ImageView imageViewRecord, @NonNull ImageView imageViewVideoType,
      @NonNull PreviewView preview, @NonNull AutoFitTextureView texture, @NonNull TextView timerText,
      @NonNull TipMessageView tipMessageView, @NonNull View viewBottomPanel,
      @NonNull View viewRecordDot, @NonNull View viewTopPanel) {
    this.rootView = rootView;
    this.constraintLayoutCamera = constraintLayoutCamera;
    this.imageViewChangeCamera = imageViewChangeCamera;
    this.imageViewClose = imageViewClose;
    this.imageViewFlash = imageViewFlash;
    this.imageViewGallery = imageViewGallery;
    this.imageViewPhotoType = imageViewPhotoType;
    this.imageViewRecord = imageViewRecord;
    this.imageViewVideoType = imageViewVideoType;
    this.preview = preview;
    this.texture = texture;
    this.timerText = timerText;
    this.tipMessageView = tipMessageView;
    this.viewBottomPanel = viewBottomPanel;
    this.viewRecordDot = viewRecordDot;
    this.viewTopPanel = viewTopPanel;
  }

  /**
   * Returns the ConstraintLayout root, typed narrower than ViewBinding's View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root stays detached and gets no parent-derived layout params.
   */
  @NonNull
  public static ActivityInspectionCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInspectionCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned even when a parent is passed; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity__inspection_camera, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the first step throws ClassCastException.
   */
  @NonNull
  public static ActivityInspectionCameraBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Unlike the other lookups, the root cast comes first here, so a wrong root type fails before
    // any child is checked.
    missingId: {
      ConstraintLayout constraintLayoutCamera = (ConstraintLayout) rootView;

      id = R.id.image_view_change_camera;
      ImageView imageViewChangeCamera = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChangeCamera == null) {
        break missingId;
      }

      id = R.id.image_view_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.image_view_flash;
      ImageView imageViewFlash = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFlash == null) {
        break missingId;
      }

      id = R.id.image_view_gallery;
      ImageView imageViewGallery = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGallery == null) {
        break missingId;
      }

      id = R.id.image_view_photo_type;
      ImageView imageViewPhotoType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPhotoType == null) {
        break missingId;
      }

      id = R.id.image_view_record;
      ImageView imageViewRecord = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRecord == null) {
        break missingId;
      }

      id = R.id.image_view_video_type;
      ImageView imageViewVideoType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVideoType == null) {
        break missingId;
      }

      id = R.id.preview;
      PreviewView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.texture;
      AutoFitTextureView texture = ViewBindings.findChildViewById(rootView, id);
      if (texture == null) {
        break missingId;
      }

      // R.id.timer_text is the same constant ActivityCameraXBinding uses; only searching under
      // this root ties it to this layout.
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

      id = R.id.view_bottom_panel;
      View viewBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomPanel == null) {
        break missingId;
      }

      id = R.id.view_record_dot;
      View viewRecordDot = ViewBindings.findChildViewById(rootView, id);
      if (viewRecordDot == null) {
        break missingId;
      }

      id = R.id.view_top_panel;
      View viewTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (viewTopPanel == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, giving the same instance as
      // constraintLayoutCamera.
      return new ActivityInspectionCameraBinding((ConstraintLayout) rootView, constraintLayoutCamera,
          imageViewChangeCamera, imageViewClose, imageViewFlash, imageViewGallery, imageViewPhotoType,
          imageViewRecord, imageViewVideoType, preview, texture, timerText, tipMessageView,
          viewBottomPanel, viewRecordDot, viewTopPanel);
    }
    // Example: if view_record_dot is absent, id holds R.id.view_record_dot and the message ends
    // with "id/view_record_dot".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
