/*
 * Binds the activity_video_player layout, exposing a media3 PlayerView, two buttons, a close
 * image, a Group and the root ConstraintLayout as final fields. inflate builds the tree and hands
 * it to bind. bind looks up each required child in a fixed order and stops at the first one that
 * is absent. A binding object is therefore only produced when every required view exists.
 * Instances keep no state beyond these references.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonLoad;

  /**
   * Refers to the same object as the root, because bind takes it from rootView instead of
   * searching the children.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutInstruction;

  @NonNull
  public final Group groupVideoPanel;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final PlayerView videoPlayer;

  private ActivityVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonLoad,
      @NonNull ConstraintLayout constraintLayoutInstruction, @NonNull Group groupVideoPanel,
      @NonNull ImageView imageViewClose, @NonNull PlayerView videoPlayer) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonLoad = buttonLoad;
    this.constraintLayoutInstruction = constraintLayoutInstruction;
    this.groupVideoPanel = groupVideoPanel;
    this.imageViewClose = imageViewClose;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and then added by hand, so bind sees the layout root
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Each step writes id before its null check, so a break leaves id pointing at the failed
      // view. For example, if button_load is absent, the lookup of button_cancel has already
      // succeeded, id equals R.id.button_load, and the later views are never searched.
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_load;
      Button buttonLoad = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoad == null) {
        break missingId;
      }

      // Taken from the root itself, so it needs no null check and cannot send control to the
      // missing-view path.
      ConstraintLayout constraintLayoutInstruction = (ConstraintLayout) rootView;

      id = R.id.group_video_panel;
      Group groupVideoPanel = ViewBindings.findChildViewById(rootView, id);
      if (groupVideoPanel == null) {
        break missingId;
      }

      id = R.id.image_view_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.video_player;
      PlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root and constraintLayoutInstruction are passed as the same object.
      return new ActivityVideoPlayerBinding((ConstraintLayout) rootView, buttonCancel, buttonLoad,
          constraintLayoutInstruction, groupVideoPanel, imageViewClose, videoPlayer);
    }
    // getResourceName yields the full package:type/entry form, which makes the failing identifier
    // readable in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
