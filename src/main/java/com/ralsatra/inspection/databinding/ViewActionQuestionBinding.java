/*
 * Wraps the inflated action-question layout, whose root is a ConstraintLayout, and exposes
 * twenty-two of its views as typed final fields so callers reach them by name. inflate builds the
 * tree from R.layout.view_action_question and hands its root to bind. bind looks up each required
 * child below the root, throws with the resource name of the first one that is absent, and
 * otherwise passes them all to the private constructor. The root view appears twice, as the result
 * of getRoot and as constraintLayoutActionQuestionMain. An instance holds only these view
 * references and is created only through bind.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * <p>This class implements {@link androidx.viewbinding.ViewBinding} for the layout
 * resource {@code R.layout.view_action_question}.</p>
 * <p>The following listing indicates the view IDs that have been included in this binding.</p><table>
 *   <tr><td><code>@+id/guidelineFinish</code></td><td>{@link androidx.constraintlayout.widget.Guideline}</td></tr>
 *   <tr><td><code>@+id/cardView</code></td><td>{@link com.google.android.material.card.MaterialCardView}</td></tr>
 *   <tr><td><code>@+id/button_left</code></td><td>{@link android.widget.ImageButton}</td></tr>
 *   <tr><td><code>@+id/constraint_layout_selection_mode</code></td><td>{@link androidx.constraintlayout.widget.ConstraintLayout}</td></tr>
 *   <tr><td><code>@+id/guideline_left</code></td><td>{@link androidx.constraintlayout.widget.Guideline}</td></tr>
 *   <tr><td><code>@+id/guideline_right</code></td><td>{@link androidx.constraintlayout.widget.Guideline}</td></tr>
 *   <tr><td><code>@+id/selection_guideline_left</code></td><td>{@link androidx.constraintlayout.widget.Guideline}</td></tr>
 *   <tr><td><code>@+id/dividerView</code></td><td>{@link android.view.View}</td></tr>
 *   <tr><td><code>@+id/button_right</code></td><td>{@link android.widget.ImageButton}</td></tr>
 *   <tr><td><code>@+id/button_camera</code></td><td>{@link android.widget.ImageButton}</td></tr>
 *   <tr><td><code>@+id/constraint_layout_action_question</code></td><td>{@link androidx.constraintlayout.widget.ConstraintLayout}</td></tr>
 *   <tr><td><code>@+id/selection_guideline_right</code></td><td>{@link androidx.constraintlayout.widget.Guideline}</td></tr>
 *   <tr><td><code>@+id/button_done</code></td><td>{@link android.widget.ImageButton}</td></tr>
 *   <tr><td><code>@+id/button_clear</code></td><td>{@link com.google.android.material.button.MaterialButton}</td></tr>
 *   <tr><td><code>@+id/constraint_layout_action_question_main</code></td><td>{@link androidx.constraintlayout.widget.ConstraintLayout}</td></tr>
 *   <tr><td><code>@+id/button_comment</code></td><td>{@link android.widget.ImageButton}</td></tr>
 *   <tr><td><code>@+id/button_selection_done</code></td><td>{@link com.google.android.material.button.MaterialButton}</td></tr>
 *   <tr><td><code>@+id/actionDividerLeft</code></td><td>{@link android.view.View}</td></tr>
 *   <tr><td><code>@+id/actionDividerRight</code></td><td>{@link android.view.View}</td></tr>
 *   <tr><td><code>@+id/button_remove</code></td><td>{@link android.widget.ImageButton}</td></tr>
 *   <tr><td><code>@+id/buttonAllPositive</code></td><td>{@link android.widget.ImageButton}</td></tr>
 *   <tr><td><code>@+id/buttonAllNegative</code></td><td>{@link android.widget.ImageButton}</td></tr>
 * </table>
 */
