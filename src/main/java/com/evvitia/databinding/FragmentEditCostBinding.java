/*
 * Holds typed references to the views of the fragment_edit_cost layout that this class lists, so
 * callers read fields instead of looking views up by id. Both inflate overloads build the view
 * tree and pass its root to bind. bind finds each required child by id, wraps the loading child in
 * its own LoadingStateLayoutBinding, and hands everything to the private constructor. If any
 * lookup comes back empty, bind throws instead of returning, so an instance exists only when every
 * listed view was found. getRoot exposes the ConstraintLayout at the top of that tree.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Instances come only from bind, since the constructor is private, and every field is final, so a
 * binding keeps the same view references for its whole lifetime.
 */
public final class FragmentEditCostBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which is how the ViewBinding interface exposes
   * the top view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat addFeeContainer;

  @NonNull
  public final MaterialTextView addFeeTitle;

  @NonNull
  public final LinearLayoutCompat addLaborContainer;

  @NonNull
  public final MaterialTextView addLaborTitle;

  @NonNull
  public final LinearLayoutCompat addPartsContainer;

  @NonNull
  public final MaterialTextView addPartsTitle;

  @NonNull
  public final MaterialTextView assetNameYearModel;

  @NonNull
  public final TextView editText;

  @NonNull
  public final MaterialTextView feeLabel;

  @NonNull
  public final RecyclerView feeRecyclerView;

  @NonNull
  public final MaterialTextView laborLabel;

  @NonNull
  public final RecyclerView laborRecyclerView;

  /**
   * A nested binding rather than a plain view: bind wraps the view found under R.id.loading, so
   * that layout's own children are reached through this field.
   */
  @NonNull
  public final LoadingStateLayoutBinding loading;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView partLabel;

  @NonNull
  public final RecyclerView partsRecyclerView;

  @NonNull
  public final MaterialTextView scanQR;

  @NonNull
  public final LinearLayoutCompat scanQRContainer;

  @NonNull
  public final Space space;

  @NonNull
  public final MaterialButton submitEstimateButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, and only after every lookup succeeded, so each argument is already known
   * to be non-null here.
   */
  private FragmentEditCostBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat addFeeContainer, @NonNull MaterialTextView addFeeTitle,
      @NonNull LinearLayoutCompat addLaborContainer, @NonNull MaterialTextView addLaborTitle,
      @NonNull LinearLayoutCompat addPartsContainer, @NonNull MaterialTextView addPartsTitle,
      @NonNull MaterialTextView assetNameYearModel, @NonNull TextView editText,
      @NonNull MaterialTextView feeLabel, @NonNull RecyclerView feeRecyclerView,
      @NonNull MaterialTextView laborLabel, @NonNull RecyclerView laborRecyclerView,
      @NonNull LoadingStateLayoutBinding loading, @NonNull MaterialTextView name,
      @NonNull MaterialTextView partLabel, @NonNull RecyclerView partsRecyclerView,
      @NonNull MaterialTextView scanQR, @NonNull LinearLayoutCompat scanQRContainer,
      @NonNull Space space, @NonNull MaterialButton submitEstimateButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addFeeContainer = addFeeContainer;
    this.addFeeTitle = addFeeTitle;
    this.addLaborContainer = addLaborContainer;
    this.addLaborTitle = addLaborTitle;
    this.addPartsContainer = addPartsContainer;
    this.addPartsTitle = addPartsTitle;
    this.assetNameYearModel = assetNameYearModel;
    this.editText = editText;
    this.feeLabel = feeLabel;
    this.feeRecyclerView = feeRecyclerView;
    this.laborLabel = laborLabel;
    this.laborRecyclerView = laborRecyclerView;
    this.loading = loading;
    this.name = name;
    this.partLabel = partLabel;
    this.partsRecyclerView = partsRecyclerView;
    this.scanQR = scanQR;
    this.scanQRContainer = scanQRContainer;
    this.space = space;
    this.submitEstimateButton = submitEstimateButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditCostBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching: the root gets no layout params from a
    // parent and is added to no view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the attach flag set to false even when attaching is requested, so that parent
    // still supplies layout params while inflate returns the layout's own root rather than the
    // parent; the root is then added by hand below.
    View root = inflater.inflate(R.layout.fragment_edit_cost, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditCostBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Lookups run in this fixed order, so when several views are absent only the first one in this
    // sequence is reported. Each call searches the views below rootView. A view found with a type
    // other than the local variable's type raises ClassCastException at the assignment rather than
    // producing null.
    missingId: {
      id = R.id.addFeeContainer;
      LinearLayoutCompat addFeeContainer = ViewBindings.findChildViewById(rootView, id);
      if (addFeeContainer == null) {
        break missingId;
      }

      id = R.id.addFeeTitle;
      MaterialTextView addFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (addFeeTitle == null) {
        break missingId;
      }

      id = R.id.addLaborContainer;
      LinearLayoutCompat addLaborContainer = ViewBindings.findChildViewById(rootView, id);
      if (addLaborContainer == null) {
        break missingId;
      }

      id = R.id.addLaborTitle;
      MaterialTextView addLaborTitle = ViewBindings.findChildViewById(rootView, id);
      if (addLaborTitle == null) {
        break missingId;
      }

      id = R.id.addPartsContainer;
      LinearLayoutCompat addPartsContainer = ViewBindings.findChildViewById(rootView, id);
      if (addPartsContainer == null) {
        break missingId;
      }

      id = R.id.addPartsTitle;
      MaterialTextView addPartsTitle = ViewBindings.findChildViewById(rootView, id);
      if (addPartsTitle == null) {
        break missingId;
      }

      id = R.id.assetNameYearModel;
      MaterialTextView assetNameYearModel = ViewBindings.findChildViewById(rootView, id);
      if (assetNameYearModel == null) {
        break missingId;
      }

      id = R.id.editText;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.feeLabel;
      MaterialTextView feeLabel = ViewBindings.findChildViewById(rootView, id);
      if (feeLabel == null) {
        break missingId;
      }

      id = R.id.feeRecyclerView;
      RecyclerView feeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (feeRecyclerView == null) {
        break missingId;
      }

      id = R.id.laborLabel;
      MaterialTextView laborLabel = ViewBindings.findChildViewById(rootView, id);
      if (laborLabel == null) {
        break missingId;
      }

      id = R.id.laborRecyclerView;
      RecyclerView laborRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (laborRecyclerView == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // LoadingStateLayoutBinding.bind applies its own checks to the nested layout, so a problem
      // inside it surfaces from this call, before the remaining lookups here run.
      LoadingStateLayoutBinding binding_loading = LoadingStateLayoutBinding.bind(loading);

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.partLabel;
      MaterialTextView partLabel = ViewBindings.findChildViewById(rootView, id);
      if (partLabel == null) {
        break missingId;
      }

      id = R.id.partsRecyclerView;
      RecyclerView partsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (partsRecyclerView == null) {
        break missingId;
      }

      id = R.id.scanQR;
      MaterialTextView scanQR = ViewBindings.findChildViewById(rootView, id);
      if (scanQR == null) {
        break missingId;
      }

      id = R.id.scanQRContainer;
      LinearLayoutCompat scanQRContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanQRContainer == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.submitEstimateButton;
      MaterialButton submitEstimateButton = ViewBindings.findChildViewById(rootView, id);
      if (submitEstimateButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; a root of any other type
      // throws ClassCastException here even though every child was found.
      return new FragmentEditCostBinding((ConstraintLayout) rootView, addFeeContainer, addFeeTitle,
          addLaborContainer, addLaborTitle, addPartsContainer, addPartsTitle, assetNameYearModel,
          editText, feeLabel, feeRecyclerView, laborLabel, laborRecyclerView, binding_loading, name,
          partLabel, partsRecyclerView, scanQR, scanQRContainer, space, submitEstimateButton,
          toolbar);
    }
    // Reached only through a break, with id holding the first missing view. For example, if
    // addFeeContainer exists but addFeeTitle does not, id is R.id.addFeeTitle, getResourceName
    // gives a name of the form package:id/addFeeTitle, and that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
