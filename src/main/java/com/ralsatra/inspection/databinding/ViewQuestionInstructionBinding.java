/*
 * Gives typed access to the view_question_instruction layout: a swipeable media view, a WebView
 * and a TextView under a ConstraintLayout root. inflate builds the layout and passes its root to
 * bind, which resolves the three children by id in order and throws on the first absent one.
 * constraintLayoutInstruction and getRoot return the same root object.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.SwipeableMediaView.Preview.SwipeableMediaView;

public final class ViewQuestionInstructionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the root itself rather than an id lookup, so it can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutInstruction;

  @NonNull
  public final SwipeableMediaView defaultMediaView;

  @NonNull
  public final WebView htmlViewTitleInstruction;

  @NonNull
  public final TextView textViewTitleInstruction;

  private ViewQuestionInstructionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutInstruction,
      @NonNull SwipeableMediaView defaultMediaView, @NonNull WebView htmlViewTitleInstruction,
      @NonNull TextView textViewTitleInstruction) {
    this.rootView = rootView;
    this.constraintLayoutInstruction = constraintLayoutInstruction;
    this.defaultMediaView = defaultMediaView;
    this.htmlViewTitleInstruction = htmlViewTitleInstruction;
    this.textViewTitleInstruction = textViewTitleInstruction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuestionInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuestionInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the return value is this layout's root and not parent; the manual
    // addView below handles attaching.
    View root = inflater.inflate(R.layout.view_question_instruction, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuestionInstructionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast before any id is set, so a root of another type fails with ClassCastException rather
      // than with the missing-view message.
      ConstraintLayout constraintLayoutInstruction = (ConstraintLayout) rootView;

      // Each id is stored before its search so the throw below reports the first absent view;
      // default_media_view is checked first.
      id = R.id.default_media_view;
      SwipeableMediaView defaultMediaView = ViewBindings.findChildViewById(rootView, id);
      if (defaultMediaView == null) {
        break missingId;
      }

      id = R.id.html_view_title_instruction;
      WebView htmlViewTitleInstruction = ViewBindings.findChildViewById(rootView, id);
      if (htmlViewTitleInstruction == null) {
        break missingId;
      }

      id = R.id.text_view_title_instruction;
      TextView textViewTitleInstruction = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleInstruction == null) {
        break missingId;
      }

      return new ViewQuestionInstructionBinding((ConstraintLayout) rootView,
          constraintLayoutInstruction, defaultMediaView, htmlViewTitleInstruction,
          textViewTitleInstruction);
    }
    // If only text_view_title_instruction is absent, id still holds that value at the break and
    // the message ends with its id/text_view_title_instruction name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
