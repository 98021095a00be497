package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;
import com.google.android.material.button.MaterialButton;

/**
 * A view binding class for the view_question_table_row.xml layout file.
 * <p>
 * Provides type-safe access to the views in the layout.
 *
 * @see ViewQuestionTableRowBinding#bind(View)
 */
public final class ViewQuestionTableRowBinding implements ViewBinding {
  /**
   * Same object as tableRowLayout, since the layout's root is the table row itself; getRoot
   * returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Button for attaching both comment and photo.
   */
  @NonNull
  public final MaterialButton bothAttachBtn;

  /**
   * Center guideline for alignment.
   */
  @NonNull
  public final Guideline centerGuideline;

  /**
   * Button for clearing input.
   */
  @NonNull
  public final MaterialButton clearBtn;

  /**
   * Button for attaching a comment.
   */
  @NonNull
  public final MaterialButton commentAttachBtn;

  /**
   * A divider view.
   */
  @NonNull
  public final View divider;

  /**
   * Text view for displaying error messages.
   */
  @NonNull
  public final TextView errorMessageTextView;

  /**
   * Button for attaching a photo.
   */
  @NonNull
  public final MaterialButton photoAttachBtn;

  /**
   * Container for the focused view.
   */
  @NonNull
  public final ViewStub questionAnswerFocusedViewContainer;

  /**
   * Layout for switching question answer views.
   */
  @NonNull
  public final ViewSwitcher questionAnswerLayout;

  /**
   * Text view for displaying the unfocused question answer.
   */
  @NonNull
  public final TextView questionAnswerNotFocusedLayout;

  /**
   * Container for question content.
   */
  @NonNull
  public final ConstraintLayout questionContentView;

  /**
   * Layout for the table row.
   */
  @NonNull
  public final ConstraintLayout tableRowLayout;

  /**
   * Title of the question in the table row.
   */
  @NonNull
  public final TextView tableRowQuestionTitleView;

  /**
   * Vertical divider view.
   */
  @NonNull
  public final View verticalDivider;

  /**
   * Private: only bind creates instances, and it passes only views it has found, so every field is
   * non-null once built.
   */
  private ViewQuestionTableRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bothAttachBtn, @NonNull Guideline centerGuideline,
      @NonNull MaterialButton clearBtn, @NonNull MaterialButton commentAttachBtn,
      @NonNull View divider, @NonNull TextView errorMessageTextView,
      @NonNull MaterialButton photoAttachBtn,
      @NonNull ViewStub questionAnswerFocusedViewContainer,
      @NonNull ViewSwitcher questionAnswerLayout,
      @NonNull TextView questionAnswerNotFocusedLayout,
      @NonNull ConstraintLayout questionContentView, @NonNull ConstraintLayout tableRowLayout,
      @NonNull TextView tableRowQuestionTitleView, @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.bothAttachBtn = bothAttachBtn;
    this.centerGuideline = centerGuideline;
    this.clearBtn = clearBtn;
    this.commentAttachBtn = commentAttachBtn;
    this.divider = divider;
    this.errorMessageTextView = errorMessageTextView;
    this.photoAttachBtn = photoAttachBtn;
    this.questionAnswerFocusedViewContainer = questionAnswerFocusedViewContainer;
    this.questionAnswerLayout = questionAnswerLayout;
    this.questionAnswerNotFocusedLayout = questionAnswerNotFocusedLayout;
    this.questionContentView = questionContentView;
    this.tableRowLayout = tableRowLayout;
    this.tableRowQuestionTitleView = tableRowQuestionTitleView;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of ViewQuestionTableRowBinding from the layout inflater.
   *
   * @param inflater The layout inflater to use for inflating the layout.
   * @return A new instance of ViewQuestionTableRowBinding.
   */
  @NonNull
  public static ViewQuestionTableRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of ViewQuestionTableRowBinding from the layout inflater and adds it to
   * the parent view if specified.
   *
   * @param inflater The layout inflater to use for inflating the layout.
   * @param parent The parent view to which the inflated layout will be added, if not null.
   * @param attachToParent Whether to attach the inflated layout to the parent view.
   * @return A new instance of ViewQuestionTableRowBinding.
   */
  @NonNull
  public static ViewQuestionTableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row itself and still lets the parent supply
    // its layout params; passing true would return the parent, and bind would then search the
    // wrong view.
    View root = inflater.inflate(R.layout.view_question_table_row, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided root view to a new instance of ViewQuestionTableRowBinding.
   *
   * @param rootView The root view of the layout.
   * @return A new instance of ViewQuestionTableRowBinding.
   */
  @NonNull
  public static ViewQuestionTableRowBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block, and its id is reported below.
    int id;
    // Lookups run in field order and stop at the first missing id; later views are not checked, so
    // each failure reports only one id.
    missingId: {
      id = R.id.both_attach_btn;
      // Each assignment casts the found view to the declared type, so a view with the right id but
      // a different class throws ClassCastException rather than the missing-view error.
      MaterialButton bothAttachBtn = ViewBindings.findChildViewById(rootView, id);
      if (bothAttachBtn == null) {
        break missingId;
      }

      id = R.id.center_guideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      MaterialButton clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.comment_attach_btn;
      MaterialButton commentAttachBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentAttachBtn == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.error_message_text_view;
      TextView errorMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageTextView == null) {
        break missingId;
      }

      id = R.id.photo_attach_btn;
      MaterialButton photoAttachBtn = ViewBindings.findChildViewById(rootView, id);
      if (photoAttachBtn == null) {
        break missingId;
      }

      id = R.id.question_answer_focused_view_container;
      // A ViewStub replaces itself in the hierarchy when inflated, so this field holds the stub,
      // not its content. Binding a row whose stub was already inflated finds no ViewStub here.
      ViewStub questionAnswerFocusedViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionAnswerFocusedViewContainer == null) {
        break missingId;
      }

      id = R.id.question_answer_layout;
      ViewSwitcher questionAnswerLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionAnswerLayout == null) {
        break missingId;
      }

      id = R.id.question_answer_not_focused_layout;
      TextView questionAnswerNotFocusedLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionAnswerNotFocusedLayout == null) {
        break missingId;
      }

      id = R.id.question_content_view;
      ConstraintLayout questionContentView = ViewBindings.findChildViewById(rootView, id);
      if (questionContentView == null) {
        break missingId;
      }

      // The root is the table row, so it is cast rather than searched for, because
      // findChildViewById looks only below the root. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout tableRowLayout = (ConstraintLayout) rootView;

      id = R.id.table_row_question_title_view;
      TextView tableRowQuestionTitleView = ViewBindings.findChildViewById(rootView, id);
      if (tableRowQuestionTitleView == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      return new ViewQuestionTableRowBinding((ConstraintLayout) rootView, bothAttachBtn,
          centerGuideline, clearBtn, commentAttachBtn, divider, errorMessageTextView,
          photoAttachBtn, questionAnswerFocusedViewContainer, questionAnswerLayout,
          questionAnswerNotFocusedLayout, questionContentView, tableRowLayout,
          tableRowQuestionTitleView, verticalDivider);
    }
    // Converts the numeric id left by the failed step into its resource name, in
    // package:type/entry form, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
