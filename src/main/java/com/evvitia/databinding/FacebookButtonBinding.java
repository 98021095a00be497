/*
 * Holds the views of the facebook_button layout: a ConstraintLayout root, a button and an image.
 * The inflate overloads inflate the layout and delegate to bind. bind looks up each required child
 * by id and returns the binding only if all are found; otherwise it throws a NullPointerException
 * naming the resource of the first missing id.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;

public final class FacebookButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFacebook;

  @NonNull
  public final ImageView imageViewFbLetter;

  private FacebookButtonBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFacebook,
      @NonNull ImageView imageViewFbLetter) {
    this.rootView = rootView;
    this.btnFacebook = btnFacebook;
    this.imageViewFbLetter = imageViewFbLetter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacebookButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means no layout params from a parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacebookButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can use it for the root's layout params, but attaching
    // is left to the next lines. With attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.facebook_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacebookButtonBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still holding the id that
    // failed, so the message names the first missing view.
    missingId: {
      id = R.id.btn_facebook;
      Button btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.image_view_fb_letter;
      ImageView imageViewFbLetter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFbLetter == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FacebookButtonBinding((ConstraintLayout) rootView, btnFacebook,
          imageViewFbLetter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
