/*
 * Abstract base binding for the fragment_user_guide_container layout. It holds non-null references
 * to the layout's three guidelines, its image view and its title text view, plus the bound
 * UserGuideContainerFragmentVM. The static inflate overloads inflate the layout through
 * ViewDataBinding, and bind attaches to a view that already exists; both use the default binding
 * component unless one is given. The concrete subclass, which DataBinderMapperImpl builds after
 * checking the root tag, implements setViewModel.
 */
package com.ralsatra.user_guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsatra.user_guide.R;
import com.ralsatra.user_guide.guide.container.UserGuideContainerFragmentVM;

public abstract class FragmentUserGuideContainerBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView imageViewGif;

  @NonNull
  public final TextView textViewBlueTitle;

  @Bindable
  protected UserGuideContainerFragmentVM mViewModel;

  protected FragmentUserGuideContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guidelineEnd, Guideline guidelineStart, Guideline guidelineTop,
      ImageView imageViewGif, TextView textViewBlueTitle) {
    // _localFieldCount tells the superclass how many observed slots the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.imageViewGif = imageViewGif;
    this.textViewBlueTitle = textViewBlueTitle;
  }

  public abstract void setViewModel(@Nullable UserGuideContainerFragmentVM viewModel);

  @Nullable
  public UserGuideContainerFragmentVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentUserGuideContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserGuideContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is whatever binding the mapper builds for this layout id; a root tag that does
    // not match makes the mapper throw.
    return ViewDataBinding.<FragmentUserGuideContainerBinding>inflateInternal(inflater, R.layout.fragment_user_guide_container, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserGuideContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserGuideContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is not attached to anything and gets no layout params from
    // a container.
    return ViewDataBinding.<FragmentUserGuideContainerBinding>inflateInternal(inflater, R.layout.fragment_user_guide_container, null, false, component);
  }

  public static FragmentUserGuideContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserGuideContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view's tag must match this layout, or the mapper throws; a view with no tag throws as
    // well.
    return (FragmentUserGuideContainerBinding)bind(component, view, R.layout.fragment_user_guide_container);
  }
}
