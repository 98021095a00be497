/*
 * Gives callers typed access to the views of the labor cost card: inputs for labor, hours, price,
 * tax and start and end times, a radio choice between team member and vendor, a vendor selection
 * area, and a nested chip-group layout. Both inflate overloads end in bind, which looks up the
 * children by ID in a fixed order and wraps the nested layout in its own binding. It then passes
 * everything positionally to the private constructor. If any view is absent, no binding is
 * returned and an exception names the first missing ID.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ItemEditCostLaborBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns it as a CardView so callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView deleteCost;

  @NonNull
  public final TextInputLayout endedAt;

  @NonNull
  public final TextInputEditText endedAtField;

  @NonNull
  public final TextInputLayout hours;

  @NonNull
  public final MaterialTextView hoursEnteredManually;

  @NonNull
  public final TextInputEditText hoursField;

  @NonNull
  public final TextInputLayout labor;

  @NonNull
  public final TextInputEditText laborField;

  @NonNull
  public final TextView performedByLabel;

  /**
   * Holds the binding returned by TextWithChipGroupLayoutBinding.bind for the nested layout, not
   * the nested view itself, so callers go through that binding to reach its contents.
   */
  @NonNull
  public final TextWithChipGroupLayoutBinding performedByObjectSelectionLayout;

  /**
   * The group and its two radio buttons are bound as three separate fields, so a caller can read
   * the checked ID from the group or test either button directly.
   */
  @NonNull
  public final RadioGroup performedTypeRadioGroup;

  @NonNull
  public final TextInputLayout price;

  @NonNull
  public final TextInputEditText priceField;

  @NonNull
  public final TextInputLayout startedAt;

  @NonNull
  public final TextInputEditText startedAtField;

  @NonNull
  public final TextInputLayout tax;

  @NonNull
  public final TextInputEditText taxField;

  @NonNull
  public final MaterialRadioButton teamMemberRadioButton;

  @NonNull
  public final View top;

  @NonNull
  public final Group topGroup;

  @NonNull
  public final MaterialRadioButton vendorRadioButton;

  @NonNull
  public final ConstraintLayout vendorSelectionView;

  /**
   * Arguments are positional and many share a type, such as the TextInputLayout and
   * TextInputEditText pairs, so the call in bind must keep exactly this order. Swapping two
   * same-typed arguments still compiles but wires the wrong view to a field.
   */
  private ItemEditCostLaborBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView deleteCost, @NonNull TextInputLayout endedAt,
      @NonNull TextInputEditText endedAtField, @NonNull TextInputLayout hours,
      @NonNull MaterialTextView hoursEnteredManually, @NonNull TextInputEditText hoursField,
      @NonNull TextInputLayout labor, @NonNull TextInputEditText laborField,
      @NonNull TextView performedByLabel,
      @NonNull TextWithChipGroupLayoutBinding performedByObjectSelectionLayout,
      @NonNull RadioGroup performedTypeRadioGroup, @NonNull TextInputLayout price,
      @NonNull TextInputEditText priceField, @NonNull TextInputLayout startedAt,
      @NonNull TextInputEditText startedAtField, @NonNull TextInputLayout tax,
      @NonNull TextInputEditText taxField, @NonNull MaterialRadioButton teamMemberRadioButton,
      @NonNull View top, @NonNull Group topGroup, @NonNull MaterialRadioButton vendorRadioButton,
      @NonNull ConstraintLayout vendorSelectionView) {
    this.rootView = rootView;
    this.deleteCost = deleteCost;
    this.endedAt = endedAt;
    this.endedAtField = endedAtField;
    this.hours = hours;
    this.hoursEnteredManually = hoursEnteredManually;
    this.hoursField = hoursField;
    this.labor = labor;
    this.laborField = laborField;
    this.performedByLabel = performedByLabel;
    this.performedByObjectSelectionLayout = performedByObjectSelectionLayout;
    this.performedTypeRadioGroup = performedTypeRadioGroup;
    this.price = price;
    this.priceField = priceField;
    this.startedAt = startedAt;
    this.startedAtField = startedAtField;
    this.tax = tax;
    this.taxField = taxField;
    this.teamMemberRadioButton = teamMemberRadioButton;
    this.top = top;
    this.topGroup = topGroup;
    this.vendorRadioButton = vendorRadioButton;
    this.vendorSelectionView = vendorSelectionView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditCostLaborBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditCostLaborBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, since attaching through the inflater would return the
    // parent rather than the card. The parent only shapes layout params and addView does the
    // attaching, so bind always gets the card root.
    View root = inflater.inflate(R.layout.item_edit_cost_labor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditCostLaborBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so breaking out of this labeled block leaves it pointing
    // at the first missing view. Later views are not checked once one is absent.
    missingId: {
      id = R.id.deleteCost;
      AppCompatImageView deleteCost = ViewBindings.findChildViewById(rootView, id);
      if (deleteCost == null) {
        break missingId;
      }

      id = R.id.endedAt;
      TextInputLayout endedAt = ViewBindings.findChildViewById(rootView, id);
      if (endedAt == null) {
        break missingId;
      }

      id = R.id.endedAtField;
      TextInputEditText endedAtField = ViewBindings.findChildViewById(rootView, id);
      if (endedAtField == null) {
        break missingId;
      }

      id = R.id.hours;
      TextInputLayout hours = ViewBindings.findChildViewById(rootView, id);
      if (hours == null) {
        break missingId;
      }

      id = R.id.hoursEnteredManually;
      MaterialTextView hoursEnteredManually = ViewBindings.findChildViewById(rootView, id);
      if (hoursEnteredManually == null) {
        break missingId;
      }

      id = R.id.hoursField;
      TextInputEditText hoursField = ViewBindings.findChildViewById(rootView, id);
      if (hoursField == null) {
        break missingId;
      }

      id = R.id.labor;
      TextInputLayout labor = ViewBindings.findChildViewById(rootView, id);
      if (labor == null) {
        break missingId;
      }

      id = R.id.laborField;
      TextInputEditText laborField = ViewBindings.findChildViewById(rootView, id);
      if (laborField == null) {
        break missingId;
      }

      id = R.id.performedByLabel;
      TextView performedByLabel = ViewBindings.findChildViewById(rootView, id);
      if (performedByLabel == null) {
        break missingId;
      }

      id = R.id.performedByObjectSelectionLayout;
      // The nested layout is first found as a plain View, so its presence is checked with the same
      // missing-ID handling as every other child.
      View performedByObjectSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (performedByObjectSelectionLayout == null) {
        break missingId;
      }
      // The found view is handed to the nested layout's own bind, and only the resulting binding
      // is kept. Any exception thrown inside that bind is not caught by this block and propagates
      // unchanged.
      TextWithChipGroupLayoutBinding binding_performedByObjectSelectionLayout = TextWithChipGroupLayoutBinding.bind(performedByObjectSelectionLayout);

      id = R.id.performedTypeRadioGroup;
      RadioGroup performedTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (performedTypeRadioGroup == null) {
        break missingId;
      }

      id = R.id.price;
      TextInputLayout price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.priceField;
      TextInputEditText priceField = ViewBindings.findChildViewById(rootView, id);
      if (priceField == null) {
        break missingId;
      }

      id = R.id.startedAt;
      TextInputLayout startedAt = ViewBindings.findChildViewById(rootView, id);
      if (startedAt == null) {
        break missingId;
      }

      id = R.id.startedAtField;
      TextInputEditText startedAtField = ViewBindings.findChildViewById(rootView, id);
      if (startedAtField == null) {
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

      id = R.id.teamMemberRadioButton;
      MaterialRadioButton teamMemberRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (teamMemberRadioButton == null) {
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

      id = R.id.vendorRadioButton;
      MaterialRadioButton vendorRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (vendorRadioButton == null) {
        break missingId;
      }

      id = R.id.vendorSelectionView;
      ConstraintLayout vendorSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (vendorSelectionView == null) {
        break missingId;
      }

      // The root is cast to CardView only after all 22 children resolve, so a layout whose root is
      // another type passes every lookup and then fails here with ClassCastException.
      return new ItemEditCostLaborBinding((CardView) rootView, deleteCost, endedAt, endedAtField,
          hours, hoursEnteredManually, hoursField, labor, laborField, performedByLabel,
          binding_performedByObjectSelectionLayout, performedTypeRadioGroup, price, priceField,
          startedAt, startedAtField, tax, taxField, teamMemberRadioButton, top, topGroup,
          vendorRadioButton, vendorSelectionView);
    }
    // getResourceName converts the stored numeric ID to its qualified name. For example, a layout
    // lacking vendorSelectionView yields a message ending in id/vendorSelectionView, thrown as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
