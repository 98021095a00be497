/*
 * Gives typed access to a document block: a ConstraintLayout root, a RecyclerView, and a title
 * text. bind exposes the root a second time as blockDocumentsContainer. It then finds the list and
 * the title by id and stops at the first one that is missing. inflate builds the layout,
 * optionally attaches it, and delegates to bind.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;

public final class ItemBlockDocumentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as the root, since bind assigns both from one cast.
   */
  @NonNull
  public final ConstraintLayout blockDocumentsContainer;

  /**
   * Holds only the view reference. Any adapter or layout manager must be set by the caller.
   */
  @NonNull
  public final RecyclerView recyclerViewDocuments;

  @NonNull
  public final TextView textViewTitle;

  private ItemBlockDocumentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout blockDocumentsContainer,
      @NonNull RecyclerView recyclerViewDocuments, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.blockDocumentsContainer = blockDocumentsContainer;
    this.recyclerViewDocuments = recyclerViewDocuments;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_block_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockDocumentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root stands in for the container without any id lookup, so only the two lookups below
      // can break out.
      ConstraintLayout blockDocumentsContainer = (ConstraintLayout) rootView;

      id = R.id.recyclerViewDocuments;
      RecyclerView recyclerViewDocuments = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDocuments == null) {
        break missingId;
      }

      // This step is reached only when the RecyclerView was found. A missing title leaves id at
      // R.id.textViewTitle for the message.
      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // rootView is passed both as root and, through the earlier alias, as
      // blockDocumentsContainer.
      return new ItemBlockDocumentsBinding((ConstraintLayout) rootView, blockDocumentsContainer,
          recyclerViewDocuments, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names whichever of the two ids failed first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
