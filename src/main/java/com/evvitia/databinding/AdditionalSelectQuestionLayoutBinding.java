/*
 * Binds a layout whose only view is a MaterialBetterSpinner, which is also its root. bind does no
 * child lookups and stores that one view in both the root and the spinner field.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evvitia.R;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

public final class AdditionalSelectQuestionLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialBetterSpinner rootView;

  @NonNull
  public final MaterialBetterSpinner spinner;

  /**
   * Both arguments are the same object when bind calls this constructor.
   */
  private AdditionalSelectQuestionLayoutBinding(@NonNull MaterialBetterSpinner rootView,
      @NonNull MaterialBetterSpinner spinner) {
    this.rootView = rootView;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public MaterialBetterSpinner getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalSelectQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionalSelectQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached. If requested, it is then added to the parent, which must
    // not be null.
    View root = inflater.inflate(R.layout.additional_select_question_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalSelectQuestionLayoutBinding bind(@NonNull View rootView) {
    // This is the only failure check in bind. A null root throws with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the spinner. A root of any other type throws ClassCastException.
    MaterialBetterSpinner spinner = (MaterialBetterSpinner) rootView;

    return new AdditionalSelectQuestionLayoutBinding((MaterialBetterSpinner) rootView, spinner);
  }
}
