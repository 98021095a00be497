/*
 * Gives typed access to the activity_processing layout: its root ConstraintLayout and one required
 * FrameLayout child. Both inflate overloads build the view tree and pass it to bind. Callers who
 * already hold an inflated view can call bind directly. bind resolves the child once and either
 * returns a binding holding final references or throws, so a binding never holds a missing view.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;

public final class ActivityProcessingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once in bind from the inflated tree; the binding has no setters, so it always refers to
   * that same view object.
   */
  @NonNull
  public final FrameLayout frameLayoutProcessingVin;

  private ActivityProcessingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayoutProcessingVin) {
    this.rootView = rootView;
    this.frameLayoutProcessingVin = frameLayoutProcessingVin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater derive layout params from parent, and
    // bind still receives the layout's own root. parent must be non-null whenever attachToParent
    // is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProcessingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.frame_layout_processing_vin;
      FrameLayout frameLayoutProcessingVin = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutProcessingVin == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityProcessingBinding((ConstraintLayout) rootView, frameLayoutProcessingVin);
    }
    // id still holds the identifier of the lookup that failed, so the message names exactly the
    // view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
