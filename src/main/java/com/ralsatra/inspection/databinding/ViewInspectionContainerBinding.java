/*
 * Binds a layout whose root is a LinearLayout containing a FrameLayout container, and returns both
 * as typed views. inflate inflates it detached and adds it to a parent only on request. bind then
 * finds the FrameLayout by id and either builds the object or throws, naming the id.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;

public final class ViewInspectionContainerBinding implements ViewBinding {
  /**
   * getRoot narrows its return type to LinearLayout to match this field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutContainer;

  private ViewInspectionContainerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayoutContainer) {
    this.rootView = rootView;
    this.frameLayoutContainer = frameLayoutContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInspectionContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInspectionContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater hand back the LinearLayout root itself; attaching is
    // done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_inspection_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInspectionContainerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported below.
    int id;
    missingId: {
      id = R.id.frame_layout_container;
      FrameLayout frameLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutContainer == null) {
        break missingId;
      }

      // Fails with ClassCastException when the given root is not a LinearLayout.
      return new ViewInspectionContainerBinding((LinearLayout) rootView, frameLayoutContainer);
    }
    // Reachable only when frame_layout_container was not found, so the name resolved is always
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
