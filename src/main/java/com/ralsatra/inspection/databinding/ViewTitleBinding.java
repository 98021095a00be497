package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;

/**
 * A view binding class for the view_title.xml layout file.
 * <p>
 * Provides type-safe access to the views in the layout.
 *
 * @see ViewTitleBinding#bind(View)
 */
public final class ViewTitleBinding implements ViewBinding {
  /**
   * The root has no field of its own; only the two text views below it are bound by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Text view for counter.
   */
  @NonNull
  public final TextView textViewCounter;

  /**
   * Text view for title.
   */
  @NonNull
  public final TextView textViewTitle;

  private ViewTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewCounter, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.textViewCounter = textViewCounter;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of ViewTitleBinding from the layout inflater.
   *
   * @param inflater The layout inflater to use for inflating the layout.
   * @return A new instance of ViewTitleBinding.
   */
  @NonNull
  public static ViewTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of ViewTitleBinding from the layout inflater and adds it to the parent
   * view if specified.
   *
   * @param inflater The layout inflater to use for inflating the layout.
   * @param parent The parent view to which the inflated layout will be added, if not null.
   * @param attachToParent Whether to attach the inflated layout to the parent view.
   * @return A new instance of ViewTitleBinding.
   */
  @NonNull
  public static ViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root rather than the parent, which
    // bind needs.
    View root = inflater.inflate(R.layout.view_title, parent, false);
    // A null parent here throws NullPointerException, so attachToParent true needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided root view to a new instance of ViewTitleBinding.
   *
   * @param rootView The root view of the layout.
   * @return A new instance of ViewTitleBinding.
   */
  @NonNull
  public static ViewTitleBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block, and its id is reported below.
    int id;
    // Counter is looked up before title, so when both are missing the counter's id is the one
    // reported.
    missingId: {
      id = R.id.text_view_counter;
      TextView textViewCounter = ViewBindings.findChildViewById(rootView, id);
      if (textViewCounter == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast, not checked; a root that is not a ConstraintLayout throws
      // ClassCastException after both lookups succeed.
      return new ViewTitleBinding((ConstraintLayout) rootView, textViewCounter, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
