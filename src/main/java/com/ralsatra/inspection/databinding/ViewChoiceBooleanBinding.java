/*
 * Binds the boolean choice layout, a ConstraintLayout root with two AppCompatRadioButtons and a
 * divider view. inflate creates the tree from R.layout.view_choice_boolean, and bind resolves the
 * divider, then the other-answer button, then the yes button. bind throws with the resource name
 * of the first one that is missing. The binding keeps no checked state of its own; it only exposes
 * the two buttons and the divider.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;

/**
 * <p>This class implements {@link androidx.viewbinding.ViewBinding} for the layout
 * resource {@code R.layout.view_choice_boolean}.</p>
 * <p>The following listing indicates the view IDs that have been included in this binding.</p><table>
 *   <tr><td><code>@+id/radio_button_other_answer</code></td><td>{@link androidx.appcompat.widget.AppCompatRadioButton}</td></tr>
 *   <tr><td><code>@+id/radio_button_yes_answer</code></td><td>{@link androidx.appcompat.widget.AppCompatRadioButton}</td></tr>
 *   <tr><td><code>@+id/divider</code></td><td>{@link android.view.View}</td></tr>
 * </table>
 */
public final class ViewChoiceBooleanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatRadioButton radioButtonOtherAnswer;

  @NonNull
  public final AppCompatRadioButton radioButtonYesAnswer;

  private ViewChoiceBooleanBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatRadioButton radioButtonOtherAnswer,
      @NonNull AppCompatRadioButton radioButtonYesAnswer) {
    this.rootView = rootView;
    this.divider = divider;
    this.radioButtonOtherAnswer = radioButtonOtherAnswer;
    this.radioButtonYesAnswer = radioButtonYesAnswer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChoiceBooleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChoiceBooleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind receives the layout root rather than the parent; a
    // non-null parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.view_choice_boolean, parent, false);
    // addView is called on parent directly, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChoiceBooleanBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets each failed lookup jump to one error path; id keeps the value that
    // failed, and lookups after it are skipped.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Typed as AppCompatRadioButton, so a view with this id of another type throws
      // ClassCastException at the assignment instead of reaching the missing-view error.
      id = R.id.radio_button_other_answer;
      AppCompatRadioButton radioButtonOtherAnswer = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonOtherAnswer == null) {
        break missingId;
      }

      id = R.id.radio_button_yes_answer;
      AppCompatRadioButton radioButtonYesAnswer = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonYesAnswer == null) {
        break missingId;
      }

      // Reached only when all three lookups return non-null views; the root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ViewChoiceBooleanBinding((ConstraintLayout) rootView, divider,
          radioButtonOtherAnswer, radioButtonYesAnswer);
    }
    // Builds the message from the failed id's resource name; with the divider missing, for
    // example, the name ends in id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
