/*
 * Wraps the item_issues_explorer_question layout: a RelativeLayout root holding an ImageView,
 * answeredCheck, and a TextView, titleView. bind resolves the two children in a fixed order,
 * answeredCheck first, and stops at the first one missing. Both inflate overloads end in bind, so
 * an incomplete layout fails when it is inflated rather than later.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;

public final class ItemIssuesExplorerQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView answeredCheck;

  @NonNull
  public final TextView titleView;

  private ItemIssuesExplorerQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView answeredCheck, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.answeredCheck = answeredCheck;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIssuesExplorerQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIssuesExplorerQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the new root itself, while still giving
    // it layout params suited to that parent.
    View root = inflater.inflate(R.layout.item_issues_explorer_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIssuesExplorerQuestionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error names the missing one.
    int id;
    missingId: {
      // Checked before title_view, so if both are missing the error names answered_check.
      id = R.id.answered_check;
      ImageView answeredCheck = ViewBindings.findChildViewById(rootView, id);
      if (answeredCheck == null) {
        break missingId;
      }

      // Reassigning id before each lookup keeps the error accurate. With answered_check found and
      // title_view absent, the break leaves id at title_view and the message names it.
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ItemIssuesExplorerQuestionBinding((RelativeLayout) rootView, answeredCheck,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
