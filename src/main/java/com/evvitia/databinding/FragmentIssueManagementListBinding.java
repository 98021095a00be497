/*
 * Binds the issue-management list layout: inflate builds the tree from its resource and hands the
 * root to bind. bind looks up six required views by id in a fixed order and casts the root to a
 * ConstraintLayout. It then passes all of them to the private constructor, or throws a
 * NullPointerException naming the first id it could not find.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentIssueManagementListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptySearchTextView;

  @NonNull
  public final ChipGroup filtersChipGroup;

  /**
   * Same object as the root returned by getRoot, taken from the root itself rather than by id.
   */
  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final RecyclerView issuesRecyclerView;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentIssueManagementListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptySearchTextView, @NonNull ChipGroup filtersChipGroup,
      @NonNull ConstraintLayout fragmentContainer, @NonNull RecyclerView issuesRecyclerView,
      @NonNull CircularProgressIndicator loading, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.emptySearchTextView = emptySearchTextView;
    this.filtersChipGroup = filtersChipGroup;
    this.fragmentContainer = fragmentContainer;
    this.issuesRecyclerView = issuesRecyclerView;
    this.loading = loading;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIssueManagementListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIssueManagementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done afterwards with addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_issue_management_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIssueManagementListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.emptySearchTextView;
      TextView emptySearchTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchTextView == null) {
        break missingId;
      }

      id = R.id.filtersChipGroup;
      ChipGroup filtersChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (filtersChipGroup == null) {
        break missingId;
      }

      // Cast after the first two lookups; a root of another type fails here with a
      // ClassCastException instead of the missing-view error.
      ConstraintLayout fragmentContainer = (ConstraintLayout) rootView;

      id = R.id.issuesRecyclerView;
      RecyclerView issuesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (issuesRecyclerView == null) {
        break missingId;
      }

      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentIssueManagementListBinding((ConstraintLayout) rootView,
          emptySearchTextView, filtersChipGroup, fragmentContainer, issuesRecyclerView, loading,
          swipeRefreshLayout, toolbar);
    }
    // id holds the last id tried, the one that failed, so for a missing loading view the message
    // would end with a name in the form package:id/loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
