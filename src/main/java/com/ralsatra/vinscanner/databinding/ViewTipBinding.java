/*
 * Gives typed access to a tip layout: a ConstraintLayout root holding a message TextView, a
 * TriangleView and two plain views. inflate builds the tree and hands it to bind. bind casts the
 * root, then looks up the four children by id in a fixed order. The first child not found stops
 * the lookup and raises a NullPointerException naming that id.
 */
package com.ralsatra.vinscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.vinscanner.R;
import com.ralsatra.vinscanner.helper.vision.tip.TriangleView;

@SuppressWarnings("unused")
public final class ViewTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutTip;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TriangleView triangleView;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final View viewWhite;

  private ViewTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutTip, @NonNull TextView textViewMessage,
      @NonNull TriangleView triangleView, @NonNull View viewBackground, @NonNull View viewWhite) {
    this.rootView = rootView;
    this.constraintLayoutTip = constraintLayoutTip;
    this.textViewMessage = textViewMessage;
    this.triangleView = triangleView;
    this.viewBackground = viewBackground;
    this.viewWhite = viewWhite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters here; the root is added to it afterwards, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTipBinding bind(@NonNull View rootView) {
    // The root is also the constraintLayoutTip field, so both fields hold the same view. A root
    // that is not a ConstraintLayout throws ClassCastException before any child lookup.
    ConstraintLayout constraintLayoutTip = (ConstraintLayout) rootView;

    int id;
    // id is set before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.triangleView;
      TriangleView triangleView = ViewBindings.findChildViewById(rootView, id);
      if (triangleView == null) {
        break missingId;
      }

      id = R.id.viewBackground;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.viewWhite;
      View viewWhite = ViewBindings.findChildViewById(rootView, id);
      if (viewWhite == null) {
        break missingId;
      }

      // This is reached only when all four children were found, so every field is non-null as
      // annotated.
      return new ViewTipBinding((ConstraintLayout) rootView, constraintLayoutTip, textViewMessage,
          triangleView, viewBackground, viewWhite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