public final class ViewActionQuestionBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; bind supplies the same object for
   * constraintLayoutActionQuestionMain, so the two fields point to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View actionDividerLeft;

  @NonNull
  public final View actionDividerRight;

  @NonNull
  public final ImageButton buttonAllNegative;

  @NonNull
  public final ImageButton buttonAllPositive;

  @NonNull
  public final ImageButton buttonCamera;

  /**
   * Typed as MaterialButton, like buttonSelectionDone, while the other buttons here are
   * ImageButtons; bind requires the view with this id to be of that type.
   */
  @NonNull
  public final MaterialButton buttonClear;

  @NonNull
  public final ImageButton buttonComment;

  @NonNull
  public final ImageButton buttonDone;

  @NonNull
  public final ImageButton buttonLeft;

  @NonNull
  public final ImageButton buttonRemove;

  @NonNull
  public final ImageButton buttonRight;

  @NonNull
  public final MaterialButton buttonSelectionDone;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout constraintLayoutActionQuestion;

  /**
   * Not a separate child: it is the root view itself, so changes made through this field also
   * apply to the view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutActionQuestionMain;

  @NonNull
  public final ConstraintLayout constraintLayoutSelectionMode;

  @NonNull
  public final View dividerView;

  /**
   * Guidelines are ConstraintLayout helpers that are not drawn; views constrained to one move when
   * its position is changed at run time.
   */
  @NonNull
  public final Guideline guidelineFinish;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline selectionGuidelineLeft;

  @NonNull
  public final Guideline selectionGuidelineRight;

  /**
   * Private, so instances come only from bind or the inflate overloads that call it. The
   * parameters follow the same alphabetical order as the fields, and two arguments of the same
   * type swapped by mistake would still compile.
   */
  private ViewActionQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionDividerLeft, @NonNull View actionDividerRight,
      @NonNull ImageButton buttonAllNegative, @NonNull ImageButton buttonAllPositive,
      @NonNull ImageButton buttonCamera, @NonNull MaterialButton buttonClear,
      @NonNull ImageButton buttonComment, @NonNull ImageButton buttonDone,
      @NonNull ImageButton buttonLeft, @NonNull ImageButton buttonRemove,
      @NonNull ImageButton buttonRight, @NonNull MaterialButton buttonSelectionDone,
      @NonNull MaterialCardView cardView, @NonNull ConstraintLayout constraintLayoutActionQuestion,
      @NonNull ConstraintLayout constraintLayoutActionQuestionMain,
      @NonNull ConstraintLayout constraintLayoutSelectionMode, @NonNull View dividerView,
      @NonNull Guideline guidelineFinish, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline selectionGuidelineLeft,
      @NonNull Guideline selectionGuidelineRight) {
    this.rootView = rootView;
    this.actionDividerLeft = actionDividerLeft;
    this.actionDividerRight = actionDividerRight;
    this.buttonAllNegative = buttonAllNegative;
    this.buttonAllPositive = buttonAllPositive;
    this.buttonCamera = buttonCamera;
    this.buttonClear = buttonClear;
    this.buttonComment = buttonComment;
    this.buttonDone = buttonDone;
    this.buttonLeft = buttonLeft;
    this.buttonRemove = buttonRemove;
    this.buttonRight = buttonRight;
    this.buttonSelectionDone = buttonSelectionDone;
    this.cardView = cardView;
    this.constraintLayoutActionQuestion = constraintLayoutActionQuestion;
    this.constraintLayoutActionQuestionMain = constraintLayoutActionQuestionMain;
    this.constraintLayoutSelectionMode = constraintLayoutSelectionMode;
    this.dividerView = dividerView;
    this.guidelineFinish = guidelineFinish;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.selectionGuidelineLeft = selectionGuidelineLeft;
    this.selectionGuidelineRight = selectionGuidelineRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was handed to bind. After inflate with attachToParent false, this view
    // has no parent and is shown only once the caller adds it somewhere.
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout attributes on the XML root are not turned into
   * LayoutParams and the view stays unattached.
   */
  @NonNull
  public static ViewActionQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActionQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attach set it would return the
    // parent instead of the layout root that bind needs; a non-null parent still supplies
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.view_action_question, parent, false);
    // Attaching is done here by hand, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in a fixed order, and the first null one ends the search, so if several
   * ids are missing only the first in this order is reported. The labeled block gives every
   * failure one shared exit.
   */
  @NonNull
  public static ViewActionQuestionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that was
      // not found.
      id = R.id.actionDividerLeft;
      // findChildViewById returns null when no view below rootView has this id, and that null is
      // what triggers the break.
      View actionDividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (actionDividerLeft == null) {
        // Leaves the labeled block, skipping the remaining lookups and the constructor, and
        // continues at the error path after it.
        break missingId;
      }

      id = R.id.actionDividerRight;
      View actionDividerRight = ViewBindings.findChildViewById(rootView, id);
      if (actionDividerRight == null) {
        break missingId;
      }

      id = R.id.buttonAllNegative;
      ImageButton buttonAllNegative = ViewBindings.findChildViewById(rootView, id);
      if (buttonAllNegative == null) {
        break missingId;
      }

      id = R.id.buttonAllPositive;
      ImageButton buttonAllPositive = ViewBindings.findChildViewById(rootView, id);
      if (buttonAllPositive == null) {
        break missingId;
      }

      id = R.id.button_camera;
      ImageButton buttonCamera = ViewBindings.findChildViewById(rootView, id);
      if (buttonCamera == null) {
        break missingId;
      }

      id = R.id.button_clear;
      // The lookup result is assigned straight to MaterialButton, so a view with this id of
      // another type throws ClassCastException here instead of breaking out.
      MaterialButton buttonClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.button_comment;
      ImageButton buttonComment = ViewBindings.findChildViewById(rootView, id);
      if (buttonComment == null) {
        break missingId;
      }

      id = R.id.button_done;
      ImageButton buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.button_left;
      ImageButton buttonLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeft == null) {
        break missingId;
      }

      id = R.id.button_remove;
      ImageButton buttonRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemove == null) {
        break missingId;
      }

      id = R.id.button_right;
      ImageButton buttonRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRight == null) {
        break missingId;
      }

      id = R.id.button_selection_done;
      MaterialButton buttonSelectionDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectionDone == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.constraint_layout_action_question;
      ConstraintLayout constraintLayoutActionQuestion = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutActionQuestion == null) {
        break missingId;
      }

      // The main container is the root itself, which findChildViewById would not return because it
      // searches only below rootView. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout constraintLayoutActionQuestionMain = (ConstraintLayout) rootView;

      id = R.id.constraint_layout_selection_mode;
      ConstraintLayout constraintLayoutSelectionMode = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutSelectionMode == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.guidelineFinish;
      Guideline guidelineFinish = ViewBindings.findChildViewById(rootView, id);
      if (guidelineFinish == null) {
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

      id = R.id.selection_guideline_left;
      Guideline selectionGuidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (selectionGuidelineLeft == null) {
        break missingId;
      }

      id = R.id.selection_guideline_right;
      Guideline selectionGuidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (selectionGuidelineRight == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed, so every argument is non-null; rootView
      // goes in both as the private root and as constraintLayoutActionQuestionMain.
      return new ViewActionQuestionBinding((ConstraintLayout) rootView, actionDividerLeft,
          actionDividerRight, buttonAllNegative, buttonAllPositive, buttonCamera, buttonClear,
          buttonComment, buttonDone, buttonLeft, buttonRemove, buttonRight, buttonSelectionDone,
          cardView, constraintLayoutActionQuestion, constraintLayoutActionQuestionMain,
          constraintLayoutSelectionMode, dividerView, guidelineFinish, guidelineLeft, guidelineRight,
          selectionGuidelineLeft, selectionGuidelineRight);
    }
    // Converts the failed id into its full resource name in package:id/entry form, so a missing
    // camera button is reported with the entry button_camera; getResourceName throws
    // Resources.NotFoundException instead if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, before the constructor runs, means no binding with a null field is ever handed
    // out; the error type is NullPointerException, not an inflation exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
