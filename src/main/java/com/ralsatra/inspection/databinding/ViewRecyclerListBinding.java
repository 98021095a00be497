package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralsatra.inspection.R;

/**
 * A view binding class for the view_recycler_list.xml layout file.
 * <p>
 * Provides type-safe access to the view in the layout.
 *
 * @see ViewRecyclerListBinding#bind(View)
 */
public final class ViewRecyclerListBinding implements ViewBinding {
  /**
   * The layout is a single RecyclerView, so this and recyclerViewChoice are the same object.
   */
  @NonNull
  private final RecyclerView rootView;

  /**
   * RecyclerView for choices.
   */
  @NonNull
  public final RecyclerView recyclerViewChoice;

  private ViewRecyclerListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerViewChoice) {
    this.rootView = rootView;
    this.recyclerViewChoice = recyclerViewChoice;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of ViewRecyclerListBinding from the layout inflater.
   *
   * @param inflater The layout inflater to use for inflating the layout.
   * @return A new instance of ViewRecyclerListBinding.
   */
  @NonNull
  public static ViewRecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of ViewRecyclerListBinding from the layout inflater and adds it to the
   * parent view if specified.
   *
   * @param inflater The layout inflater to use for inflating the layout.
   * @param parent The parent view to which the inflated layout will be added, if not null.
   * @param attachToParent Whether to attach the inflated layout to the parent view.
   * @return A new instance of ViewRecyclerListBinding.
   */
  @NonNull
  public static ViewRecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the RecyclerView itself, which bind requires.
    View root = inflater.inflate(R.layout.view_recycler_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided root view to a new instance of ViewRecyclerListBinding.
   *
   * @param rootView The root view of the layout.
   * @return A new instance of ViewRecyclerListBinding.
   */
  @NonNull
  public static ViewRecyclerListBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding whose
    // fields are null. There are no child lookups to fail instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the list; a root of any other class throws ClassCastException.
    RecyclerView recyclerViewChoice = (RecyclerView) rootView;

    return new ViewRecyclerListBinding((RecyclerView) rootView, recyclerViewChoice);
  }
}
