/*
 * Binds the dialog_remove_attachments layout, whose root is a MaterialCardView. It holds four
 * MaterialButtons, a LinearLayout, three TextViews and an optional divider view. Both inflate
 * overloads inflate detached, optionally attach, then call bind. bind resolves the eight required
 * children in a fixed order and aborts on the first one missing. The divider is looked up without
 * any check, so it alone may be null in a returned binding.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class DialogRemoveAttachmentsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * buttonAlways, buttonNever, buttonNoOnce and buttonYesOnce are all required; bind throws if any
   * one of them is absent.
   */
  @NonNull
  public final MaterialButton buttonAlways;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final MaterialButton buttonNever;

  @NonNull
  public final MaterialButton buttonNoOnce;

  @NonNull
  public final MaterialButton buttonYesOnce;

  /**
   * The only nullable field: callers must null-check it before use, unlike every other field here.
   */
  @Nullable
  public final View divider;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView questionTextView;

  @NonNull
  public final TextView questionTitleView;

  private DialogRemoveAttachmentsBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton buttonAlways, @NonNull LinearLayout buttonLayout,
      @NonNull MaterialButton buttonNever, @NonNull MaterialButton buttonNoOnce,
      @NonNull MaterialButton buttonYesOnce, @Nullable View divider,
      @NonNull TextView messageTextView, @NonNull TextView questionTextView,
      @NonNull TextView questionTitleView) {
    this.rootView = rootView;
    this.buttonAlways = buttonAlways;
    this.buttonLayout = buttonLayout;
    this.buttonNever = buttonNever;
    this.buttonNoOnce = buttonNoOnce;
    this.buttonYesOnce = buttonYesOnce;
    this.divider = divider;
    this.messageTextView = messageTextView;
    this.questionTextView = questionTextView;
    this.questionTitleView = questionTitleView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoveAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater compute layout params for the card without attaching it;
    // the explicit addView does the attach only on request.
    View root = inflater.inflate(R.layout.dialog_remove_attachments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveAttachmentsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Each required lookup overwrites id first; for example, if button_never is missing, id
      // equals R.id.button_never at the break, and none of the later views are searched.
      id = R.id.button_always;
      MaterialButton buttonAlways = ViewBindings.findChildViewById(rootView, id);
      if (buttonAlways == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.button_never;
      MaterialButton buttonNever = ViewBindings.findChildViewById(rootView, id);
      if (buttonNever == null) {
        break missingId;
      }

      id = R.id.button_no_once;
      MaterialButton buttonNoOnce = ViewBindings.findChildViewById(rootView, id);
      if (buttonNoOnce == null) {
        break missingId;
      }

      id = R.id.button_yes_once;
      MaterialButton buttonYesOnce = ViewBindings.findChildViewById(rootView, id);
      if (buttonYesOnce == null) {
        break missingId;
      }

      // The divider is optional and may be absent from some layout variants.
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);

      // Required lookups resume here, and a miss still breaks out with id naming the missing view.
      id = R.id.message_text_view;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.question_text_view;
      TextView questionTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionTextView == null) {
        break missingId;
      }

      // The final required check; passing it leads straight to the constructor.
      id = R.id.question_title_view;
      TextView questionTitleView = ViewBindings.findChildViewById(rootView, id);
      if (questionTitleView == null) {
        break missingId;
      }

      // The cast requires the root to be a MaterialCardView; any other root throws
      // ClassCastException.
      return new DialogRemoveAttachmentsBinding((MaterialCardView) rootView, buttonAlways,
          buttonLayout, buttonNever, buttonNoOnce, buttonYesOnce, divider, messageTextView,
          questionTextView, questionTitleView);
    }
    // Reached only by a break, never by a missing divider, so the reported name is always one of
    // the eight required views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
