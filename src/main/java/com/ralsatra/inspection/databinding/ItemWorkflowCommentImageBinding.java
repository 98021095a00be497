/*
 * Wraps the item_workflow_comment_image layout, whose root is itself an ImageView with no children
 * to look up. bind only checks for null and casts, and both inflate overloads create the view and
 * pass it there.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsatra.inspection.R;

public final class ItemWorkflowCommentImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemWorkflowCommentImageBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkflowCommentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkflowCommentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_workflow_comment_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkflowCommentImageBinding bind(@NonNull View rootView) {
    // With no child ids to report, a null root is the one failure checked here, and the message is
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws ClassCastException at this cast.
    return new ItemWorkflowCommentImageBinding((ImageView) rootView);
  }
}
