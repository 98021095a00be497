/*
 * Binds the issues filter screen: a toolbar plus an included filter layout that is exposed as its
 * own binding. inflate builds the tree and passes the root to bind, which checks both ids in
 * order. bind throws a NullPointerException naming the first id it cannot find.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentIssuesFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding of the included layout, not a view; the filter controls are reached through its
   * fields.
   */
  @NonNull
  public final IssuesFilterViewBinding filterContentView;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentIssuesFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull IssuesFilterViewBinding filterContentView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.filterContentView = filterContentView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIssuesFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIssuesFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_issues_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIssuesFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.filterContentView;
      View filterContentView = ViewBindings.findChildViewById(rootView, id);
      if (filterContentView == null) {
        break missingId;
      }
      // Built before the toolbar is checked, so a missing toolbar discards this binding and
      // reports R.id.toolbar.
      IssuesFilterViewBinding binding_filterContentView = IssuesFilterViewBinding.bind(filterContentView);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentIssuesFilterBinding((ConstraintLayout) rootView, binding_filterContentView,
          toolbar);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
