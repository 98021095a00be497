/*
 * Binds the view_attribute_layout layout, a LinearLayout root with two TextViews that bind finds
 * by the ids attribute_label and attribute_value. Inflating also goes through bind, so both paths
 * give the same immutable holder, or a NullPointerException naming the first id not found.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;

public final class ViewAttributeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attributeLabel;

  @NonNull
  public final TextView attributeValue;

  private ViewAttributeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attributeLabel, @NonNull TextView attributeValue) {
    this.rootView = rootView;
    this.attributeLabel = attributeLabel;
    this.attributeValue = attributeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAttributeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given: the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAttributeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_attribute_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAttributeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ids use underscores while the fields use camelCase. id is kept current, so
      // the message after a break names whichever of the two ids was missing.
      id = R.id.attribute_label;
      TextView attributeLabel = ViewBindings.findChildViewById(rootView, id);
      if (attributeLabel == null) {
        break missingId;
      }

      id = R.id.attribute_value;
      TextView attributeValue = ViewBindings.findChildViewById(rootView, id);
      if (attributeValue == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root.
      return new ViewAttributeLayoutBinding((LinearLayout) rootView, attributeLabel,
          attributeValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
