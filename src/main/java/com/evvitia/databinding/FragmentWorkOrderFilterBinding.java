/*
 * Binds the views of the work-order filter layout to typed fields, so callers reach each widget
 * without looking it up themselves. A caller either calls inflate, which inflates
 * R.layout.fragment_work_order_filter and hands the new root to bind, or calls bind on a root it
 * already has. bind searches the root for each id in a fixed order. A missing required view aborts
 * with a NullPointerException naming its id, while the six @Nullable fields simply stay null.
 * Sub-layouts typed TextWithChipGroupLayoutBinding are wrapped through that class's own bind, and
 * every field is final and set once in the private constructor.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Implementing ViewBinding lets code that only needs the top view use getRoot without knowing the
 * individual fields.
 */
public final class FragmentWorkOrderFilterBinding implements ViewBinding {
  /**
   * The inflated root, cast by bind to ConstraintLayout; filterLayout refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton acceptFilterButton;

  /**
   * Null when bind finds no view with this id, because absence is allowed here, so check before
   * use; assigneeLayout, vendorLayout and workflowLayout follow the same rule.
   */
  @Nullable
  public final TextWithChipGroupLayoutBinding assetLayout;

  @NonNull
  public final Chip assignedChip;

  /**
   * Null when the inflated layout has no assignedToMe view, because bind does not check this
   * lookup; createdByMe is handled the same way.
   */
  @Nullable
  public final AppCompatCheckedTextView assignedToMe;

  @Nullable
  public final TextWithChipGroupLayoutBinding assigneeLayout;

  /**
   * Unlike its sibling sub-layouts, this one is required: bind throws if the categoryLayout view
   * is missing, so it is non-null once constructed.
   */
  @NonNull
  public final TextWithChipGroupLayoutBinding categoryLayout;

  @NonNull
  public final Chip completedChip;

  @Nullable
  public final AppCompatCheckedTextView createdByMe;

  @NonNull
  public final TextInputEditText dateRangeEditText;

  @NonNull
  public final TextInputLayout dateRangeInputLayout;

