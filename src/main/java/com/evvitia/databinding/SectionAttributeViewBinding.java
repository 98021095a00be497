/*
 * Binds the section_attribute_view layout: a label text inside a ConstraintLayout that is also
 * exposed as attributeSectionLayout. inflate creates the tree and calls bind, which needs only one
 * lookup because the layout field is the root itself. If the label is missing, bind throws
 * NullPointerException naming the attribute_section_label resource.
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

public final class SectionAttributeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attributeSectionLabel;

  @NonNull
  public final ConstraintLayout attributeSectionLayout;

  private SectionAttributeViewBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView attributeSectionLabel,
      @NonNull final ConstraintLayout attributeSectionLayout) {
    this.rootView = rootView;
    this.attributeSectionLabel = attributeSectionLabel;
    this.attributeSectionLayout = attributeSectionLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionAttributeViewBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionAttributeViewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is used for layout params only; addView attaches the root afterwards, so it is
    // added once and only on request.
    final View root = inflater.inflate(R.layout.section_attribute_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionAttributeViewBinding bind(@NonNull final View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The only child lookup, so any failure message always names this id.
      id = R.id.attribute_section_label;
      final TextView attributeSectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (attributeSectionLabel == null) {
        break missingId;
      }

      // rootView and attributeSectionLayout end up as the same object; changes made through either
      // field affect the same view.
      final ConstraintLayout attributeSectionLayout = (ConstraintLayout) rootView;

      return new SectionAttributeViewBinding((ConstraintLayout) rootView, attributeSectionLabel,
          attributeSectionLayout);
    }
    // Runs only when the label lookup returned null, since the block otherwise returns.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
