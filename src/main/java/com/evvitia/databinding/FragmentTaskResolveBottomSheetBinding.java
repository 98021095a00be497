/*
 * Gives typed access to the views of the fragment_task_resolve_bottom_sheet layout. inflate
 * creates the tree, and bind looks up each of seven required child ids in a fixed order. Any
 * absent id ends bind with an exception naming it. Unlike the other screens here, none of the
 * stored fields is the root itself, so the root is reachable only through getRoot.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentTaskResolveBottomSheetBinding implements ViewBinding {
  /**
   * The only field not looked up by id. It is exposed solely by getRoot, since no public field
   * aliases it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton attachButton;

  @NonNull
  public final TextInputEditText dateEditText;

  @NonNull
  public final TextInputLayout dateInputLayout;

  @NonNull
  public final TextInputEditText notesEditText;

  @NonNull
  public final TextInputLayout notesInputLayout;

  @NonNull
  public final MaterialButton resolveTaskButton;

  @NonNull
  public final TextView taskNameTextView;

  /**
   * Only bind can call this, and only with non-null views, so every public field is set once and
   * never null.
   */
  private FragmentTaskResolveBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton attachButton, @NonNull TextInputEditText dateEditText,
      @NonNull TextInputLayout dateInputLayout, @NonNull TextInputEditText notesEditText,
      @NonNull TextInputLayout notesInputLayout, @NonNull MaterialButton resolveTaskButton,
      @NonNull TextView taskNameTextView) {
    this.rootView = rootView;
    this.attachButton = attachButton;
    this.dateEditText = dateEditText;
    this.dateInputLayout = dateInputLayout;
    this.notesEditText = notesEditText;
    this.notesInputLayout = notesInputLayout;
    this.resolveTaskButton = resolveTaskButton;
    this.taskNameTextView = taskNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskResolveBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent, so the root gets no LayoutParams from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskResolveBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so that inflate returns the new root instead of the parent; the
    // optional add follows on its own line.
    View root = inflater.inflate(R.layout.fragment_task_resolve_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskResolveBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.attachButton;
      MaterialButton attachButton = ViewBindings.findChildViewById(rootView, id);
      if (attachButton == null) {
        break missingId;
      }

      id = R.id.dateEditText;
      TextInputEditText dateEditText = ViewBindings.findChildViewById(rootView, id);
      if (dateEditText == null) {
        break missingId;
      }

      id = R.id.dateInputLayout;
      TextInputLayout dateInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateInputLayout == null) {
        break missingId;
      }

      id = R.id.notesEditText;
      TextInputEditText notesEditText = ViewBindings.findChildViewById(rootView, id);
      if (notesEditText == null) {
        break missingId;
      }

      id = R.id.notesInputLayout;
      TextInputLayout notesInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesInputLayout == null) {
        break missingId;
      }

      id = R.id.resolveTaskButton;
      MaterialButton resolveTaskButton = ViewBindings.findChildViewById(rootView, id);
      if (resolveTaskButton == null) {
        break missingId;
      }

      id = R.id.taskNameTextView;
      TextView taskNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (taskNameTextView == null) {
        break missingId;
      }

      return new FragmentTaskResolveBottomSheetBinding((ConstraintLayout) rootView, attachButton,
          dateEditText, dateInputLayout, notesEditText, notesInputLayout, resolveTaskButton,
          taskNameTextView);
    }
    // id still holds the lookup that failed. getResourceName turns it into a package:type/entry
    // name for the message, and the NullPointerException means no partial binding is ever
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
