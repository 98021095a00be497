/*
 * Binds a layout rooted in a ConstraintLayout, with a background image, a progress bar and a
 * message text view, to typed fields. inflate inflates it detached, optionally appends it to a
 * parent, and hands the top view to bind. bind looks up the three children in field order and
 * constructs the binding only when all of them exist. The first absent id stops the search and is
 * reported in the thrown exception.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;

public final class ViewLoadTurboGraphicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewMessage;

  /**
   * Called only from bind, with three non-null children and the cast root.
   */
  private ViewLoadTurboGraphicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBackground, @NonNull ProgressBar progressBar,
      @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.imageViewBackground = imageViewBackground;
    this.progressBar = progressBar;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadTurboGraphicBinding inflate(@NonNull LayoutInflater inflater) {
    // No container: the root stays unattached and receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadTurboGraphicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's top view rather than parent; addView then
    // attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_load_turbo_graphic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadTurboGraphicBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported below.
    int id;
    missingId: {
      id = R.id.image_view_background;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This id is camelCase, unlike the two before it, and must be referenced exactly as written.
      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even after all three
      // lookups succeed.
      return new ViewLoadTurboGraphicBinding((ConstraintLayout) rootView, imageViewBackground,
          progressBar, textViewMessage);
    }
    // If the image and the progress bar were found but textViewMessage was not, id holds
    // textViewMessage's id and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
