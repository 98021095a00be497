/*
 * Holds typed references to the views of an offline report screen: a header card, report detail
 * text views, a signature image, an item list and a toolbar. inflate loads the layout and passes
 * the root to bind. bind looks up each of the sixteen required children by id in a fixed order and
 * builds the holder only when all of them are found; the first missing id ends the lookup with a
 * NullPointerException naming it. None of this layout's children are wrapped in nested bindings,
 * so each field is the widget itself, assigned once by the private constructor.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentOfflineReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView assetTextView;

  @NonNull
  public final TextView assetVin;

  /**
   * Typed only as View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final Guideline guideline;

  /**
   * The list widget alone; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView itemsRecyclerView;

  @NonNull
  public final TextView odometerLabel;

  @NonNull
  public final TextView odometerTextView;

  @NonNull
  public final TextView reportByLabel;

  @NonNull
  public final TextView reportByTextView;

  @NonNull
  public final TextView reportDate;

  @NonNull
  public final TextView reportDate2Label;

  @NonNull
  public final TextView reportDate2TextView;

  /**
   * Found under the id report_header, which is spelled differently from this field; renaming
   * either side means updating the lookup in bind to match.
   */
  @NonNull
  public final MaterialCardView reportHeader;

  @NonNull
  public final View secpndDivider;

  @NonNull
  public final ImageView signature;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes from bind with all sixteen views already checked as non-null.
   */
  private FragmentOfflineReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView assetTextView, @NonNull TextView assetVin, @NonNull View firstDivider,
      @NonNull Guideline guideline, @NonNull RecyclerView itemsRecyclerView,
      @NonNull TextView odometerLabel, @NonNull TextView odometerTextView,
      @NonNull TextView reportByLabel, @NonNull TextView reportByTextView,
      @NonNull TextView reportDate, @NonNull TextView reportDate2Label,
      @NonNull TextView reportDate2TextView, @NonNull MaterialCardView reportHeader,
      @NonNull View secpndDivider, @NonNull ImageView signature, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.assetTextView = assetTextView;
    this.assetVin = assetVin;
    this.firstDivider = firstDivider;
    this.guideline = guideline;
    this.itemsRecyclerView = itemsRecyclerView;
    this.odometerLabel = odometerLabel;
    this.odometerTextView = odometerTextView;
    this.reportByLabel = reportByLabel;
    this.reportByTextView = reportByTextView;
    this.reportDate = reportDate;
    this.reportDate2Label = reportDate2Label;
    this.reportDate2TextView = reportDate2TextView;
    this.reportHeader = reportHeader;
    this.secpndDivider = secpndDivider;
    this.signature = signature;
    this.toolbar = toolbar;
  }

  /**
   * Returns the view given to bind, typed as the layout's ConstraintLayout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so nothing is attached and layout params are not resolved against a
   * container.
   */
  @NonNull
  public static FragmentOfflineReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfflineReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the inflated root rather
    // than parent, while still using parent to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_offline_report, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere. Each lookup searches the children of rootView, and the
   * returned view is cast to the local's declared type, so an id on a view of the wrong class
   * throws ClassCastException.
   */
  @NonNull
  public static FragmentOfflineReportBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block and reports its id below.
    int id;
    // Checks run in field order, so if both assetVin and toolbar are missing, only assetVin is
    // reported.
    missingId: {
      id = R.id.assetTextView;
      TextView assetTextView = ViewBindings.findChildViewById(rootView, id);
      if (assetTextView == null) {
        break missingId;
      }

      id = R.id.assetVin;
      TextView assetVin = ViewBindings.findChildViewById(rootView, id);
      if (assetVin == null) {
        break missingId;
      }

      id = R.id.firstDivider;
      // This assignment narrows only to View, so this check proves that the id exists, not which
      // widget class it is on.
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.itemsRecyclerView;
      RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.odometerLabel;
      TextView odometerLabel = ViewBindings.findChildViewById(rootView, id);
      if (odometerLabel == null) {
        break missingId;
      }

      id = R.id.odometerTextView;
      TextView odometerTextView = ViewBindings.findChildViewById(rootView, id);
      if (odometerTextView == null) {
        break missingId;
      }

      id = R.id.reportByLabel;
      TextView reportByLabel = ViewBindings.findChildViewById(rootView, id);
      if (reportByLabel == null) {
        break missingId;
      }

      id = R.id.reportByTextView;
      TextView reportByTextView = ViewBindings.findChildViewById(rootView, id);
      if (reportByTextView == null) {
        break missingId;
      }

      id = R.id.reportDate;
      TextView reportDate = ViewBindings.findChildViewById(rootView, id);
      if (reportDate == null) {
        break missingId;
      }

      id = R.id.reportDate2Label;
      TextView reportDate2Label = ViewBindings.findChildViewById(rootView, id);
      if (reportDate2Label == null) {
        break missingId;
      }

      id = R.id.reportDate2TextView;
      TextView reportDate2TextView = ViewBindings.findChildViewById(rootView, id);
      if (reportDate2TextView == null) {
        break missingId;
      }

      // This is the one id here with an underscore, so a missing header is reported by the name
      // report_header, not reportHeader.
      id = R.id.report_header;
      MaterialCardView reportHeader = ViewBindings.findChildViewById(rootView, id);
      if (reportHeader == null) {
        break missingId;
      }

      id = R.id.secpndDivider;
      View secpndDivider = ViewBindings.findChildViewById(rootView, id);
      if (secpndDivider == null) {
        break missingId;
      }

      id = R.id.signature;
      ImageView signature = ViewBindings.findChildViewById(rootView, id);
      if (signature == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root class throws ClassCastException here,
      // after every child lookup has passed.
      return new FragmentOfflineReportBinding((ConstraintLayout) rootView, assetTextView, assetVin,
          firstDivider, guideline, itemsRecyclerView, odometerLabel, odometerTextView,
          reportByLabel, reportByTextView, reportDate, reportDate2Label, reportDate2TextView,
          reportHeader, secpndDivider, signature, toolbar);
    }
    // For a missing signature view the message reads "Missing required view with ID:
    // com.evvitia:id/signature".
    String missingId = rootView.getResources().getResourceName(id);
    // The int id still holds the last id tried, which is the one that failed, so getResourceName
    // turns exactly that id into the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
