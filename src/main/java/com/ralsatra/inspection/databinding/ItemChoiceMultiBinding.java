/*
 * Gives typed access to the item_choice_multi layout, whose root is a MaterialCardView holding one
 * AppCompatCheckBox. inflate builds the tree and bind checks that the checkbox is present,
 * throwing with its id if it is not.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemChoiceMultiBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatCheckBox checkboxMultichoice;

  /**
   * Private, so every instance comes from bind with the checkbox already found.
   */
  private ItemChoiceMultiBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatCheckBox checkboxMultichoice) {
    this.rootView = rootView;
    this.checkboxMultichoice = checkboxMultichoice;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Narrows the ViewBinding return type to MaterialCardView, so callers get card methods without
    // a cast.
    return rootView;
  }

  @NonNull
  public static ItemChoiceMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoiceMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the card itself is returned and bound; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_choice_multi, parent, false);
    // Requires a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoiceMultiBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup, so a break here always means checkbox_multichoice was missing.
    missingId: {
      id = R.id.checkbox_multichoice;
      AppCompatCheckBox checkboxMultichoice = ViewBindings.findChildViewById(rootView, id);
      if (checkboxMultichoice == null) {
        break missingId;
      }

      // The cast assumes the root is a MaterialCardView; any other root class throws
      // ClassCastException.
      return new ItemChoiceMultiBinding((MaterialCardView) rootView, checkboxMultichoice);
    }
    // Produces "Missing required view with ID: com.ralsatra.inspection:id/checkbox_multichoice"
    // when the checkbox is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
