/*
 * Binds the item_workflow layout, whose root is a MaterialCardView. The binding exposes an arrow
 * image, a user name, a workflow image, a name, a status text and a status container. inflate
 * produces the card and hands it to bind. bind resolves six ids in a fixed order and returns a
 * binding only when all six are present.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemWorkflowBinding implements ViewBinding {
  /**
   * The root here is the card itself, not a ConstraintLayout, so getRoot returns a
   * MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView imageArrow;

  @NonNull
  public final MaterialTextView userName;

  @NonNull
  public final ShapeableImageView workflowImage;

  @NonNull
  public final MaterialTextView workflowName;

  @NonNull
  public final MaterialTextView workflowStatus;

  /**
   * A LinearLayoutCompat that holds the workflowStatus text within the layout, so both are exposed
   * separately.
   */
  @NonNull
  public final LinearLayoutCompat workflowStatusContainer;

  private ItemWorkflowBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView imageArrow, @NonNull MaterialTextView userName,
      @NonNull ShapeableImageView workflowImage, @NonNull MaterialTextView workflowName,
      @NonNull MaterialTextView workflowStatus,
      @NonNull LinearLayoutCompat workflowStatusContainer) {
    this.rootView = rootView;
    this.imageArrow = imageArrow;
    this.userName = userName;
    this.workflowImage = workflowImage;
    this.workflowName = workflowName;
    this.workflowStatus = workflowStatus;
    this.workflowStatusContainer = workflowStatusContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // The covariant return type lets callers use card methods on the root without casting.
    return rootView;
  }

  @NonNull
  public static ItemWorkflowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the card without parent-derived layout params, so its layout_
    // attributes from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkflowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build matching layout params; attaching, if wanted, happens in
    // the next step.
    View root = inflater.inflate(R.layout.item_workflow, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkflowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // A break skips the return and lands after the block, which is reached only when some lookup
    // returned null.
    missingId: {
      id = R.id.imageArrow;
      // findChildViewById returns null when no view below rootView has the id; a view with that id
      // but of another class throws ClassCastException instead.
      AppCompatImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.userName;
      MaterialTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.workflowImage;
      ShapeableImageView workflowImage = ViewBindings.findChildViewById(rootView, id);
      if (workflowImage == null) {
        break missingId;
      }

      id = R.id.workflowName;
      MaterialTextView workflowName = ViewBindings.findChildViewById(rootView, id);
      if (workflowName == null) {
        break missingId;
      }

      id = R.id.workflowStatus;
      MaterialTextView workflowStatus = ViewBindings.findChildViewById(rootView, id);
      if (workflowStatus == null) {
        break missingId;
      }

      id = R.id.workflowStatusContainer;
      LinearLayoutCompat workflowStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (workflowStatusContainer == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout root really is a
      // MaterialCardView.
      return new ItemWorkflowBinding((MaterialCardView) rootView, imageArrow, userName,
          workflowImage, workflowName, workflowStatus, workflowStatusContainer);
    }
    // Only the first missing id in the order above is named, e.g. com.evvitia:id/userName
    // when both userName and workflowStatus are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so bind declares nothing and the missing id surfaces only at run time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
