/*
 * Binds the load screen's layout, which holds an image, texts for operation, progress and a system
 * message, a progress bar and a cancel control. inflate builds the tree from its resource and
 * hands the root to bind. bind finds all six views by id in the order the fields are declared,
 * then builds the binding. The first missing id raises a NullPointerException that names it.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentLoadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a TextView, so any click handling goes through the TextView API.
   */
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final ImageView loadImageView;

  @NonNull
  public final TextView operationTextView;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TextView progressTextView;

  @NonNull
  public final TextView systemMessage;

  /**
   * Private; in this class only bind calls it, once every view has been found.
   */
  private FragmentLoadBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelBtn,
      @NonNull ImageView loadImageView, @NonNull TextView operationTextView,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull TextView progressTextView,
      @NonNull TextView systemMessage) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.loadImageView = loadImageView;
    this.operationTextView = operationTextView;
    this.progressIndicator = progressIndicator;
    this.progressTextView = progressTextView;
    this.systemMessage = systemMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; when attachToParent is true the root is then added
    // through addView, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in field order, so a missing cancelBtn is reported even if other views are
      // missing too.
      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.loadImageView;
      ImageView loadImageView = ViewBindings.findChildViewById(rootView, id);
      if (loadImageView == null) {
        break missingId;
      }

      id = R.id.operationTextView;
      TextView operationTextView = ViewBindings.findChildViewById(rootView, id);
      if (operationTextView == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.progressTextView;
      TextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      id = R.id.systemMessage;
      TextView systemMessage = ViewBindings.findChildViewById(rootView, id);
      if (systemMessage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another type fails this cast with a
      // ClassCastException after all six lookups succeed.
      return new FragmentLoadBinding((ConstraintLayout) rootView, cancelBtn, loadImageView,
          operationTextView, progressIndicator, progressTextView, systemMessage);
    }
    // For example, if only systemMessage is missing, the five earlier lookups pass, id still holds
    // R.id.systemMessage, and the message ends with a name in the form package:id/systemMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
