/*
 * Binds a page layout rooted in a ConstraintLayout that holds one PageQuestionView, exposed as
 * questionView. The inflate overloads inflate that layout without attaching, add it to the parent
 * if asked, and pass the top view to bind. bind either finds the question view by id and builds
 * the binding or throws, naming the missing id.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.PageQuestion.PageQuestionView;

public final class ViewInspectionPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never null after construction, because bind throws rather than pass a missing view to the
   * constructor.
   */
  @NonNull
  public final PageQuestionView questionView;

  private ViewInspectionPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull PageQuestionView questionView) {
    this.rootView = rootView;
    this.questionView = questionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInspectionPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInspectionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root, the view bind casts to
    // ConstraintLayout; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_inspection_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInspectionPageBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported below.
    int id;
    missingId: {
      id = R.id.question_view;
      PageQuestionView questionView = ViewBindings.findChildViewById(rootView, id);
      if (questionView == null) {
        break missingId;
      }

      return new ViewInspectionPageBinding((ConstraintLayout) rootView, questionView);
    }
    // The only break is for a missing question_view, so this always resolves that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
