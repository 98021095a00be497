/*
 * Binds the animated_marker layout, whose root is itself a Lottie animation view with no children
 * to resolve. Both inflate overloads end in bind, which only checks for null and casts. The
 * binding's single field is that root view.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ralsatra.inspection.R;

public final class AnimatedMarkerBinding implements ViewBinding {
  @NonNull
  private final LottieAnimationView rootView;

  private AnimatedMarkerBinding(@NonNull LottieAnimationView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimatedMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimatedMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.animated_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimatedMarkerBinding bind(@NonNull View rootView) {
    // With no child lookups to do, this null check and the cast below are the only ways bind can
    // fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of any other type than LottieAnimationView throws ClassCastException here.
    return new AnimatedMarkerBinding((LottieAnimationView) rootView);
  }
}
