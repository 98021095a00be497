/*
 * Holds typed references to the three child views of the item_in_app_workflow_base layout, whose
 * root is a ConstraintLayout. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up each required child by id and only then calls the private constructor, so every public
 * field is set once and is non-null. If the layout lacks any of the three ids, bind throws rather
 * than returning a partial binding.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemInAppWorkflowBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView assetNameYearModel;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialTextView name;

  private ItemInAppWorkflowBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView assetNameYearModel, @NonNull AppCompatImageView icon,
      @NonNull MaterialTextView name) {
    this.rootView = rootView;
    this.assetNameYearModel = assetNameYearModel;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInAppWorkflowBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInAppWorkflowBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the inflater use parent only to build layout params; any adding
    // happens below. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_in_app_workflow_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInAppWorkflowBaseBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned just before each lookup, so a break leaves it naming the first child that was
    // not found. For example, if assetNameYearModel and icon resolve but name does not, the
    // message reports R.id.name.
    missingId: {
      id = R.id.assetNameYearModel;
      MaterialTextView assetNameYearModel = ViewBindings.findChildViewById(rootView, id);
      if (assetNameYearModel == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; any other root type fails here
      // with ClassCastException, even when all children were found.
      return new ItemInAppWorkflowBaseBinding((ConstraintLayout) rootView, assetNameYearModel,
          icon, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
