/*
 * Holds typed references to the views of the task-list filter screen: a toolbar, priority and
 * status chip groups with their labels and chips, two nested chip-group sections, and accept and
 * reset buttons. Callers reach these views without doing their own id lookups. Both inflate
 * overloads build the view tree and pass its root to bind. Callers may also call bind directly on
 * a tree inflated elsewhere. bind looks up every required view in a fixed order and creates the
 * instance only if all of them are found, so no field is ever left unset.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

/**
 * Every field is final and set once by the private constructor, so an instance can only come from
 * inflate or bind and its references never change afterwards.
 */
public final class FragmentTasksListFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton acceptFilterButton;

  @NonNull
  public final TextWithChipGroupLayoutBinding assetLayout;

  @NonNull
  public final Chip assignedChip;

  @NonNull
  public final TextWithChipGroupLayoutBinding categoryLayout;

  @NonNull
  public final Chip completedChip;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root here instead of
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout filterLayout;

  @NonNull
  public final Chip highPriorityChip;

  @NonNull
  public final Chip lowPriorityChip;

  @NonNull
  public final Chip mediumPriorityChip;

  @NonNull
  public final ChipGroup priorityChipGroup;

  @NonNull
  public final MaterialTextView priorityLabel;

  @NonNull
  public final MaterialButton resetFilterButton;

  @NonNull
  public final ChipGroup statusChipGroup;

  @NonNull
  public final MaterialTextView statusLabel;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Reached only from bind, after every lookup has succeeded, so none of the arguments is null.
   */
  private FragmentTasksListFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton acceptFilterButton, @NonNull TextWithChipGroupLayoutBinding assetLayout,
      @NonNull Chip assignedChip, @NonNull TextWithChipGroupLayoutBinding categoryLayout,
      @NonNull Chip completedChip, @NonNull ConstraintLayout filterLayout,
      @NonNull Chip highPriorityChip, @NonNull Chip lowPriorityChip,
      @NonNull Chip mediumPriorityChip, @NonNull ChipGroup priorityChipGroup,
      @NonNull MaterialTextView priorityLabel, @NonNull MaterialButton resetFilterButton,
      @NonNull ChipGroup statusChipGroup, @NonNull MaterialTextView statusLabel,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.acceptFilterButton = acceptFilterButton;
    this.assetLayout = assetLayout;
    this.assignedChip = assignedChip;
    this.categoryLayout = categoryLayout;
    this.completedChip = completedChip;
    this.filterLayout = filterLayout;
    this.highPriorityChip = highPriorityChip;
    this.lowPriorityChip = lowPriorityChip;
    this.mediumPriorityChip = mediumPriorityChip;
    this.priorityChipGroup = priorityChipGroup;
    this.priorityLabel = priorityLabel;
    this.resetFilterButton = resetFilterButton;
    this.statusChipGroup = statusChipGroup;
    this.statusLabel = statusLabel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTasksListFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent, and the caller
    // must attach it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTasksListFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that match it, but attachment is false
    // here. If inflate attached directly it would return the parent, not the layout root, and bind
    // would then look in the wrong tree. Adding the view below keeps the root in hand in both
    // cases.
    View root = inflater.inflate(R.layout.fragment_tasks_list_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTasksListFilterBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block and skips the return, so the only way
    // to get a result is the constructor call at its end.
    missingId: {
      id = R.id.acceptFilterButton;
      MaterialButton acceptFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptFilterButton == null) {
        break missingId;
      }

      id = R.id.assetLayout;
      View assetLayout = ViewBindings.findChildViewById(rootView, id);
      if (assetLayout == null) {
        break missingId;
      }
      // The included section found by this id is wrapped in its own binding, so the field exposes
      // that binding's typed views rather than a plain View.
      TextWithChipGroupLayoutBinding binding_assetLayout = TextWithChipGroupLayoutBinding.bind(assetLayout);

      id = R.id.assignedChip;
      Chip assignedChip = ViewBindings.findChildViewById(rootView, id);
      if (assignedChip == null) {
        break missingId;
      }

      id = R.id.categoryLayout;
      View categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }
      TextWithChipGroupLayoutBinding binding_categoryLayout = TextWithChipGroupLayoutBinding.bind(categoryLayout);

      id = R.id.completedChip;
      Chip completedChip = ViewBindings.findChildViewById(rootView, id);
      if (completedChip == null) {
        break missingId;
      }

      // The filter layout is not looked up, because it is the root itself. The cast needs the
      // layout root to be a ConstraintLayout; otherwise a ClassCastException is thrown here.
      ConstraintLayout filterLayout = (ConstraintLayout) rootView;

      id = R.id.highPriorityChip;
      Chip highPriorityChip = ViewBindings.findChildViewById(rootView, id);
      if (highPriorityChip == null) {
        break missingId;
      }

      id = R.id.lowPriorityChip;
      Chip lowPriorityChip = ViewBindings.findChildViewById(rootView, id);
      if (lowPriorityChip == null) {
        break missingId;
      }

      id = R.id.mediumPriorityChip;
      Chip mediumPriorityChip = ViewBindings.findChildViewById(rootView, id);
      if (mediumPriorityChip == null) {
        break missingId;
      }

      id = R.id.priorityChipGroup;
      ChipGroup priorityChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (priorityChipGroup == null) {
        break missingId;
      }

      id = R.id.priorityLabel;
      MaterialTextView priorityLabel = ViewBindings.findChildViewById(rootView, id);
      if (priorityLabel == null) {
        break missingId;
      }

      id = R.id.resetFilterButton;
      MaterialButton resetFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (resetFilterButton == null) {
        break missingId;
      }

      id = R.id.statusChipGroup;
      ChipGroup statusChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (statusChipGroup == null) {
        break missingId;
      }

      id = R.id.statusLabel;
      MaterialTextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentTasksListFilterBinding((ConstraintLayout) rootView, acceptFilterButton,
          binding_assetLayout, assignedChip, binding_categoryLayout, completedChip, filterLayout,
          highPriorityChip, lowPriorityChip, mediumPriorityChip, priorityChipGroup, priorityLabel,
          resetFilterButton, statusChipGroup, statusLabel, toolbar);
    }
    // id still holds the lookup that failed, so only the first missing view in lookup order is
    // named. For example, if both assignedChip and toolbar are absent, the message shows the full
    // resource name of assignedChip, in the form package:id/assignedChip.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
