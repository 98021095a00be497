/*
 * Binds the offline_mode_settings_item layout: a name text, a description text and a material
 * switch inside a ConstraintLayout root. inflate creates the view tree and delegates to bind,
 * which resolves the three children by id in a fixed order. The first child that is not found ends
 * the lookup with a NullPointerException that names it.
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
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class OfflineModeSettingsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView settingDescription;

  @NonNull
  public final TextView settingName;

  @NonNull
  public final SwitchMaterial settingSwitcher;

  private OfflineModeSettingsItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView settingDescription, @NonNull final TextView settingName,
      @NonNull final SwitchMaterial settingSwitcher) {
    this.rootView = rootView;
    this.settingDescription = settingDescription;
    this.settingName = settingName;
    this.settingSwitcher = settingSwitcher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineModeSettingsItemBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineModeSettingsItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from the parent without
    // attaching; the optional addView then attaches exactly once, and returns the root before any
    // child is checked.
    final View root = inflater.inflate(R.layout.offline_mode_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineModeSettingsItemBinding bind(@NonNull final View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Checks run description, name, then switch, so a layout missing both settingName and
      // settingSwitcher reports settingName.
      id = R.id.settingDescription;
      final TextView settingDescription = ViewBindings.findChildViewById(rootView, id);
      if (settingDescription == null) {
        break missingId;
      }

      id = R.id.settingName;
      final TextView settingName = ViewBindings.findChildViewById(rootView, id);
      if (settingName == null) {
        break missingId;
      }

      id = R.id.settingSwitcher;
      final SwitchMaterial settingSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (settingSwitcher == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException even when all three children were found.
      return new OfflineModeSettingsItemBinding((ConstraintLayout) rootView, settingDescription,
          settingName, settingSwitcher);
    }
    // Reached only through a break, so id is always the id of a lookup that returned null.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
