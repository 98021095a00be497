/*
 * Provides typed access to the dialog_issues_explorer layout: a RecyclerView and a Toolbar under a
 * RelativeLayout root. inflate builds the tree and delegates to bind, which resolves both children
 * and throws on the first one missing. The resulting binding holds only final references to these
 * views.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;

public final class DialogIssuesExplorerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Resolved by bind from the id elements_list; the binding exposes it directly for callers to
   * configure.
   */
  @NonNull
  public final RecyclerView elementsList;

  @NonNull
  public final Toolbar toolbar;

  private DialogIssuesExplorerBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView elementsList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.elementsList = elementsList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIssuesExplorerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIssuesExplorerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the layout's own root; when attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_issues_explorer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIssuesExplorerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Checked before the toolbar, so if both are absent the exception names elements_list.
      id = R.id.elements_list;
      RecyclerView elementsList = ViewBindings.findChildViewById(rootView, id);
      if (elementsList == null) {
        break missingId;
      }

      // The search is limited to rootView, so a toolbar with the same id elsewhere in the window
      // is not picked up.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Fails with ClassCastException if the inflated root is not a RelativeLayout.
      return new DialogIssuesExplorerBinding((RelativeLayout) rootView, elementsList, toolbar);
    }
    // At this point id is the identifier whose lookup returned null; the message reports its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
