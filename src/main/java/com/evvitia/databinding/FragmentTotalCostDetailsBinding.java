/*
 * Binds the total-cost details layout: a toolbar, a cost card, a RecyclerView of costs, total time
 * and total cost texts with their labels, a cost-approval text, a top shadow view, a
 * submit-estimate button and a nested loading-state section. inflate creates the tree without
 * attaching it, adds it to the parent only on request, and then passes the root to bind. bind
 * resolves the eleven child views by id in a fixed order. If one is missing, it throws an
 * exception that names that view; otherwise it stores all of them in final fields.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentTotalCostDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout costCard;

  @NonNull
  public final RecyclerView costList;

  /**
   * Holds the nested loading section's binding, so its views are reached through this object
   * rather than by their own ids.
   */
  @NonNull
  public final LoadingStateLayoutBinding loading;

  @NonNull
  public final TextView requiresCostApproval;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View shadowTop;

  @NonNull
  public final MaterialButton submitEstimateButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalCostLabel;

  @NonNull
  public final TextView totalCostText;

  @NonNull
  public final TextView totalTimeLabel;

  @NonNull
  public final TextView totalTimeText;

  /**
   * Private and called only once all lookups in bind have succeeded, so every field is non-null.
   */
  private FragmentTotalCostDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout costCard, @NonNull RecyclerView costList,
      @NonNull LoadingStateLayoutBinding loading, @NonNull TextView requiresCostApproval,
      @NonNull View shadowTop, @NonNull MaterialButton submitEstimateButton,
      @NonNull Toolbar toolbar, @NonNull TextView totalCostLabel, @NonNull TextView totalCostText,
      @NonNull TextView totalTimeLabel, @NonNull TextView totalTimeText) {
    this.rootView = rootView;
    this.costCard = costCard;
    this.costList = costList;
    this.loading = loading;
    this.requiresCostApproval = requiresCostApproval;
    this.shadowTop = shadowTop;
    this.submitEstimateButton = submitEstimateButton;
    this.toolbar = toolbar;
    this.totalCostLabel = totalCostLabel;
    this.totalCostText = totalCostText;
    this.totalTimeLabel = totalTimeLabel;
    this.totalTimeText = totalTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTotalCostDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTotalCostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is false so that the returned view is the layout root, which bind needs, rather
    // than the parent. The parent still supplies the layout params, and addView below performs any
    // attachment that was requested.
    View root = inflater.inflate(R.layout.fragment_total_cost_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTotalCostDetailsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each null lookup breaks to the error code after this block. Falling through to the end is
    // the only path that builds an instance.
    missingId: {
      id = R.id.costCard;
      ConstraintLayout costCard = ViewBindings.findChildViewById(rootView, id);
      if (costCard == null) {
        break missingId;
      }

      id = R.id.costList;
      RecyclerView costList = ViewBindings.findChildViewById(rootView, id);
      if (costList == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The included loading view is wrapped in its own binding right after it is found, before
      // the remaining lookups run.
      LoadingStateLayoutBinding binding_loading = LoadingStateLayoutBinding.bind(loading);

      id = R.id.requiresCostApproval;
      TextView requiresCostApproval = ViewBindings.findChildViewById(rootView, id);
      if (requiresCostApproval == null) {
        break missingId;
      }

      id = R.id.shadowTop;
      View shadowTop = ViewBindings.findChildViewById(rootView, id);
      if (shadowTop == null) {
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

      id = R.id.totalCostLabel;
      TextView totalCostLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalCostLabel == null) {
        break missingId;
      }

      id = R.id.totalCostText;
      TextView totalCostText = ViewBindings.findChildViewById(rootView, id);
      if (totalCostText == null) {
        break missingId;
      }

      id = R.id.totalTimeLabel;
      TextView totalTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeLabel == null) {
        break missingId;
      }

      id = R.id.totalTimeText;
      TextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout's root must be a ConstraintLayout or
      // a ClassCastException is thrown.
      return new FragmentTotalCostDetailsBinding((ConstraintLayout) rootView, costCard, costList,
          binding_loading, requiresCostApproval, shadowTop, submitEstimateButton, toolbar,
          totalCostLabel, totalCostText, totalTimeLabel, totalTimeText);
    }
    // id is left at the value that failed, so the message names the first missing view. For
    // example, if costList is missing, the lookups stop there and the message names costList even
    // if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
