/*
 * Holds references to the item_insight layout: a ConstraintLayout root with a circle image, an
 * insight name label and three plain views. inflate creates the tree, and bind resolves all five
 * children by id in a fixed order. bind stops at the first child not found and throws with that
 * id's resource name. The root and the children end up in final fields, so each binding maps
 * exactly one inflated view tree.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemInsightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView circleImage;

  /**
   * Typed as View, so any widget carrying this id satisfies the lookup; the same holds for
   * verticalLine1 and verticalLine2.
   */
  @NonNull
  public final View greyLine;

  @NonNull
  public final MaterialTextView insightName;

  @NonNull
  public final View verticalLine1;

  @NonNull
  public final View verticalLine2;

  private ItemInsightBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView circleImage,
      @NonNull View greyLine, @NonNull MaterialTextView insightName,
      @NonNull View verticalLine1, @NonNull View verticalLine2) {
    this.rootView = rootView;
    this.circleImage = circleImage;
    this.greyLine = greyLine;
    this.insightName = insightName;
    this.verticalLine1 = verticalLine1;
    this.verticalLine2 = verticalLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInsightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInsightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only shapes the layout params; the explicit add below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_insight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInsightBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is assigned
    // before each search so that it names the failing child. For example, if circleImage, greyLine
    // and insightName resolve but verticalLine1 is absent, id is R.id.verticalLine1 and
    // verticalLine2 is never searched.
    missingId: {
      id = R.id.circleImage;
      ImageView circleImage = ViewBindings.findChildViewById(rootView, id);
      if (circleImage == null) {
        break missingId;
      }

      id = R.id.greyLine;
      View greyLine = ViewBindings.findChildViewById(rootView, id);
      if (greyLine == null) {
        break missingId;
      }

      id = R.id.insightName;
      MaterialTextView insightName = ViewBindings.findChildViewById(rootView, id);
      if (insightName == null) {
        break missingId;
      }

      id = R.id.verticalLine1;
      View verticalLine1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine1 == null) {
        break missingId;
      }

      id = R.id.verticalLine2;
      View verticalLine2 = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all five lookups have succeeded.
      return new ItemInsightBinding((ConstraintLayout) rootView, circleImage, greyLine, insightName,
          verticalLine1, verticalLine2);
    }
    // Only reached via break; the thrown NullPointerException carries the missing view's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
