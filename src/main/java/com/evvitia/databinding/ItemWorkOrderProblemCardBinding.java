/*
 * Holds typed references to the views of the item_work_order_problem_card layout, so callers reach
 * them through fields instead of repeated lookups. Every instance comes from bind. You can call
 * bind on a view that is already inflated, or call inflate, which inflates the layout and then
 * hands its root to bind. bind looks up fourteen views by id and wraps the problemBase view in its
 * own ItemWorkOrderProblemBaseBinding. It throws at the first view it cannot find, so a returned
 * binding has every public field non-null and fixed for its lifetime.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemWorkOrderProblemCardBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final MaterialTextView costWO;

  @NonNull
  public final ImageView deleteItemButton;

  @NonNull
  public final View disableForeground;

  @NonNull
  public final MaterialCardView itemCardView;

  @NonNull
  public final View priority;

  /**
   * A nested binding rather than a View: inner views are reached as problemBase plus a field, and
   * the binding is built from the view found under R.id.problemBase.
   */
  @NonNull
  public final ItemWorkOrderProblemBaseBinding problemBase;

  @NonNull
  public final MaterialButton startWorkflow;

  @NonNull
  public final LinearLayoutCompat timerList;

  @NonNull
  public final AppCompatImageView viewDetails;

  @NonNull
  public final AppCompatImageView warranty;

  @NonNull
  public final MaterialTextView workflowName;

  /**
   * A ConstraintLayout Group, so changing its visibility applies to each view the layout lists as
   * a member, not only to the Group itself.
   */
  @NonNull
  public final Group workflowStartGroup;

  @NonNull
  public final MaterialTextView workflowTitle;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup succeeds.
   */
  private ItemWorkOrderProblemCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerView, @NonNull MaterialTextView costWO,
      @NonNull ImageView deleteItemButton, @NonNull View disableForeground,
      @NonNull MaterialCardView itemCardView, @NonNull View priority,
      @NonNull ItemWorkOrderProblemBaseBinding problemBase, @NonNull MaterialButton startWorkflow,
      @NonNull LinearLayoutCompat timerList, @NonNull AppCompatImageView viewDetails,
      @NonNull AppCompatImageView warranty, @NonNull MaterialTextView workflowName,
      @NonNull Group workflowStartGroup, @NonNull MaterialTextView workflowTitle) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.costWO = costWO;
    this.deleteItemButton = deleteItemButton;
    this.disableForeground = disableForeground;
    this.itemCardView = itemCardView;
    this.priority = priority;
    this.problemBase = problemBase;
    this.startWorkflow = startWorkflow;
    this.timerList = timerList;
    this.viewDetails = viewDetails;
    this.warranty = warranty;
    this.workflowName = workflowName;
    this.workflowStartGroup = workflowStartGroup;
    this.workflowTitle = workflowTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkOrderProblemCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied; use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkOrderProblemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create layout params that match that container;
    // attachment is always false here and done separately below, so bind sees the same root either
    // way.
    View root = inflater.inflate(R.layout.item_work_order_problem_card, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with a NullPointerException before any
      // view is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkOrderProblemCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // A break leaves this labeled block and skips the return, so control only reaches the code
    // after the block when a lookup failed.
    missingId: {
      id = R.id.containerView;
      // findChildViewById searches below rootView and returns null when nothing matches; the type
      // comes from the variable, so a view of another class fails with ClassCastException rather
      // than a missing-view error.
      ConstraintLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.costWO;
      MaterialTextView costWO = ViewBindings.findChildViewById(rootView, id);
      if (costWO == null) {
        break missingId;
      }

      id = R.id.deleteItemButton;
      ImageView deleteItemButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteItemButton == null) {
        break missingId;
      }

      id = R.id.disableForeground;
      View disableForeground = ViewBindings.findChildViewById(rootView, id);
      if (disableForeground == null) {
        break missingId;
      }

      id = R.id.itemCardView;
      MaterialCardView itemCardView = ViewBindings.findChildViewById(rootView, id);
      if (itemCardView == null) {
        break missingId;
      }

      id = R.id.priority;
      View priority = ViewBindings.findChildViewById(rootView, id);
      if (priority == null) {
        break missingId;
      }

      id = R.id.problemBase;
      View problemBase = ViewBindings.findChildViewById(rootView, id);
      if (problemBase == null) {
        break missingId;
      }
      // The nested bind runs on the found view before the remaining lookups, and the constructor
      // receives its result, not the raw view.
      ItemWorkOrderProblemBaseBinding binding_problemBase = ItemWorkOrderProblemBaseBinding.bind(problemBase);

      id = R.id.startWorkflow;
      MaterialButton startWorkflow = ViewBindings.findChildViewById(rootView, id);
      if (startWorkflow == null) {
        break missingId;
      }

      id = R.id.timerList;
      LinearLayoutCompat timerList = ViewBindings.findChildViewById(rootView, id);
      if (timerList == null) {
        break missingId;
      }

      id = R.id.viewDetails;
      AppCompatImageView viewDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewDetails == null) {
        break missingId;
      }

      id = R.id.warranty;
      AppCompatImageView warranty = ViewBindings.findChildViewById(rootView, id);
      if (warranty == null) {
        break missingId;
      }

      id = R.id.workflowName;
      MaterialTextView workflowName = ViewBindings.findChildViewById(rootView, id);
      if (workflowName == null) {
        break missingId;
      }

      id = R.id.workflowStartGroup;
      Group workflowStartGroup = ViewBindings.findChildViewById(rootView, id);
      if (workflowStartGroup == null) {
        break missingId;
      }

      id = R.id.workflowTitle;
      MaterialTextView workflowTitle = ViewBindings.findChildViewById(rootView, id);
      if (workflowTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root
      // raises ClassCastException even after all fourteen lookups succeed.
      return new ItemWorkOrderProblemCardBinding((ConstraintLayout) rootView, containerView, costWO,
          deleteItemButton, disableForeground, itemCardView, priority, binding_problemBase,
          startWorkflow, timerList, viewDetails, warranty, workflowName, workflowStartGroup,
          workflowTitle);
    }
    // getResourceName gives the full name, such as com.evvitia:id/costWO. Only the first
    // missing id, in the order checked above, is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so bind declares no exception and a missing view shows up
    // only at run time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
