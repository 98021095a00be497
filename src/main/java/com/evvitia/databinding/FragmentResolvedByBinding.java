/*
 * Binds the views of the fragment_resolved_by layout to typed, final fields, with the same flow as
 * the work-order binding. inflate hands the root to bind, which checks each required descendant in
 * a fixed order and throws a NullPointerException naming the first missing id. Only after that
 * does it call the private constructor. Unlike that binding it has no nested include. The root
 * view is stored twice, as rootView and as fragmentContainer. The three Group fields are
 * ConstraintLayout helpers that change the visibility of all the views they reference at once.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentResolvedByBinding implements ViewBinding {
  /**
   * Same object as fragmentContainer; both come from casting the root view in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat assetInfoContainer;

  @NonNull
  public final AppCompatImageView costDetails;

  /**
   * A Group is a widget in the layout, so it is looked up and null-checked like any other view.
   * Setting its visibility changes every view it references.
   */
  @NonNull
  public final Group costInfoGroup;

  @NonNull
  public final MaterialTextView costInfoLabel;

  @NonNull
  public final MaterialTextView costInfoText;

  @NonNull
  public final MaterialTextView costLabel;

  @NonNull
  public final MaterialTextView costText;

  /**
   * Not looked up by id: it is the root view itself, so getRoot() and this field return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final MaterialTextView invoice;

  @NonNull
  public final AppCompatImageView invoiceDetails;

  @NonNull
  public final Group invoiceGroup;

  /**
   * Declared as a plain TextView, unlike the MaterialTextView labels beside it, so only TextView
   * methods are reachable through this field without a cast.
   */
  @NonNull
  public final TextView invoiceLabel;

  @NonNull
  public final MaterialTextView notesText;

  @NonNull
  public final MaterialTextView resolveDateLabel;

  @NonNull
  public final MaterialTextView resolveDateText;

  @NonNull
  public final MaterialTextView resolvedByLabel;

  @NonNull
  public final MaterialTextView resolvedByText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Group trackingCodeGroup;

  @NonNull
  public final MaterialTextView trackingCodeLabel;

  @NonNull
  public final MaterialTextView trackingCodeText;

  /**
   * Private; bind passes the same cast root as both rootView and fragmentContainer, and every
   * other view has already passed its null check.
   */
  private FragmentResolvedByBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat assetInfoContainer, @NonNull AppCompatImageView costDetails,
      @NonNull Group costInfoGroup, @NonNull MaterialTextView costInfoLabel,
      @NonNull MaterialTextView costInfoText, @NonNull MaterialTextView costLabel,
      @NonNull MaterialTextView costText, @NonNull ConstraintLayout fragmentContainer,
      @NonNull MaterialTextView invoice, @NonNull AppCompatImageView invoiceDetails,
      @NonNull Group invoiceGroup, @NonNull TextView invoiceLabel,
      @NonNull MaterialTextView notesText, @NonNull MaterialTextView resolveDateLabel,
      @NonNull MaterialTextView resolveDateText, @NonNull MaterialTextView resolvedByLabel,
      @NonNull MaterialTextView resolvedByText, @NonNull Toolbar toolbar,
      @NonNull Group trackingCodeGroup, @NonNull MaterialTextView trackingCodeLabel,
      @NonNull MaterialTextView trackingCodeText) {
    this.rootView = rootView;
    this.assetInfoContainer = assetInfoContainer;
    this.costDetails = costDetails;
    this.costInfoGroup = costInfoGroup;
    this.costInfoLabel = costInfoLabel;
    this.costInfoText = costInfoText;
    this.costLabel = costLabel;
    this.costText = costText;
    this.fragmentContainer = fragmentContainer;
    this.invoice = invoice;
    this.invoiceDetails = invoiceDetails;
    this.invoiceGroup = invoiceGroup;
    this.invoiceLabel = invoiceLabel;
    this.notesText = notesText;
    this.resolveDateLabel = resolveDateLabel;
    this.resolveDateText = resolveDateText;
    this.resolvedByLabel = resolvedByLabel;
    this.resolvedByText = resolvedByText;
    this.toolbar = toolbar;
    this.trackingCodeGroup = trackingCodeGroup;
    this.trackingCodeLabel = trackingCodeLabel;
    this.trackingCodeText = trackingCodeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResolvedByBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResolvedByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent by hand only when attachToParent is
    // true, which requires a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_resolved_by, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResolvedByBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in "id", so a missing view is reported by name below.
    int id;
    // Code after this block runs only when a lookup returned null, since the block otherwise ends
    // in a return.
    missingId: {
      id = R.id.assetInfoContainer;
      LinearLayoutCompat assetInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (assetInfoContainer == null) {
        break missingId;
      }

      id = R.id.costDetails;
      AppCompatImageView costDetails = ViewBindings.findChildViewById(rootView, id);
      if (costDetails == null) {
        break missingId;
      }

      id = R.id.costInfoGroup;
      Group costInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (costInfoGroup == null) {
        break missingId;
      }

      id = R.id.costInfoLabel;
      MaterialTextView costInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (costInfoLabel == null) {
        break missingId;
      }

      id = R.id.costInfoText;
      MaterialTextView costInfoText = ViewBindings.findChildViewById(rootView, id);
      if (costInfoText == null) {
        break missingId;
      }

      id = R.id.costLabel;
      MaterialTextView costLabel = ViewBindings.findChildViewById(rootView, id);
      if (costLabel == null) {
        break missingId;
      }

      id = R.id.costText;
      MaterialTextView costText = ViewBindings.findChildViewById(rootView, id);
      if (costText == null) {
        break missingId;
      }

      // Taken from the root instead of a child lookup, because findChildViewById searches only
      // descendants. This cast runs partway through the lookups. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here, even when a later view such as
      // invoice is also missing.
      ConstraintLayout fragmentContainer = (ConstraintLayout) rootView;

      id = R.id.invoice;
      MaterialTextView invoice = ViewBindings.findChildViewById(rootView, id);
      if (invoice == null) {
        break missingId;
      }

      id = R.id.invoiceDetails;
      AppCompatImageView invoiceDetails = ViewBindings.findChildViewById(rootView, id);
      if (invoiceDetails == null) {
        break missingId;
      }

      id = R.id.invoiceGroup;
      Group invoiceGroup = ViewBindings.findChildViewById(rootView, id);
      if (invoiceGroup == null) {
        break missingId;
      }

      id = R.id.invoiceLabel;
      TextView invoiceLabel = ViewBindings.findChildViewById(rootView, id);
      if (invoiceLabel == null) {
        break missingId;
      }

      id = R.id.notesText;
      MaterialTextView notesText = ViewBindings.findChildViewById(rootView, id);
      if (notesText == null) {
        break missingId;
      }

      id = R.id.resolveDateLabel;
      MaterialTextView resolveDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (resolveDateLabel == null) {
        break missingId;
      }

      id = R.id.resolveDateText;
      MaterialTextView resolveDateText = ViewBindings.findChildViewById(rootView, id);
      if (resolveDateText == null) {
        break missingId;
      }

      id = R.id.resolvedByLabel;
      MaterialTextView resolvedByLabel = ViewBindings.findChildViewById(rootView, id);
      if (resolvedByLabel == null) {
        break missingId;
      }

      id = R.id.resolvedByText;
      MaterialTextView resolvedByText = ViewBindings.findChildViewById(rootView, id);
      if (resolvedByText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.trackingCodeGroup;
      Group trackingCodeGroup = ViewBindings.findChildViewById(rootView, id);
      if (trackingCodeGroup == null) {
        break missingId;
      }

      id = R.id.trackingCodeLabel;
      MaterialTextView trackingCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (trackingCodeLabel == null) {
        break missingId;
      }

      id = R.id.trackingCodeText;
      MaterialTextView trackingCodeText = ViewBindings.findChildViewById(rootView, id);
      if (trackingCodeText == null) {
        break missingId;
      }

      // Reached only after all 20 child lookups succeed. The cast of rootView repeats the one made
      // for fragmentContainer, so it cannot fail at this point.
      return new FragmentResolvedByBinding((ConstraintLayout) rootView, assetInfoContainer,
          costDetails, costInfoGroup, costInfoLabel, costInfoText, costLabel, costText,
          fragmentContainer, invoice, invoiceDetails, invoiceGroup, invoiceLabel, notesText,
          resolveDateLabel, resolveDateText, resolvedByLabel, resolvedByText, toolbar,
          trackingCodeGroup, trackingCodeLabel, trackingCodeText);
    }
    // Example: with trackingCodeLabel absent, the 18 lookups before it succeed and the message
    // ends in id/trackingCodeLabel. trackingCodeText is never checked, so a second missing view is
    // reported only once the first is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
