/*
 * View binding for the dialog_enter_code layout, which holds a PinEntryEditText, two text views
 * used as buttons and three text views. bind finds each child by id under the root and stores it
 * in a final field. The inflate overloads inflate the layout and delegate to bind. A missing child
 * makes bind throw with the missing view's resource name.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.PinEntryEditText;
import com.evvitia.R;

public final class DialogEnterCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonConfirm;

  @NonNull
  public final PinEntryEditText pinEntry;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textUserId;

  private DialogEnterCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonCancel, @NonNull TextView buttonConfirm,
      @NonNull PinEntryEditText pinEntry, @NonNull TextView textDescription,
      @NonNull TextView textError, @NonNull TextView textUserId) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.pinEntry = pinEntry;
    this.textDescription = textDescription;
    this.textError = textError;
    this.textUserId = textUserId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the layout's own. With attachToParent
    // true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_enter_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    // Lookups run in a fixed order, and on the first null lookup id keeps the missing view's id.
    // For example, if text_error is absent, the message names text_error.
    missingId: {
      id = R.id.button_cancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      TextView buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.pin_entry;
      // The view found under pin_entry must be a PinEntryEditText, or the generic lookup's result
      // fails its cast here.
      PinEntryEditText pinEntry = ViewBindings.findChildViewById(rootView, id);
      if (pinEntry == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.text_user_id;
      TextView textUserId = ViewBindings.findChildViewById(rootView, id);
      if (textUserId == null) {
        break missingId;
      }

      // Reached only when all six views exist. The root must be a ConstraintLayout for the cast.
      return new DialogEnterCodeBinding((ConstraintLayout) rootView, buttonCancel, buttonConfirm,
          pinEntry, textDescription, textError, textUserId);
    }
    // Converts the id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
