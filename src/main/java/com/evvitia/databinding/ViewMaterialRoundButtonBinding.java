/*
 * Wraps the round-button layout and holds typed references to its background container, its enable
 * view and its title text. Both inflate overloads inflate the layout, optionally add it to a
 * parent, and then pass the root to bind, which is the only place the child views are looked up.
 * bind checks each required child by id in a fixed order and throws on the first one that is
 * absent, so any binding it returns has every field set.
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

public final class ViewMaterialRoundButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutBackground;

  @NonNull
  public final View enableView;

  @NonNull
  public final TextView textViewTitle;

  private ViewMaterialRoundButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutBackground, @NonNull View enableView,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.constraintLayoutBackground = constraintLayoutBackground;
    this.enableView = enableView;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMaterialRoundButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMaterialRoundButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so the parent only supplies layout params; the explicit
    // addView does the attaching, which means parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_material_round_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMaterialRoundButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it still names the view that was not
    // found; for example, a layout without textViewTitle leaves the block with id =
    // R.id.textViewTitle once the first two lookups succeed.
    missingId: {
      id = R.id.constraintLayoutBackground;
      ConstraintLayout constraintLayoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBackground == null) {
        break missingId;
      }

      id = R.id.enableView;
      View enableView = ViewBindings.findChildViewById(rootView, id);
      if (enableView == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // rootView is cast without a check, so passing a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error.
      return new ViewMaterialRoundButtonBinding((ConstraintLayout) rootView,
          constraintLayoutBackground, enableView, textViewTitle);
    }
    // getResourceName turns the numeric id into its resource name so the exception message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
