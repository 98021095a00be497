/*
 * Binds the dialog_comment layout: an AppCompatEditText and four TextViews under a
 * ConstraintLayout root. Each inflate overload inflates detached, optionally attaches to the
 * parent, then calls bind. bind searches for all five children in a fixed sequence and throws on
 * the first that is absent. A returned binding therefore always references five non-null views.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;

public final class DialogCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An AppCompatEditText rather than a plain EditText, so the layout must declare that type or a
   * compatible subclass for the assignment in bind to hold.
   */
  @NonNull
  public final AppCompatEditText editTextComment;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewClear;

  @NonNull
  public final TextView textViewSave;

  @NonNull
  public final TextView textViewTitle;

  private DialogCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText editTextComment, @NonNull TextView textViewCancel,
      @NonNull TextView textViewClear, @NonNull TextView textViewSave,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.editTextComment = editTextComment;
    this.textViewCancel = textViewCancel;
    this.textViewClear = textViewClear;
    this.textViewSave = textViewSave;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach false gives the root parent-derived layout params without
    // adding it yet; the explicit addView then performs the attach only on request.
    View root = inflater.inflate(R.layout.dialog_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block replaces five separate throw sites: any failed lookup breaks out, and the
   * single throw after the block reports it.
   */
  @NonNull
  public static DialogCommentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // The first lookup; if edit_text_comment is missing, none of the four TextViews is searched
      // and the message names edit_text_comment.
      id = R.id.edit_text_comment;
      AppCompatEditText editTextComment = ViewBindings.findChildViewById(rootView, id);
      if (editTextComment == null) {
        break missingId;
      }

      id = R.id.text_view_cancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.text_view_clear;
      TextView textViewClear = ViewBindings.findChildViewById(rootView, id);
      if (textViewClear == null) {
        break missingId;
      }

      id = R.id.text_view_save;
      TextView textViewSave = ViewBindings.findChildViewById(rootView, id);
      if (textViewSave == null) {
        break missingId;
      }

      // Last required lookup; passing it is the only way to reach the constructor call.
      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new DialogCommentBinding((ConstraintLayout) rootView, editTextComment, textViewCancel,
          textViewClear, textViewSave, textViewTitle);
    }
    // id holds the last identifier assigned inside the block, which is always the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
