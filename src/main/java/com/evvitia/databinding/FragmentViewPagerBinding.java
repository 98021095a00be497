/*
 * Exposes the share icon, MaterialToolbar and ViewPager2 of the view-pager layout as typed fields
 * on a ConstraintLayout root. The inflate overloads build the view tree and attach it to a parent
 * only when asked. bind resolves the three views by id in order and fails with a
 * NullPointerException that names the first missing id.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.evvitia.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Typed references to the views of fragment_view_pager.
 */
public final class FragmentViewPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sharePhoto;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; every instance comes from bind with all three views already found.
   */
  private FragmentViewPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sharePhoto,
      @NonNull MaterialToolbar toolbar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.sharePhoto = sharePhoto;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; adding it happens in the next step.
    View root = inflater.inflate(R.layout.fragment_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sharePhoto;
      ImageView sharePhoto = ViewBindings.findChildViewById(rootView, id);
      if (sharePhoto == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar must be a MaterialToolbar: the lookup's generic result is assigned without a
      // check, so a plain Toolbar under this id fails with ClassCastException.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentViewPagerBinding((ConstraintLayout) rootView, sharePhoto, toolbar, viewPager);
    }
    // Reached only by a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
