/*
 * Wraps the item_photo_gallery_add layout, whose ConstraintLayout root is exposed twice: through
 * getRoot and as constraintLayoutItemPhoto. The layout also holds an ImageView for a photo and a
 * plain background View. bind takes the root as it is, then looks up the two children by id,
 * throwing a NullPointerException that names the first one missing. The inflate overloads just
 * create the tree and pass it to bind.
 */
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

public final class ItemPhotoGalleryAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, since bind assigns both from the one root view.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutItemPhoto;

  @NonNull
  public final ImageView imageViewPhoto;

  @NonNull
  public final View viewBackground;

  private ItemPhotoGalleryAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutItemPhoto, @NonNull ImageView imageViewPhoto,
      @NonNull View viewBackground) {
    this.rootView = rootView;
    this.constraintLayoutItemPhoto = constraintLayoutItemPhoto;
    this.imageViewPhoto = imageViewPhoto;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoGalleryAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoGalleryAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_photo_gallery_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoGalleryAddBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error names the missing one.
    int id;
    missingId: {
      // The root is taken by cast rather than by id lookup, so no id check covers it. A root that
      // is not a ConstraintLayout throws ClassCastException here, before any child is searched.
      ConstraintLayout constraintLayoutItemPhoto = (ConstraintLayout) rootView;

      // First lookup, so id is set from here on; every break below happens after at least this
      // assignment.
      id = R.id.image_view_photo;
      ImageView imageViewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPhoto == null) {
        break missingId;
      }

      // If image_view_photo is present and viewBackground is not, id now holds viewBackground's
      // id, which the error reports.
      id = R.id.viewBackground;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      return new ItemPhotoGalleryAddBinding((ConstraintLayout) rootView, constraintLayoutItemPhoto,
          imageViewPhoto, viewBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
