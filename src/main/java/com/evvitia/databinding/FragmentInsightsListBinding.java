/*
 * Wraps an inflated insights-list layout in typed fields. inflate builds the view tree without
 * attaching it, adds it to the parent only on request, and passes the root to bind. bind finds
 * each child by id and throws a NullPointerException that names the first id it cannot find.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binds fragment_insights_list: the toolbar with the search menu, the empty-list text, the report
 * list and the loading indicator. All four are required.
 */
public final class FragmentInsightsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyListText;

  @NonNull
  public final RecyclerView insightsRecyclerView;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private FragmentInsightsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyListText, @NonNull RecyclerView insightsRecyclerView,
      @NonNull CircularProgressIndicator loading, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyListText = emptyListText;
    this.insightsRecyclerView = insightsRecyclerView;
    this.loading = loading;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInsightsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInsightsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root layout params for that container,
    // and the view is added by hand below. With attachToParent true, a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_insights_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInsightsListBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error path can name it.
    int id;
    missingId: {
      id = R.id.emptyListText;
      TextView emptyListText = ViewBindings.findChildViewById(rootView, id);
      if (emptyListText == null) {
        break missingId;
      }

      id = R.id.insightsRecyclerView;
      RecyclerView insightsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (insightsRecyclerView == null) {
        break missingId;
      }

      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentInsightsListBinding((ConstraintLayout) rootView, emptyListText,
          insightsRecyclerView, loading, toolbar);
    }
    // If emptyListText and insightsRecyclerView exist but loading does not, the break leaves id at
    // R.id.loading and the message gives that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
