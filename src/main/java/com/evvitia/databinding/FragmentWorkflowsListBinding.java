/*
 * Binds the workflows list layout, with its asset, profile, filter and list views, to typed
 * fields. inflate inflates R.layout.fragment_workflows_list without attaching it, adds the root to
 * the parent only when asked, and then calls bind. bind looks up each child id in a fixed order,
 * and every field is required. The first missing view ends the lookup with a NullPointerException
 * carrying that view's resource name. The root doubles as fragmentContainer, so it must be a
 * ConstraintLayout.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Implementing ViewBinding lets getRoot expose the top view to callers that do not need the
 * individual fields.
 */
public final class FragmentWorkflowsListBinding implements ViewBinding {
  /**
   * Same object as fragmentContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout assetNameLayout;

  @NonNull
  public final MaterialButton buttonChangeAsset;

  @NonNull
  public final MaterialButton buttonScanQr;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  /**
   * Declared as a plain ImageView, so any ImageView subclass under this id passes the cast in
   * bind.
   */
  @NonNull
  public final ImageView cancelAssign;

  /**
   * A Guideline is a View in the layout tree, so bind finds and requires it like any widget.
   */
  @NonNull
  public final Guideline contentGuideline;

  /**
   * Bound from R.id.empty_services_view, whose name is written in snake case unlike this field, so
   * search the layout by that id.
   */
  @NonNull
  public final TextView emptyServicesView;

  @NonNull
  public final TextView filteredLabelTextView;

  @NonNull
  public final AppCompatImageView filtersButton;

  @NonNull
  public final ChipGroup filtersChipGroup;

  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final MaterialButton profileButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshService;

  @NonNull
  public final AppCompatTextView textCompanyName;

  @NonNull
  public final AppCompatTextView textFullName;

  @NonNull
  public final AppCompatTextView textNickname;

  @NonNull
  public final TextView textNoPermissionsToAssign;

  /**
   * A ConstraintLayout Group is itself a child view, so bind requires it by id like the widgets it
   * refers to.
   */
  @NonNull
  public final Group workflowsGroup;

  @NonNull
  public final CircularProgressIndicator workflowsListProgressBar;

  @NonNull
  public final RecyclerView workflowsListRecyclerView;

