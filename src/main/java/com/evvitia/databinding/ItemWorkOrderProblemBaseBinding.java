/*
 * Binds a ConstraintLayout row with eight named children, including a Group and a plain View.
 * inflate creates the tree and hands its root to bind. bind looks up each child by id in field
 * order, stops at the first one missing and throws with its resource name; otherwise it builds the
 * binding through the private constructor.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemWorkOrderProblemBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView assetNameYearModel;

  /**
   * disableView is a plain View, so any view type with that id binds, and only View methods are
   * available without a cast.
   */
  @NonNull
  public final View disableView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView pendingApproval;

  /**
   * A ConstraintLayout Group: its visibility is applied to the views it references, so they are
   * shown or hidden with one call.
   */
  @NonNull
  public final Group requiredWorkflowGroup;

  @NonNull
  public final MaterialTextView requiredWorkflowName;

  @NonNull
  public final MaterialTextView requiredWorkflowTitle;

  /**
   * Private; bind is the only caller, and it passes every view only after its null check.
   */
  private ItemWorkOrderProblemBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView assetNameYearModel, @NonNull View disableView,
      @NonNull AppCompatImageView icon, @NonNull MaterialTextView name,
      @NonNull MaterialTextView pendingApproval, @NonNull Group requiredWorkflowGroup,
      @NonNull MaterialTextView requiredWorkflowName,
      @NonNull MaterialTextView requiredWorkflowTitle) {
    this.rootView = rootView;
    this.assetNameYearModel = assetNameYearModel;
    this.disableView = disableView;
    this.icon = icon;
    this.name = name;
    this.pendingApproval = pendingApproval;
    this.requiredWorkflowGroup = requiredWorkflowGroup;
    this.requiredWorkflowName = requiredWorkflowName;
    this.requiredWorkflowTitle = requiredWorkflowTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkOrderProblemBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkOrderProblemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the ConstraintLayout itself for bind; the parent, when given,
    // still supplies its LayoutParams.
    View root = inflater.inflate(R.layout.item_work_order_problem_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkOrderProblemBaseBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so the exception after the block can name whichever view was
    // missing.
    int id;
    missingId: {
      id = R.id.assetNameYearModel;
      MaterialTextView assetNameYearModel = ViewBindings.findChildViewById(rootView, id);
      if (assetNameYearModel == null) {
        break missingId;
      }

      id = R.id.disableView;
      View disableView = ViewBindings.findChildViewById(rootView, id);
      if (disableView == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // pendingApproval shares its id with the field of the same name in ItemWorkOrderBinding. The
      // lookup only searches under this rootView, so each inflated row resolves its own view.
      id = R.id.pendingApproval;
      MaterialTextView pendingApproval = ViewBindings.findChildViewById(rootView, id);
      if (pendingApproval == null) {
        break missingId;
      }

      id = R.id.requiredWorkflowGroup;
      Group requiredWorkflowGroup = ViewBindings.findChildViewById(rootView, id);
      if (requiredWorkflowGroup == null) {
        break missingId;
      }

      id = R.id.requiredWorkflowName;
      MaterialTextView requiredWorkflowName = ViewBindings.findChildViewById(rootView, id);
      if (requiredWorkflowName == null) {
        break missingId;
      }

      id = R.id.requiredWorkflowTitle;
      MaterialTextView requiredWorkflowTitle = ViewBindings.findChildViewById(rootView, id);
      if (requiredWorkflowTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast then requires a ConstraintLayout
      // root or throws ClassCastException.
      return new ItemWorkOrderProblemBaseBinding((ConstraintLayout) rootView, assetNameYearModel,
          disableView, icon, name, pendingApproval, requiredWorkflowGroup, requiredWorkflowName,
          requiredWorkflowTitle);
    }
    // For example, if the layout lacked icon, the first two lookups pass, the third breaks, and
    // the message ends with id/icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
