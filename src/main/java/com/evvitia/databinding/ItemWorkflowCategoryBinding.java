/*
 * Binds the item_workflow_category layout, a checkbox beside a category name. inflate builds the
 * view tree and calls bind. bind finds both views by id, checkbox first, and only then builds the
 * binding.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemWorkflowCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain platform CheckBox rather than a MaterialCheckBox, so only CheckBox methods are
   * available through this field.
   */
  @NonNull
  public final CheckBox workflowCategoryCheckbox;

  @NonNull
  public final MaterialTextView workflowCategoryName;

  private ItemWorkflowCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox workflowCategoryCheckbox,
      @NonNull MaterialTextView workflowCategoryName) {
    this.rootView = rootView;
    this.workflowCategoryCheckbox = workflowCategoryCheckbox;
    this.workflowCategoryName = workflowCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkflowCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkflowCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the inflated root is always the layout's own root,
    // which bind needs.
    View root = inflater.inflate(R.layout.item_workflow_category, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkflowCategoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // Breaking out of this labeled block skips the return, so execution only continues past it
    // when a view was missing.
    missingId: {
      id = R.id.workflowCategoryCheckbox;
      CheckBox workflowCategoryCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (workflowCategoryCheckbox == null) {
        break missingId;
      }

      id = R.id.workflowCategoryName;
      MaterialTextView workflowCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (workflowCategoryName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; otherwise ClassCastException
      // is thrown.
      return new ItemWorkflowCategoryBinding((ConstraintLayout) rootView,
          workflowCategoryCheckbox, workflowCategoryName);
    }
    // If only workflowCategoryName is absent the message ends with
    // com.evvitia:id/workflowCategoryName, and if both are absent the checkbox id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
