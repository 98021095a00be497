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
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.Tip.TriangleTipView;

/**
 * A view binding class for the view_tip_inner_message.xml layout file.
 * <p>
 * Provides type-safe access to the views in the layout.
 *
 * @see ViewTipInnerMessageBinding#bind(View)
 */
public final class ViewTipInnerMessageBinding implements ViewBinding {
  /**
   * Same object as constraintLayoutTip; the layout's root is that ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Layout for the tip message.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutTip;

  /**
   * Text view for the tip message.
   */
  @NonNull
  public final TextView textViewMessage;

  /**
   * View for the triangular tip indicator.
   */
  @NonNull
  public final TriangleTipView triangleTipView;

  /**
   * Border view for tip message.
   */
  @NonNull
  public final View viewBoarder;

  /**
   * White background view for tip message.
   */
  @NonNull
  public final View viewWhite;

  private ViewTipInnerMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutTip, @NonNull TextView textViewMessage,
      @NonNull TriangleTipView triangleTipView, @NonNull View viewBoarder,
      @NonNull View viewWhite) {
    this.rootView = rootView;
    this.constraintLayoutTip = constraintLayoutTip;
    this.textViewMessage = textViewMessage;
    this.triangleTipView = triangleTipView;
    this.viewBoarder = viewBoarder;
    this.viewWhite = viewWhite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of ViewTipInnerMessageBinding from the layout inflater.
   *
   * @param inflater The layout inflater to use for inflating the layout.
   * @return A new instance of ViewTipInnerMessageBinding.
   */
  @NonNull
  public static ViewTipInnerMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of ViewTipInnerMessageBinding from the layout inflater and adds it to
   * the parent view if specified.
   *
   * @param inflater The layout inflater to use for inflating the layout.
   * @param parent The parent view to which the inflated layout will be added, if not null.
   * @param attachToParent Whether to attach the inflated layout to the parent view.
   * @return A new instance of ViewTipInnerMessageBinding.
   */
  @NonNull
  public static ViewTipInnerMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root, not the parent, so bind receives the layout's
    // own ConstraintLayout.
    View root = inflater.inflate(R.layout.view_tip_inner_message, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided root view to a new instance of ViewTipInnerMessageBinding.
   *
   * @param rootView The root view of the layout.
   * @return A new instance of ViewTipInnerMessageBinding.
   */
  @NonNull
  public static ViewTipInnerMessageBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block, and its id is reported below.
    int id;
    // Lookups follow field order, and the first missing one ends the search, so only that id is
    // reported.
    missingId: {
      // The root is cast first, before any id is set, so a root of another class throws
      // ClassCastException rather than the missing-view error. findChildViewById searches only
      // below the root, which is why the root is not looked up by id.
      ConstraintLayout constraintLayoutTip = (ConstraintLayout) rootView;

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.triangleTipView;
      // The layout must declare TriangleTipView or a subclass; any other class with this id throws
      // ClassCastException on assignment.
      TriangleTipView triangleTipView = ViewBindings.findChildViewById(rootView, id);
      if (triangleTipView == null) {
        break missingId;
      }

      id = R.id.viewBoarder;
      View viewBoarder = ViewBindings.findChildViewById(rootView, id);
      if (viewBoarder == null) {
        break missingId;
      }

      id = R.id.viewWhite;
      View viewWhite = ViewBindings.findChildViewById(rootView, id);
      if (viewWhite == null) {
        break missingId;
      }

      return new ViewTipInnerMessageBinding((ConstraintLayout) rootView, constraintLayoutTip,
          textViewMessage, triangleTipView, viewBoarder, viewWhite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
