/*
 * Maps this module's three data-binding layouts to their generated binding classes and back. A
 * layout id is first translated to a local id through INTERNAL_LAYOUT_ID_LOOKUP, and the root
 * view's tag then chooses between the portrait and landscape binding of that layout. getLayoutId
 * does the reverse, going from a tag to a layout id, and the base adapters mapper is declared as a
 * dependency.
 */
package com.ralsatra.vinscanner;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsatra.vinscanner.databinding.ActivityProcessingVinBindingImpl;
import com.ralsatra.vinscanner.databinding.FragmentManualEnterBindingImpl;
import com.ralsatra.vinscanner.databinding.FragmentManualEnterBindingLandImpl;
import com.ralsatra.vinscanner.databinding.FragmentScanVinBindingImpl;
import com.ralsatra.vinscanner.databinding.FragmentScanVinBindingLandImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper of the vinscanner module: its data-binding layouts, the portrait and landscape variants
 * told apart by the root tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYPROCESSINGVIN = 1;
  private static final int LAYOUT_FRAGMENTMANUALENTER = 2;
  private static final int LAYOUT_FRAGMENTSCANVIN = 3;

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a key it lacks, and
   * getDataBinder reads 0 as a layout this mapper does not know.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_processing_vin, LAYOUT_ACTIVITYPROCESSINGVIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manual_enter, LAYOUT_FRAGMENTMANUALENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_vin, LAYOUT_FRAGMENTSCANVIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout missing from the table falls through to the null at the end, so this mapper does
    // not claim it.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Without the root tag, the orientation variant cannot be chosen, so a tagless view fails at
      // once.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPROCESSINGVIN: {
          if ("layout/activity_processing_vin_0".equals(tag)) {
            return new ActivityProcessingVinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_processing_vin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANUALENTER: {
          if ("layout/fragment_manual_enter_0".equals(tag)) {
            return new FragmentManualEnterBindingImpl(component, view);
          }
          // For example, fragment_manual_enter inflated from the landscape folder carries
          // layout-land/fragment_manual_enter_0 and gets the Land implementation; any other tag is
          // rejected below.
          if ("layout-land/fragment_manual_enter_0".equals(tag)) {
            return new FragmentManualEnterBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manual_enter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCANVIN: {
          if ("layout/fragment_scan_vin_0".equals(tag)) {
            return new FragmentScanVinBindingImpl(component, view);
          }
          if ("layout-land/fragment_scan_vin_0".equals(tag)) {
            return new FragmentScanVinBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan_vin is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      // Both orientation tags of a layout give back the same layout id, and a null or unknown tag
      // gives 0.
      case "layout/activity_processing_vin_0": return R.layout.activity_processing_vin;
      case "layout/fragment_manual_enter_0":
      case "layout-land/fragment_manual_enter_0": return R.layout.fragment_manual_enter;
      case "layout/fragment_scan_vin_0":
      case "layout-land/fragment_scan_vin_0": return R.layout.fragment_scan_vin;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only _all and viewModel are registered, so any other id yields null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The androidx base adapters mapper is listed as a dependency, so its bindings are consulted
    // alongside this module's.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }
}
