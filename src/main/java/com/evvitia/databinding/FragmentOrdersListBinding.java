/*
 * Holds typed references to the views of an orders list screen: a RecyclerView, an empty-list
 * message, a chip group of filters, a swipe-to-refresh container, an included loading layout and a
 * toolbar. inflate loads the layout and passes the root to bind. bind finds each child by id in a
 * fixed order and builds the holder only when all are present; otherwise it throws a
 * NullPointerException naming the first missing id. The root is a RelativeLayout, and
 * fragmentContainer is that same root rather than a child.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.chip.ChipGroup;

public final class FragmentOrdersListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView carsList;

  @NonNull
  public final TextView emptyListText;

  @NonNull
  public final ChipGroup filtersChipGroup;

  @NonNull
  public final RelativeLayout fragmentContainer;

  /**
   * A nested binding, built in bind from the included loading layout's root view.
   */
  @NonNull
  public final LoadingStateLayoutBinding loading;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  private FragmentOrdersListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView carsList, @NonNull TextView emptyListText,
      @NonNull ChipGroup filtersChipGroup, @NonNull RelativeLayout fragmentContainer,
      @NonNull LoadingStateLayoutBinding loading, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.carsList = carsList;
    this.emptyListText = emptyListText;
    this.filtersChipGroup = filtersChipGroup;
    this.fragmentContainer = fragmentContainer;
    this.loading = loading;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated root is returned even when a parent is given; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_orders_list, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the children of rootView, and each result is cast to its declared type, so an
   * id on a view of the wrong class throws ClassCastException.
   */
  @NonNull
  public static FragmentOrdersListBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block and reports its id below.
    int id;
    missingId: {
      id = R.id.carsList;
      RecyclerView carsList = ViewBindings.findChildViewById(rootView, id);
      if (carsList == null) {
        break missingId;
      }

      id = R.id.emptyListText;
      TextView emptyListText = ViewBindings.findChildViewById(rootView, id);
      if (emptyListText == null) {
        break missingId;
      }

      id = R.id.filtersChipGroup;
      ChipGroup filtersChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (filtersChipGroup == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so a root that is not a RelativeLayout fails here with
      // ClassCastException while id still holds filtersChipGroup's value.
      RelativeLayout fragmentContainer = (RelativeLayout) rootView;

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The found view is handed to the loading layout's own bind, and the holder stores the
      // nested result.
      LoadingStateLayoutBinding binding_loading = LoadingStateLayoutBinding.bind(loading);

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast again for rootView; since the same cast succeeded for fragmentContainer,
      // both fields hold one object.
      return new FragmentOrdersListBinding((RelativeLayout) rootView, carsList, emptyListText,
          filtersChipGroup, fragmentContainer, binding_loading, swipeRefresh, toolbar);
    }
    // A missing swipe layout, for instance, yields "Missing required view with ID:
    // com.evvitia:id/swipeRefresh".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id, in lookup order from carsList to toolbar, ever reaches this
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
