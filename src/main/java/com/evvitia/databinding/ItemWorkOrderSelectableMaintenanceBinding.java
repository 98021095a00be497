/*
 * Binds the item_work_order_selectable_maintenance layout and exposes a date text, a label text
 * and a selection checkbox. Instances come only from bind. bind either gets a view inflated
 * elsewhere or gets the root made by inflate. It checks the three ids in order, and the checks
 * must all pass before the private constructor runs.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class ItemWorkOrderSelectableMaintenanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once in the constructor; because it is final and was checked in bind, it is never null on
   * a returned binding.
   */
  @NonNull
  public final TextView maintenanceDateTextView;

  @NonNull
  public final TextView maintenanceLabelTextView;

  /**
   * The same R.id.selectionIndicator name as the issue layout, looked up here only beneath this
   * layout's root.
   */
  @NonNull
  public final MaterialCheckBox selectionIndicator;

  private ItemWorkOrderSelectableMaintenanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView maintenanceDateTextView, @NonNull TextView maintenanceLabelTextView,
      @NonNull MaterialCheckBox selectionIndicator) {
    this.rootView = rootView;
    this.maintenanceDateTextView = maintenanceDateTextView;
    this.maintenanceLabelTextView = maintenanceLabelTextView;
    this.selectionIndicator = selectionIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkOrderSelectableMaintenanceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes in the layout file cannot become
    // layout params, so sizing may differ from the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkOrderSelectableMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always yields the layout's own root, which is what bind
    // expects to receive.
    View root = inflater.inflate(R.layout.item_work_order_selectable_maintenance, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkOrderSelectableMaintenanceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // A break exits this labeled block past the return, so execution falls through to the error
    // path only on a failed lookup.
    missingId: {
      id = R.id.maintenanceDateTextView;
      TextView maintenanceDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceDateTextView == null) {
        break missingId;
      }

      id = R.id.maintenanceLabelTextView;
      TextView maintenanceLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceLabelTextView == null) {
        break missingId;
      }

      id = R.id.selectionIndicator;
      MaterialCheckBox selectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectionIndicator == null) {
        break missingId;
      }

      // bind assumes the root of the layout is a ConstraintLayout; if it is not, this cast throws
      // ClassCastException after the three lookups pass.
      return new ItemWorkOrderSelectableMaintenanceBinding((ConstraintLayout) rootView,
          maintenanceDateTextView, maintenanceLabelTextView, selectionIndicator);
    }
    // If the label is absent, the message ends with
    // com.evvitia:id/maintenanceLabelTextView. A later missing view stays unreported until
    // that one is fixed.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers are not forced to handle it and the
    // failure appears only when bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
