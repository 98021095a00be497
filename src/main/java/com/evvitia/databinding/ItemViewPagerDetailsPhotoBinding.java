/*
 * Holds typed references to the two image views of the item_view_pager_details_photo layout.
 * inflate creates the layout and hands its root to bind, which finds each required view by id and
 * builds the holder; a missing view ends in an exception naming its resource id.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvitia.R;

/**
 * Typed references to the views of item_view_pager_details_photo.
 */
public final class ItemViewPagerDetailsPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final ImageView sharePhoto;

  private ItemViewPagerDetailsPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView photoImage,
      @NonNull ImageView sharePhoto) {
    this.rootView = rootView;
    this.photoImage = photoImage;
    this.sharePhoto = sharePhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewPagerDetailsPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewPagerDetailsPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind gets the layout's own root; attaching, when asked,
    // goes through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_view_pager_details_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewPagerDetailsPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a failed lookup breaks out with id still
    // naming the view that was not found.
    missingId: {
      id = R.id.photoImage;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.sharePhoto;
      ImageView sharePhoto = ViewBindings.findChildViewById(rootView, id);
      if (sharePhoto == null) {
        break missingId;
      }

      // The cast needs the root view to be a ConstraintLayout.
      return new ItemViewPagerDetailsPhotoBinding((ConstraintLayout) rootView, photoImage, sharePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
