/*
 * Gives typed, non-null references to the ConstraintLayout root of the fragment_media_upload_modal
 * layout and to eight of its child views: four TextViews, an ImageView, two MaterialButtons and a
 * LinearProgressIndicator. Both inflate overloads build the view tree and pass its root to bind,
 * which looks up each child id in a fixed order and throws on the first one it cannot find. A
 * binding is only built once every lookup has succeeded. Its fields are assigned once in the
 * constructor and never change, and getRoot returns the same view that bind received.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentMediaUploadModalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView internetSpeedLabel;

  @NonNull
  public final TextView loadCounterLabel;

  @NonNull
  public final ImageView loadImageView;

  @NonNull
  public final MaterialButton mediaUploadModalCloseButton;

  @NonNull
  public final MaterialButton mediaUploadModalRetryButton;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TextView progressTextView;

  @NonNull
  public final TextView timeLeftLabel;

  private FragmentMediaUploadModalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView internetSpeedLabel, @NonNull TextView loadCounterLabel,
      @NonNull ImageView loadImageView, @NonNull MaterialButton mediaUploadModalCloseButton,
      @NonNull MaterialButton mediaUploadModalRetryButton,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull TextView progressTextView,
      @NonNull TextView timeLeftLabel) {
    this.rootView = rootView;
    this.internetSpeedLabel = internetSpeedLabel;
    this.loadCounterLabel = loadCounterLabel;
    this.loadImageView = loadImageView;
    this.mediaUploadModalCloseButton = mediaUploadModalCloseButton;
    this.mediaUploadModalRetryButton = mediaUploadModalRetryButton;
    this.progressIndicator = progressIndicator;
    this.progressTextView = progressTextView;
    this.timeLeftLabel = timeLeftLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view passed to bind, already cast to ConstraintLayout, so callers need no
    // further cast.
    return rootView;
  }

  @NonNull
  public static FragmentMediaUploadModalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is attached nowhere, so
    // the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaUploadModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot forced to false lets the inflater build layout params from
    // the parent but still return the layout's own root; with attachToRoot true it would return
    // the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_media_upload_modal, parent, false);
    // Attaching by hand after inflation keeps root as the value handed to bind; when
    // attachToParent is true, parent must not be null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaUploadModalBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup fails, it still holds the id that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below and skips the
    // constructor; reaching the return means all eight views were found.
    missingId: {
      // Lookups stop at the first miss, so if several views are absent only the earliest one in
      // this order is reported.
      id = R.id.internetSpeedLabel;
      TextView internetSpeedLabel = ViewBindings.findChildViewById(rootView, id);
      if (internetSpeedLabel == null) {
        break missingId;
      }

      id = R.id.loadCounterLabel;
      TextView loadCounterLabel = ViewBindings.findChildViewById(rootView, id);
      if (loadCounterLabel == null) {
        break missingId;
      }

      id = R.id.loadImageView;
      ImageView loadImageView = ViewBindings.findChildViewById(rootView, id);
      if (loadImageView == null) {
        break missingId;
      }

      id = R.id.mediaUploadModalCloseButton;
      MaterialButton mediaUploadModalCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaUploadModalCloseButton == null) {
        break missingId;
      }

      id = R.id.mediaUploadModalRetryButton;
      MaterialButton mediaUploadModalRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaUploadModalRetryButton == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.progressTextView;
      TextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      id = R.id.timeLeftLabel;
      TextView timeLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLeftLabel == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; a root of any other
      // class makes this throw ClassCastException.
      return new FragmentMediaUploadModalBinding((ConstraintLayout) rootView, internetSpeedLabel,
          loadCounterLabel, loadImageView, mediaUploadModalCloseButton,
          mediaUploadModalRetryButton, progressIndicator, progressTextView, timeLeftLabel);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry; for example,
    // a missing loadImageView gives "Missing required view with ID:
    // com.ralsatra.inspection:id/loadImageView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
