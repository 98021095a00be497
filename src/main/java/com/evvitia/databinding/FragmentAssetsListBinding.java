/*
 * Binds the assets-list fragment layout to typed fields. inflate builds the view tree, optionally
 * adds it to a parent, and passes the root to bind. bind finds each required child by id and
 * creates the instance through the private constructor. Three children are kept as their own
 * binding objects, made by passing the found view to that class's bind. fragmentContainer is the
 * root view itself. If a child is missing, bind throws a NullPointerException naming the first
 * absent id.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class FragmentAssetsListBinding implements ViewBinding {
  /**
   * Same object as fragmentContainer, since bind passes the root for both; exposed through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a raw view: bind wraps the child found under this id with
   * that class's own bind method.
   */
  @NonNull
  public final EmptyStateWithAddButtonLayoutBinding assetPermissions;

  @NonNull
  public final RecyclerView assetsRecyclerView;

  @NonNull
  public final EmptySearchStateLayoutBinding emptySearchStateLayout;

  @NonNull
  public final ChipGroup filtersChipGroup;

  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final LoadingStateLayoutBinding loadingStateLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so an instance exists only after bind has found every child; all fields are final and
   * set once here.
   */
  private FragmentAssetsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateWithAddButtonLayoutBinding assetPermissions,
      @NonNull RecyclerView assetsRecyclerView,
      @NonNull EmptySearchStateLayoutBinding emptySearchStateLayout,
      @NonNull ChipGroup filtersChipGroup, @NonNull ConstraintLayout fragmentContainer,
      @NonNull LoadingStateLayoutBinding loadingStateLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.assetPermissions = assetPermissions;
    this.assetsRecyclerView = assetsRecyclerView;
    this.emptySearchStateLayout = emptySearchStateLayout;
    this.filtersChipGroup = filtersChipGroup;
    this.fragmentContainer = fragmentContainer;
    this.loadingStateLayout = loadingStateLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssetsListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives back a detached root that the caller must attach itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssetsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, not the parent, which is
    // what bind expects; parent is still passed so it can supply layout parameters.
    View root = inflater.inflate(R.layout.fragment_assets_list, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssetsListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported after the block.
    int id;
    // Lookups run in field order and search the tree below the root; the first null breaks out
    // with id still set to that view, so only the earliest missing view is reported even if
    // several are absent.
    missingId: {
      id = R.id.assetPermissions;
      View assetPermissions = ViewBindings.findChildViewById(rootView, id);
      if (assetPermissions == null) {
        break missingId;
      }
      EmptyStateWithAddButtonLayoutBinding binding_assetPermissions = EmptyStateWithAddButtonLayoutBinding.bind(assetPermissions);

      id = R.id.assetsRecyclerView;
      RecyclerView assetsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (assetsRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptySearchStateLayout;
      View emptySearchStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchStateLayout == null) {
        break missingId;
      }
      EmptySearchStateLayoutBinding binding_emptySearchStateLayout = EmptySearchStateLayoutBinding.bind(emptySearchStateLayout);

      id = R.id.filtersChipGroup;
      ChipGroup filtersChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (filtersChipGroup == null) {
        break missingId;
      }

      // No lookup here: the root doubles as the container, so id is left unchanged and a root that
      // is not a ConstraintLayout fails with a ClassCastException instead of the missing-view
      // error.
      ConstraintLayout fragmentContainer = (ConstraintLayout) rootView;

      id = R.id.loadingStateLayout;
      View loadingStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingStateLayout == null) {
        break missingId;
      }
      LoadingStateLayoutBinding binding_loadingStateLayout = LoadingStateLayoutBinding.bind(loadingStateLayout);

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

      return new FragmentAssetsListBinding((ConstraintLayout) rootView, binding_assetPermissions,
          assetsRecyclerView, binding_emptySearchStateLayout, filtersChipGroup, fragmentContainer,
          binding_loadingStateLayout, swipeRefreshLayout, toolbar);
    }
    // Reached only through a break. Example: with assetPermissions present but assetsRecyclerView
    // absent, id holds R.id.assetsRecyclerView and the message ends with its full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
