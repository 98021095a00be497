/*
 * Wraps the attach-PDF layout and exposes only its ConstraintLayout root. bind does no child
 * lookups; it rejects a null view and casts.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evvitia.R;

public final class ItemAttachPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only bind calls this, after checking that rootView is non-null.
   */
  private ItemAttachPdfBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params only. A true attach flag requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_attach_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachPdfBinding bind(@NonNull View rootView) {
    // The @NonNull annotation alone does not stop a null at run time. This check turns a null into
    // an immediate, named exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's top element is not a ConstraintLayout.
    return new ItemAttachPdfBinding((ConstraintLayout) rootView);
  }
}
