/*
 * Gives typed access to the dialog_full_screen_image layout: a GestureImageView and a ProgressBar
 * inside a ConstraintLayout root. inflate produces the view tree and bind resolves both children.
 * bind throws on the first one missing, so callers get either a complete binding or an exception
 * naming the absent view.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.ralsatra.inspection.R;

public final class DialogFullScreenImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared with the GestureImageView type, so the lookup in bind assigns whatever view carries
   * image_view_full_photo to that type.
   */
  @NonNull
  public final GestureImageView imageViewFullPhoto;

  @NonNull
  public final ProgressBar progressBarFullPhoto;

  private DialogFullScreenImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull GestureImageView imageViewFullPhoto, @NonNull ProgressBar progressBarFullPhoto) {
    this.rootView = rootView;
    this.imageViewFullPhoto = imageViewFullPhoto;
    this.progressBarFullPhoto = progressBarFullPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullScreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullScreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached so that bind receives the layout's own root; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_full_screen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullScreenImageBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // The image view is looked up first; if both views are missing, only image_view_full_photo
      // is reported.
      id = R.id.image_view_full_photo;
      GestureImageView imageViewFullPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFullPhoto == null) {
        break missingId;
      }

      // Reached only after the image view was found, so a failure here names
      // progress_bar_full_photo.
      id = R.id.progress_bar_full_photo;
      ProgressBar progressBarFullPhoto = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFullPhoto == null) {
        break missingId;
      }

      return new DialogFullScreenImageBinding((ConstraintLayout) rootView, imageViewFullPhoto,
          progressBarFullPhoto);
    }
    // Resources.getResourceName turns the integer id into its readable package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
