/*
 * Wraps the item_choice_single_dropdown layout, whose ConstraintLayout root holds one radio button
 * that callers reach through a final field. Both inflate overloads end in bind. bind looks up the
 * radio button by id among the views below the root. It builds the binding only when the button is
 * found, and otherwise throws a NullPointerException naming the absent id.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;

public final class ItemChoiceSingleDropdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton radioButtonSinglechoice;

  private ItemChoiceSingleDropdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton radioButtonSinglechoice) {
    this.rootView = rootView;
    this.radioButtonSinglechoice = radioButtonSinglechoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoiceSingleDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoiceSingleDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the new root.
    // Attaching is left false here and done by hand below, so the call returns the layout's own
    // root.
    View root = inflater.inflate(R.layout.item_choice_single_dropdown, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoiceSingleDropdownBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error names the missing one.
    int id;
    missingId: {
      id = R.id.radio_button_singlechoice;
      AppCompatRadioButton radioButtonSinglechoice = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSinglechoice == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new ItemChoiceSingleDropdownBinding((ConstraintLayout) rootView,
          radioButtonSinglechoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
