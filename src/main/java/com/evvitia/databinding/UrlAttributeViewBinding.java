/*
 * Holds typed references to the views of the url_attribute_view layout: a ConstraintLayout root
 * with a label input and a link input, each made of an edit text inside its TextInputLayout. Both
 * inflate overloads inflate the layout and pass the root to bind. bind finds every child by id and
 * builds one immutable holder, and callers then read its public fields directly. If a child is
 * missing, binding stops with a NullPointerException that names its resource.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class UrlAttributeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout linkLabelLayout;

  @NonNull
  public final TextInputEditText linkLabelText;

  @NonNull
  public final TextInputLayout linkLayout;

  @NonNull
  public final TextInputEditText linkText;

  private UrlAttributeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout linkLabelLayout, @NonNull TextInputEditText linkLabelText,
      @NonNull TextInputLayout linkLayout, @NonNull TextInputEditText linkText) {
    this.rootView = rootView;
    this.linkLabelLayout = linkLabelLayout;
    this.linkLabelText = linkLabelText;
    this.linkLayout = linkLayout;
    this.linkText = linkText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UrlAttributeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached;
    // the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UrlAttributeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is always false, so the inflater only derives layout
    // params from parent. Attaching is done by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.url_attribute_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UrlAttributeViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the first id that was not found, and
    // the message below names that view. Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.linkLabelLayout;
      TextInputLayout linkLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkLabelLayout == null) {
        break missingId;
      }

      id = R.id.linkLabelText;
      TextInputEditText linkLabelText = ViewBindings.findChildViewById(rootView, id);
      if (linkLabelText == null) {
        break missingId;
      }

      id = R.id.linkLayout;
      TextInputLayout linkLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkLayout == null) {
        break missingId;
      }

      id = R.id.linkText;
      TextInputEditText linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new UrlAttributeViewBinding((ConstraintLayout) rootView, linkLabelLayout,
          linkLabelText, linkLayout, linkText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
