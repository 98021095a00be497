/*
 * Gives typed access to the attach-video layout: a ConstraintLayout root and one child, video,
 * which is typed as an AppCompatImageView. inflate builds the layout, optionally attaches it, and
 * calls bind. bind fails with the child's resource name if it is absent.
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

public final class ItemAttachVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id under the root and typed as an AppCompatImageView.
   */
  @NonNull
  public final AppCompatImageView video;

  private ItemAttachVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView video) {
    this.rootView = rootView;
    this.video = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs the layout params only. Attaching is done below and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.item_attach_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so a break here always reports the video id.
      id = R.id.video;
      AppCompatImageView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException for any other view
      // type.
      return new ItemAttachVideoBinding((ConstraintLayout) rootView, video);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the missing id's resource name, not just a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
