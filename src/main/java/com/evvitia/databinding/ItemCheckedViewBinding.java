/*
 * Gives typed access to a checked-text row: a ConstraintLayout root holding one
 * AppCompatCheckedTextView found by id. inflate builds and optionally attaches the layout, then
 * binds it. bind throws with the child's resource name if the child is absent.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;

public final class ItemCheckedViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A text view with a checked state, looked up once during bind.
   */
  @NonNull
  public final AppCompatCheckedTextView checkedText;

  private ItemCheckedViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckedTextView checkedText) {
    this.rootView = rootView;
    this.checkedText = checkedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. A true attach flag requires it to be non-null for
    // addView.
    View root = inflater.inflate(R.layout.item_checked_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckedViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so a break here always leaves id at R.id.checkedText.
      id = R.id.checkedText;
      AppCompatCheckedTextView checkedText = ViewBindings.findChildViewById(rootView, id);
      if (checkedText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ItemCheckedViewBinding((ConstraintLayout) rootView, checkedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException message includes the resolved resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
