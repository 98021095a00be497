/*
 * Binds the work-orders list layout to typed fields. inflate inflates
 * R.layout.fragment_work_orders and passes its root to bind, which looks up each child by id and
 * builds the binding. All seven views are required, and the first one missing, in lookup order,
 * ends bind with a NullPointerException naming its id. fragmentContainer is the root itself, so
 * the root must be a ConstraintLayout.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentWorkOrdersBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object stored as fragmentContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final ChipGroup filtersChipGroup;

  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView workOrders;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views that were
   * found.
   */
  private FragmentWorkOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyTextView, @NonNull ChipGroup filtersChipGroup,
      @NonNull ConstraintLayout fragmentContainer,
      @NonNull CircularProgressIndicator loading, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull Toolbar toolbar, @NonNull RecyclerView workOrders) {
    this.rootView = rootView;
    this.emptyTextView = emptyTextView;
    this.filtersChipGroup = filtersChipGroup;
    this.fragmentContainer = fragmentContainer;
    this.loading = loading;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.workOrders = workOrders;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // A non-null parent only supplies layout params here; adding to it happens next, and that
    // needs a non-null parent whenever attachToRoot is true.
    View root = inflater.inflate(R.layout.fragment_work_orders, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkOrdersBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // Each id is stored before its lookup so that the error below can name the view that was not
      // found.
      id = R.id.emptyTextView;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.filtersChipGroup;
      ChipGroup filtersChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (filtersChipGroup == null) {
        break missingId;
      }

      // Not looked up by id: this is the root cast to ConstraintLayout, which throws
      // ClassCastException for any other root type.
      ConstraintLayout fragmentContainer = (ConstraintLayout) rootView;

      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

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

      id = R.id.workOrders;
      RecyclerView workOrders = ViewBindings.findChildViewById(rootView, id);
      if (workOrders == null) {
        break missingId;
      }

      return new FragmentWorkOrdersBinding((ConstraintLayout) rootView, emptyTextView,
          filtersChipGroup, fragmentContainer, loading, swipeRefresh, toolbar, workOrders);
    }
    // For example, a layout without the loading indicator reaches this line with id equal to
    // R.id.loading, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
