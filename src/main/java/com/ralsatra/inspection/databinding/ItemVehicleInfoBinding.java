/*
 * Wraps the item_vehicle_info layout: a ConstraintLayout root with two TextViews, itemKey and
 * itemValue, reached through final fields. Inflating either creates a detached copy or adds it to
 * a given parent. bind then resolves both TextViews by id, key first, throwing a
 * NullPointerException that names whichever is missing first.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;

public final class ItemVehicleInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemKey;

  @NonNull
  public final TextView itemValue;

  private ItemVehicleInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemKey,
      @NonNull TextView itemValue) {
    this.rootView = rootView;
    this.itemKey = itemKey;
    this.itemValue = itemValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehicleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back detached, and adding it to parent is a separate step, so bind always
    // sees the layout's own root.
    View root = inflater.inflate(R.layout.item_vehicle_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error names the missing one.
    int id;
    missingId: {
      // If item_key is absent, the break happens with id still at item_key, so item_value is never
      // searched.
      id = R.id.item_key;
      TextView itemKey = ViewBindings.findChildViewById(rootView, id);
      if (itemKey == null) {
        break missingId;
      }

      id = R.id.item_value;
      TextView itemValue = ViewBindings.findChildViewById(rootView, id);
      if (itemValue == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; the cast requires the root to be a
      // ConstraintLayout.
      return new ItemVehicleInfoBinding((ConstraintLayout) rootView, itemKey, itemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
