/*
 * Wraps the issue-management filter layout in an object that holds a typed reference to each
 * required view, so callers use fields instead of repeated id lookups. The two inflate methods
 * build the view tree from the layout resource and pass its root to bind. bind looks up every
 * required id under that root in a fixed order and then calls the private constructor. The first
 * id it cannot find stops the work with a NullPointerException that names that id. Four fields are
 * not plain views but bindings of an included layout, each built from the view found under its own
 * id.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentIssueManagementFilterBinding implements ViewBinding {
  /**
   * Top view of the inflated tree, returned by getRoot; bind stores the same object in
   * fragmentContainer too.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton acceptFilterButton;

  /**
   * This field and assigneeLayout, categoryLayout and workflowLayout hold bindings, not views;
   * their inner views are reached through those bindings' own fields.
   */
  @NonNull
  public final TextWithChipGroupLayoutBinding assetsLayout;

  @NonNull
  public final TextWithChipGroupLayoutBinding assigneeLayout;

  @NonNull
  public final TextWithChipGroupLayoutBinding categoryLayout;

  @NonNull
  public final TextInputEditText dateFromEditText;

  @NonNull
  public final TextInputLayout dateFromInputLayout;

  @NonNull
  public final TextView dateRangeTitle;

  @NonNull
  public final TextInputEditText dateToEditText;

  @NonNull
  public final TextInputLayout dateToInputLayout;

  /**
   * Not looked up by id: bind casts the root view to this type, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final MaterialButton resetDateButton;

  @NonNull
  public final MaterialButton resetFilterButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ChipGroup severityChipGroup;

  @NonNull
  public final TextView severityChipGroupTitle;

  @NonNull
  public final Chip severityHighChip;

  @NonNull
  public final Chip severityLowChip;

  @NonNull
  public final Chip severityMediumChip;

  @NonNull
  public final Chip statusAcknowledgedChip;

  @NonNull
  public final Chip statusAssignedChip;

  @NonNull
  public final ChipGroup statusChipGroup;

  @NonNull
  public final TextView statusChipGroupTitle;

  @NonNull
  public final Chip statusFixedChip;

  @NonNull
  public final Chip statusOpenChip;

  @NonNull
  public final Chip statusResolvedChip;

  @NonNull
  public final Chip statusVerifiedChip;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextWithChipGroupLayoutBinding workflowLayout;

  /**
   * Private, and in this class only bind calls it, after every required view has been found; the
   * constructor does no checks of its own and relies on that.
   */
  private FragmentIssueManagementFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton acceptFilterButton,
      @NonNull TextWithChipGroupLayoutBinding assetsLayout,
      @NonNull TextWithChipGroupLayoutBinding assigneeLayout,
      @NonNull TextWithChipGroupLayoutBinding categoryLayout,
      @NonNull TextInputEditText dateFromEditText, @NonNull TextInputLayout dateFromInputLayout,
      @NonNull TextView dateRangeTitle, @NonNull TextInputEditText dateToEditText,
      @NonNull TextInputLayout dateToInputLayout,
      @NonNull ConstraintLayout fragmentContainer, @NonNull MaterialButton resetDateButton,
      @NonNull MaterialButton resetFilterButton, @NonNull NestedScrollView scrollView,
      @NonNull ChipGroup severityChipGroup, @NonNull TextView severityChipGroupTitle,
      @NonNull Chip severityHighChip, @NonNull Chip severityLowChip,
      @NonNull Chip severityMediumChip, @NonNull Chip statusAcknowledgedChip,
      @NonNull Chip statusAssignedChip, @NonNull ChipGroup statusChipGroup,
      @NonNull TextView statusChipGroupTitle, @NonNull Chip statusFixedChip,
      @NonNull Chip statusOpenChip, @NonNull Chip statusResolvedChip,
      @NonNull Chip statusVerifiedChip, @NonNull MaterialToolbar toolbar,
      @NonNull TextWithChipGroupLayoutBinding workflowLayout) {
    this.rootView = rootView;
    this.acceptFilterButton = acceptFilterButton;
    this.assetsLayout = assetsLayout;
    this.assigneeLayout = assigneeLayout;
    this.categoryLayout = categoryLayout;
    this.dateFromEditText = dateFromEditText;
    this.dateFromInputLayout = dateFromInputLayout;
    this.dateRangeTitle = dateRangeTitle;
    this.dateToEditText = dateToEditText;
    this.dateToInputLayout = dateToInputLayout;
    this.fragmentContainer = fragmentContainer;
    this.resetDateButton = resetDateButton;
    this.resetFilterButton = resetFilterButton;
    this.scrollView = scrollView;
    this.severityChipGroup = severityChipGroup;
    this.severityChipGroupTitle = severityChipGroupTitle;
    this.severityHighChip = severityHighChip;
    this.severityLowChip = severityLowChip;
    this.severityMediumChip = severityMediumChip;
    this.statusAcknowledgedChip = statusAcknowledgedChip;
    this.statusAssignedChip = statusAssignedChip;
    this.statusChipGroup = statusChipGroup;
    this.statusChipGroupTitle = statusChipGroupTitle;
    this.statusFixedChip = statusFixedChip;
    this.statusOpenChip = statusOpenChip;
    this.statusResolvedChip = statusResolvedChip;
    this.statusVerifiedChip = statusVerifiedChip;
    this.toolbar = toolbar;
    this.workflowLayout = workflowLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static FragmentIssueManagementFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIssueManagementFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches the root itself; the parent is still
    // given so the root can get layout params that suit it.
    View root = inflater.inflate(R.layout.fragment_issue_management_filter, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated tree, so rootView must be a ConstraintLayout, and each required id
   * must exist beneath it. On success every field of the result is non-null; otherwise no binding
   * is returned and a NullPointerException names the first id that failed.
   */
  @NonNull
  public static FragmentIssueManagementFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed; the return
    // inside the block skips the throw when every lookup succeeds.
    missingId: {
      id = R.id.acceptFilterButton;
      // The lookup's return type is inferred from the variable, so a view with this id but of
      // another class fails here with a ClassCastException, not the missing-view error.
      MaterialButton acceptFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptFilterButton == null) {
        break missingId;
      }

      id = R.id.assetsLayout;
      View assetsLayout = ViewBindings.findChildViewById(rootView, id);
      if (assetsLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found; if a later lookup fails, it is
      // simply discarded along with the views found so far.
      TextWithChipGroupLayoutBinding binding_assetsLayout = TextWithChipGroupLayoutBinding.bind(assetsLayout);

      id = R.id.assigneeLayout;
      View assigneeLayout = ViewBindings.findChildViewById(rootView, id);
      if (assigneeLayout == null) {
        break missingId;
      }
      TextWithChipGroupLayoutBinding binding_assigneeLayout = TextWithChipGroupLayoutBinding.bind(assigneeLayout);

      id = R.id.categoryLayout;
      View categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }
      TextWithChipGroupLayoutBinding binding_categoryLayout = TextWithChipGroupLayoutBinding.bind(categoryLayout);

      id = R.id.dateFromEditText;
      TextInputEditText dateFromEditText = ViewBindings.findChildViewById(rootView, id);
      if (dateFromEditText == null) {
        break missingId;
      }

      id = R.id.dateFromInputLayout;
      TextInputLayout dateFromInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateFromInputLayout == null) {
        break missingId;
      }

      id = R.id.dateRangeTitle;
      TextView dateRangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeTitle == null) {
        break missingId;
      }

      id = R.id.dateToEditText;
      TextInputEditText dateToEditText = ViewBindings.findChildViewById(rootView, id);
      if (dateToEditText == null) {
        break missingId;
      }

      id = R.id.dateToInputLayout;
      TextInputLayout dateToInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateToInputLayout == null) {
        break missingId;
      }

      // Cast, not a lookup; a root that is not a ConstraintLayout fails here with a
      // ClassCastException, after the first nine lookups have already passed.
      ConstraintLayout fragmentContainer = (ConstraintLayout) rootView;

      id = R.id.resetDateButton;
      MaterialButton resetDateButton = ViewBindings.findChildViewById(rootView, id);
      if (resetDateButton == null) {
        break missingId;
      }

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

      id = R.id.severityChipGroup;
      ChipGroup severityChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (severityChipGroup == null) {
        break missingId;
      }

      id = R.id.severityChipGroupTitle;
      TextView severityChipGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (severityChipGroupTitle == null) {
        break missingId;
      }

      id = R.id.severityHighChip;
      Chip severityHighChip = ViewBindings.findChildViewById(rootView, id);
      if (severityHighChip == null) {
        break missingId;
      }

      id = R.id.severityLowChip;
      Chip severityLowChip = ViewBindings.findChildViewById(rootView, id);
      if (severityLowChip == null) {
        break missingId;
      }

      id = R.id.severityMediumChip;
      Chip severityMediumChip = ViewBindings.findChildViewById(rootView, id);
      if (severityMediumChip == null) {
        break missingId;
      }

      id = R.id.statusAcknowledgedChip;
      Chip statusAcknowledgedChip = ViewBindings.findChildViewById(rootView, id);
      if (statusAcknowledgedChip == null) {
        break missingId;
      }

      id = R.id.statusAssignedChip;
      Chip statusAssignedChip = ViewBindings.findChildViewById(rootView, id);
      if (statusAssignedChip == null) {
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

      id = R.id.statusFixedChip;
      Chip statusFixedChip = ViewBindings.findChildViewById(rootView, id);
      if (statusFixedChip == null) {
        break missingId;
      }

      id = R.id.statusOpenChip;
      Chip statusOpenChip = ViewBindings.findChildViewById(rootView, id);
      if (statusOpenChip == null) {
        break missingId;
      }

      id = R.id.statusResolvedChip;
      Chip statusResolvedChip = ViewBindings.findChildViewById(rootView, id);
      if (statusResolvedChip == null) {
        break missingId;
      }

      id = R.id.statusVerifiedChip;
      Chip statusVerifiedChip = ViewBindings.findChildViewById(rootView, id);
      if (statusVerifiedChip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Last check in the sequence, so a missing workflowLayout is reported only when every
      // earlier view was found.
      id = R.id.workflowLayout;
      View workflowLayout = ViewBindings.findChildViewById(rootView, id);
      if (workflowLayout == null) {
        break missingId;
      }
      TextWithChipGroupLayoutBinding binding_workflowLayout = TextWithChipGroupLayoutBinding.bind(workflowLayout);

      // The root is cast again and passed both as rootView and as fragmentContainer, so the two
      // fields share one object.
      return new FragmentIssueManagementFilterBinding((ConstraintLayout) rootView,
          acceptFilterButton, binding_assetsLayout, binding_assigneeLayout, binding_categoryLayout,
          dateFromEditText, dateFromInputLayout, dateRangeTitle, dateToEditText, dateToInputLayout,
          fragmentContainer, resetDateButton, resetFilterButton, scrollView, severityChipGroup,
          severityChipGroupTitle, severityHighChip, severityLowChip, severityMediumChip,
          statusAcknowledgedChip, statusAssignedChip, statusChipGroup, statusChipGroupTitle,
          statusFixedChip, statusOpenChip, statusResolvedChip, statusVerifiedChip, toolbar,
          binding_workflowLayout);
    }
    // Example: if the toolbar id is absent, id still holds R.id.toolbar and getResourceName
    // returns a name in the form package:id/toolbar, which ends the message. Lookups stop at the
    // first failure, so if toolbar and workflowLayout were both missing, only toolbar would be
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
