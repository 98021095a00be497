/*
 * Binds text_with_chip_group_layout by finding five children of a ConstraintLayout root: a
 * ChipGroup, a divider view, two TextViews and an ImageView. bind performs the lookups in order
 * and builds the instance only if each one succeeds. Otherwise it throws a NullPointerException
 * naming the first id not found. The root also fills the viewLayout field, so viewLayout and
 * getRoot return one object.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.chip.ChipGroup;

public final class TextWithChipGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final View chipGroupDivider;

  @NonNull
  public final TextView chipGroupHint;

  @NonNull
  public final TextView chipGroupTitle;

  @NonNull
  public final ImageView endImage;

  /**
   * Not a separate child: bind sets it to the root view itself.
   */
  @NonNull
  public final ConstraintLayout viewLayout;

  private TextWithChipGroupLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup chipGroup, @NonNull View chipGroupDivider,
      @NonNull TextView chipGroupHint, @NonNull TextView chipGroupTitle,
      @NonNull ImageView endImage, @NonNull ConstraintLayout viewLayout) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.chipGroupDivider = chipGroupDivider;
    this.chipGroupHint = chipGroupHint;
    this.chipGroupTitle = chipGroupTitle;
    this.endImage = endImage;
    this.viewLayout = viewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextWithChipGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextWithChipGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params without attaching. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.text_with_chip_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextWithChipGroupLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the failure path below can report which view was
    // absent.
    int id;
    missingId: {
      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chipGroupDivider;
      View chipGroupDivider = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupDivider == null) {
        break missingId;
      }

      id = R.id.chipGroupHint;
      TextView chipGroupHint = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupHint == null) {
        break missingId;
      }

      id = R.id.chipGroupTitle;
      TextView chipGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupTitle == null) {
        break missingId;
      }

      // The last lookup: if only endImage is absent, the four earlier views are found and the
      // message names endImage.
      id = R.id.endImage;
      ImageView endImage = ViewBindings.findChildViewById(rootView, id);
      if (endImage == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here, not the missing-id exception.
      ConstraintLayout viewLayout = (ConstraintLayout) rootView;

      return new TextWithChipGroupLayoutBinding((ConstraintLayout) rootView, chipGroup,
          chipGroupDivider, chipGroupHint, chipGroupTitle, endImage, viewLayout);
    }
    // Resolves the numeric id to its resource name for the message; this runs only after the
    // labeled block was left through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
