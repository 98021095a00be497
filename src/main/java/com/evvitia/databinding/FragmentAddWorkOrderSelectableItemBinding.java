/*
 * Binds the views of the fragment_add_work_order_selectable_item layout to typed fields, so
 * callers can reach them without repeated lookups. inflate builds the view tree from the layout
 * and passes its root to bind. bind finds each required child by id and hands them all to the
 * private constructor, and it can also be called on a tree that was inflated elsewhere. The fields
 * are final and all point into the one tree whose top view getRoot returns.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentAddWorkOrderSelectableItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText assetSelectionEditText;

  @NonNull
  public final TextInputLayout assetSelectionLayout;

  /**
   * This is the same object as rootView, because bind casts the root instead of looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final MaterialCardView submitButtonLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RecyclerView workOrderItemsRecyclerView;

  private FragmentAddWorkOrderSelectableItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText assetSelectionEditText,
      @NonNull TextInputLayout assetSelectionLayout, @NonNull ConstraintLayout fragmentContainer,
      @NonNull SearchView searchView, @NonNull MaterialButton submitButton,
      @NonNull MaterialCardView submitButtonLayout, @NonNull MaterialToolbar toolbar,
      @NonNull RecyclerView workOrderItemsRecyclerView) {
    this.rootView = rootView;
    this.assetSelectionEditText = assetSelectionEditText;
    this.assetSelectionLayout = assetSelectionLayout;
    this.fragmentContainer = fragmentContainer;
    this.searchView = searchView;
    this.submitButton = submitButton;
    this.submitButtonLayout = submitButtonLayout;
    this.toolbar = toolbar;
    this.workOrderItemsRecyclerView = workOrderItemsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddWorkOrderSelectableItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the layout params on the XML root have no container
    // to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddWorkOrderSelectableItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, because with true LayoutInflater returns the parent instead of
    // the inflated root, and bind needs the root. The parent, if given, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_add_work_order_selectable_item, parent, false);
    // When attachToParent is true the parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddWorkOrderSelectableItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.assetSelectionEditText;
      // findChildViewById is generic, so the type comes from this assignment, and a view of
      // another type under this id fails with ClassCastException.
      TextInputEditText assetSelectionEditText = ViewBindings.findChildViewById(rootView, id);
      if (assetSelectionEditText == null) {
        break missingId;
      }

      id = R.id.assetSelectionLayout;
      TextInputLayout assetSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (assetSelectionLayout == null) {
        break missingId;
      }

      // No lookup happens here, so "id" keeps its last value. A root that is not a
      // ConstraintLayout throws ClassCastException, not the missing-view error.
      ConstraintLayout fragmentContainer = (ConstraintLayout) rootView;

      // Lookups run in a fixed order, so if both searchView and toolbar are missing, only
      // searchView is reported.
      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.submitButtonLayout;
      MaterialCardView submitButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (submitButtonLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.workOrderItemsRecyclerView;
      RecyclerView workOrderItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (workOrderItemsRecyclerView == null) {
        break missingId;
      }

      return new FragmentAddWorkOrderSelectableItemBinding((ConstraintLayout) rootView,
          assetSelectionEditText, assetSelectionLayout, fragmentContainer, searchView, submitButton,
          submitButtonLayout, toolbar, workOrderItemsRecyclerView);
    }
    // getResourceName turns the numeric id into a readable name such as "com.evvitia:id/toolbar"
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
