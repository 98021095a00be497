/*
 * Wraps the item_workflow_comment_left layout: a FrameLayout root holding a ConstraintLayout
 * Group, a LinearLayout for attached images, an ImageView and TextView for an attached file, and
 * TextViews for author, date, message and workflow text. bind looks up all eight children by id,
 * in the same order as the fields and constructor arguments. It stops at the first one missing
 * with a NullPointerException naming it. The inflate overloads only create the tree and pass it to
 * bind, so a binding exists only when every child is present.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;

public final class ItemWorkflowCommentLeftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A Group is a ConstraintLayout helper that applies its visibility to the views it references;
   * here it is looked up like any other child.
   */
  @NonNull
  public final Group attachedFileGroup;

  @NonNull
  public final LinearLayout attachedImageView;

  @NonNull
  public final TextView authorTextView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ImageView fileImageView;

  @NonNull
  public final TextView fileNameTextView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView workflowTextView;

  private ItemWorkflowCommentLeftBinding(@NonNull FrameLayout rootView,
      @NonNull Group attachedFileGroup, @NonNull LinearLayout attachedImageView,
      @NonNull TextView authorTextView, @NonNull TextView dateTextView,
      @NonNull ImageView fileImageView, @NonNull TextView fileNameTextView,
      @NonNull TextView messageTextView, @NonNull TextView workflowTextView) {
    this.rootView = rootView;
    this.attachedFileGroup = attachedFileGroup;
    this.attachedImageView = attachedImageView;
    this.authorTextView = authorTextView;
    this.dateTextView = dateTextView;
    this.fileImageView = fileImageView;
    this.fileNameTextView = fileNameTextView;
    this.messageTextView = messageTextView;
    this.workflowTextView = workflowTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkflowCommentLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkflowCommentLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the FrameLayout root rather than parent.
    View root = inflater.inflate(R.layout.item_workflow_comment_left, parent, false);
    // This path needs a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkflowCommentLeftBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error names the missing one.
    int id;
    missingId: {
      // Lookup order decides which id an error names. With the Group and LinearLayout found but
      // authorTextView missing, id was last set to authorTextView, so that name is reported and
      // the five later ids are never searched.
      id = R.id.attachedFileGroup;
      Group attachedFileGroup = ViewBindings.findChildViewById(rootView, id);
      if (attachedFileGroup == null) {
        break missingId;
      }

      id = R.id.attachedImageView;
      LinearLayout attachedImageView = ViewBindings.findChildViewById(rootView, id);
      if (attachedImageView == null) {
        break missingId;
      }

      id = R.id.authorTextView;
      TextView authorTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorTextView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      // The file icon and file name are looked up separately from attachedFileGroup, so the Group
      // and these views must all be present for the binding to build.
      id = R.id.fileImageView;
      ImageView fileImageView = ViewBindings.findChildViewById(rootView, id);
      if (fileImageView == null) {
        break missingId;
      }

      id = R.id.fileNameTextView;
      TextView fileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTextView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      // Last of eight lookups; once it passes, every field can be filled with a non-null view.
      id = R.id.workflowTextView;
      TextView workflowTextView = ViewBindings.findChildViewById(rootView, id);
      if (workflowTextView == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException for a root of another type.
      return new ItemWorkflowCommentLeftBinding((FrameLayout) rootView, attachedFileGroup,
          attachedImageView, authorTextView, dateTextView, fileImageView, fileNameTextView,
          messageTextView, workflowTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
