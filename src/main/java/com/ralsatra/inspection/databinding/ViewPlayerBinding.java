/*
 * Gives typed access to the minimize icon and the media3 PlayerView in the view_player layout.
 * inflate builds the layout and hands its root to bind, which finds both children by id. bind also
 * wraps a root inflated elsewhere, provided it is a ConstraintLayout holding both ids.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;

public final class ViewPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView minimizeIcon;

  @NonNull
  public final PlayerView videoView;

  private ViewPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView minimizeIcon, @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.minimizeIcon = minimizeIcon;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, since an attached inflate returns the parent rather
    // than the new root; parent still shapes the layout params.
    View root = inflater.inflate(R.layout.view_player, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // minimizeIcon is checked before videoView, so if both ids are absent the error names
    // minimizeIcon.
    missingId: {
      id = R.id.minimizeIcon;
      AppCompatImageView minimizeIcon = ViewBindings.findChildViewById(rootView, id);
      if (minimizeIcon == null) {
        break missingId;
      }

      id = R.id.videoView;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even though
      // both children were found.
      return new ViewPlayerBinding((ConstraintLayout) rootView, minimizeIcon, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
