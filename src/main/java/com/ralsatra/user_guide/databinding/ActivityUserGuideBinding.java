/*
 * Base binding for the activity_user_guide layout. It holds the five views of that layout and the
 * bindable view model. Its static inflate and bind factories all pass this layout's id to
 * ViewDataBinding, and the overloads without a component use DataBindingUtil's default component.
 */
package com.ralsatra.user_guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralsatra.user_guide.R;
import com.ralsatra.user_guide.dot.DotPagerView;
import com.ralsatra.user_guide.guide.launch.UserGuideActivityVM;

/**
 * Typed view fields for the guide screen. Subclasses implement setViewModel and the rebinding.
 */
public abstract class ActivityUserGuideBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonUserGuideNext;

  @NonNull
  public final Button buttonUserGuideSkip;

  @NonNull
  public final ConstraintLayout constraintLayoutUserGuide;

  @NonNull
  public final DotPagerView dotPagerView;

  @NonNull
  public final ViewPager viewPagerUserGuide;

  /**
   * Null until a view model is assigned. getViewModel returns it as is.
   */
  @Bindable
  protected UserGuideActivityVM mViewModel;

  /**
   * The views arrive already looked up from the inflated root, so each final field is set once
   * here. _localFieldCount tells ViewDataBinding how many observable fields the concrete binding
   * tracks.
   */
  protected ActivityUserGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonUserGuideNext, Button buttonUserGuideSkip,
      ConstraintLayout constraintLayoutUserGuide, DotPagerView dotPagerView,
      ViewPager viewPagerUserGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonUserGuideNext = buttonUserGuideNext;
    this.buttonUserGuideSkip = buttonUserGuideSkip;
    this.constraintLayoutUserGuide = constraintLayoutUserGuide;
    this.dotPagerView = dotPagerView;
    this.viewPagerUserGuide = viewPagerUserGuide;
  }

  public abstract void setViewModel(@Nullable UserGuideActivityVM viewModel);

  @Nullable
  public UserGuideActivityVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root. Otherwise root only supplies the layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserGuideBinding>inflateInternal(inflater, R.layout.activity_user_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<ActivityUserGuideBinding>inflateInternal(inflater, R.layout.activity_user_guide, null, false, component);
  }

  public static ActivityUserGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // Meant for a view already inflated from activity_user_guide. It returns that view's binding
    // cast to this type.
    return (ActivityUserGuideBinding)bind(component, view, R.layout.activity_user_guide);
  }
}
