/*
 * Turns the workflow list filter layout into a holder of typed view references. inflate loads
 * R.layout.fragment_workflows_list_filter, can add it to a parent, and always hands the inflated
 * root to bind. bind looks up each required child by ID in a fixed order and builds the immutable
 * binding. The root ConstraintLayout doubles as fragmentContainer, and the category section is
 * exposed as a nested TextWithChipGroupLayoutBinding. If any lookup fails, bind throws a
 * NullPointerException naming the first absent ID.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * References are captured once in bind and never looked up again, so a child swapped out of the
 * hierarchy later is not reflected in these fields.
 */
public final class FragmentWorkflowsListFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton acceptFilterButton;

  /**
   * Holds a nested binding rather than a plain View, so the included section's own children are
   * reached through this object.
   */
  @NonNull
  public final TextWithChipGroupLayoutBinding categoryLayout;

  /**
   * Same object as rootView and as getRoot(), taken by cast in bind rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final MaterialButton resetFilterButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Chip statusAvailableChip;

  @NonNull
  public final ChipGroup statusChipGroup;

  @NonNull
  public final TextView statusChipGroupTitle;

  @NonNull
  public final Chip statusPausedChip;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentWorkflowsListFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton acceptFilterButton,
      @NonNull TextWithChipGroupLayoutBinding categoryLayout,
      @NonNull ConstraintLayout fragmentContainer, @NonNull MaterialButton resetFilterButton,
      @NonNull NestedScrollView scrollView, @NonNull Chip statusAvailableChip,
      @NonNull ChipGroup statusChipGroup, @NonNull TextView statusChipGroupTitle,
      @NonNull Chip statusPausedChip, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.acceptFilterButton = acceptFilterButton;
    this.categoryLayout = categoryLayout;
    this.fragmentContainer = fragmentContainer;
    this.resetFilterButton = resetFilterButton;
    this.scrollView = scrollView;
    this.statusAvailableChip = statusAvailableChip;
    this.statusChipGroup = statusChipGroup;
    this.statusChipGroupTitle = statusChipGroupTitle;
    this.statusPausedChip = statusPausedChip;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkflowsListFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkflowsListFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and adds the view by hand so bind receives the inflated root; with true,
    // LayoutInflater.inflate would return parent instead. A true attachToParent requires a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_workflows_list_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkflowsListFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break out of this block leaves id
    // holding the first missing view; later views are not checked.
    missingId: {
      id = R.id.acceptFilterButton;
      MaterialButton acceptFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptFilterButton == null) {
        break missingId;
      }

      id = R.id.categoryLayout;
      View categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }
      // The included view found under categoryLayout becomes the root that the nested binding
      // searches.
      TextWithChipGroupLayoutBinding binding_categoryLayout = TextWithChipGroupLayoutBinding.bind(categoryLayout);

      // findChildViewById searches only the root's children, never the root itself, so the root is
      // obtained by cast; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout fragmentContainer = (ConstraintLayout) rootView;

      id = R.id.resetFilterButton;
      MaterialButton resetFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (resetFilterButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.statusAvailableChip;
      Chip statusAvailableChip = ViewBindings.findChildViewById(rootView, id);
      if (statusAvailableChip == null) {
        break missingId;
      }

      id = R.id.statusChipGroup;
      ChipGroup statusChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (statusChipGroup == null) {
        break missingId;
      }

      id = R.id.statusChipGroupTitle;
      TextView statusChipGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusChipGroupTitle == null) {
        break missingId;
      }

      id = R.id.statusPausedChip;
      Chip statusPausedChip = ViewBindings.findChildViewById(rootView, id);
      if (statusPausedChip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentWorkflowsListFilterBinding((ConstraintLayout) rootView, acceptFilterButton,
          binding_categoryLayout, fragmentContainer, resetFilterButton, scrollView,
          statusAvailableChip, statusChipGroup, statusChipGroupTitle, statusPausedChip, toolbar);
    }
    // getResourceName maps the int ID to a package:type/name string, so the message names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
