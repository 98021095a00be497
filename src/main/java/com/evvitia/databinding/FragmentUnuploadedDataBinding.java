/*
 * Binds the screen that lists reports: a toolbar, a title, a RecyclerView of reports and a submit
 * button, all children of a ConstraintLayout root. inflate creates the tree, attaches it to the
 * parent only when asked, and passes the root to bind. bind looks up the four views in order and
 * either returns an instance holding all of them or throws an exception naming the first view it
 * could not find.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;

public final class FragmentUnuploadedDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final RecyclerView reportsRecyclerView;

  @NonNull
  public final TextView reportsTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so a binding exists only after bind has found all four views.
   */
  private FragmentUnuploadedDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSubmit, @NonNull RecyclerView reportsRecyclerView,
      @NonNull TextView reportsTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.reportsRecyclerView = reportsRecyclerView;
    this.reportsTitle = reportsTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnuploadedDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnuploadedDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachment stays false, so bind always receives the
    // layout root. The explicit addView then handles attachment when it is requested.
    View root = inflater.inflate(R.layout.fragment_unuploaded_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnuploadedDataBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A lookup that returns null leaves this labeled block early, skipping the constructor and
    // reaching the exception below.
    missingId: {
      id = R.id.buttonSubmit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.reportsRecyclerView;
      RecyclerView reportsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reportsRecyclerView == null) {
        break missingId;
      }

      id = R.id.reportsTitle;
      TextView reportsTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportsTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root itself is cast instead of being looked up, which requires the layout root to be a
      // ConstraintLayout.
      return new FragmentUnuploadedDataBinding((ConstraintLayout) rootView, buttonSubmit,
          reportsRecyclerView, reportsTitle, toolbar);
    }
    // Because id holds the lookup that failed, only the first missing view in lookup order is
    // reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
