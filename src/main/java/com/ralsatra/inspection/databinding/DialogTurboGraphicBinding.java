/*
 * Gives typed access to the views of the dialog_turbo_graphic layout: a MaterialCardView root and
 * eight named child views. Both inflate overloads build the view tree and hand it to bind. bind
 * looks up each required id under the root in a fixed order. It either builds an instance holding
 * every view or throws, naming the first id it could not find.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.IssuesResolve.IssueView.IssueView;
import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.Container.ContentQuestionView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphicDialog.ActionButtonDialog;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.PreviousAnswer.MessageView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.SwipeableMediaView.Preview.SwipeableMediaView;
import com.google.android.material.card.MaterialCardView;

@SuppressWarnings("javadoc")
public final class DialogTurboGraphicBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Like every public view field here, this is non-null once an instance exists, because the
   * private constructor is reached only after all eight lookups in bind returned a view.
   */
  @NonNull
  public final ActionButtonDialog actionButtonDialogTg;

  @NonNull
  public final MessageView approvedMessageView;

  @NonNull
  public final ContentQuestionView containerViewDialogTg;

  @NonNull
  public final SwipeableMediaView defaultMediaView;

  @NonNull
  public final IssueView issueView;

  @NonNull
  public final NestedScrollView linearLayoutDialogTg;

  @NonNull
  public final TextView textViewTitleDialog;

  @NonNull
  public final LinearLayout tgDialogConstraint;

  private DialogTurboGraphicBinding(@NonNull MaterialCardView rootView,
      @NonNull ActionButtonDialog actionButtonDialogTg,
      @NonNull MessageView approvedMessageView,
      @NonNull ContentQuestionView containerViewDialogTg,
      @NonNull SwipeableMediaView defaultMediaView, @NonNull IssueView issueView,
      @NonNull NestedScrollView linearLayoutDialogTg, @NonNull TextView textViewTitleDialog,
      @NonNull LinearLayout tgDialogConstraint) {
    this.rootView = rootView;
    this.actionButtonDialogTg = actionButtonDialogTg;
    this.approvedMessageView = approvedMessageView;
    this.containerViewDialogTg = containerViewDialogTg;
    this.defaultMediaView = defaultMediaView;
    this.issueView = issueView;
    this.linearLayoutDialogTg = linearLayoutDialogTg;
    this.textViewTitleDialog = textViewTitleDialog;
    this.tgDialogConstraint = tgDialogConstraint;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTurboGraphicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated card gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTurboGraphicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build matching layout params for the
    // root, and attaching is left to the check below. When attachToParent is true the parent must
    // be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_turbo_graphic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTurboGraphicBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.action_button_dialog_tg;
      // Lookups run in the alphabetical order of the id names, and that order decides which id is
      // reported: if both container_view_dialog_tg and issueView were absent, the third lookup
      // breaks first and only container_view_dialog_tg appears in the message. A view of another
      // class under this id fails at this assignment with a ClassCastException.
      ActionButtonDialog actionButtonDialogTg = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonDialogTg == null) {
        break missingId;
      }

      id = R.id.approvedMessageView;
      MessageView approvedMessageView = ViewBindings.findChildViewById(rootView, id);
      if (approvedMessageView == null) {
        break missingId;
      }

      id = R.id.container_view_dialog_tg;
      ContentQuestionView containerViewDialogTg = ViewBindings.findChildViewById(rootView, id);
      if (containerViewDialogTg == null) {
        break missingId;
      }

      id = R.id.default_media_view;
      SwipeableMediaView defaultMediaView = ViewBindings.findChildViewById(rootView, id);
      if (defaultMediaView == null) {
        break missingId;
      }

      id = R.id.issueView;
      IssueView issueView = ViewBindings.findChildViewById(rootView, id);
      if (issueView == null) {
        break missingId;
      }

      id = R.id.linear_layout_dialog_tg;
      NestedScrollView linearLayoutDialogTg = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDialogTg == null) {
        break missingId;
      }

      id = R.id.text_view_title_dialog;
      TextView textViewTitleDialog = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleDialog == null) {
        break missingId;
      }

      id = R.id.tg_dialog_constraint;
      LinearLayout tgDialogConstraint = ViewBindings.findChildViewById(rootView, id);
      if (tgDialogConstraint == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the root passed to bind
      // to be a MaterialCardView, or it throws a ClassCastException.
      return new DialogTurboGraphicBinding((MaterialCardView) rootView, actionButtonDialogTg,
          approvedMessageView, containerViewDialogTg, defaultMediaView, issueView,
          linearLayoutDialogTg, textViewTitleDialog, tgDialogConstraint);
    }
    // id still holds the value set just before the failing lookup, and getResourceName turns it
    // into the package:id/name form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
