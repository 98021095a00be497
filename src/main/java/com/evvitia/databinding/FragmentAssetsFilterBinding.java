/*
 * Holds typed references to the asset filter screen's views: a toolbar, a progress indicator, and
 * an included filter panel wrapped in its own AssetsFilterViewBinding. inflate creates the layout
 * and passes its root to bind. bind checks the three ids in order and throws a
 * NullPointerException naming the first one missing, so a returned instance never holds a null
 * field.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

@SuppressWarnings("unused")
public final class FragmentAssetsFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included filter panel; the panel's own views are reached through it.
   */
  @NonNull
  public final AssetsFilterViewBinding filterContentView;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentAssetsFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsFilterViewBinding filterContentView,
      @NonNull CircularProgressIndicator loading, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.filterContentView = filterContentView;
    this.loading = loading;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssetsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssetsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives layout params based on parent while still
    // returning this layout's root. Attaching, which needs a non-null parent, happens below.
    View root = inflater.inflate(R.layout.fragment_assets_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssetsFilterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.filterContentView;
      View filterContentView = ViewBindings.findChildViewById(rootView, id);
      if (filterContentView == null) {
        break missingId;
      }
      AssetsFilterViewBinding binding_filterContentView = AssetsFilterViewBinding.bind(filterContentView);

      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so rootView must be a ConstraintLayout, or a
      // ClassCastException is thrown here.
      return new FragmentAssetsFilterBinding((ConstraintLayout) rootView, binding_filterContentView,
          loading, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
