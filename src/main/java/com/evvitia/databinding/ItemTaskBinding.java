/*
 * Holds typed references to every view in the item_task card layout, whose root is a
 * MaterialCardView, so callers reach the task name, description, due date, priority, comment and
 * complete buttons and status icons without repeated lookups. inflate creates the layout and
 * delegates to bind. bind looks up each required child by id in a fixed order and builds the
 * binding only when every one is found. The assignedByView child is wrapped in a
 * BaseCardLineItemBinding, and the first id that cannot be found ends the lookups and becomes a
 * NullPointerException naming that resource.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemTaskBinding implements ViewBinding {
  /**
   * The card itself; the same object is also exposed as issueItemView.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is not a raw view but a binding over the child found at id assignedByView, giving access
   * to that child's own views.
   */
  @NonNull
  public final BaseCardLineItemBinding assignedByView;

  /**
   * A layout helper that other views align to; it is looked up like any other child, so a missing
   * barrier fails the bind.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView cardDivider;

  @NonNull
  public final AppCompatImageView commentButton;

  @NonNull
  public final MaterialButton completeButton;

  @NonNull
  public final AppCompatImageView completedImage;

  @NonNull
  public final LinearLayoutCompat detailsLayout;

  @NonNull
  public final TextView dueDateLabel;

  @NonNull
  public final TextView dueDateTextView;

  /**
   * The same object as rootView, because bind casts the root rather than searching for a child.
   */
  @NonNull
  public final MaterialCardView issueItemView;

  @NonNull
  public final AppCompatImageView overdueIcon;

  @NonNull
  public final MaterialTextView priority;

  @NonNull
  public final TextView taskDescriptionTextView;

  @NonNull
  public final TextView taskNameTextView;

  @NonNull
  public final View topBackground;

  @NonNull
  public final MaterialTextView viewDetails;

  private ItemTaskBinding(@NonNull MaterialCardView rootView,
      @NonNull BaseCardLineItemBinding assignedByView, @NonNull Barrier barrier,
      @NonNull ImageView cardDivider, @NonNull AppCompatImageView commentButton,
      @NonNull MaterialButton completeButton, @NonNull AppCompatImageView completedImage,
      @NonNull LinearLayoutCompat detailsLayout, @NonNull TextView dueDateLabel,
      @NonNull TextView dueDateTextView, @NonNull MaterialCardView issueItemView,
      @NonNull AppCompatImageView overdueIcon, @NonNull MaterialTextView priority,
      @NonNull TextView taskDescriptionTextView, @NonNull TextView taskNameTextView,
      @NonNull View topBackground, @NonNull MaterialTextView viewDetails) {
    this.rootView = rootView;
    this.assignedByView = assignedByView;
    this.barrier = barrier;
    this.cardDivider = cardDivider;
    this.commentButton = commentButton;
    this.completeButton = completeButton;
    this.completedImage = completedImage;
    this.detailsLayout = detailsLayout;
    this.dueDateLabel = dueDateLabel;
    this.dueDateTextView = dueDateTextView;
    this.issueItemView = issueItemView;
    this.overdueIcon = overdueIcon;
    this.priority = priority;
    this.taskDescriptionTextView = taskDescriptionTextView;
    this.taskNameTextView = taskNameTextView;
    this.topBackground = topBackground;
    this.viewDetails = viewDetails;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout parameters. The view is added to
    // the parent below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a break leaves this block, id names the
    // first missing view. For example, if commentButton is absent, the error ends with that id's
    // resource name and no later view is searched.
    missingId: {
      id = R.id.assignedByView;
      // Typed as a plain View because the child is wrapped by another binding next rather than
      // cast.
      View assignedByView = ViewBindings.findChildViewById(rootView, id);
      if (assignedByView == null) {
        break missingId;
      }
      // The child is wrapped by BaseCardLineItemBinding.bind before the remaining lookups
      // continue.
      BaseCardLineItemBinding binding_assignedByView = BaseCardLineItemBinding.bind(assignedByView);

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cardDivider;
      ImageView cardDivider = ViewBindings.findChildViewById(rootView, id);
      if (cardDivider == null) {
        break missingId;
      }

      id = R.id.commentButton;
      AppCompatImageView commentButton = ViewBindings.findChildViewById(rootView, id);
      if (commentButton == null) {
        break missingId;
      }

      id = R.id.completeButton;
      MaterialButton completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.completedImage;
      AppCompatImageView completedImage = ViewBindings.findChildViewById(rootView, id);
      if (completedImage == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      LinearLayoutCompat detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.dueDateLabel;
      TextView dueDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dueDateLabel == null) {
        break missingId;
      }

      id = R.id.dueDateTextView;
      TextView dueDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dueDateTextView == null) {
        break missingId;
      }

      // There is no lookup here: the root is cast and reused, so this step cannot take the
      // missing-id path.
      MaterialCardView issueItemView = (MaterialCardView) rootView;

      id = R.id.overdueIcon;
      AppCompatImageView overdueIcon = ViewBindings.findChildViewById(rootView, id);
      if (overdueIcon == null) {
        break missingId;
      }

      id = R.id.priority;
      MaterialTextView priority = ViewBindings.findChildViewById(rootView, id);
      if (priority == null) {
        break missingId;
      }

      id = R.id.taskDescriptionTextView;
      TextView taskDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (taskDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.taskNameTextView;
      TextView taskNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (taskNameTextView == null) {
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

      // Reached only when every lookup above returned a view.
      return new ItemTaskBinding((MaterialCardView) rootView, binding_assignedByView, barrier,
          cardDivider, commentButton, completeButton, completedImage, detailsLayout, dueDateLabel,
          dueDateTextView, issueItemView, overdueIcon, priority, taskDescriptionTextView,
          taskNameTextView, topBackground, viewDetails);
    }
    // Converts the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, in line with the @NonNull fields: no binding is built with
    // a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
