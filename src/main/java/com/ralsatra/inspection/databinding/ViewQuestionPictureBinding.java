/*
 * Gives typed access to the view_question_picture layout: a tap-answer button, a title TextView
 * and a TurboGraphicView under a ConstraintLayout root. inflate builds the layout and hands its
 * root to bind, which resolves the three children by id in order and throws on the first absent
 * one. constraintLayoutPictureQuestion is the root itself.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphic.TurboGraphicView;

public final class ViewQuestionPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonTapAnswer;

  @NonNull
  public final ConstraintLayout constraintLayoutPictureQuestion;

  @NonNull
  public final TextView textViewTitlePictureQuestion;

  @NonNull
  public final TurboGraphicView turboGraphicView;

  private ViewQuestionPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonTapAnswer,
      @NonNull ConstraintLayout constraintLayoutPictureQuestion,
      @NonNull TextView textViewTitlePictureQuestion, @NonNull TurboGraphicView turboGraphicView) {
    this.rootView = rootView;
    this.buttonTapAnswer = buttonTapAnswer;
    this.constraintLayoutPictureQuestion = constraintLayoutPictureQuestion;
    this.textViewTitlePictureQuestion = textViewTitlePictureQuestion;
    this.turboGraphicView = turboGraphicView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuestionPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuestionPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, as an attached inflate returns parent rather than this root;
    // parent only lends layout params until addView below.
    View root = inflater.inflate(R.layout.view_question_picture, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuestionPictureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each search so a break leaves the missing view's id for the message
      // below.
      id = R.id.button_tap_answer;
      Button buttonTapAnswer = ViewBindings.findChildViewById(rootView, id);
      if (buttonTapAnswer == null) {
        break missingId;
      }

      // Unlike the other fields this is the root, taken with a cast and no null check, so it never
      // triggers the break; a non-ConstraintLayout root throws ClassCastException here, after the
      // button was found.
      ConstraintLayout constraintLayoutPictureQuestion = (ConstraintLayout) rootView;

      id = R.id.text_view_title_picture_question;
      TextView textViewTitlePictureQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitlePictureQuestion == null) {
        break missingId;
      }

      id = R.id.turbo_graphic_view;
      TurboGraphicView turboGraphicView = ViewBindings.findChildViewById(rootView, id);
      if (turboGraphicView == null) {
        break missingId;
      }

      return new ViewQuestionPictureBinding((ConstraintLayout) rootView, buttonTapAnswer,
          constraintLayoutPictureQuestion, textViewTitlePictureQuestion, turboGraphicView);
    }
    // If button_tap_answer is present but turbo_graphic_view is not, id holds turbo_graphic_view's
    // value here and the message ends with its id/turbo_graphic_view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
