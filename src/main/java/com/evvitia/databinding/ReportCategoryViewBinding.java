/*
 * Binds the report_category_view layout: a RecyclerView for items, a category text and a plain
 * view, all inside a ConstraintLayout. inflate creates the tree and calls bind, which resolves the
 * three children by id in order. The first one not found produces a NullPointerException naming
 * its resource, so a binding is never built with a null field.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;

public final class ReportCategoryViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView itemsRecyclerView;

  @NonNull
  public final TextView reportCategory;

  @NonNull
  public final View view;

  private ReportCategoryViewBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final RecyclerView itemsRecyclerView, @NonNull final TextView reportCategory,
      @NonNull final View view) {
    this.rootView = rootView;
    this.itemsRecyclerView = itemsRecyclerView;
    this.reportCategory = reportCategory;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportCategoryViewBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportCategoryViewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params from the
    // parent; attachment happens only through the later addView.
    final View root = inflater.inflate(R.layout.report_category_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportCategoryViewBinding bind(@NonNull final View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The RecyclerView is only located here; setting its adapter and layout manager is left to
      // the caller.
      id = R.id.itemsRecyclerView;
      final RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.reportCategory;
      final TextView reportCategory = ViewBindings.findChildViewById(rootView, id);
      if (reportCategory == null) {
        break missingId;
      }

      id = R.id.view;
      final View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // All three lookups must have succeeded to reach this line; the root cast assumes a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ReportCategoryViewBinding((ConstraintLayout) rootView, itemsRecyclerView,
          reportCategory, view);
    }
    // Reached only after a break, with id still set to the lookup that returned null.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
