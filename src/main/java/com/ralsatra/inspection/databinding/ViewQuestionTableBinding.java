/*
 * Gives typed access to the view_question_table layout: a LinearLayout and a title TextView under
 * a ConstraintLayout root. inflate builds the layout and passes its root to bind, which resolves
 * the two children by id and throws on the first absent one.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;

public final class ViewQuestionTableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself, the same object getRoot returns; bind fills it without an id lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutPictureQuestion;

  @NonNull
  public final LinearLayout tableLayout;

  @NonNull
  public final TextView textViewTitleTableQuestion;

  private ViewQuestionTableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutPictureQuestion,
      @NonNull LinearLayout tableLayout, @NonNull TextView textViewTitleTableQuestion) {
    this.rootView = rootView;
    this.constraintLayoutPictureQuestion = constraintLayoutPictureQuestion;
    this.tableLayout = tableLayout;
    this.textViewTitleTableQuestion = textViewTitleTableQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuestionTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuestionTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives this layout's root rather than parent; addView below does
    // any attaching.
    View root = inflater.inflate(R.layout.view_question_table, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuestionTableBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException before id
      // is ever set.
      ConstraintLayout constraintLayoutPictureQuestion = (ConstraintLayout) rootView;

      // table_layout is searched first, so if both children are absent the message names
      // table_layout.
      id = R.id.table_layout;
      LinearLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.text_view_title_table_question;
      TextView textViewTitleTableQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleTableQuestion == null) {
        break missingId;
      }

      return new ViewQuestionTableBinding((ConstraintLayout) rootView,
          constraintLayoutPictureQuestion, tableLayout, textViewTitleTableQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
