/*
 * Holds typed references to the views of the item_document card: the root MaterialCardView, an
 * inner CardView, the alert and document images, and the date, info and title texts. The inflate
 * overloads create the tree and pass it to bind, which checks the six children in a fixed order
 * and either builds the binding or throws a NullPointerException for the first id it cannot find.
 * The binding keeps no state beyond these references.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemDocumentBinding implements ViewBinding {
  /**
   * Root of the card, returned by getRoot; it stays private while the child views are public
   * fields.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final CardView cardViewDocument;

  @NonNull
  public final ImageView imageViewAlert;

  @NonNull
  public final ImageView imageViewDocument;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewInfo;

  @NonNull
  public final TextView textViewTitle;

  private ItemDocumentBinding(@NonNull MaterialCardView rootView,
      @NonNull CardView cardViewDocument, @NonNull ImageView imageViewAlert,
      @NonNull ImageView imageViewDocument, @NonNull TextView textViewDate,
      @NonNull TextView textViewInfo, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.cardViewDocument = cardViewDocument;
    this.imageViewAlert = imageViewAlert;
    this.imageViewDocument = imageViewDocument;
    this.textViewDate = textViewDate;
    this.textViewInfo = textViewInfo;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the card is detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params, then adds the root by
    // hand when attachToParent is true.
    View root = inflater.inflate(R.layout.item_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: if both cardViewDocument and
      // textViewDate are absent, the message names cardViewDocument.
      id = R.id.cardViewDocument;
      CardView cardViewDocument = ViewBindings.findChildViewById(rootView, id);
      if (cardViewDocument == null) {
        break missingId;
      }

      id = R.id.imageViewAlert;
      ImageView imageViewAlert = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAlert == null) {
        break missingId;
      }

      id = R.id.imageViewDocument;
      ImageView imageViewDocument = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDocument == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewInfo;
      TextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MaterialCardView; any other root type fails with
      // ClassCastException.
      return new ItemDocumentBinding((MaterialCardView) rootView, cardViewDocument, imageViewAlert,
          imageViewDocument, textViewDate, textViewInfo, textViewTitle);
    }
    // Turns the numeric id into its full resource name for the message, for example
    // com.evvitia:id/textViewDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
