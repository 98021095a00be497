/*
 * Wraps an inflated assets_filter_view layout and exposes each required child view as a typed
 * final field. Callers either use an inflate overload, which always ends in bind, or hand an
 * already inflated tree straight to bind. Bind resolves all fifteen ids in a fixed order and
 * builds the object only when every lookup succeeds, so a returned instance never holds a null
 * view. It also casts the root to ConstraintLayout, so the layout's top element must be one.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

public final class AssetsFilterViewBinding implements ViewBinding {
  /**
   * Top-level view of the layout. It is kept private and reached only through getRoot, as the
   * ViewBinding contract requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton acceptFilterButton;

  @NonNull
  public final ChipGroup assetTypeChipGroup;

  @NonNull
  public final View assetTypeChipGroupDivider;

  @NonNull
  public final TextView assetTypeChipGroupTitle;

  @NonNull
  public final ChipGroup categoryChipGroup;

  @NonNull
  public final View categoryChipGroupDivider;

  @NonNull
  public final TextView categoryChipGroupTitle;

  @NonNull
  public final MaterialButton resetFilterButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ChipGroup statusChipGroup;

  @NonNull
  public final View statusChipGroupDivider;

  @NonNull
  public final TextView statusChipGroupTitle;

  @NonNull
  public final ChipGroup teamChipGroup;

  @NonNull
  public final View teamChipGroupDivider;

  @NonNull
  public final TextView teamChipGroupTitle;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found. The constructor only stores the references and checks nothing itself.
   */
  private AssetsFilterViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton acceptFilterButton, @NonNull ChipGroup assetTypeChipGroup,
      @NonNull View assetTypeChipGroupDivider, @NonNull TextView assetTypeChipGroupTitle,
      @NonNull ChipGroup categoryChipGroup, @NonNull View categoryChipGroupDivider,
      @NonNull TextView categoryChipGroupTitle, @NonNull MaterialButton resetFilterButton,
      @NonNull ScrollView scrollView, @NonNull ChipGroup statusChipGroup,
      @NonNull View statusChipGroupDivider, @NonNull TextView statusChipGroupTitle,
      @NonNull ChipGroup teamChipGroup, @NonNull View teamChipGroupDivider,
      @NonNull TextView teamChipGroupTitle) {
    this.rootView = rootView;
    this.acceptFilterButton = acceptFilterButton;
    this.assetTypeChipGroup = assetTypeChipGroup;
    this.assetTypeChipGroupDivider = assetTypeChipGroupDivider;
    this.assetTypeChipGroupTitle = assetTypeChipGroupTitle;
    this.categoryChipGroup = categoryChipGroup;
    this.categoryChipGroupDivider = categoryChipGroupDivider;
    this.categoryChipGroupTitle = categoryChipGroupTitle;
    this.resetFilterButton = resetFilterButton;
    this.scrollView = scrollView;
    this.statusChipGroup = statusChipGroup;
    this.statusChipGroupDivider = statusChipGroupDivider;
    this.statusChipGroupTitle = statusChipGroupTitle;
    this.teamChipGroup = teamChipGroup;
    this.teamChipGroupDivider = teamChipGroupDivider;
    this.teamChipGroupTitle = teamChipGroupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container layout params are resolved and nothing is attached.
   */
  @NonNull
  public static AssetsFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static AssetsFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested. This makes the returned
    // view the layout's own root rather than the parent, which is what bind needs. Passing parent
    // still lets the inflater build matching layout params, and the explicit addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.assets_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the fifteen child views from an already inflated tree. The labelled block lets any
   * failed lookup jump straight to the error path without nesting. For example, if
   * categoryChipGroup is absent, id still holds R.id.categoryChipGroup when the break fires, the
   * four views found before it are discarded, and the exception names that id. Only the first
   * missing view in this order is reported.
   */
  @NonNull
  public static AssetsFilterViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.acceptFilterButton;
      MaterialButton acceptFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptFilterButton == null) {
        break missingId;
      }

      id = R.id.assetTypeChipGroup;
      ChipGroup assetTypeChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (assetTypeChipGroup == null) {
        break missingId;
      }

      id = R.id.assetTypeChipGroupDivider;
      View assetTypeChipGroupDivider = ViewBindings.findChildViewById(rootView, id);
      if (assetTypeChipGroupDivider == null) {
        break missingId;
      }

      id = R.id.assetTypeChipGroupTitle;
      TextView assetTypeChipGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (assetTypeChipGroupTitle == null) {
        break missingId;
      }

      id = R.id.categoryChipGroup;
      ChipGroup categoryChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (categoryChipGroup == null) {
        break missingId;
      }

      id = R.id.categoryChipGroupDivider;
      View categoryChipGroupDivider = ViewBindings.findChildViewById(rootView, id);
      if (categoryChipGroupDivider == null) {
        break missingId;
      }

      id = R.id.categoryChipGroupTitle;
      TextView categoryChipGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryChipGroupTitle == null) {
        break missingId;
      }

      id = R.id.resetFilterButton;
      MaterialButton resetFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (resetFilterButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.statusChipGroup;
      ChipGroup statusChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (statusChipGroup == null) {
        break missingId;
      }

      id = R.id.statusChipGroupDivider;
      View statusChipGroupDivider = ViewBindings.findChildViewById(rootView, id);
      if (statusChipGroupDivider == null) {
        break missingId;
      }

      id = R.id.statusChipGroupTitle;
      TextView statusChipGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusChipGroupTitle == null) {
        break missingId;
      }

      id = R.id.teamChipGroup;
      ChipGroup teamChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (teamChipGroup == null) {
        break missingId;
      }

      id = R.id.teamChipGroupDivider;
      View teamChipGroupDivider = ViewBindings.findChildViewById(rootView, id);
      if (teamChipGroupDivider == null) {
        break missingId;
      }

      id = R.id.teamChipGroupTitle;
      TextView teamChipGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (teamChipGroupTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The cast throws
      // ClassCastException if the given root is not a ConstraintLayout.
      return new AssetsFilterViewBinding((ConstraintLayout) rootView, acceptFilterButton,
          assetTypeChipGroup, assetTypeChipGroupDivider, assetTypeChipGroupTitle, categoryChipGroup,
          categoryChipGroupDivider, categoryChipGroupTitle, resetFilterButton, scrollView,
          statusChipGroup, statusChipGroupDivider, statusChipGroupTitle, teamChipGroup,
          teamChipGroupDivider, teamChipGroupTitle);
    }
    // Turns the numeric id into its full resource name in the package:type/entry form that
    // Resources.getResourceName returns, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
