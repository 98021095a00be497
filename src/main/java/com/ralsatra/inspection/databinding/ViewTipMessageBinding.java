package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;

/**
 * A view binding class for the view_tip_message.xml layout file.
 * <p>
 * Provides type-safe access to the views in the layout.
 *
 * @see ViewTipMessageBinding#bind(View)
 */
public final class ViewTipMessageBinding implements ViewBinding {
  /**
   * Same object as constraintLayoutTip, since the layout's root is that ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Layout for the tip message.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutTip;

  /**
   * Container view for the tip message.
   */
  @NonNull
  public final View containerView;

  /**
   * Text view for the tip message.
   */
  @NonNull
  public final TextView textViewMessage;

  /**
   * White background view for tip message.
   */
  @NonNull
  public final View viewWhite;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private ViewTipMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutTip, @NonNull View containerView,
      @NonNull TextView textViewMessage, @NonNull View viewWhite) {
    this.rootView = rootView;
    this.constraintLayoutTip = constraintLayoutTip;
    this.containerView = containerView;
    this.textViewMessage = textViewMessage;
    this.viewWhite = viewWhite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of ViewTipMessageBinding from the layout inflater.
   *
   * @param inflater The layout inflater to use for inflating the layout.
   * @return A new instance of ViewTipMessageBinding.
   */
  @NonNull
  public static ViewTipMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of ViewTipMessageBinding from the layout inflater and adds it to the
   * parent view if specified.
   *
   * @param inflater The layout inflater to use for inflating the layout.
   * @param parent The parent view to which the inflated layout will be added, if not null.
   * @param attachToParent Whether to attach the inflated layout to the parent view.
   * @return A new instance of ViewTipMessageBinding.
   */
  @NonNull
  public static ViewTipMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root; attaching there
    // would return the parent instead.
    View root = inflater.inflate(R.layout.view_tip_message, parent, false);
    // attachToParent true requires a non-null parent; otherwise this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided root view to a new instance of ViewTipMessageBinding.
   *
   * @param rootView The root view of the layout.
   * @return A new instance of ViewTipMessageBinding.
   */
  @NonNull
  public static ViewTipMessageBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block, and its id is reported below.
    int id;
    // The first missing id, in field order, ends the block; later views are not checked.
    missingId: {
      // The root itself is cast rather than looked up, because findChildViewById searches only
      // below the root. A root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout constraintLayoutTip = (ConstraintLayout) rootView;

      id = R.id.containerView;
      // Declared as a plain View, so any view class with this id is accepted.
      View containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.viewWhite;
      View viewWhite = ViewBindings.findChildViewById(rootView, id);
      if (viewWhite == null) {
        break missingId;
      }

      return new ViewTipMessageBinding((ConstraintLayout) rootView, constraintLayoutTip,
          containerView, textViewMessage, viewWhite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
