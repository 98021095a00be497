package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * A view binding class for the view_table_dropdown.xml layout file.
 * <p>
 * Provides type-safe access to the views in the layout.
 *
 * @see ViewTableDropdownBinding#bind(View)
 */
public final class ViewTableDropdownBinding implements ViewBinding {
  /**
   * The card is only the root; all four fields are its descendants, found by id.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * RecyclerView for answer values.
   */
  @NonNull
  public final RecyclerView answerValuesRecyclerView;

  /**
   * Layout for buttons.
   */
  @NonNull
  public final LinearLayout buttonsLayout;

  /**
   * Button for attaching a comment.
   */
  @NonNull
  public final MaterialButton commentAttachBtn;

  /**
   * Button for attaching a photo.
   */
  @NonNull
  public final MaterialButton photoAttachBtn;

  private ViewTableDropdownBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView answerValuesRecyclerView, @NonNull LinearLayout buttonsLayout,
      @NonNull MaterialButton commentAttachBtn, @NonNull MaterialButton photoAttachBtn) {
    this.rootView = rootView;
    this.answerValuesRecyclerView = answerValuesRecyclerView;
    this.buttonsLayout = buttonsLayout;
    this.commentAttachBtn = commentAttachBtn;
    this.photoAttachBtn = photoAttachBtn;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of ViewTableDropdownBinding from the layout inflater.
   *
   * @param inflater The layout inflater to use for inflating the layout.
   * @return A new instance of ViewTableDropdownBinding.
   */
  @NonNull
  public static ViewTableDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of ViewTableDropdownBinding from the layout inflater and adds it to the
   * parent view if specified.
   *
   * @param inflater The layout inflater to use for inflating the layout.
   * @param parent The parent view to which the inflated layout will be added, if not null.
   * @param attachToParent Whether to attach the inflated layout to the parent view.
   * @return A new instance of ViewTableDropdownBinding.
   */
  @NonNull
  public static ViewTableDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the card rather than the parent; the parent, if
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.view_table_dropdown, parent, false);
    // Requires a non-null parent when true, because addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided root view to a new instance of ViewTableDropdownBinding.
   *
   * @param rootView The root view of the layout.
   * @return A new instance of ViewTableDropdownBinding.
   */
  @NonNull
  public static ViewTableDropdownBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block, and its id is reported below.
    int id;
    // Lookups stop at the first missing view, in field order, so a failure names only that one id.
    missingId: {
      id = R.id.answer_values_recycler_view;
      RecyclerView answerValuesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (answerValuesRecyclerView == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      // These ids are also used by the table row binding; each binding searches only under its own
      // root, so the two do not clash.
      id = R.id.comment_attach_btn;
      MaterialButton commentAttachBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentAttachBtn == null) {
        break missingId;
      }

      id = R.id.photo_attach_btn;
      MaterialButton photoAttachBtn = ViewBindings.findChildViewById(rootView, id);
      if (photoAttachBtn == null) {
        break missingId;
      }

      // The root must be a MaterialCardView or this cast throws ClassCastException. It is not
      // checked earlier because the root has no id lookup.
      return new ViewTableDropdownBinding((MaterialCardView) rootView, answerValuesRecyclerView,
          buttonsLayout, commentAttachBtn, photoAttachBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
