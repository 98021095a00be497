/*
 * View binding for the dialog_document_info layout. bind looks up each required child by id under
 * the given root and stores the views in final fields. The inflate overloads inflate the layout
 * and hand its root to bind. The root must be a ConstraintLayout, since bind casts it, and every
 * listed child must exist or bind throws.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;

public final class DialogDocumentInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imageViewAlert;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewNote;

  @NonNull
  public final TextView textViewNumber;

  @NonNull
  public final TextView textViewSwitch;

  private DialogDocumentInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ImageView imageViewAlert, @NonNull TextView textViewDate,
      @NonNull TextView textViewName, @NonNull TextView textViewNote,
      @NonNull TextView textViewNumber, @NonNull TextView textViewSwitch) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imageViewAlert = imageViewAlert;
    this.textViewDate = textViewDate;
    this.textViewName = textViewName;
    this.textViewNote = textViewNote;
    this.textViewNumber = textViewNumber;
    this.textViewSwitch = textViewSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDocumentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDocumentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so bind receives the layout's own root rather than the
    // parent. With attachToParent true the parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.dialog_document_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDocumentInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    // Views are checked in a fixed order and the first missing one stops the search. If
    // textViewNote is absent, id still holds R.id.textViewNote when the block is left, and the
    // error names that view.
    missingId: {
      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.imageViewAlert;
      ImageView imageViewAlert = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAlert == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewNote;
      TextView textViewNote = ViewBindings.findChildViewById(rootView, id);
      if (textViewNote == null) {
        break missingId;
      }

      id = R.id.textViewNumber;
      TextView textViewNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewNumber == null) {
        break missingId;
      }

      id = R.id.textViewSwitch;
      TextView textViewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (textViewSwitch == null) {
        break missingId;
      }

      // Reached only when all eight views were found. The cast fails if the root is not a
      // ConstraintLayout.
      return new DialogDocumentInfoBinding((ConstraintLayout) rootView, guidelineEnd,
          guidelineStart, imageViewAlert, textViewDate, textViewName, textViewNote, textViewNumber,
          textViewSwitch);
    }
    // Turns the numeric id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a layout that lacks a view fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
