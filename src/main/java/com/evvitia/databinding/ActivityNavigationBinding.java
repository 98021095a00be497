/*
 * Binds the main navigation layout. inflate creates the layout from the inflater and hands its
 * root to bind. bind looks up seven child views one at a time, and a missing view stops the whole
 * binding with an exception that names that view. The checked views are kept as final public
 * fields, with the root returned by getRoot.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout backgroundView;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final TextView currentSpeed;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final BottomNavigationView navigationView;

  /**
   * progressBackground is typed as a plain View, so only generic View methods are available on it.
   */
  @NonNull
  public final View progressBackground;

  @NonNull
  public final TextView version;

  /**
   * Only bind calls this constructor, after all seven lookups have succeeded.
   */
  private ActivityNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundView, @NonNull FrameLayout contentView,
      @NonNull TextView currentSpeed, @NonNull ProgressBar loading,
      @NonNull BottomNavigationView navigationView, @NonNull View progressBackground,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.contentView = contentView;
    this.currentSpeed = currentSpeed;
    this.loading = loading;
    this.navigationView = navigationView;
    this.progressBackground = progressBackground;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent, so no attach step is possible.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching it. When requested, it is added to the parent in
    // the next step, so bind always gets the layout's root.
    View root = inflater.inflate(R.layout.activity_navigation, parent, false);
    if (attachToParent) {
      // This needs a non-null parent; asking to attach with null throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that a failure can report the right resource.
    int id;
    // The lookups run in field order. If several views are missing, the error names the first one,
    // starting with backgroundView.
    missingId: {
      id = R.id.backgroundView;
      ConstraintLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.content_view;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.currentSpeed;
      TextView currentSpeed = ViewBindings.findChildViewById(rootView, id);
      if (currentSpeed == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.navigationView;
      BottomNavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.progressBackground;
      View progressBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressBackground == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A layout with a different root type fails here with
      // ClassCastException.
      return new ActivityNavigationBinding((ConstraintLayout) rootView, backgroundView,
          contentView, currentSpeed, loading, navigationView, progressBackground, version);
    }
    // The resource name of the id that failed is turned into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
