/*
 * Holds typed references to the views of the phone validation layout, so callers reach them
 * without repeated id lookups. Either inflate overload builds the tree from
 * R.layout.fragment_phone_validation and hands its root to bind. bind looks up each required child
 * by id and fails with a NullPointerException that names the first absent id. All references are
 * fixed in the private constructor, so each new view tree needs a new binding.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.PinEntryEditText;
import com.evvitia.R;

public final class FragmentPhoneValidationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PinEntryEditText codeField;

  @NonNull
  public final TextView codeSentText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button resendCode;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed a
   * null check.
   */
  private FragmentPhoneValidationBinding(@NonNull RelativeLayout rootView,
      @NonNull PinEntryEditText codeField, @NonNull TextView codeSentText,
      @NonNull TextView confirmText, @NonNull TextView phoneText, @NonNull ProgressBar progressBar,
      @NonNull Button resendCode, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.codeField = codeField;
    this.codeSentText = codeSentText;
    this.confirmText = confirmText;
    this.phoneText = phoneText;
    this.progressBar = progressBar;
    this.resendCode = resendCode;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received as rootView, not a view found by id.
    return rootView;
  }

  @NonNull
  public static FragmentPhoneValidationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters and
    // attaching happens below through addView. parent must be non-null whenever attachToParent is
    // true, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_phone_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneValidationBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order and the first null ends them, so only one id is reported.
      // With both phoneText and toolbar absent, for example, id still holds phoneText at the
      // break.
      id = R.id.codeField;
      PinEntryEditText codeField = ViewBindings.findChildViewById(rootView, id);
      if (codeField == null) {
        break missingId;
      }

      id = R.id.codeSentText;
      TextView codeSentText = ViewBindings.findChildViewById(rootView, id);
      if (codeSentText == null) {
        break missingId;
      }

      id = R.id.confirmText;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resendCode;
      Button resendCode = ViewBindings.findChildViewById(rootView, id);
      if (resendCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, after every child lookup has already succeeded.
      return new FragmentPhoneValidationBinding((RelativeLayout) rootView, codeField, codeSentText,
          confirmText, phoneText, progressBar, resendCode, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
