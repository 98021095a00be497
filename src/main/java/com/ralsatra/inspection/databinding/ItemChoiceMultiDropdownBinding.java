/*
 * Gives typed access to the item_choice_multi_dropdown layout, whose root is a ConstraintLayout
 * holding one AppCompatCheckBox. inflate builds the tree and bind checks that the checkbox is
 * present, throwing with its id if it is not.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;

public final class ItemChoiceMultiDropdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field uses the same resource id, checkbox_multichoice, as in item_choice_multi; resource
   * ids are shared across the app, so only the root type tells the two layouts apart.
   */
  @NonNull
  public final AppCompatCheckBox checkboxMultichoice;

  /**
   * Private, so instances only come from bind once the checkbox has been found.
   */
  private ItemChoiceMultiDropdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkboxMultichoice) {
    this.rootView = rootView;
    this.checkboxMultichoice = checkboxMultichoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoiceMultiDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoiceMultiDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_choice_multi_dropdown, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoiceMultiDropdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A view bound from item_choice_multi would also pass this lookup, because both layouts use
      // this id; it would then fail at the ConstraintLayout cast below.
      id = R.id.checkbox_multichoice;
      AppCompatCheckBox checkboxMultichoice = ViewBindings.findChildViewById(rootView, id);
      if (checkboxMultichoice == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, for example a
      // MaterialCardView root from the other checkbox layout.
      return new ItemChoiceMultiDropdownBinding((ConstraintLayout) rootView, checkboxMultichoice);
    }
    // Produces "Missing required view with ID: com.ralsatra.inspection:id/checkbox_multichoice"
    // when the checkbox is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
