/*
 * Wraps the task_view_item layout, whose root is a ConstraintLayout, and gives typed access only
 * to that root; no child views are looked up.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evvitia.R;

public final class TaskViewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private TaskViewItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so parent can supply layout params. When
    // attachToParent is true, parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.task_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskViewItemBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView before the cast. A root that
    // is not a ConstraintLayout throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TaskViewItemBinding((ConstraintLayout) rootView);
  }
}
