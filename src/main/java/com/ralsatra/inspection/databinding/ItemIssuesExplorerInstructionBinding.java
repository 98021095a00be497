/*
 * Wraps the item_issues_explorer_instruction layout: a RelativeLayout root with a single TextView,
 * titleView. Callers either inflate a fresh copy, optionally adding it to a parent, or bind a view
 * they already hold. Both paths end in bind, which resolves titleView by id and throws when the
 * layout lacks it.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;

public final class ItemIssuesExplorerInstructionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleView;

  private ItemIssuesExplorerInstructionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIssuesExplorerInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the new root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIssuesExplorerInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_issues_explorer_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIssuesExplorerInstructionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error names the missing one.
    int id;
    missingId: {
      id = R.id.title_view;
      // The search covers only views below the root, so an id placed on the root itself would not
      // be found here.
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ItemIssuesExplorerInstructionBinding((RelativeLayout) rootView, titleView);
    }
    // Reached only by a break, so id is always set; for this layout it can only hold title_view's
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
