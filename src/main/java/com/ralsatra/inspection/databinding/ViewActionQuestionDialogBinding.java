/*
 * Binds the dialog form of the action-question layout. inflate builds
 * R.layout.view_action_question_dialog and passes its root to bind, which looks up five required
 * children. bind throws with the resource name of the first one that is absent, and otherwise
 * wraps all five together with the ConstraintLayout root. buttonClose is typed as a TextView
 * rather than a button, so only TextView methods are available on it without a cast.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;

/**
 * <p>This class implements {@link androidx.viewbinding.ViewBinding} for the layout
 * resource {@code R.layout.view_action_question_dialog}.</p>
 * <p>The following listing indicates the view IDs that have been included in this binding.</p><table>
 *   <tr><td><code>@+id/button_camera</code></td><td>{@link android.widget.ImageButton}</td></tr>
 *   <tr><td><code>@+id/textViewInner</code></td><td>{@link android.widget.TextView}</td></tr>
 *   <tr><td><code>@+id/button_remove</code></td><td>{@link android.widget.ImageButton}</td></tr>
 *   <tr><td><code>@+id/button_close</code></td><td>{@link android.widget.TextView}</td></tr>
 *   <tr><td><code>@+id/button_comment</code></td><td>{@link android.widget.ImageButton}</td></tr>
 * </table>
 */
public final class ViewActionQuestionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonCamera;

  @NonNull
  public final TextView buttonClose;

  @NonNull
  public final ImageButton buttonComment;

  @NonNull
  public final ImageButton buttonRemove;

  @NonNull
  public final TextView textViewInner;

  private ViewActionQuestionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonCamera, @NonNull TextView buttonClose,
      @NonNull ImageButton buttonComment, @NonNull ImageButton buttonRemove,
      @NonNull TextView textViewInner) {
    this.rootView = rootView;
    this.buttonCamera = buttonCamera;
    this.buttonClose = buttonClose;
    this.buttonComment = buttonComment;
    this.buttonRemove = buttonRemove;
    this.textViewInner = textViewInner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionQuestionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActionQuestionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the returned view is the layout root bind
    // expects; a given parent only supplies layout parameters until addView attaches the root.
    View root = inflater.inflate(R.layout.view_action_question_dialog, parent, false);
    // A true attachToParent with a null parent fails at addView, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order shown, and the first null result ends the search, so when several
   * views are missing the error names only the first.
   */
  @NonNull
  public static ViewActionQuestionDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.button_camera;
      ImageButton buttonCamera = ViewBindings.findChildViewById(rootView, id);
      if (buttonCamera == null) {
        break missingId;
      }

      // A view with this id that is not a TextView makes the assignment throw ClassCastException
      // instead of breaking out.
      id = R.id.button_close;
      TextView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_comment;
      ImageButton buttonComment = ViewBindings.findChildViewById(rootView, id);
      if (buttonComment == null) {
        break missingId;
      }

      id = R.id.button_remove;
      ImageButton buttonRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemove == null) {
        break missingId;
      }

      id = R.id.textViewInner;
      TextView textViewInner = ViewBindings.findChildViewById(rootView, id);
      if (textViewInner == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all five lookups, so a root of
      // another type fails with ClassCastException unless a child was missing first.
      return new ViewActionQuestionDialogBinding((ConstraintLayout) rootView, buttonCamera,
          buttonClose, buttonComment, buttonRemove, textViewInner);
    }
    // id still holds the last id tried, which is the one not found; its resource name completes
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
