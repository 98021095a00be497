/*
 * Binds a MaterialCardView whose layout holds 25 named child views, including image views, text
 * views, two LinearLayoutCompat containers, a ConstraintLayout Group and a Barrier. The inflate
 * overloads create the tree and pass its root to bind. bind looks up every child by id in a fixed
 * order, and either builds the binding with all of them or throws naming the first one missing.
 * Callers fill the public fields and change visibility through them; the binding holds no state
 * beyond these references.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemWorkOrderBinding implements ViewBinding {
  /**
   * The card root, returned by getRoot(); it is kept private, so callers reach it only through the
   * ViewBinding contract.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView actionMenu;

  /**
   * approved and pendingApproval are separate text views; nothing here decides which of them is
   * visible.
   */
  @NonNull
  public final MaterialTextView approved;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout, so several views are shown or hidden with one call.
   */
  @NonNull
  public final Group assigneeGroup;

  @NonNull
  public final AppCompatImageView assigneeImage;

  @NonNull
  public final MaterialTextView assigneeName;

  @NonNull
  public final MaterialTextView assigneeTitle;

  /**
   * A ConstraintLayout Barrier, positioned at the edge of the views it references; it draws
   * nothing itself.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageView comment;

  @NonNull
  public final AppCompatImageView completedImage;

  @NonNull
  public final LinearLayoutCompat costContainer;

  @NonNull
  public final MaterialTextView costWO;

  @NonNull
  public final MaterialTextView daysLeft;

  /**
   * divider and topBackground are typed as plain View, so only View methods such as visibility and
   * background are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView documentsBtn;

  @NonNull
  public final MaterialTextView dueDate;

  @NonNull
  public final MaterialTextView dueDateLabel;

  @NonNull
  public final MaterialTextView idWO;

  @NonNull
  public final MaterialTextView pendingApproval;

  @NonNull
  public final MaterialTextView priority;

  /**
   * problemList is a LinearLayoutCompat, so rows can be added to it with addView at run time.
   */
  @NonNull
  public final LinearLayoutCompat problemList;

  @NonNull
  public final MaterialButton resolveButton;

  @NonNull
  public final MaterialTextView statusWO;

  @NonNull
  public final View topBackground;

  @NonNull
  public final MaterialTextView viewDetails;

  @NonNull
  public final MaterialTextView workOrderName;

  /**
   * Private, so instances come only from bind, which checks every argument for null first.
   * Argument order must match the call in bind.
   */
  private ItemWorkOrderBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView actionMenu, @NonNull MaterialTextView approved,
      @NonNull Group assigneeGroup, @NonNull AppCompatImageView assigneeImage,
      @NonNull MaterialTextView assigneeName, @NonNull MaterialTextView assigneeTitle,
      @NonNull Barrier barrier, @NonNull AppCompatImageView comment,
      @NonNull AppCompatImageView completedImage, @NonNull LinearLayoutCompat costContainer,
      @NonNull MaterialTextView costWO, @NonNull MaterialTextView daysLeft, @NonNull View divider,
      @NonNull AppCompatImageView documentsBtn, @NonNull MaterialTextView dueDate,
      @NonNull MaterialTextView dueDateLabel, @NonNull MaterialTextView idWO,
      @NonNull MaterialTextView pendingApproval, @NonNull MaterialTextView priority,
      @NonNull LinearLayoutCompat problemList, @NonNull MaterialButton resolveButton,
      @NonNull MaterialTextView statusWO, @NonNull View topBackground,
      @NonNull MaterialTextView viewDetails, @NonNull MaterialTextView workOrderName) {
    this.rootView = rootView;
    this.actionMenu = actionMenu;
    this.approved = approved;
    this.assigneeGroup = assigneeGroup;
    this.assigneeImage = assigneeImage;
    this.assigneeName = assigneeName;
    this.assigneeTitle = assigneeTitle;
    this.barrier = barrier;
    this.comment = comment;
    this.completedImage = completedImage;
    this.costContainer = costContainer;
    this.costWO = costWO;
    this.daysLeft = daysLeft;
    this.divider = divider;
    this.documentsBtn = documentsBtn;
    this.dueDate = dueDate;
    this.dueDateLabel = dueDateLabel;
    this.idWO = idWO;
    this.pendingApproval = pendingApproval;
    this.priority = priority;
    this.problemList = problemList;
    this.resolveButton = resolveButton;
    this.statusWO = statusWO;
    this.topBackground = topBackground;
    this.viewDetails = viewDetails;
    this.workOrderName = workOrderName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_width and layout_height are not turned into
    // LayoutParams until the card is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the card itself, which bind needs as its root; parent, if given,
    // still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.item_work_order, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, in which case parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkOrderBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; each step assigns it before the lookup, so after a break it
    // names the view that was not found.
    int id;
    // Breaking out of this labeled block is the only failure path; falling through to the return
    // means all 25 lookups succeeded.
    missingId: {
      id = R.id.actionMenu;
      // findChildViewById searches below rootView and returns null when no view has the id, which
      // the check turns into a break.
      AppCompatImageView actionMenu = ViewBindings.findChildViewById(rootView, id);
      if (actionMenu == null) {
        break missingId;
      }

      id = R.id.approved;
      // The result is cast to the declared type at assignment, so a view with this id but another
      // class throws ClassCastException instead of breaking.
      MaterialTextView approved = ViewBindings.findChildViewById(rootView, id);
      if (approved == null) {
        break missingId;
      }

      id = R.id.assigneeGroup;
      Group assigneeGroup = ViewBindings.findChildViewById(rootView, id);
      if (assigneeGroup == null) {
        break missingId;
      }

      id = R.id.assigneeImage;
      AppCompatImageView assigneeImage = ViewBindings.findChildViewById(rootView, id);
      if (assigneeImage == null) {
        break missingId;
      }

      id = R.id.assigneeName;
      MaterialTextView assigneeName = ViewBindings.findChildViewById(rootView, id);
      if (assigneeName == null) {
        break missingId;
      }

      id = R.id.assigneeTitle;
      MaterialTextView assigneeTitle = ViewBindings.findChildViewById(rootView, id);
      if (assigneeTitle == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.comment;
      AppCompatImageView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.completedImage;
      AppCompatImageView completedImage = ViewBindings.findChildViewById(rootView, id);
      if (completedImage == null) {
        break missingId;
      }

      id = R.id.costContainer;
      LinearLayoutCompat costContainer = ViewBindings.findChildViewById(rootView, id);
      if (costContainer == null) {
        break missingId;
      }

      id = R.id.costWO;
      MaterialTextView costWO = ViewBindings.findChildViewById(rootView, id);
      if (costWO == null) {
        break missingId;
      }

      id = R.id.daysLeft;
      MaterialTextView daysLeft = ViewBindings.findChildViewById(rootView, id);
      if (daysLeft == null) {
        break missingId;
      }

      // divider is looked up as a plain View, so any view type with this id is accepted.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.documentsBtn;
      AppCompatImageView documentsBtn = ViewBindings.findChildViewById(rootView, id);
      if (documentsBtn == null) {
        break missingId;
      }

      id = R.id.dueDate;
      MaterialTextView dueDate = ViewBindings.findChildViewById(rootView, id);
      if (dueDate == null) {
        break missingId;
      }

      id = R.id.dueDateLabel;
      MaterialTextView dueDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dueDateLabel == null) {
        break missingId;
      }

      id = R.id.idWO;
      MaterialTextView idWO = ViewBindings.findChildViewById(rootView, id);
      if (idWO == null) {
        break missingId;
      }

      id = R.id.pendingApproval;
      MaterialTextView pendingApproval = ViewBindings.findChildViewById(rootView, id);
      if (pendingApproval == null) {
        break missingId;
      }

      id = R.id.priority;
      MaterialTextView priority = ViewBindings.findChildViewById(rootView, id);
      if (priority == null) {
        break missingId;
      }

      id = R.id.problemList;
      LinearLayoutCompat problemList = ViewBindings.findChildViewById(rootView, id);
      if (problemList == null) {
        break missingId;
      }

      id = R.id.resolveButton;
      MaterialButton resolveButton = ViewBindings.findChildViewById(rootView, id);
      if (resolveButton == null) {
        break missingId;
      }

      id = R.id.statusWO;
      MaterialTextView statusWO = ViewBindings.findChildViewById(rootView, id);
      if (statusWO == null) {
        break missingId;
      }

      id = R.id.topBackground;
      View topBackground = ViewBindings.findChildViewById(rootView, id);
      if (topBackground == null) {
        break missingId;
      }

      id = R.id.viewDetails;
      MaterialTextView viewDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewDetails == null) {
        break missingId;
      }

      // Last lookup. For example, if only workOrderName were missing, all 24 earlier lookups would
      // pass and the exception would name it.
      id = R.id.workOrderName;
      MaterialTextView workOrderName = ViewBindings.findChildViewById(rootView, id);
      if (workOrderName == null) {
        break missingId;
      }

      // The cast requires rootView to be a MaterialCardView; a root from a layout with matching
      // children but another root type fails with ClassCastException.
      return new ItemWorkOrderBinding((MaterialCardView) rootView, actionMenu, approved,
          assigneeGroup, assigneeImage, assigneeName, assigneeTitle, barrier, comment,
          completedImage, costContainer, costWO, daysLeft, divider, documentsBtn, dueDate,
          dueDateLabel, idWO, pendingApproval, priority, problemList, resolveButton, statusWO,
          topBackground, viewDetails, workOrderName);
    }
    // getResourceName gives the full resource name of the id. For example, a missing costWO
    // produces a message ending in id/costWO.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown whichever view is missing, so callers can tell the cases
    // apart only by the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
