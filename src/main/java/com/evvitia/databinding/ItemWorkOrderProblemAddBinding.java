/*
 * Binds a LinearLayoutCompat layout holding one text label, addItemLabel. inflate builds the tree,
 * and bind looks the label up by id, returning the binding or throwing with the label's resource
 * name.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemWorkOrderProblemAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialTextView addItemLabel;

  private ItemWorkOrderProblemAddBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialTextView addItemLabel) {
    this.rootView = rootView;
    this.addItemLabel = addItemLabel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkOrderProblemAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkOrderProblemAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns this layout's own root, so addView below runs
    // at most once and bind sees the LinearLayoutCompat.
    View root = inflater.inflate(R.layout.item_work_order_problem_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkOrderProblemAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required view, the labeled block has one exit: a null here skips the return
      // and reaches the exception.
      id = R.id.addItemLabel;
      MaterialTextView addItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (addItemLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView comes from a layout whose root is not a
      // LinearLayoutCompat.
      return new ItemWorkOrderProblemAddBinding((LinearLayoutCompat) rootView, addItemLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
