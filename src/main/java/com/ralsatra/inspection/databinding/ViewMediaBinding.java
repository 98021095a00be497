/*
 * Binds a media layout rooted in a ConstraintLayout: a ViewPager2, a DotsIndicator from an
 * external library, and the root itself as constraintLayoutDefaultMedia. The inflate overloads
 * inflate it detached, optionally add it to a parent, and call bind. bind fetches the indicator
 * and then the pager by id, builds the binding only when both exist, and otherwise throws with the
 * missing id's name.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ralsatra.inspection.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class ViewMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, not a child, so it is identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutDefaultMedia;

  @NonNull
  public final DotsIndicator dotIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  private ViewMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutDefaultMedia,
      @NonNull DotsIndicator dotIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.constraintLayoutDefaultMedia = constraintLayoutDefaultMedia;
    this.dotIndicator = dotIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root rather than the parent depends on attachToRoot being false here;
    // the attach branch below needs a non-null parent.
    View root = inflater.inflate(R.layout.view_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMediaBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported below.
    int id;
    missingId: {
      // A root of another type throws ClassCastException here, before any lookup runs.
      ConstraintLayout constraintLayoutDefaultMedia = (ConstraintLayout) rootView;

      id = R.id.dot_indicator;
      DotsIndicator dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ViewMediaBinding((ConstraintLayout) rootView, constraintLayoutDefaultMedia,
          dotIndicator, viewPager);
    }
    // For example, with dot_indicator present and view_pager absent, id was last set to
    // view_pager's id, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
