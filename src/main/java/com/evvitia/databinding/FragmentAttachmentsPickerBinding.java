/*
 * Binds the attachments-picker layout to typed fields: a LinearLayout root with three text buttons
 * and three divider views. inflate hands the root to bind, which resolves the six children by id
 * in declaration order. bind calls the private constructor only when all six are found; otherwise
 * the first missing id is reported in a NullPointerException.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;

public final class FragmentAttachmentsPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup result is cast to TextView on assignment, so a view of another type under this id
   * throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final TextView capturePhotoButton;

  /**
   * Typed as plain View, so any kind of view under this id is accepted without a narrowing cast.
   */
  @NonNull
  public final View capturePhotoButtonDivider;

  @NonNull
  public final TextView captureVideoButton;

  @NonNull
  public final View captureVideoButtonDivider;

  @NonNull
  public final TextView selectFromGalleryButton;

  @NonNull
  public final View selectFromGalleryButtonDivider;

  /**
   * Private; bind is the only caller, and it has already checked every argument for null.
   */
  private FragmentAttachmentsPickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView capturePhotoButton, @NonNull View capturePhotoButtonDivider,
      @NonNull TextView captureVideoButton, @NonNull View captureVideoButtonDivider,
      @NonNull TextView selectFromGalleryButton, @NonNull View selectFromGalleryButtonDivider) {
    this.rootView = rootView;
    this.capturePhotoButton = capturePhotoButton;
    this.capturePhotoButtonDivider = capturePhotoButtonDivider;
    this.captureVideoButton = captureVideoButton;
    this.captureVideoButtonDivider = captureVideoButtonDivider;
    this.selectFromGalleryButton = selectFromGalleryButton;
    this.selectFromGalleryButtonDivider = selectFromGalleryButtonDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttachmentsPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttachmentsPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, and attaching happens on the next
    // lines instead; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_attachments_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttachmentsPickerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported after the block.
    int id;
    // Six lookups in field order; a null result skips the rest and leaves id at the failing view.
    missingId: {
      id = R.id.capturePhotoButton;
      TextView capturePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (capturePhotoButton == null) {
        break missingId;
      }

      id = R.id.capturePhotoButtonDivider;
      View capturePhotoButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (capturePhotoButtonDivider == null) {
        break missingId;
      }

      id = R.id.captureVideoButton;
      TextView captureVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (captureVideoButton == null) {
        break missingId;
      }

      id = R.id.captureVideoButtonDivider;
      View captureVideoButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (captureVideoButtonDivider == null) {
        break missingId;
      }

      id = R.id.selectFromGalleryButton;
      TextView selectFromGalleryButton = ViewBindings.findChildViewById(rootView, id);
      if (selectFromGalleryButton == null) {
        break missingId;
      }

      id = R.id.selectFromGalleryButtonDivider;
      View selectFromGalleryButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (selectFromGalleryButtonDivider == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout; any other root type throws ClassCastException here,
      // after all six children are found.
      return new FragmentAttachmentsPickerBinding((LinearLayout) rootView, capturePhotoButton,
          capturePhotoButtonDivider, captureVideoButton, captureVideoButtonDivider,
          selectFromGalleryButton, selectFromGalleryButtonDivider);
    }
    // Example: if only selectFromGalleryButtonDivider is missing, the first five lookups pass, id
    // is R.id.selectFromGalleryButtonDivider, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
