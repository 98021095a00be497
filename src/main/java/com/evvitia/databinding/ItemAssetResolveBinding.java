/*
 * Gives typed access to the views of the asset resolve row: a name text, an odometer/hour input
 * and its layout, and a ymmVin label. inflate builds the layout, optionally attaches it to a
 * parent, and hands the root to bind. bind finds the four children by id in order and throws,
 * naming the first one that is absent.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ItemAssetResolveBinding implements ViewBinding {
  /**
   * Obtained by casting the bound view, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView assetNameText;

  /**
   * The editable field sits inside the TextInputLayout bound just below. Both are looked up by
   * their own ids rather than derived from each other.
   */
  @NonNull
  public final TextInputEditText odometerHourField;

  @NonNull
  public final TextInputLayout odometerHourLayout;

  @NonNull
  public final MaterialTextView ymmVinLabel;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private ItemAssetResolveBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView assetNameText, @NonNull TextInputEditText odometerHourField,
      @NonNull TextInputLayout odometerHourLayout, @NonNull MaterialTextView ymmVinLabel) {
    this.rootView = rootView;
    this.assetNameText = assetNameText;
    this.odometerHourField = odometerHourField;
    this.odometerHourLayout = odometerHourLayout;
    this.ymmVinLabel = ymmVinLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssetResolveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssetResolveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching, if requested, happens on the next
    // lines.
    View root = inflater.inflate(R.layout.item_asset_resolve, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssetResolveBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null breaks out with id still set to that view's id. For
    // example, a missing odometerHourLayout skips the ymmVinLabel check and reports
    // odometerHourLayout.
    missingId: {
      id = R.id.assetNameText;
      MaterialTextView assetNameText = ViewBindings.findChildViewById(rootView, id);
      if (assetNameText == null) {
        break missingId;
      }

      id = R.id.odometerHourField;
      TextInputEditText odometerHourField = ViewBindings.findChildViewById(rootView, id);
      if (odometerHourField == null) {
        break missingId;
      }

      id = R.id.odometerHourLayout;
      TextInputLayout odometerHourLayout = ViewBindings.findChildViewById(rootView, id);
      if (odometerHourLayout == null) {
        break missingId;
      }

      id = R.id.ymmVinLabel;
      MaterialTextView ymmVinLabel = ViewBindings.findChildViewById(rootView, id);
      if (ymmVinLabel == null) {
        break missingId;
      }

      // All four views were found. The cast fails with ClassCastException if the root is another
      // kind of view.
      return new ItemAssetResolveBinding((ConstraintLayout) rootView, assetNameText,
          odometerHourField, odometerHourLayout, ymmVinLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The numeric id is turned into its resource name so the exception says which view was
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
