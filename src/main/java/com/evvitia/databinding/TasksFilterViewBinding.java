/*
 * Binds the tasks_filter_view layout by locating thirteen named children under its
 * ConstraintLayout root: two MaterialButtons, a category text field and its layout, a divider, two
 * ChipGroups and six Chips. It exposes them as final fields. inflate creates the hierarchy and
 * hands it to bind, which performs every lookup before the private constructor runs, so an
 * instance exists only when all views were found. A missing view stops construction with a
 * NullPointerException naming the resource.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;

public final class TasksFilterViewBinding implements ViewBinding {
  /**
   * Kept apart from the public fields so getRoot can return it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton acceptFilterButton;

  @NonNull
  public final AutoCompleteTextView categoryEditText;

  @NonNull
  public final TextInputLayout categoryInputLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ChipGroup priorityChipGroup;

  @NonNull
  public final Chip priorityHighChip;

  @NonNull
  public final Chip priorityLowChip;

  @NonNull
  public final Chip priorityMediumChip;

  @NonNull
  public final MaterialButton resetFilterButton;

  @NonNull
  public final Chip statusAllChip;

  @NonNull
  public final ChipGroup statusChipGroup;

  @NonNull
  public final Chip statusCompletedChip;

  @NonNull
  public final Chip statusOpenChip;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance; each
   * argument is stored as given.
   */
  private TasksFilterViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton acceptFilterButton,
      @NonNull AutoCompleteTextView categoryEditText,
      @NonNull TextInputLayout categoryInputLayout, @NonNull View divider,
      @NonNull ChipGroup priorityChipGroup, @NonNull Chip priorityHighChip,
      @NonNull Chip priorityLowChip, @NonNull Chip priorityMediumChip,
      @NonNull MaterialButton resetFilterButton, @NonNull Chip statusAllChip,
      @NonNull ChipGroup statusChipGroup, @NonNull Chip statusCompletedChip,
      @NonNull Chip statusOpenChip) {
    this.rootView = rootView;
    this.acceptFilterButton = acceptFilterButton;
    this.categoryEditText = categoryEditText;
    this.categoryInputLayout = categoryInputLayout;
    this.divider = divider;
    this.priorityChipGroup = priorityChipGroup;
    this.priorityHighChip = priorityHighChip;
    this.priorityLowChip = priorityLowChip;
    this.priorityMediumChip = priorityMediumChip;
    this.resetFilterButton = resetFilterButton;
    this.statusAllChip = statusAllChip;
    this.statusChipGroup = statusChipGroup;
    this.statusCompletedChip = statusCompletedChip;
    this.statusOpenChip = statusOpenChip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TasksFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TasksFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it build the root's layout params. Attaching is done
    // by addView afterwards, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tasks_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TasksFilterViewBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a lookup fails and the block is left it still
    // holds the identifier that was not found.
    int id;
    // Leaving this labeled block early is the only path to the exception below; completing it
    // returns the binding.
    missingId: {
      id = R.id.acceptFilterButton;
      // findChildViewById searches below rootView, so these lookups cover descendants rather than
      // the root itself.
      MaterialButton acceptFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptFilterButton == null) {
        break missingId;
      }

      id = R.id.categoryEditText;
      AutoCompleteTextView categoryEditText = ViewBindings.findChildViewById(rootView, id);
      if (categoryEditText == null) {
        break missingId;
      }

      id = R.id.categoryInputLayout;
      TextInputLayout categoryInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryInputLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.priorityChipGroup;
      ChipGroup priorityChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (priorityChipGroup == null) {
        break missingId;
      }

      id = R.id.priorityHighChip;
      Chip priorityHighChip = ViewBindings.findChildViewById(rootView, id);
      if (priorityHighChip == null) {
        break missingId;
      }

      id = R.id.priorityLowChip;
      Chip priorityLowChip = ViewBindings.findChildViewById(rootView, id);
      if (priorityLowChip == null) {
        break missingId;
      }

      id = R.id.priorityMediumChip;
      Chip priorityMediumChip = ViewBindings.findChildViewById(rootView, id);
      if (priorityMediumChip == null) {
        break missingId;
      }

      id = R.id.resetFilterButton;
      MaterialButton resetFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (resetFilterButton == null) {
        break missingId;
      }

      id = R.id.statusAllChip;
      Chip statusAllChip = ViewBindings.findChildViewById(rootView, id);
      if (statusAllChip == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so the first absent id in the sequence is the one
      // reported. If statusChipGroup and statusOpenChip were both absent, the message would name
      // statusChipGroup.
      id = R.id.statusChipGroup;
      ChipGroup statusChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (statusChipGroup == null) {
        break missingId;
      }

      id = R.id.statusCompletedChip;
      Chip statusCompletedChip = ViewBindings.findChildViewById(rootView, id);
      if (statusCompletedChip == null) {
        break missingId;
      }

      id = R.id.statusOpenChip;
      Chip statusOpenChip = ViewBindings.findChildViewById(rootView, id);
      if (statusOpenChip == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views. The root is cast here, so a root
      // that is not a ConstraintLayout throws ClassCastException.
      return new TasksFilterViewBinding((ConstraintLayout) rootView, acceptFilterButton,
          categoryEditText, categoryInputLayout, divider, priorityChipGroup, priorityHighChip,
          priorityLowChip, priorityMediumChip, resetFilterButton, statusAllChip, statusChipGroup,
          statusCompletedChip, statusOpenChip);
    }
    // getResourceName yields the package:type/name form, which is appended after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
