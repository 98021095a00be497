/*
 * Inflates or wraps the item_title_text_divider layout and finds its divider, text and title
 * children by id, keeping them with the root in final fields. Both inflate overloads end in bind,
 * so every instance passes the same lookup. bind stops at the first id it cannot find and throws a
 * NullPointerException naming that resource.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvitia.R;

/**
 * Typed references to the views of item_title_text_divider.
 */
public final class ItemTitleTextDividerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private ItemTitleTextDividerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container,
      @NonNull View divider,
      @NonNull TextView text,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleTextDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleTextDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated view's layout params resolve against it. Attaching
    // is a separate addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_title_text_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleTextDividerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as the container field, so a root that is not a ConstraintLayout
      // fails here with a ClassCastException before any id lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemTitleTextDividerBinding((ConstraintLayout) rootView, container, divider, text, title);
    }
    // id still holds the last id tried, so the message names the first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
