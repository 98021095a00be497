/*
 * Binds a layout that is a single MaterialTextView. The root view is also the name field, so bind
 * needs no child lookup and both fields hold the same view.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evvitia.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemWarrantyNameBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView name;

  private ItemWarrantyNameBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWarrantyNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWarrantyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the text view itself is returned; it is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_warranty_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWarrantyNameBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A rootView of any other type fails here with ClassCastException, not with a missing-id
    // message.
    MaterialTextView name = (MaterialTextView) rootView;

    return new ItemWarrantyNameBinding((MaterialTextView) rootView, name);
  }
}
