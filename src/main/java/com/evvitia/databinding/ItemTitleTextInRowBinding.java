/*
 * Holds typed references to the two TextViews of item_title_text_in_row, one for a title and one
 * for data, along with the ConstraintLayout root. Both inflate overloads create the view and pass
 * it to bind. bind resolves textViewData first, then textViewTitle, and throws naming the first id
 * it cannot find.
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

import com.evvitia.R;

@SuppressWarnings("unused")
public final class ItemTitleTextInRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewData;

  @NonNull
  public final TextView textViewTitle;

  private ItemTitleTextInRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewData, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.textViewData = textViewData;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleTextInRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleTextInRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the inflater from attaching the view; the addView below does
    // that, and it fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.item_title_text_in_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleTextInRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textViewData;
      TextView textViewData = ViewBindings.findChildViewById(rootView, id);
      if (textViewData == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so this succeeds only when the layout's root view is a
      // ConstraintLayout.
      return new ItemTitleTextInRowBinding((ConstraintLayout) rootView, textViewData,
          textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
