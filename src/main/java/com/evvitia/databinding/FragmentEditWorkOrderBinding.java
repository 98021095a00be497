/*
 * Gives typed access to the views of the edit-work-order screen, so callers skip repeated ID
 * lookups. inflate builds the tree from R.layout.fragment_edit_work_order and passes its root to
 * bind. bind looks up each required child by ID in a fixed order, wraps the category, location and
 * priority sections in TextWithChipGroupLayoutBinding, and only then calls the private
 * constructor. The first ID that cannot be found ends binding with a NullPointerException naming
 * it, so an instance never holds a null looked-up view. The root must be a ConstraintLayout; it is
 * kept both as rootView and as fragmentContainer.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.evvitia.attributes.view.AttributesLayout;
import com.evvitia.workOrders.assignToView.AssignToView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentEditWorkOrderBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object as fragmentContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView WOId;

  @NonNull
  public final AppCompatImageView assignDetails;

  @NonNull
  public final AssignToView assignToView;

  @NonNull
  public final TextView assignedBy;

  @NonNull
  public final Group assignedByGroup;

  @NonNull
  public final TextView assignedByLabel;

  /**
   * A nested binding rather than a view: reach the included section's own views through it, not
   * through findViewById on this root.
   */
  @NonNull
  public final TextWithChipGroupLayoutBinding categorySelectionLayout;

  @NonNull
  public final TextInputEditText costApprovalAmountEditText;

  @NonNull
  public final TextInputLayout costApprovalAmountLayout;

  @NonNull
  public final TextView costApprovalDisclaimer;

  @NonNull
  public final View dividerAssignedBy;

  @NonNull
  public final TextInputEditText dueDateSelectionEditText;

  @NonNull
  public final TextInputLayout dueDateSelectionLayout;

  @NonNull
  public final View emptyView;

  /**
   * Not looked up by ID; bind fills it with the root itself, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final View locationClick;

  @NonNull
  public final TextWithChipGroupLayoutBinding locationSelectionLayout;

  @NonNull
  public final MaterialTextView overviewInfo;

  @NonNull
  public final TextWithChipGroupLayoutBinding prioritySelectionLayout;

  @NonNull
  public final MaterialTextView problemLabel;

  @NonNull
  public final LinearLayoutCompat problemList;

  @NonNull
  public final SwitchMaterial requiredCostApprovalSwitcher;

  @NonNull
  public final MaterialButton saveAndResolveButton;

  /**
   * Found under the ID scroll_view, so an error for it names scroll_view, not scrollView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialButton submitEstimateButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalCostLabel;

  @NonNull
  public final TextView totalCostText;

  @NonNull
  public final AttributesLayout workOrderAttributes;

  @NonNull
  public final TextInputEditText workOrderNameEditText;

  @NonNull
  public final TextInputLayout workOrderNameLayout;

  /**
   * Private so that instances only come from bind, after each lookup has succeeded; it just stores
   * the references.
   */
  private FragmentEditWorkOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView WOId, @NonNull AppCompatImageView assignDetails,
      @NonNull AssignToView assignToView, @NonNull TextView assignedBy,
      @NonNull Group assignedByGroup, @NonNull TextView assignedByLabel,
      @NonNull TextWithChipGroupLayoutBinding categorySelectionLayout,
      @NonNull TextInputEditText costApprovalAmountEditText,
      @NonNull TextInputLayout costApprovalAmountLayout,
      @NonNull TextView costApprovalDisclaimer, @NonNull View dividerAssignedBy,
      @NonNull TextInputEditText dueDateSelectionEditText,
      @NonNull TextInputLayout dueDateSelectionLayout, @NonNull View emptyView,
      @NonNull ConstraintLayout fragmentContainer,
      @NonNull CircularProgressIndicator loading, @NonNull View locationClick,
      @NonNull TextWithChipGroupLayoutBinding locationSelectionLayout,
      @NonNull MaterialTextView overviewInfo,
      @NonNull TextWithChipGroupLayoutBinding prioritySelectionLayout,
      @NonNull MaterialTextView problemLabel, @NonNull LinearLayoutCompat problemList,
      @NonNull SwitchMaterial requiredCostApprovalSwitcher,
      @NonNull MaterialButton saveAndResolveButton, @NonNull NestedScrollView scrollView,
      @NonNull MaterialButton submitEstimateButton, @NonNull Toolbar toolbar,
      @NonNull TextView totalCostLabel, @NonNull TextView totalCostText,
      @NonNull AttributesLayout workOrderAttributes,
      @NonNull TextInputEditText workOrderNameEditText,
      @NonNull TextInputLayout workOrderNameLayout) {
    this.rootView = rootView;
    this.WOId = WOId;
    this.assignDetails = assignDetails;
    this.assignToView = assignToView;
    this.assignedBy = assignedBy;
    this.assignedByGroup = assignedByGroup;
    this.assignedByLabel = assignedByLabel;
    this.categorySelectionLayout = categorySelectionLayout;
    this.costApprovalAmountEditText = costApprovalAmountEditText;
    this.costApprovalAmountLayout = costApprovalAmountLayout;
    this.costApprovalDisclaimer = costApprovalDisclaimer;
    this.dividerAssignedBy = dividerAssignedBy;
    this.dueDateSelectionEditText = dueDateSelectionEditText;
    this.dueDateSelectionLayout = dueDateSelectionLayout;
    this.emptyView = emptyView;
    this.fragmentContainer = fragmentContainer;
    this.loading = loading;
    this.locationClick = locationClick;
    this.locationSelectionLayout = locationSelectionLayout;
    this.overviewInfo = overviewInfo;
    this.prioritySelectionLayout = prioritySelectionLayout;
    this.problemLabel = problemLabel;
    this.problemList = problemList;
    this.requiredCostApprovalSwitcher = requiredCostApprovalSwitcher;
    this.saveAndResolveButton = saveAndResolveButton;
    this.scrollView = scrollView;
    this.submitEstimateButton = submitEstimateButton;
    this.toolbar = toolbar;
    this.totalCostLabel = totalCostLabel;
    this.totalCostText = totalCostText;
    this.workOrderAttributes = workOrderAttributes;
    this.workOrderNameEditText = workOrderNameEditText;
    this.workOrderNameLayout = workOrderNameLayout;
  }

  /**
   * Returns the view bind received, narrowed to ConstraintLayout through the covariant return
   * allowed by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditWorkOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditWorkOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater build layout params from the parent
    // and leaves attaching to the step below.
    View root = inflater.inflate(R.layout.fragment_edit_work_order, parent, false);
    // Passing true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a ConstraintLayout, not only one built by
   * inflate.
   */
  @NonNull
  public static FragmentEditWorkOrderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its ID can be reported.
    int id;
    // id is assigned before each lookup, so after a break it holds the ID that failed. If both
    // loading and toolbar are absent, the break happens at loading, which is checked first, and
    // toolbar is never looked up.
    missingId: {
      id = R.id.WOId;
      MaterialTextView WOId = ViewBindings.findChildViewById(rootView, id);
      if (WOId == null) {
        break missingId;
      }

      id = R.id.assignDetails;
      AppCompatImageView assignDetails = ViewBindings.findChildViewById(rootView, id);
      if (assignDetails == null) {
        break missingId;
      }

      id = R.id.assignToView;
      AssignToView assignToView = ViewBindings.findChildViewById(rootView, id);
      if (assignToView == null) {
        break missingId;
      }

      id = R.id.assignedBy;
      TextView assignedBy = ViewBindings.findChildViewById(rootView, id);
      if (assignedBy == null) {
        break missingId;
      }

      id = R.id.assignedByGroup;
      Group assignedByGroup = ViewBindings.findChildViewById(rootView, id);
      if (assignedByGroup == null) {
        break missingId;
      }

      id = R.id.assignedByLabel;
      TextView assignedByLabel = ViewBindings.findChildViewById(rootView, id);
      if (assignedByLabel == null) {
        break missingId;
      }

      // Found as a plain View because the section is an included layout; its typed wrapper comes
      // next.
      id = R.id.categorySelectionLayout;
      View categorySelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (categorySelectionLayout == null) {
        break missingId;
      }
      // The nested binding is built before the remaining outer lookups, so its own checks run in
      // the middle of this sequence; location and priority follow the same pattern.
      TextWithChipGroupLayoutBinding binding_categorySelectionLayout = TextWithChipGroupLayoutBinding.bind(categorySelectionLayout);

      id = R.id.costApprovalAmountEditText;
      TextInputEditText costApprovalAmountEditText = ViewBindings.findChildViewById(rootView, id);
      if (costApprovalAmountEditText == null) {
        break missingId;
      }

      id = R.id.costApprovalAmountLayout;
      TextInputLayout costApprovalAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (costApprovalAmountLayout == null) {
        break missingId;
      }

      id = R.id.costApprovalDisclaimer;
      TextView costApprovalDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (costApprovalDisclaimer == null) {
        break missingId;
      }

      id = R.id.dividerAssignedBy;
      View dividerAssignedBy = ViewBindings.findChildViewById(rootView, id);
      if (dividerAssignedBy == null) {
        break missingId;
      }

      id = R.id.dueDateSelectionEditText;
      TextInputEditText dueDateSelectionEditText = ViewBindings.findChildViewById(rootView, id);
      if (dueDateSelectionEditText == null) {
        break missingId;
      }

      id = R.id.dueDateSelectionLayout;
      TextInputLayout dueDateSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (dueDateSelectionLayout == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // No id is set for this step: a root that is not a ConstraintLayout fails here with
      // ClassCastException instead of the missing-view message.
      ConstraintLayout fragmentContainer = (ConstraintLayout) rootView;

      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.locationClick;
      View locationClick = ViewBindings.findChildViewById(rootView, id);
      if (locationClick == null) {
        break missingId;
      }

      id = R.id.locationSelectionLayout;
      View locationSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationSelectionLayout == null) {
        break missingId;
      }
      TextWithChipGroupLayoutBinding binding_locationSelectionLayout = TextWithChipGroupLayoutBinding.bind(locationSelectionLayout);

      id = R.id.overviewInfo;
      MaterialTextView overviewInfo = ViewBindings.findChildViewById(rootView, id);
      if (overviewInfo == null) {
        break missingId;
      }

      id = R.id.prioritySelectionLayout;
      View prioritySelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (prioritySelectionLayout == null) {
        break missingId;
      }
      TextWithChipGroupLayoutBinding binding_prioritySelectionLayout = TextWithChipGroupLayoutBinding.bind(prioritySelectionLayout);

      id = R.id.problemLabel;
      MaterialTextView problemLabel = ViewBindings.findChildViewById(rootView, id);
      if (problemLabel == null) {
        break missingId;
      }

      id = R.id.problemList;
      LinearLayoutCompat problemList = ViewBindings.findChildViewById(rootView, id);
      if (problemList == null) {
        break missingId;
      }

      id = R.id.requiredCostApprovalSwitcher;
      SwitchMaterial requiredCostApprovalSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (requiredCostApprovalSwitcher == null) {
        break missingId;
      }

      id = R.id.saveAndResolveButton;
      MaterialButton saveAndResolveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveAndResolveButton == null) {
        break missingId;
      }

      // The ID name differs from the field name; renaming it in the layout means changing it here
      // too.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.submitEstimateButton;
      MaterialButton submitEstimateButton = ViewBindings.findChildViewById(rootView, id);
      if (submitEstimateButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.totalCostLabel;
      TextView totalCostLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalCostLabel == null) {
        break missingId;
      }

      id = R.id.totalCostText;
      TextView totalCostText = ViewBindings.findChildViewById(rootView, id);
      if (totalCostText == null) {
        break missingId;
      }

      id = R.id.workOrderAttributes;
      AttributesLayout workOrderAttributes = ViewBindings.findChildViewById(rootView, id);
      if (workOrderAttributes == null) {
        break missingId;
      }

      id = R.id.workOrderNameEditText;
      TextInputEditText workOrderNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (workOrderNameEditText == null) {
        break missingId;
      }

      id = R.id.workOrderNameLayout;
      TextInputLayout workOrderNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (workOrderNameLayout == null) {
        break missingId;
      }

      // The root is cast again here; this is the same object stored as fragmentContainer.
      return new FragmentEditWorkOrderBinding((ConstraintLayout) rootView, WOId, assignDetails,
          assignToView, assignedBy, assignedByGroup, assignedByLabel,
          binding_categorySelectionLayout, costApprovalAmountEditText, costApprovalAmountLayout,
          costApprovalDisclaimer, dividerAssignedBy, dueDateSelectionEditText,
          dueDateSelectionLayout, emptyView, fragmentContainer, loading, locationClick,
          binding_locationSelectionLayout, overviewInfo, binding_prioritySelectionLayout,
          problemLabel, problemList, requiredCostApprovalSwitcher, saveAndResolveButton, scrollView,
          submitEstimateButton, toolbar, totalCostLabel, totalCostText, workOrderAttributes,
          workOrderNameEditText, workOrderNameLayout);
    }
    // getResourceName gives the full package:id/name form, so the message shows exactly which
    // entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it passes straight out of bind and inflate to their caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