  /**
   * Not a child found by id but the root itself, so it equals getRoot().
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
  public final Chip openChip;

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

  @Nullable
  public final TextWithChipGroupLayoutBinding vendorLayout;

  @Nullable
  public final TextWithChipGroupLayoutBinding workflowLayout;

  private FragmentWorkOrderFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton acceptFilterButton, @Nullable TextWithChipGroupLayoutBinding assetLayout,
      @NonNull Chip assignedChip, @Nullable AppCompatCheckedTextView assignedToMe,
      @Nullable TextWithChipGroupLayoutBinding assigneeLayout,
      @NonNull TextWithChipGroupLayoutBinding categoryLayout, @NonNull Chip completedChip,
      @Nullable AppCompatCheckedTextView createdByMe, @NonNull TextInputEditText dateRangeEditText,
      @NonNull TextInputLayout dateRangeInputLayout, @NonNull ConstraintLayout filterLayout,
      @NonNull Chip highPriorityChip, @NonNull Chip lowPriorityChip,
      @NonNull Chip mediumPriorityChip, @NonNull Chip openChip,
      @NonNull ChipGroup priorityChipGroup, @NonNull MaterialTextView priorityLabel,
      @NonNull MaterialButton resetFilterButton, @NonNull ChipGroup statusChipGroup,
      @NonNull MaterialTextView statusLabel, @NonNull MaterialToolbar toolbar,
      @Nullable TextWithChipGroupLayoutBinding vendorLayout,
      @Nullable TextWithChipGroupLayoutBinding workflowLayout) {
    this.rootView = rootView;
    this.acceptFilterButton = acceptFilterButton;
    this.assetLayout = assetLayout;
    this.assignedChip = assignedChip;
    this.assignedToMe = assignedToMe;
    this.assigneeLayout = assigneeLayout;
    this.categoryLayout = categoryLayout;
    this.completedChip = completedChip;
    this.createdByMe = createdByMe;
    this.dateRangeEditText = dateRangeEditText;
    this.dateRangeInputLayout = dateRangeInputLayout;
    this.filterLayout = filterLayout;
    this.highPriorityChip = highPriorityChip;
    this.lowPriorityChip = lowPriorityChip;
    this.mediumPriorityChip = mediumPriorityChip;
    this.openChip = openChip;
    this.priorityChipGroup = priorityChipGroup;
    this.priorityLabel = priorityLabel;
    this.resetFilterButton = resetFilterButton;
    this.statusChipGroup = statusChipGroup;
    this.statusLabel = statusLabel;
    this.toolbar = toolbar;
    this.vendorLayout = vendorLayout;
    this.workflowLayout = workflowLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_* attributes on the root are not resolved against any
   * container; use the three-argument form when a parent is known.
   */
  @NonNull
  public static FragmentWorkOrderFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkOrderFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passes false so inflate never attaches the view itself, while a non-null parent still
    // supplies the root's layout params; attaching happens below only when asked.
    View root = inflater.inflate(R.layout.fragment_work_order_filter, parent, false);
    // With attachToRoot true and a null parent, this addView call throws a NullPointerException.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkOrderFilterBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still names the view that
      // failed; only the first missing required view in this order is reported.
      id = R.id.acceptFilterButton;
      // The generic result is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException rather than the missing-view error.
      MaterialButton acceptFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptFilterButton == null) {
        break missingId;
      }

      // Optional sub-layout: it is wrapped in its own binding when present and left null
      // otherwise, never breaking out.
      id = R.id.assetLayout;
      View assetLayout = ViewBindings.findChildViewById(rootView, id);
      TextWithChipGroupLayoutBinding binding_assetLayout;
      if (assetLayout != null) {
        binding_assetLayout = TextWithChipGroupLayoutBinding.bind(assetLayout);
      }
      else {
        binding_assetLayout = null;
      }

      id = R.id.assignedChip;
      Chip assignedChip = ViewBindings.findChildViewById(rootView, id);
      if (assignedChip == null) {
        break missingId;
      }

      id = R.id.assignedToMe;
      // No null check follows, so a missing assignedToMe leaves the field null instead of failing
      // bind.
      AppCompatCheckedTextView assignedToMe = ViewBindings.findChildViewById(rootView, id);

      id = R.id.assigneeLayout;
      View assigneeLayout = ViewBindings.findChildViewById(rootView, id);
      TextWithChipGroupLayoutBinding binding_assigneeLayout;
      if (assigneeLayout != null) {
        binding_assigneeLayout = TextWithChipGroupLayoutBinding.bind(assigneeLayout);
      }
      else {
        binding_assigneeLayout = null;
      }

      id = R.id.categoryLayout;
      View categoryLayout = ViewBindings.findChildViewById(rootView, id);
      TextWithChipGroupLayoutBinding binding_categoryLayout;
      if (categoryLayout != null) {
        binding_categoryLayout = TextWithChipGroupLayoutBinding.bind(categoryLayout);
      }
      else {
        // A missing categoryLayout breaks out here, making it the one required sub-layout among
        // the five.
        break missingId;
      }

      id = R.id.completedChip;
      Chip completedChip = ViewBindings.findChildViewById(rootView, id);
      if (completedChip == null) {
        break missingId;
      }

      id = R.id.createdByMe;
      AppCompatCheckedTextView createdByMe = ViewBindings.findChildViewById(rootView, id);

      id = R.id.dateRangeEditText;
      TextInputEditText dateRangeEditText = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeEditText == null) {
        break missingId;
      }

      id = R.id.dateRangeInputLayout;
      TextInputLayout dateRangeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeInputLayout == null) {
        break missingId;
      }

      // The root serves as filterLayout; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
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

      id = R.id.openChip;
      Chip openChip = ViewBindings.findChildViewById(rootView, id);
      if (openChip == null) {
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

      id = R.id.vendorLayout;
      View vendorLayout = ViewBindings.findChildViewById(rootView, id);
      TextWithChipGroupLayoutBinding binding_vendorLayout;
      if (vendorLayout != null) {
        binding_vendorLayout = TextWithChipGroupLayoutBinding.bind(vendorLayout);
      }
      else {
        binding_vendorLayout = null;
      }

      id = R.id.workflowLayout;
      View workflowLayout = ViewBindings.findChildViewById(rootView, id);
      TextWithChipGroupLayoutBinding binding_workflowLayout;
      if (workflowLayout != null) {
        binding_workflowLayout = TextWithChipGroupLayoutBinding.bind(workflowLayout);
      }
      else {
        binding_workflowLayout = null;
      }

      // Reached only when every required lookup succeeded; the root is cast again for the rootView
      // field.
      return new FragmentWorkOrderFilterBinding((ConstraintLayout) rootView, acceptFilterButton,
          binding_assetLayout, assignedChip, assignedToMe, binding_assigneeLayout,
          binding_categoryLayout, completedChip, createdByMe, dateRangeEditText,
          dateRangeInputLayout, filterLayout, highPriorityChip, lowPriorityChip, mediumPriorityChip,
          openChip, priorityChipGroup, priorityLabel, resetFilterButton, statusChipGroup,
          statusLabel, toolbar, binding_vendorLayout, binding_workflowLayout);
    }
    // Example: if completedChip is absent, every earlier check passes, the block exits with id
    // equal to R.id.completedChip, and getResourceName returns a name of the form
    // package:id/completedChip for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
