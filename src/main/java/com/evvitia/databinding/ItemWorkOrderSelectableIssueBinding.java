/*
 * Wraps the item_work_order_selectable_issue layout and exposes its label text, its checkbox and
 * its severity image as final fields. inflate creates the view tree and passes the root to bind.
 * bind finds the three views by id in a fixed order and builds the binding only when all of them
 * exist.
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
import com.google.android.material.checkbox.MaterialCheckBox;

public final class ItemWorkOrderSelectableIssueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView issueLabelTextView;

  /**
   * Uses R.id.selectionIndicator, the same id the maintenance item layout uses, but each binding
   * searches only under its own root, so the two do not collide.
   */
  @NonNull
  public final MaterialCheckBox selectionIndicator;

  @NonNull
  public final ImageView severityIndicator;

  private ItemWorkOrderSelectableIssueBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView issueLabelTextView, @NonNull MaterialCheckBox selectionIndicator,
      @NonNull ImageView severityIndicator) {
    this.rootView = rootView;
    this.issueLabelTextView = issueLabelTextView;
    this.selectionIndicator = selectionIndicator;
    this.severityIndicator = severityIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkOrderSelectableIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkOrderSelectableIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; inflate attaches the view only when
    // attachToParent asks for it below.
    View root = inflater.inflate(R.layout.item_work_order_selectable_issue, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkOrderSelectableIssueBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // Each break skips the return below, so leaving the block normally means one of the three
    // lookups returned null.
    missingId: {
      id = R.id.issueLabelTextView;
      TextView issueLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (issueLabelTextView == null) {
        break missingId;
      }

      id = R.id.selectionIndicator;
      MaterialCheckBox selectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectionIndicator == null) {
        break missingId;
      }

      id = R.id.severityIndicator;
      ImageView severityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (severityIndicator == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a different root type throws
      // ClassCastException here.
      return new ItemWorkOrderSelectableIssueBinding((ConstraintLayout) rootView, issueLabelTextView,
          selectionIndicator, severityIndicator);
    }
    // The possible names are issueLabelTextView, selectionIndicator and severityIndicator, and the
    // first absent one in that order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
