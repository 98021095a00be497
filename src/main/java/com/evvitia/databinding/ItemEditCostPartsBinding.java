/*
 * Gives callers typed access to the views of the parts cost card: cost, quantity and tax inputs, a
 * delete icon, and part name, part number and warehouse entries. Part name and part number each
 * come as two input layouts, a plain one and an Auto one, plus a click view and a barrier; the
 * warehouse has only the Auto form. All of them are bound at once, and choosing which to show is
 * left to callers. Both inflate overloads end in bind, which resolves the 24 children in a fixed
 * order and either returns a complete binding or throws naming the first missing ID.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ItemEditCostPartsBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextInputLayout cost;

  @NonNull
  public final TextInputEditText costField;

  @NonNull
  public final AppCompatImageView deleteCost;

  @NonNull
  public final TextInputLayout partName;

  /**
   * The Auto layout exists alongside partName rather than replacing it. Bind requires both, so
   * every card this binding wraps contains both.
   */
  @NonNull
  public final TextInputLayout partNameAuto;

  /**
   * Declared as a plain View, so only generic View calls such as setting a click listener work on
   * it without a cast.
   */
  @NonNull
  public final View partNameAutoClick;

  /**
   * A ConstraintLayout Barrier is a layout helper that never draws, yet bind still requires it.
   * Removing it from the layout makes binding fail with a missing-ID error.
   */
  @NonNull
  public final Barrier partNameBarrier;

  @NonNull
  public final TextInputEditText partNameField;

  @NonNull
  public final TextInputEditText partNameFieldAuto;

  @NonNull
  public final TextInputLayout partNumber;

  @NonNull
  public final TextInputLayout partNumberAuto;

  @NonNull
  public final View partNumberAutoClick;

  @NonNull
  public final Barrier partNumberBarrier;

  @NonNull
  public final TextInputEditText partNumberField;

  @NonNull
  public final TextInputEditText partNumberFieldAuto;

  @NonNull
  public final TextInputLayout quantity;

  @NonNull
  public final TextInputEditText quantityField;

  @NonNull
  public final TextInputLayout tax;

  @NonNull
  public final TextInputEditText taxField;

  @NonNull
  public final View top;

  @NonNull
  public final Group topGroup;

  /**
   * Unlike part name and number, the warehouse has no plain layout or barrier here, only the Auto
   * layout, its field and its click view.
   */
  @NonNull
  public final TextInputLayout warehouseAuto;

  @NonNull
  public final View warehouseAutoClick;

  @NonNull
  public final TextInputEditText warehouseFieldAuto;

  /**
   * Twenty-five positional arguments, many of them TextInputLayout or TextInputEditText, must
   * match the order used at the constructor call in bind. Swapping two same-typed ones still
   * compiles but attaches views to the wrong fields.
   */
  private ItemEditCostPartsBinding(@NonNull CardView rootView, @NonNull TextInputLayout cost,
      @NonNull TextInputEditText costField, @NonNull AppCompatImageView deleteCost,
      @NonNull TextInputLayout partName, @NonNull TextInputLayout partNameAuto,
      @NonNull View partNameAutoClick, @NonNull Barrier partNameBarrier,
      @NonNull TextInputEditText partNameField, @NonNull TextInputEditText partNameFieldAuto,
      @NonNull TextInputLayout partNumber, @NonNull TextInputLayout partNumberAuto,
      @NonNull View partNumberAutoClick, @NonNull Barrier partNumberBarrier,
      @NonNull TextInputEditText partNumberField, @NonNull TextInputEditText partNumberFieldAuto,
      @NonNull TextInputLayout quantity, @NonNull TextInputEditText quantityField,
      @NonNull TextInputLayout tax, @NonNull TextInputEditText taxField, @NonNull View top,
      @NonNull Group topGroup, @NonNull TextInputLayout warehouseAuto,
      @NonNull View warehouseAutoClick, @NonNull TextInputEditText warehouseFieldAuto) {
    this.rootView = rootView;
    this.cost = cost;
    this.costField = costField;
    this.deleteCost = deleteCost;
    this.partName = partName;
    this.partNameAuto = partNameAuto;
    this.partNameAutoClick = partNameAutoClick;
    this.partNameBarrier = partNameBarrier;
    this.partNameField = partNameField;
    this.partNameFieldAuto = partNameFieldAuto;
    this.partNumber = partNumber;
    this.partNumberAuto = partNumberAuto;
    this.partNumberAutoClick = partNumberAutoClick;
    this.partNumberBarrier = partNumberBarrier;
    this.partNumberField = partNumberField;
    this.partNumberFieldAuto = partNumberFieldAuto;
    this.quantity = quantity;
    this.quantityField = quantityField;
    this.tax = tax;
    this.taxField = taxField;
    this.top = top;
    this.topGroup = topGroup;
    this.warehouseAuto = warehouseAuto;
    this.warehouseAutoClick = warehouseAutoClick;
    this.warehouseFieldAuto = warehouseFieldAuto;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditCostPartsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditCostPartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params and is never asked to attach, since it
    // would then return the parent. addView attaches the card afterwards, so bind receives the
    // card itself.
    View root = inflater.inflate(R.layout.item_edit_cost_parts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditCostPartsBinding bind(@NonNull View rootView) {
    int id;
    // Storing each ID before its lookup lets a break leave id naming the first missing view. For
    // example, if partNameBarrier and taxField were both absent, the error reports partNameBarrier
    // and taxField is never searched.
    missingId: {
      id = R.id.cost;
      TextInputLayout cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.costField;
      TextInputEditText costField = ViewBindings.findChildViewById(rootView, id);
      if (costField == null) {
        break missingId;
      }

      id = R.id.deleteCost;
      AppCompatImageView deleteCost = ViewBindings.findChildViewById(rootView, id);
      if (deleteCost == null) {
        break missingId;
      }

      id = R.id.partName;
      TextInputLayout partName = ViewBindings.findChildViewById(rootView, id);
      if (partName == null) {
        break missingId;
      }

      id = R.id.partNameAuto;
      TextInputLayout partNameAuto = ViewBindings.findChildViewById(rootView, id);
      if (partNameAuto == null) {
        break missingId;
      }

      id = R.id.partNameAutoClick;
      View partNameAutoClick = ViewBindings.findChildViewById(rootView, id);
      if (partNameAutoClick == null) {
        break missingId;
      }

      id = R.id.partNameBarrier;
      Barrier partNameBarrier = ViewBindings.findChildViewById(rootView, id);
      if (partNameBarrier == null) {
        break missingId;
      }

      id = R.id.partNameField;
      TextInputEditText partNameField = ViewBindings.findChildViewById(rootView, id);
      if (partNameField == null) {
        break missingId;
      }

      id = R.id.partNameFieldAuto;
      TextInputEditText partNameFieldAuto = ViewBindings.findChildViewById(rootView, id);
      if (partNameFieldAuto == null) {
        break missingId;
      }

      id = R.id.partNumber;
      TextInputLayout partNumber = ViewBindings.findChildViewById(rootView, id);
      if (partNumber == null) {
        break missingId;
      }

      id = R.id.partNumberAuto;
      TextInputLayout partNumberAuto = ViewBindings.findChildViewById(rootView, id);
      if (partNumberAuto == null) {
        break missingId;
      }

      id = R.id.partNumberAutoClick;
      View partNumberAutoClick = ViewBindings.findChildViewById(rootView, id);
      if (partNumberAutoClick == null) {
        break missingId;
      }

      id = R.id.partNumberBarrier;
      Barrier partNumberBarrier = ViewBindings.findChildViewById(rootView, id);
      if (partNumberBarrier == null) {
        break missingId;
      }

      id = R.id.partNumberField;
      TextInputEditText partNumberField = ViewBindings.findChildViewById(rootView, id);
      if (partNumberField == null) {
        break missingId;
      }

      id = R.id.partNumberFieldAuto;
      TextInputEditText partNumberFieldAuto = ViewBindings.findChildViewById(rootView, id);
      if (partNumberFieldAuto == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextInputLayout quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.quantityField;
      TextInputEditText quantityField = ViewBindings.findChildViewById(rootView, id);
      if (quantityField == null) {
        break missingId;
      }

      id = R.id.tax;
      TextInputLayout tax = ViewBindings.findChildViewById(rootView, id);
      if (tax == null) {
        break missingId;
      }

      id = R.id.taxField;
      TextInputEditText taxField = ViewBindings.findChildViewById(rootView, id);
      if (taxField == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // topGroup is a ConstraintLayout Group, which changes the visibility of the views it
      // references together; which views those are is set in the layout.
      id = R.id.topGroup;
      Group topGroup = ViewBindings.findChildViewById(rootView, id);
      if (topGroup == null) {
        break missingId;
      }

      id = R.id.warehouseAuto;
      TextInputLayout warehouseAuto = ViewBindings.findChildViewById(rootView, id);
      if (warehouseAuto == null) {
        break missingId;
      }

      id = R.id.warehouseAutoClick;
      View warehouseAutoClick = ViewBindings.findChildViewById(rootView, id);
      if (warehouseAutoClick == null) {
        break missingId;
      }

      id = R.id.warehouseFieldAuto;
      TextInputEditText warehouseFieldAuto = ViewBindings.findChildViewById(rootView, id);
      if (warehouseFieldAuto == null) {
        break missingId;
      }

      // The CardView cast happens only after every child is found, so a different root type
      // surfaces here as ClassCastException, not as a missing-ID error.
      return new ItemEditCostPartsBinding((CardView) rootView, cost, costField, deleteCost, partName,
          partNameAuto, partNameAutoClick, partNameBarrier, partNameField, partNameFieldAuto,
          partNumber, partNumberAuto, partNumberAutoClick, partNumberBarrier, partNumberField,
          partNumberFieldAuto, quantity, quantityField, tax, taxField, top, topGroup,
          warehouseAuto, warehouseAutoClick, warehouseFieldAuto);
    }
    // The numeric ID becomes a qualified resource name for the message, so a missing
    // warehouseFieldAuto reports a name ending in id/warehouseFieldAuto.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
