/*
 * Binds the multi_selectable_attribute_view layout to typed fields. inflate builds the view tree
 * from the layout resource, then bind looks up each required child by id and passes them all to
 * the private constructor, so callers get every view already cast. The root, cast to
 * ConstraintLayout, fills both rootView and viewContainer, so those two fields point at one
 * object. If any child is missing, bind throws NullPointerException naming that resource, and no
 * binding object is built.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.chip.ChipGroup;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * every public field is set once there and is never null.
 */
public final class MultiSelectableAttributeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final TextView chipGroupError;

  @NonNull
  public final TextView chipGroupHint;

  @NonNull
  public final TextView chipGroupTitle;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView statusImage;

  @NonNull
  public final ConstraintLayout viewContainer;

  private MultiSelectableAttributeViewBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ChipGroup chipGroup, @NonNull final TextView chipGroupError,
      @NonNull final TextView chipGroupHint, @NonNull final TextView chipGroupTitle,
      @NonNull final View divider, @NonNull final AppCompatImageView statusImage,
      @NonNull final ConstraintLayout viewContainer) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.chipGroupError = chipGroupError;
    this.chipGroupHint = chipGroupHint;
    this.chipGroupTitle = chipGroupTitle;
    this.divider = divider;
    this.statusImage = statusImage;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiSelectableAttributeViewBinding inflate(
      @NonNull final LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container, so they must be supplied
    // when the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiSelectableAttributeViewBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so the parent only supplies layout
    // params and attaching is left to addView. When attachToParent is true, parent must be
    // non-null despite @Nullable, or addView throws NullPointerException.
    final View root = inflater.inflate(R.layout.multi_selectable_attribute_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiSelectableAttributeViewBinding bind(@NonNull final View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each lookup sets id before it searches, so when a break leaves the block, id still holds the
    // id that was not found. The checks run in the listed order, so if chipGroup and divider were
    // both absent, only chipGroup is reported.
    missingId: {
      id = R.id.chipGroup;
      final ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chipGroupError;
      final TextView chipGroupError = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupError == null) {
        break missingId;
      }

      id = R.id.chipGroupHint;
      final TextView chipGroupHint = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupHint == null) {
        break missingId;
      }

      id = R.id.chipGroupTitle;
      final TextView chipGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.statusImage;
      final AppCompatImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      // No lookup is needed here because the container is the root itself; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      final ConstraintLayout viewContainer = (ConstraintLayout) rootView;

      return new MultiSelectableAttributeViewBinding((ConstraintLayout) rootView, chipGroup,
          chipGroupError, chipGroupHint, chipGroupTitle, divider, statusImage, viewContainer);
    }
    // getResourceName returns the package-qualified name, for example "com.evvitia:id/divider", so
    // the message names the absent view rather than a bare integer.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
