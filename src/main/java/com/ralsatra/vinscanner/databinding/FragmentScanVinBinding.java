/*
 * Exposes the views of the fragment_scan_vin layout along with a bindable view model. These are a
 * SurfaceView named textureViewCamera, a DarkenedFocusView and a TipView, a ConstraintLayout and a
 * view for the detected VIN, flash and close images, and three guidelines. Every view field is
 * final and set once by the constructor. The static inflate and bind methods turn the
 * fragment_scan_vin resource into an instance through the data binding library. The concrete
 * subclass implements setViewModel to fill the field that getViewModel returns.
 */
package com.ralsatra.vinscanner.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsatra.vinscanner.R;
import com.ralsatra.vinscanner.helper.vision.darkenedFocus.DarkenedFocusView;
import com.ralsatra.vinscanner.helper.vision.tip.TipView;
import com.ralsatra.vinscanner.screen.scanVin.ScanVinFragmentVM;

public abstract class FragmentScanVinBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout constraintLayoutVisionDetectedVin;

  @NonNull
  public final DarkenedFocusView darkenedFocusView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTip;

  @NonNull
  public final ImageView imageViewFlash;

  /**
   * Although named as a texture view, this field is typed SurfaceView, so code using it works
   * through SurfaceView's holder-based API rather than TextureView's.
   */
  @NonNull
  public final SurfaceView textureViewCamera;

  @NonNull
  public final TipView tipView;

  @NonNull
  public final View viewFocusVinDetected;

  @Bindable
  protected ScanVinFragmentVM mViewModel;

  /**
   * The ten view arguments are stored in declared order. A subclass that swapped two of the same
   * type, such as two of the three guidelines, would assign each view to the other's field without
   * any error.
   */
  protected FragmentScanVinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, ConstraintLayout constraintLayoutVisionDetectedVin,
      DarkenedFocusView darkenedFocusView, Guideline guidelineEnd, Guideline guidelineStart,
      Guideline guidelineTip, ImageView imageViewFlash, SurfaceView textureViewCamera,
      TipView tipView, View viewFocusVinDetected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.constraintLayoutVisionDetectedVin = constraintLayoutVisionDetectedVin;
    this.darkenedFocusView = darkenedFocusView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTip = guidelineTip;
    this.imageViewFlash = imageViewFlash;
    this.textureViewCamera = textureViewCamera;
    this.tipView = tipView;
    this.viewFocusVinDetected = viewFocusVinDetected;
  }

  public abstract void setViewModel(@Nullable ScanVinFragmentVM viewModel);

  @Nullable
  public ScanVinFragmentVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentScanVinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates, so it matches the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScanVinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; with attachToRoot true the inflated layout is added to root before the
    // binding is returned.
    return ViewDataBinding.<FragmentScanVinBinding>inflateInternal(inflater, R.layout.fragment_scan_vin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScanVinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScanVinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attach, leaving the returned root view for the caller to place in a
    // container.
    return ViewDataBinding.<FragmentScanVinBinding>inflateInternal(inflater, R.layout.fragment_scan_vin, null, false, component);
  }

  public static FragmentScanVinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScanVinBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding type mapped to fragment_scan_vin for
    // this view.
    return (FragmentScanVinBinding)bind(component, view, R.layout.fragment_scan_vin);
  }
}
