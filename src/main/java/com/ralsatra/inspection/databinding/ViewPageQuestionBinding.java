/*
 * Binds the view_page_question layout: a ConstraintLayout root holding the question title and
 * action views, three message views, an issue view, a card, a progress bar, three guidelines, two
 * frame layouts and a scroll container with its inner layout. The inflate overloads build the
 * layout and pass its root to bind. bind resolves each child by id in a fixed order and stops at
 * the first one that is absent. Callers read the resulting public final fields, and nothing in the
 * class changes them after construction.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.IssuesResolve.IssueView.IssueView;
import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.ActionQuestion.ActionQuestionView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.PreviousAnswer.MessageView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.TitleQuestion.TitleQuestionView;
import com.google.android.material.card.MaterialCardView;

public final class ViewPageQuestionBinding implements ViewBinding {
  /**
   * Same object as constraintLayoutPageQuestionView; it is kept privately so getRoot can return
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionQuestionView actionPageQuestion;

  /**
   * One of three MessageView fields; approveAnswerView, previousAnswerView and requireAnswerView
   * share a type and differ only in the id bind used to find them.
   */
  @NonNull
  public final MessageView approveAnswerView;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot() return one
   * object.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutPageQuestionView;

  @NonNull
  public final FrameLayout frameLayoutPageQuestion;

  @NonNull
  public final FrameLayout frameLayoutPageQuestionTg;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final IssueView issueView;

  @NonNull
  public final MaterialCardView pageQuestionCardView;

  @NonNull
  public final MessageView previousAnswerView;

  @NonNull
  public final ProgressBar progressBarPages;

  @NonNull
  public final MessageView requireAnswerView;

  @NonNull
  public final NestedScrollView scrollViewContainer;

  @NonNull
  public final ConstraintLayout scrollableLayout;

  @NonNull
  public final TitleQuestionView titleQuestionPageQuestion;

  private ViewPageQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionQuestionView actionPageQuestion, @NonNull MessageView approveAnswerView,
      @NonNull ConstraintLayout constraintLayoutPageQuestionView,
      @NonNull FrameLayout frameLayoutPageQuestion, @NonNull FrameLayout frameLayoutPageQuestionTg,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull IssueView issueView,
      @NonNull MaterialCardView pageQuestionCardView, @NonNull MessageView previousAnswerView,
      @NonNull ProgressBar progressBarPages, @NonNull MessageView requireAnswerView,
      @NonNull NestedScrollView scrollViewContainer, @NonNull ConstraintLayout scrollableLayout,
      @NonNull TitleQuestionView titleQuestionPageQuestion) {
    this.rootView = rootView;
    this.actionPageQuestion = actionPageQuestion;
    this.approveAnswerView = approveAnswerView;
    this.constraintLayoutPageQuestionView = constraintLayoutPageQuestionView;
    this.frameLayoutPageQuestion = frameLayoutPageQuestion;
    this.frameLayoutPageQuestionTg = frameLayoutPageQuestionTg;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.issueView = issueView;
    this.pageQuestionCardView = pageQuestionCardView;
    this.previousAnswerView = previousAnswerView;
    this.progressBarPages = progressBarPages;
    this.requireAnswerView = requireAnswerView;
    this.scrollViewContainer = scrollViewContainer;
    this.scrollableLayout = scrollableLayout;
    this.titleQuestionPageQuestion = titleQuestionPageQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPageQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPageQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here because an attached inflate returns the parent, not the new
    // root; deferring addView keeps root pointing at the inflated layout while parent still
    // provides its layout params.
    View root = inflater.inflate(R.layout.view_page_question, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPageQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order through this labeled block, and each sets id first, so a break
    // carries the id of the first absent view to the throw below. For example, if issueView and
    // progressBarPages were both absent, the message names issueView because it is checked
    // earlier.
    missingId: {
      id = R.id.action_page_question;
      // findChildViewById searches the root's descendants and returns null when nothing has the
      // id; the assignment's type drives the cast, so a view of a different class throws
      // ClassCastException here.
      ActionQuestionView actionPageQuestion = ViewBindings.findChildViewById(rootView, id);
      if (actionPageQuestion == null) {
        break missingId;
      }

      id = R.id.approve_answer_view;
      MessageView approveAnswerView = ViewBindings.findChildViewById(rootView, id);
      if (approveAnswerView == null) {
        break missingId;
      }

      // No lookup or null check: the root itself is this view, so this step can never trigger the
      // break. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout constraintLayoutPageQuestionView = (ConstraintLayout) rootView;

      id = R.id.frame_layout_page_question;
      FrameLayout frameLayoutPageQuestion = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutPageQuestion == null) {
        break missingId;
      }

      id = R.id.frame_layout_page_question_tg;
      FrameLayout frameLayoutPageQuestionTg = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutPageQuestionTg == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.issueView;
      IssueView issueView = ViewBindings.findChildViewById(rootView, id);
      if (issueView == null) {
        break missingId;
      }

      id = R.id.page_question_card_view;
      MaterialCardView pageQuestionCardView = ViewBindings.findChildViewById(rootView, id);
      if (pageQuestionCardView == null) {
        break missingId;
      }

      id = R.id.previous_answer_view;
      MessageView previousAnswerView = ViewBindings.findChildViewById(rootView, id);
      if (previousAnswerView == null) {
        break missingId;
      }

      id = R.id.progressBarPages;
      ProgressBar progressBarPages = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPages == null) {
        break missingId;
      }

      id = R.id.require_answer_view;
      MessageView requireAnswerView = ViewBindings.findChildViewById(rootView, id);
      if (requireAnswerView == null) {
        break missingId;
      }

      id = R.id.scroll_view_container;
      NestedScrollView scrollViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContainer == null) {
        break missingId;
      }

      id = R.id.scrollable_layout;
      ConstraintLayout scrollableLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollableLayout == null) {
        break missingId;
      }

      id = R.id.title_question_page_question;
      TitleQuestionView titleQuestionPageQuestion = ViewBindings.findChildViewById(rootView, id);
      if (titleQuestionPageQuestion == null) {
        break missingId;
      }

      // Reached only when all fifteen id lookups found a view; the root is cast again for the
      // rootView field and is also passed as constraintLayoutPageQuestionView.
      return new ViewPageQuestionBinding((ConstraintLayout) rootView, actionPageQuestion,
          approveAnswerView, constraintLayoutPageQuestionView, frameLayoutPageQuestion,
          frameLayoutPageQuestionTg, guidelineBottom, guidelineLeft, guidelineRight, issueView,
          pageQuestionCardView, previousAnswerView, progressBarPages, requireAnswerView,
          scrollViewContainer, scrollableLayout, titleQuestionPageQuestion);
    }
    // getResourceName turns the stored id into its package:type/entry form, ending in
    // id/scroll_view_container when that view was the one missing, so the message names the layout
    // child rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
