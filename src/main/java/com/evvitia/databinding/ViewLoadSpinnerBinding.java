/*
 * Binds the view_load_spinner layout: a ConstraintLayout root with an arrow ImageView, a
 * ProgressBar and a MaterialBetterSpinner from the betterspinner library. Both inflate overloads
 * end in bind, which finds the three children by id in field order. It returns one immutable
 * holder, or throws a NullPointerException naming the first id that is absent. Showing, hiding or
 * filling these views is left to callers through the public fields.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

public final class ViewLoadSpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final ProgressBar progressBaLoad;

  @NonNull
  public final MaterialBetterSpinner spinner;

  private ViewLoadSpinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewArrow, @NonNull ProgressBar progressBaLoad,
      @NonNull MaterialBetterSpinner spinner) {
    this.rootView = rootView;
    this.imageViewArrow = imageViewArrow;
    this.progressBaLoad = progressBaLoad;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach getRoot() and the root gets no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens by hand below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_load_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadSpinnerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the three lookups, so a break leaves it on the missing view: if
    // only the spinner is absent, the message names R.id.spinner.
    missingId: {
      id = R.id.imageViewArrow;
      ImageView imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.progressBaLoad;
      ProgressBar progressBaLoad = ViewBindings.findChildViewById(rootView, id);
      if (progressBaLoad == null) {
        break missingId;
      }

      id = R.id.spinner;
      // The lookup is typed by the assignment, so the view found under R.id.spinner must be a
      // MaterialBetterSpinner.
      MaterialBetterSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root.
      return new ViewLoadSpinnerBinding((ConstraintLayout) rootView, imageViewArrow, progressBaLoad,
          spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
