/*
 * Holds references to the item_in_app_workflow layout: a FrameLayout root with two image views and
 * a nested item_in_app_workflow_base block. bind resolves the two images by id. It then finds the
 * nested block's root view and hands it to ItemInAppWorkflowBaseBinding.bind. As a result, the
 * nested text and icon views are reached through workflowBase rather than as direct fields here.
 * Both inflate paths end in bind.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;

public final class ItemInAppWorkflowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView reportImg;

  @NonNull
  public final AppCompatImageView startImg;

  @NonNull
  public final ItemInAppWorkflowBaseBinding workflowBase;

  private ItemInAppWorkflowBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView reportImg, @NonNull AppCompatImageView startImg,
      @NonNull ItemInAppWorkflowBaseBinding workflowBase) {
    this.rootView = rootView;
    this.reportImg = reportImg;
    this.startImg = startImg;
    this.workflowBase = workflowBase;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInAppWorkflowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInAppWorkflowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is added below only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_in_app_workflow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInAppWorkflowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.reportImg;
      AppCompatImageView reportImg = ViewBindings.findChildViewById(rootView, id);
      if (reportImg == null) {
        break missingId;
      }

      id = R.id.startImg;
      AppCompatImageView startImg = ViewBindings.findChildViewById(rootView, id);
      if (startImg == null) {
        break missingId;
      }

      id = R.id.workflowBase;
      // Fetched as a plain View because only its presence is checked at this level; its children
      // are resolved by the nested bind on the next line.
      View workflowBase = ViewBindings.findChildViewById(rootView, id);
      if (workflowBase == null) {
        break missingId;
      }
      // If the nested layout lacks one of its own ids, the exception thrown inside
      // ItemInAppWorkflowBaseBinding.bind propagates straight out. It names that inner id, not one
      // from this layout.
      ItemInAppWorkflowBaseBinding binding_workflowBase = ItemInAppWorkflowBaseBinding.bind(workflowBase);

      return new ItemInAppWorkflowBinding((FrameLayout) rootView, reportImg, startImg,
          binding_workflowBase);
    }
    // Reached only through a break, with id holding the first of reportImg, startImg or
    // workflowBase that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
