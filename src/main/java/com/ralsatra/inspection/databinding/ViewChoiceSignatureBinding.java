/*
 * Gives typed access to a signature-capture layout under a ConstraintLayout root: an accept
 * button, a progress bar, a signature pad, a clear label and a border view. Inflation goes through
 * the two inflate overloads, which inflate detached, optionally add the view to a parent, then
 * call bind. bind finds five children by id in a fixed order and returns an instance only when all
 * five exist. The first absent child aborts with a NullPointerException naming its id.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.SignatureChoice.Views.SignaturePad;

public final class ViewChoiceSignatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAcceptSignature;

  @NonNull
  public final ProgressBar progressBarSignature;

  /**
   * Not a separate child: bind fills it with the root view itself, so it and getRoot return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout signatureLayout;

  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final TextView textViewClearSignature;

  /**
   * Typed as a plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View viewBoarder;

  /**
   * Only bind calls this, after every lookup has produced a non-null view.
   */
  private ViewChoiceSignatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAcceptSignature, @NonNull ProgressBar progressBarSignature,
      @NonNull ConstraintLayout signatureLayout, @NonNull SignaturePad signaturePad,
      @NonNull TextView textViewClearSignature, @NonNull View viewBoarder) {
    this.rootView = rootView;
    this.buttonAcceptSignature = buttonAcceptSignature;
    this.progressBarSignature = progressBarSignature;
    this.signatureLayout = signatureLayout;
    this.signaturePad = signaturePad;
    this.textViewClearSignature = textViewClearSignature;
    this.viewBoarder = viewBoarder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChoiceSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChoiceSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the inflated top view; the manual addView below
    // covers the attach case, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_choice_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChoiceSignatureBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported below.
    int id;
    missingId: {
      id = R.id.button_accept_signature;
      Button buttonAcceptSignature = ViewBindings.findChildViewById(rootView, id);
      if (buttonAcceptSignature == null) {
        break missingId;
      }

      // This id uses a camelCase resource name, unlike the snake_case ids around it, and the
      // lookup must use it exactly as written.
      id = R.id.progressBarSignature;
      ProgressBar progressBarSignature = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSignature == null) {
        break missingId;
      }

      // Assigned between lookups without a null check, since the root itself is always present; a
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout signatureLayout = (ConstraintLayout) rootView;

      id = R.id.signature_pad;
      SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.text_view_clear_signature;
      TextView textViewClearSignature = ViewBindings.findChildViewById(rootView, id);
      if (textViewClearSignature == null) {
        break missingId;
      }

      id = R.id.view_boarder;
      View viewBoarder = ViewBindings.findChildViewById(rootView, id);
      if (viewBoarder == null) {
        break missingId;
      }

      return new ViewChoiceSignatureBinding((ConstraintLayout) rootView, buttonAcceptSignature,
          progressBarSignature, signatureLayout, signaturePad, textViewClearSignature, viewBoarder);
    }
    // For example, if signature_pad is found but text_view_clear_signature is not, id was last set
    // to the clear label's id, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
