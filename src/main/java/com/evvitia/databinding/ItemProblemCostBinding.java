/*
 * Holds references to the item_problem_cost layout, a CardView root. The root holds a nested block
 * under assetInfo; cost and label text views for parts, labor and fees; a costWO text view; a
 * SwitchCompat; and a details icon. bind first finds the nested block's root and binds it through
 * ItemWorkOrderProblemBaseBinding.bind. It then looks up the nine direct children in order, and
 * builds the object only when all are present. inflate always ends in bind, so a returned binding
 * holds every view.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemProblemCostBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Binding for the nested block, built by ItemWorkOrderProblemBaseBinding.bind; the block's own
   * views are reached through this field.
   */
  @NonNull
  public final ItemWorkOrderProblemBaseBinding assetInfo;

  @NonNull
  public final MaterialTextView costWO;

  /**
   * feeCost, laborCost and partsCost each pair with a Label view, and all six are looked up
   * separately, so the layout must define both ids of each pair.
   */
  @NonNull
  public final MaterialTextView feeCost;

  @NonNull
  public final MaterialTextView feeLabel;

  @NonNull
  public final SwitchCompat includeProblemSwitch;

  @NonNull
  public final MaterialTextView laborCost;

  @NonNull
  public final MaterialTextView laborLabel;

  @NonNull
  public final MaterialTextView partsCost;

  @NonNull
  public final MaterialTextView partsLabel;

  @NonNull
  public final AppCompatImageView viewCostDetails;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ItemProblemCostBinding(@NonNull CardView rootView,
      @NonNull ItemWorkOrderProblemBaseBinding assetInfo, @NonNull MaterialTextView costWO,
      @NonNull MaterialTextView feeCost, @NonNull MaterialTextView feeLabel,
      @NonNull SwitchCompat includeProblemSwitch, @NonNull MaterialTextView laborCost,
      @NonNull MaterialTextView laborLabel, @NonNull MaterialTextView partsCost,
      @NonNull MaterialTextView partsLabel, @NonNull AppCompatImageView viewCostDetails) {
    this.rootView = rootView;
    this.assetInfo = assetInfo;
    this.costWO = costWO;
    this.feeCost = feeCost;
    this.feeLabel = feeLabel;
    this.includeProblemSwitch = includeProblemSwitch;
    this.laborCost = laborCost;
    this.laborLabel = laborLabel;
    this.partsCost = partsCost;
    this.partsLabel = partsLabel;
    this.viewCostDetails = viewCostDetails;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProblemCostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProblemCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; it receives the view below only when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_problem_cost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProblemCostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.assetInfo;
      // Only the nested root's presence is checked here; its inner children are resolved by the
      // nested bind on the next step.
      View assetInfo = ViewBindings.findChildViewById(rootView, id);
      if (assetInfo == null) {
        break missingId;
      }
      // The nested bind runs before the remaining nine lookups, so any exception it raises comes
      // before them. If a later lookup breaks out, this nested binding is dropped along with
      // everything else.
      ItemWorkOrderProblemBaseBinding binding_assetInfo = ItemWorkOrderProblemBaseBinding.bind(assetInfo);

      // From here, id tracks each direct child in turn. For example, if costWO through laborCost
      // resolve but laborLabel is missing, the message names R.id.laborLabel, and partsCost,
      // partsLabel and viewCostDetails are not searched.
      id = R.id.costWO;
      MaterialTextView costWO = ViewBindings.findChildViewById(rootView, id);
      if (costWO == null) {
        break missingId;
      }

      id = R.id.feeCost;
      MaterialTextView feeCost = ViewBindings.findChildViewById(rootView, id);
      if (feeCost == null) {
        break missingId;
      }

      id = R.id.feeLabel;
      MaterialTextView feeLabel = ViewBindings.findChildViewById(rootView, id);
      if (feeLabel == null) {
        break missingId;
      }

      id = R.id.includeProblemSwitch;
      SwitchCompat includeProblemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (includeProblemSwitch == null) {
        break missingId;
      }

      id = R.id.laborCost;
      MaterialTextView laborCost = ViewBindings.findChildViewById(rootView, id);
      if (laborCost == null) {
        break missingId;
      }

      id = R.id.laborLabel;
      MaterialTextView laborLabel = ViewBindings.findChildViewById(rootView, id);
      if (laborLabel == null) {
        break missingId;
      }

      id = R.id.partsCost;
      MaterialTextView partsCost = ViewBindings.findChildViewById(rootView, id);
      if (partsCost == null) {
        break missingId;
      }

      id = R.id.partsLabel;
      MaterialTextView partsLabel = ViewBindings.findChildViewById(rootView, id);
      if (partsLabel == null) {
        break missingId;
      }

      id = R.id.viewCostDetails;
      AppCompatImageView viewCostDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewCostDetails == null) {
        break missingId;
      }

      // The root cast assumes a CardView; another root type throws ClassCastException after all
      // lookups have passed.
      return new ItemProblemCostBinding((CardView) rootView, binding_assetInfo, costWO, feeCost,
          feeLabel, includeProblemSwitch, laborCost, laborLabel, partsCost, partsLabel,
          viewCostDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
