/*
 * Binds a layout rooted in a ConstraintLayout, with a start button and an answer text view, to
 * typed fields. The inflate overloads inflate the layout detached and hand its top view to bind.
 * bind looks up both children by id and builds the object only when both exist; otherwise it
 * throws, naming the missing id.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;

public final class ViewChoiceScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonScanStart;

  @NonNull
  public final TextView textViewAnswer;

  private ViewChoiceScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonScanStart, @NonNull TextView textViewAnswer) {
    this.rootView = rootView;
    this.buttonScanStart = buttonScanStart;
    this.textViewAnswer = textViewAnswer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChoiceScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the view is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChoiceScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root instead of the parent, so bind
    // receives the layout's top view.
    View root = inflater.inflate(R.layout.view_choice_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChoiceScanBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported below.
    int id;
    missingId: {
      // Lookups run in field order; when button_scan_start is absent, the second lookup never runs
      // and the error names the button.
      id = R.id.button_scan_start;
      Button buttonScanStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonScanStart == null) {
        break missingId;
      }

      id = R.id.text_view_answer;
      TextView textViewAnswer = ViewBindings.findChildViewById(rootView, id);
      if (textViewAnswer == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a ConstraintLayout, even when
      // both children were found.
      return new ViewChoiceScanBinding((ConstraintLayout) rootView, buttonScanStart,
          textViewAnswer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
