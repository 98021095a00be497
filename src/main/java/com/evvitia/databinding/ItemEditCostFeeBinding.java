/*
 * Gives callers direct typed access to the views of the fee cost card: a name input, an amount
 * input, a delete icon, and the top view with its group. Both inflate overloads end in bind, which
 * looks up each child by ID once. It either returns a fully populated binding or throws naming the
 * first missing view, so every public field is non-null after construction.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ItemEditCostFeeBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, which narrows the ViewBinding return type to
   * CardView so callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextInputLayout amount;

  @NonNull
  public final TextInputEditText amountField;

  @NonNull
  public final AppCompatImageView deleteCost;

  @NonNull
  public final TextInputLayout feeName;

  @NonNull
  public final TextInputEditText feeNameField;

  @NonNull
  public final View top;

  @NonNull
  public final Group topGroup;

  private ItemEditCostFeeBinding(@NonNull CardView rootView, @NonNull TextInputLayout amount,
      @NonNull TextInputEditText amountField, @NonNull AppCompatImageView deleteCost,
      @NonNull TextInputLayout feeName, @NonNull TextInputEditText feeNameField,
      @NonNull View top, @NonNull Group topGroup) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountField = amountField;
    this.deleteCost = deleteCost;
    this.feeName = feeName;
    this.feeNameField = feeNameField;
    this.top = top;
    this.topGroup = topGroup;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditCostFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditCostFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, because inflating with attach set to true
    // returns the parent instead of the new root. The parent still supplies layout params, and
    // addView below attaches the card when asked.
    View root = inflater.inflate(R.layout.item_edit_cost_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditCostFeeBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking out of this block leaves id holding the
    // first view not found. Because the order is fixed, only that first absence is reported.
    missingId: {
      id = R.id.amount;
      TextInputLayout amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amountField;
      TextInputEditText amountField = ViewBindings.findChildViewById(rootView, id);
      if (amountField == null) {
        break missingId;
      }

      id = R.id.deleteCost;
      AppCompatImageView deleteCost = ViewBindings.findChildViewById(rootView, id);
      if (deleteCost == null) {
        break missingId;
      }

      id = R.id.feeName;
      TextInputLayout feeName = ViewBindings.findChildViewById(rootView, id);
      if (feeName == null) {
        break missingId;
      }

      id = R.id.feeNameField;
      TextInputEditText feeNameField = ViewBindings.findChildViewById(rootView, id);
      if (feeNameField == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.topGroup;
      Group topGroup = ViewBindings.findChildViewById(rootView, id);
      if (topGroup == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView; any other root type fails here with
      // ClassCastException, after every child lookup has passed.
      return new ItemEditCostFeeBinding((CardView) rootView, amount, amountField, deleteCost,
          feeName, feeNameField, top, topGroup);
    }
    // getResourceName turns the numeric ID into its qualified name, so a missing amountField gives
    // a message ending in id/amountField.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
