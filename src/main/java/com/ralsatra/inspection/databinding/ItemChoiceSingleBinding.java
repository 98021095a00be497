/*
 * Gives typed access to the item_choice_single layout, whose root is a MaterialCardView holding
 * one AppCompatRadioButton. inflate builds the tree and bind checks that the radio button is
 * present, throwing with its id if it is not.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemChoiceSingleBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatRadioButton radioButtonSinglechoice;

  /**
   * Private, so every instance comes from bind with the radio button already found.
   */
  private ItemChoiceSingleBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatRadioButton radioButtonSinglechoice) {
    this.rootView = rootView;
    this.radioButtonSinglechoice = radioButtonSinglechoice;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Narrows the ViewBinding return type to MaterialCardView, so callers get card methods without
    // a cast.
    return rootView;
  }

  @NonNull
  public static ItemChoiceSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoiceSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the card itself is returned and bound, while the parent, if
    // given, supplies layout params.
    View root = inflater.inflate(R.layout.item_choice_single, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoiceSingleBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break always means radio_button_singlechoice was not found.
    missingId: {
      id = R.id.radio_button_singlechoice;
      // The result is cast to AppCompatRadioButton at this assignment, so a view of another class
      // with this id throws ClassCastException.
      AppCompatRadioButton radioButtonSinglechoice = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSinglechoice == null) {
        break missingId;
      }

      // Assumes the root is a MaterialCardView; any other root class throws ClassCastException.
      return new ItemChoiceSingleBinding((MaterialCardView) rootView, radioButtonSinglechoice);
    }
    // Produces "Missing required view with ID:
    // com.ralsatra.inspection:id/radio_button_singlechoice" when the radio button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
