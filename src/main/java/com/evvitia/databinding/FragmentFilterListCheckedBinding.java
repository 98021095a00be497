/*
 * Gives typed access to the views of the checked filter list screen. inflate builds the tree from
 * R.layout.fragment_filter_list_checked and hands its root to bind. bind resolves the five child
 * views in order and builds the instance only once all of them are found; the first missing ID is
 * reported in a NullPointerException.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentFilterListCheckedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton acceptButton;

  @NonNull
  public final AppCompatImageView buttonBack;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView search;

  /**
   * Private so that instances only come from bind, after each lookup has succeeded.
   */
  private FragmentFilterListCheckedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton acceptButton, @NonNull AppCompatImageView buttonBack,
      @NonNull CircularProgressIndicator loading, @NonNull RecyclerView recyclerView,
      @NonNull SearchView search) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.buttonBack = buttonBack;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.search = search;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterListCheckedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterListCheckedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the tree is not attached yet.
    View root = inflater.inflate(R.layout.fragment_filter_list_checked, parent, false);
    // Passing true with a null parent fails at addView, so a parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterListCheckedBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its ID can be reported.
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found. If
    // both recyclerView and search are missing, the message names recyclerView, because it is
    // checked first.
    missingId: {
      id = R.id.acceptButton;
      MaterialButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      AppCompatImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root throws
      // ClassCastException, not the missing-view error.
      return new FragmentFilterListCheckedBinding((ConstraintLayout) rootView, acceptButton,
          buttonBack, loading, recyclerView, search);
    }
    // getResourceName gives the full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
