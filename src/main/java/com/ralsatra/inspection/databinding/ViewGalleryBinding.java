/*
 * Binds a layout rooted in a ConstraintLayout whose only required child is a RecyclerView, and
 * exposes that list as a typed final field. Both inflate overloads route the inflated top view
 * into bind, which finds the list by id or throws, naming that id.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;

public final class ViewGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once in the private constructor and never null, since bind throws instead of passing on a
   * missing view.
   */
  @NonNull
  public final RecyclerView recyclerViewGallery;

  private ViewGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewGallery) {
    this.rootView = rootView;
    this.recyclerViewGallery = recyclerViewGallery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind casts; a
    // true attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGalleryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported below.
    int id;
    missingId: {
      id = R.id.recycler_view_gallery;
      RecyclerView recyclerViewGallery = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGallery == null) {
        break missingId;
      }

      // If rootView is not a ConstraintLayout, this cast throws ClassCastException even though the
      // list was found.
      return new ViewGalleryBinding((ConstraintLayout) rootView, recyclerViewGallery);
    }
    // The block has a single break, so reaching here always means recycler_view_gallery was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
