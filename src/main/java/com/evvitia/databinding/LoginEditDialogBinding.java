/*
 * Binds the login_edit_dialog layout, which has a logo image, a title text and two text views
 * named cancel and switch. inflate creates the view tree and calls bind. bind resolves the four
 * snake_case ids in order and passes the found views to the private constructor under camelCase
 * field names.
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

public final class LoginEditDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewLogo;

  /**
   * Bound from R.id.text_view_cancel; any click handling is attached by callers, not here.
   */
  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewSwitch;

  @NonNull
  public final TextView textViewTitle;

  private LoginEditDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewLogo, @NonNull TextView textViewCancel,
      @NonNull TextView textViewSwitch, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewLogo = imageViewLogo;
    this.textViewCancel = textViewCancel;
    this.textViewSwitch = textViewSwitch;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching happens below and only when
    // requested.
    View root = inflater.inflate(R.layout.login_edit_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginEditDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // A break skips the return below, so the code after this block runs only when one of the four
    // lookups failed.
    missingId: {
      // The layout ids are snake_case while the fields are camelCase. A failure message uses the
      // id form, e.g. com.evvitia:id/text_view_cancel.
      id = R.id.image_view_logo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.text_view_cancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.text_view_switch;
      TextView textViewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (textViewSwitch == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast requires the dialog layout's root to be a ConstraintLayout; another root type
      // throws ClassCastException after all lookups pass.
      return new LoginEditDialogBinding((ConstraintLayout) rootView, imageViewLogo, textViewCancel,
          textViewSwitch, textViewTitle);
    }
    // The int id is turned back into its resource name only on this failure path, so the success
    // path never reads Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
