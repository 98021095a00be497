/*
 * Gives typed access to the view_question layout: a content question view, a swipeable media view,
 * a WebView and a TextView under a ConstraintLayout root. The inflate overloads build the layout
 * and pass its root to bind, which resolves the four children by id in a fixed order and throws on
 * the first absent one. The root is exposed twice, through getRoot and through
 * constraintLayoutQuestionView.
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
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.Container.ContentQuestionView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.SwipeableMediaView.Preview.SwipeableMediaView;

public final class ViewQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it from the root instead of an id lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutQuestionView;

  @NonNull
  public final ContentQuestionView contentQuestionView;

  @NonNull
  public final SwipeableMediaView defaultMediaView;

  @NonNull
  public final WebView htmlViewTitleQuestion;

  @NonNull
  public final TextView textViewTextQuestion;

  private ViewQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutQuestionView,
      @NonNull ContentQuestionView contentQuestionView,
      @NonNull SwipeableMediaView defaultMediaView, @NonNull WebView htmlViewTitleQuestion,
      @NonNull TextView textViewTextQuestion) {
    this.rootView = rootView;
    this.constraintLayoutQuestionView = constraintLayoutQuestionView;
    this.contentQuestionView = contentQuestionView;
    this.defaultMediaView = defaultMediaView;
    this.htmlViewTitleQuestion = htmlViewTitleQuestion;
    this.textViewTextQuestion = textViewTextQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, because an attached inflate would return parent rather than this
    // layout's root and break bind; addView below does the attaching.
    View root = inflater.inflate(R.layout.view_question, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken before any lookup and without a null check, so a root that is not a ConstraintLayout
      // fails here with ClassCastException before any id is searched.
      ConstraintLayout constraintLayoutQuestionView = (ConstraintLayout) rootView;

      // From here each id is stored before its search, so a break leaves id naming the missing
      // view; content_question_view is reported first if several are absent.
      id = R.id.content_question_view;
      ContentQuestionView contentQuestionView = ViewBindings.findChildViewById(rootView, id);
      if (contentQuestionView == null) {
        break missingId;
      }

      id = R.id.default_media_view;
      SwipeableMediaView defaultMediaView = ViewBindings.findChildViewById(rootView, id);
      if (defaultMediaView == null) {
        break missingId;
      }

      id = R.id.html_view_title_question;
      WebView htmlViewTitleQuestion = ViewBindings.findChildViewById(rootView, id);
      if (htmlViewTitleQuestion == null) {
        break missingId;
      }

      id = R.id.text_view_text_question;
      TextView textViewTextQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textViewTextQuestion == null) {
        break missingId;
      }

      return new ViewQuestionBinding((ConstraintLayout) rootView, constraintLayoutQuestionView,
          contentQuestionView, defaultMediaView, htmlViewTitleQuestion, textViewTextQuestion);
    }
    // Builds the message from the resource name of the missing id, which ends in
    // id/html_view_title_question when the WebView is the absent one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