  /**
   * Private, so bind is the only way to build an instance, and it passes views that were already
   * checked.
   */
  private FragmentWorkflowsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout assetNameLayout, @NonNull MaterialButton buttonChangeAsset,
      @NonNull MaterialButton buttonScanQr, @NonNull ConstraintLayout buttonsLayout,
      @NonNull ImageView cancelAssign, @NonNull Guideline contentGuideline,
      @NonNull TextView emptyServicesView, @NonNull TextView filteredLabelTextView,
      @NonNull AppCompatImageView filtersButton, @NonNull ChipGroup filtersChipGroup,
      @NonNull ConstraintLayout fragmentContainer,
      @NonNull CircularProgressIndicator loading, @NonNull MaterialButton profileButton,
      @NonNull SwipeRefreshLayout swipeRefreshService,
      @NonNull AppCompatTextView textCompanyName, @NonNull AppCompatTextView textFullName,
      @NonNull AppCompatTextView textNickname, @NonNull TextView textNoPermissionsToAssign,
      @NonNull Group workflowsGroup, @NonNull CircularProgressIndicator workflowsListProgressBar,
      @NonNull RecyclerView workflowsListRecyclerView) {
    this.rootView = rootView;
    this.assetNameLayout = assetNameLayout;
    this.buttonChangeAsset = buttonChangeAsset;
    this.buttonScanQr = buttonScanQr;
    this.buttonsLayout = buttonsLayout;
    this.cancelAssign = cancelAssign;
    this.contentGuideline = contentGuideline;
    this.emptyServicesView = emptyServicesView;
    this.filteredLabelTextView = filteredLabelTextView;
    this.filtersButton = filtersButton;
    this.filtersChipGroup = filtersChipGroup;
    this.fragmentContainer = fragmentContainer;
    this.loading = loading;
    this.profileButton = profileButton;
    this.swipeRefreshService = swipeRefreshService;
    this.textCompanyName = textCompanyName;
    this.textFullName = textFullName;
    this.textNickname = textNickname;
    this.textNoPermissionsToAssign = textNoPermissionsToAssign;
    this.workflowsGroup = workflowsGroup;
    this.workflowsListProgressBar = workflowsListProgressBar;
    this.workflowsListRecyclerView = workflowsListRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkflowsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkflowsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing false keeps inflate from attaching the view, while a non-null parent still resolves
    // the root's layout params.
    View root = inflater.inflate(R.layout.fragment_workflows_list, parent, false);
    // With attachToRoot true and a null parent, addView throws a NullPointerException.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkflowsListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // id is assigned before every lookup so that, after a break, it names the view that was not
      // found.
      id = R.id.assetNameLayout;
      // The generic result is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException instead of the missing-view error.
      ConstraintLayout assetNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (assetNameLayout == null) {
        break missingId;
      }

      id = R.id.buttonChangeAsset;
      MaterialButton buttonChangeAsset = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangeAsset == null) {
        break missingId;
      }

      id = R.id.buttonScanQr;
      MaterialButton buttonScanQr = ViewBindings.findChildViewById(rootView, id);
      if (buttonScanQr == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      ConstraintLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.cancelAssign;
      ImageView cancelAssign = ViewBindings.findChildViewById(rootView, id);
      if (cancelAssign == null) {
        break missingId;
      }

      id = R.id.contentGuideline;
      Guideline contentGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentGuideline == null) {
        break missingId;
      }

      // Renaming empty_services_view in the layout means this reference must change too, or the
      // build fails.
      id = R.id.empty_services_view;
      TextView emptyServicesView = ViewBindings.findChildViewById(rootView, id);
      if (emptyServicesView == null) {
        break missingId;
      }

      id = R.id.filteredLabelTextView;
      TextView filteredLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (filteredLabelTextView == null) {
        break missingId;
      }

      id = R.id.filtersButton;
      AppCompatImageView filtersButton = ViewBindings.findChildViewById(rootView, id);
      if (filtersButton == null) {
        break missingId;
      }

      id = R.id.filtersChipGroup;
      ChipGroup filtersChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (filtersChipGroup == null) {
        break missingId;
      }

      // The root serves as fragmentContainer; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout fragmentContainer = (ConstraintLayout) rootView;

      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.profileButton;
      MaterialButton profileButton = ViewBindings.findChildViewById(rootView, id);
      if (profileButton == null) {
        break missingId;
      }

      id = R.id.swipeRefreshService;
      SwipeRefreshLayout swipeRefreshService = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshService == null) {
        break missingId;
      }

      id = R.id.textCompanyName;
      AppCompatTextView textCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (textCompanyName == null) {
        break missingId;
      }

      id = R.id.textFullName;
      AppCompatTextView textFullName = ViewBindings.findChildViewById(rootView, id);
      if (textFullName == null) {
        break missingId;
      }

      id = R.id.textNickname;
      AppCompatTextView textNickname = ViewBindings.findChildViewById(rootView, id);
      if (textNickname == null) {
        break missingId;
      }

      id = R.id.textNoPermissionsToAssign;
      TextView textNoPermissionsToAssign = ViewBindings.findChildViewById(rootView, id);
      if (textNoPermissionsToAssign == null) {
        break missingId;
      }

      id = R.id.workflowsGroup;
      // The Group is checked like any other required view; a layout without it fails bind.
      Group workflowsGroup = ViewBindings.findChildViewById(rootView, id);
      if (workflowsGroup == null) {
        break missingId;
      }

      id = R.id.workflowsListProgressBar;
      CircularProgressIndicator workflowsListProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (workflowsListProgressBar == null) {
        break missingId;
      }

      id = R.id.workflowsListRecyclerView;
      RecyclerView workflowsListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (workflowsListRecyclerView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the rootView field.
      return new FragmentWorkflowsListBinding((ConstraintLayout) rootView, assetNameLayout,
          buttonChangeAsset, buttonScanQr, buttonsLayout, cancelAssign, contentGuideline,
          emptyServicesView, filteredLabelTextView, filtersButton, filtersChipGroup,
          fragmentContainer, loading, profileButton, swipeRefreshService, textCompanyName,
          textFullName, textNickname, textNoPermissionsToAssign, workflowsGroup,
          workflowsListProgressBar, workflowsListRecyclerView);
    }
    // For example, if textNickname is missing, the earlier checks pass, id still holds
    // R.id.textNickname, and the thrown message ends with a name of the form
    // package:id/textNickname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
