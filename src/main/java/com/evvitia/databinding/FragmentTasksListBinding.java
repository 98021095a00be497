/*
 * Maps the fragment_tasks_list layout to typed view fields. inflate builds the tree and passes its
 * root to bind. bind finds six required children by id, takes the root itself as
 * fragmentContainer, and throws on the first child it cannot find. The private constructor then
 * stores the views. The root ConstraintLayout is shared by getRoot and fragmentContainer, and no
 * field changes after construction.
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

public final class FragmentTasksListBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same instance as fragmentContainer, since bind passes the root
   * for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptySearchTextView;

  @NonNull
  public final ChipGroup filtersChipGroup;

  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MaterialToolbar tasksListToolbar;

  @NonNull
  public final RecyclerView tasksRecyclerView;

  private FragmentTasksListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptySearchTextView, @NonNull ChipGroup filtersChipGroup,
      @NonNull ConstraintLayout fragmentContainer, @NonNull CircularProgressIndicator loading,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull MaterialToolbar tasksListToolbar,
      @NonNull RecyclerView tasksRecyclerView) {
    this.rootView = rootView;
    this.emptySearchTextView = emptySearchTextView;
    this.filtersChipGroup = filtersChipGroup;
    this.fragmentContainer = fragmentContainer;
    this.loading = loading;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tasksListToolbar = tasksListToolbar;
    this.tasksRecyclerView = tasksRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTasksListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's layout_ attributes have no parent
    // to produce LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTasksListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach fixed to false, the inflater returns the new root instead of the parent, which
    // is the tree bind must search. A true attachToParent with a null parent makes the following
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_tasks_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTasksListBinding bind(@NonNull View rootView) {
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

      // Taken from the root by cast, with id left unchanged, so this view can never be the one
      // reported. A root that is not a ConstraintLayout throws ClassCastException here, after the
      // first two lookups pass.
      ConstraintLayout fragmentContainer = (ConstraintLayout) rootView;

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

      // The id is in snake case while the field is camelCase, so renaming one does not rename the
      // other.
      id = R.id.tasks_list_toolbar;
      MaterialToolbar tasksListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tasksListToolbar == null) {
        break missingId;
      }

      id = R.id.tasksRecyclerView;
      RecyclerView tasksRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tasksRecyclerView == null) {
        break missingId;
      }

      // rootView and fragmentContainer are passed the same root, so the two fields are one object.
      return new FragmentTasksListBinding((ConstraintLayout) rootView, emptySearchTextView,
          filtersChipGroup, fragmentContainer, loading, swipeRefreshLayout, tasksListToolbar,
          tasksRecyclerView);
    }
    // id is the lookup that failed, turned by getResourceName into a package:type/entry name. The
    // NullPointerException that follows means bind never returns a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
