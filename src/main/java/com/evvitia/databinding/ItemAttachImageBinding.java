/*
 * Gives typed access to the attach-image layout: a ConstraintLayout root and one
 * AppCompatImageView found by id. inflate builds the layout, optionally adds it to a parent, and
 * passes the root to bind. bind returns the binding, or throws if the image view is absent.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;

public final class ItemAttachImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Taken from the root's descendants once, at bind time.
   */
  @NonNull
  public final AppCompatImageView image;

  private ItemAttachImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only gives the root layout params. The separate attach below needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_attach_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a break here always means the image view is the missing one.
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemAttachImageBinding((ConstraintLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Turns the id into its resource name so the NullPointerException names the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
