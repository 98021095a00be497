/*
 * Wraps the item_photo_gallery_other layout: a ConstraintLayout root plus a check icon, a photo
 * image, a video icon and a ProgressBar. The root is exposed both by getRoot and as
 * constraintLayoutItemPhoto. bind takes the root by cast, then resolves the four children in the
 * order check, photo, video, progress bar. It builds the binding only once every lookup succeeds,
 * and both inflate overloads create the tree and hand it to bind.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;

public final class ItemPhotoGalleryOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, assigned from the root in bind.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutItemPhoto;

  @NonNull
  public final ImageView imageViewCheck;

  @NonNull
  public final ImageView imageViewPhoto;

  @NonNull
  public final ImageView imageViewVideo;

  @NonNull
  public final ProgressBar progressBar;

  private ItemPhotoGalleryOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutItemPhoto, @NonNull ImageView imageViewCheck,
      @NonNull ImageView imageViewPhoto, @NonNull ImageView imageViewVideo,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.constraintLayoutItemPhoto = constraintLayoutItemPhoto;
    this.imageViewCheck = imageViewCheck;
    this.imageViewPhoto = imageViewPhoto;
    this.imageViewVideo = imageViewVideo;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoGalleryOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoGalleryOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params for that parent, even though
    // the root is not attached.
    View root = inflater.inflate(R.layout.item_photo_gallery_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoGalleryOtherBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error names the missing one.
    int id;
    missingId: {
      // The root comes from a cast, not a lookup, so a root of another type throws
      // ClassCastException before id is ever set.
      ConstraintLayout constraintLayoutItemPhoto = (ConstraintLayout) rootView;

      // The lookups run in this order. With check and photo found but the video icon missing, id
      // is left at image_view_video and the error names it.
      id = R.id.image_view_check;
      ImageView imageViewCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheck == null) {
        break missingId;
      }

      id = R.id.image_view_photo;
      ImageView imageViewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPhoto == null) {
        break missingId;
      }

      id = R.id.image_view_video;
      ImageView imageViewVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVideo == null) {
        break missingId;
      }

      // This is the last required child; the constructor can run only once it is found.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The argument order must match the constructor, which takes the three ImageViews in check,
      // photo, video order.
      return new ItemPhotoGalleryOtherBinding((ConstraintLayout) rootView,
          constraintLayoutItemPhoto, imageViewCheck, imageViewPhoto, imageViewVideo, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
