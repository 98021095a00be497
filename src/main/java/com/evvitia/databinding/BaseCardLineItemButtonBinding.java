/*
 * Binds the base_card_line_item_button layout: an icon, title and value row plus a textButton text
 * view and a ConstraintLayout Flow helper. Both inflate overloads hand the inflated root to bind,
 * which resolves the five ids in order. It builds the binding only if all are present; otherwise
 * it throws a NullPointerException carrying the resource name of the first absent id.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.textview.MaterialTextView;

public final class BaseCardLineItemButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Flow is a ConstraintLayout helper that arranges other children by their ids. It is still a
   * view in the tree, so bind finds it like any other child, and a layout without it fails
   * binding.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final AppCompatImageView iconView;

  /**
   * Declared as MaterialTextView, so the view with this id must be a MaterialTextView or a
   * subclass. Any other view type makes the typed assignment in bind throw ClassCastException
   * instead of taking the null path.
   */
  @NonNull
  public final MaterialTextView textButton;

  @NonNull
  public final MaterialTextView titleView;

  @NonNull
  public final MaterialTextView valueView;

  private BaseCardLineItemButtonBinding(@NonNull ConstraintLayout rootView, @NonNull Flow flow,
      @NonNull AppCompatImageView iconView, @NonNull MaterialTextView textButton,
      @NonNull MaterialTextView titleView, @NonNull MaterialTextView valueView) {
    this.rootView = rootView;
    this.flow = flow;
    this.iconView = iconView;
    this.textButton = textButton;
    this.titleView = titleView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCardLineItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null if attachToParent is true. The root is attached only after inflation
   * so that bind receives the layout root itself.
   */
  @NonNull
  public static BaseCardLineItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_card_line_item_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Flow is looked up first, so a layout missing both Flow and one of the text views reports the
   * Flow id.
   */
  @NonNull
  public static BaseCardLineItemButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.iconView;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.textButton;
      MaterialTextView textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.valueView;
      MaterialTextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new BaseCardLineItemButtonBinding((ConstraintLayout) rootView, flow, iconView,
          textButton, titleView, valueView);
    }
    // getResourceName can itself throw Resources.NotFoundException if the id is unknown to this
    // view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
