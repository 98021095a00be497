/*
 * Maps layout resource ids and binding tags to binding classes for seventeen layouts, and maps
 * binding field ids to their names. A layout id is first turned into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. The view's tag is then checked against the expected tag string before
 * the matching binding is built. getLayoutId runs the other way, from tag string back to resource
 * id, through InnerLayoutIdLookup, whose keys are the same strings the switch compares against.
 * Ids this class does not know yield null or 0; layouts of other modules belong to the mappers
 * that collectDependencies returns.
 */
package com.evvitia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvitia.databinding.DialogDailyStatusBindingImpl;
import com.evvitia.databinding.DialogDailyTimeBindingImpl;
import com.evvitia.databinding.EmptySearchStateLayoutBindingImpl;
import com.evvitia.databinding.EmptyStateLayoutBindingImpl;
import com.evvitia.databinding.ErrorStateLayoutBindingImpl;
import com.evvitia.databinding.FragmentDailyLogBindingImpl;
import com.evvitia.databinding.FragmentHelpBindingImpl;
import com.evvitia.databinding.FragmentVehicleGalleryBindingImpl;
import com.evvitia.databinding.ItemDailyLogBindingImpl;
import com.evvitia.databinding.ItemDailyStatusBindingImpl;
import com.evvitia.databinding.ItemProgressBindingImpl;
import com.evvitia.databinding.ItemProviderPhoneBindingImpl;
import com.evvitia.databinding.ItemVehicleGalleryPictureBindingImpl;
import com.evvitia.databinding.ItemVehicleGalleryVideoBindingImpl;
import com.evvitia.databinding.ServiceLoadingStateBindingImpl;
import com.evvitia.databinding.ServiceSearchStateBindingImpl;
import com.evvitia.databinding.VehicleSmallPictureFooterLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 17, one per layout. 0 stays unused because SparseIntArray.get returns
   * 0 for a missing key, and getDataBinder treats 0 as "not one of ours". Adding a layout means
   * adding a constant, a lookup entry, a switch case and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_DIALOGDAILYSTATUS = 1;

  private static final int LAYOUT_DIALOGDAILYTIME = 2;

  private static final int LAYOUT_EMPTYSEARCHSTATELAYOUT = 3;

  private static final int LAYOUT_EMPTYSTATELAYOUT = 4;

  private static final int LAYOUT_ERRORSTATELAYOUT = 5;

  private static final int LAYOUT_FRAGMENTDAILYLOG = 6;

  private static final int LAYOUT_FRAGMENTHELP = 7;

  private static final int LAYOUT_FRAGMENTVEHICLEGALLERY = 8;

  private static final int LAYOUT_ITEMDAILYLOG = 9;

  private static final int LAYOUT_ITEMDAILYSTATUS = 10;

  private static final int LAYOUT_ITEMPROGRESS = 11;

  private static final int LAYOUT_ITEMPROVIDERPHONE = 12;

  private static final int LAYOUT_ITEMVEHICLEGALLERYPICTURE = 13;

  private static final int LAYOUT_ITEMVEHICLEGALLERYVIDEO = 14;

  private static final int LAYOUT_SERVICELOADINGSTATE = 15;

  private static final int LAYOUT_SERVICESEARCHSTATE = 16;

  private static final int LAYOUT_VEHICLESMALLPICTUREFOOTERLAYOUT = 17;

  /**
   * Keyed by the app's R.layout resource id and valued by the local constants above; the capacity
   * of 17 equals the number of entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Each resource id must map to a distinct nonzero constant. If two layouts shared a constant,
    // the switch would compare both against one tag string, and the tag check for the other layout
    // would always throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvitia.R.layout.dialog_daily_status, LAYOUT_DIALOGDAILYSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvitia.R.layout.dialog_daily_time, LAYOUT_DIALOGDAILYTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvitia.R.layout.empty_search_state_layout, LAYOUT_EMPTYSEARCHSTATELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvitia.R.layout.empty_state_layout, LAYOUT_EMPTYSTATELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvitia.R.layout.error_state_layout, LAYOUT_ERRORSTATELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvitia.R.layout.fragment_daily_log, LAYOUT_FRAGMENTDAILYLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvitia.R.layout.fragment_help, LAYOUT_FRAGMENTHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvitia.R.layout.fragment_vehicle_gallery, LAYOUT_FRAGMENTVEHICLEGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvitia.R.layout.item_daily_log, LAYOUT_ITEMDAILYLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvitia.R.layout.item_daily_status, LAYOUT_ITEMDAILYSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvitia.R.layout.item_progress, LAYOUT_ITEMPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvitia.R.layout.item_provider_phone, LAYOUT_ITEMPROVIDERPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvitia.R.layout.item_vehicle_gallery_picture, LAYOUT_ITEMVEHICLEGALLERYPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvitia.R.layout.item_vehicle_gallery_video, LAYOUT_ITEMVEHICLEGALLERYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvitia.R.layout.service_loading_state, LAYOUT_SERVICELOADINGSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvitia.R.layout.service_search_state, LAYOUT_SERVICESEARCHSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvitia.R.layout.vehicle_small_picture_footer_layout, LAYOUT_VEHICLESMALLPICTUREFOOTERLAYOUT);
  }

  /**
   * Builds the binding for a single-root layout. Example: the resource id of dialog_daily_time
   * maps to 2, so a view tagged "layout/dialog_daily_time_0" yields a DialogDailyTimeBindingImpl.
   * The same id with any other non-null tag throws IllegalArgumentException, and a null tag throws
   * RuntimeException. Resource ids absent from the lookup skip every check and return null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids found in the lookup are tag-checked; for any other id the view is not examined, so
    // its tag may be null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the string literal, so a tag that is not a String never matches
      // and reaches that case's throw.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGDAILYSTATUS: {
          if ("layout/dialog_daily_status_0".equals(tag)) {
            return new DialogDailyStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_daily_status is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDAILYTIME: {
          if ("layout/dialog_daily_time_0".equals(tag)) {
            return new DialogDailyTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_daily_time is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYSEARCHSTATELAYOUT: {
          if ("layout/empty_search_state_layout_0".equals(tag)) {
            return new EmptySearchStateLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_search_state_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYSTATELAYOUT: {
          if ("layout/empty_state_layout_0".equals(tag)) {
            return new EmptyStateLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_state_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ERRORSTATELAYOUT: {
          if ("layout/error_state_layout_0".equals(tag)) {
            return new ErrorStateLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for error_state_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDAILYLOG: {
          if ("layout/fragment_daily_log_0".equals(tag)) {
            return new FragmentDailyLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_daily_log is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELP: {
          if ("layout/fragment_help_0".equals(tag)) {
            return new FragmentHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVEHICLEGALLERY: {
          if ("layout/fragment_vehicle_gallery_0".equals(tag)) {
            return new FragmentVehicleGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vehicle_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDAILYLOG: {
          if ("layout/item_daily_log_0".equals(tag)) {
            return new ItemDailyLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_daily_log is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDAILYSTATUS: {
          if ("layout/item_daily_status_0".equals(tag)) {
            return new ItemDailyStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_daily_status is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROGRESS: {
          if ("layout/item_progress_0".equals(tag)) {
            return new ItemProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROVIDERPHONE: {
          if ("layout/item_provider_phone_0".equals(tag)) {
            return new ItemProviderPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_provider_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVEHICLEGALLERYPICTURE: {
          if ("layout/item_vehicle_gallery_picture_0".equals(tag)) {
            return new ItemVehicleGalleryPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vehicle_gallery_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVEHICLEGALLERYVIDEO: {
          if ("layout/item_vehicle_gallery_video_0".equals(tag)) {
            return new ItemVehicleGalleryVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vehicle_gallery_video is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICELOADINGSTATE: {
          if ("layout/service_loading_state_0".equals(tag)) {
            return new ServiceLoadingStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_loading_state is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICESEARCHSTATE: {
          if ("layout/service_search_state_0".equals(tag)) {
            return new ServiceSearchStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_search_state is invalid. Received: " + tag);
        }
        case  LAYOUT_VEHICLESMALLPICTUREFOOTERLAYOUT: {
          if ("layout/vehicle_small_picture_footer_layout_0".equals(tag)) {
            return new VehicleSmallPictureFooterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vehicle_small_picture_footer_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from the lookup, because each of the 17 cases either returns or
    // throws.
    return null;
  }

  /**
   * Variant for a layout with several root views; only the first view's tag is read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before the lookup, so views[0] below is never out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose first view has no tag still throws here, before the switch is
      // reached.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so this method returns null for every id unless the tag check
      // above throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Returns the R.layout id for a tag such as "layout/item_progress_0", or 0 for a null or unknown
   * tag; 0 works as "no layout" because Android never assigns it as a resource id.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The Integer is unboxed only after the null check, since unboxing a missing entry would throw
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the field name for a binding id: for example, 17 gives "phone" and 0 gives "_all". Ids
   * outside 0 to 27 give null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds new mapper instances on every call; this class keeps no reference to them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added below. Layouts and field ids from those modules are
    // resolved there, not in this class.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralsatra.vinscanner.DataBinderMapperImpl());
    result.add(new com.ralsatra.user_guide.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class: its static block runs the first time sKeys is accessed, so the table is
   * built only when convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    /**
     * 28 entries with contiguous keys 0 to 27; the names after "_all" are in alphabetical order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(28);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "callable");
      sKeys.put(3, "clicker");
      sKeys.put(4, "createdAt");
      sKeys.put(5, "customerId");
      sKeys.put(6, "dailyInfo");
      sKeys.put(7, "error");
      sKeys.put(8, "id");
      sKeys.put(9, "isDefault");
      sKeys.put(10, "isLoading");
      sKeys.put(11, "itemAnimator");
      sKeys.put(12, "lastFour");
      sKeys.put(13, "layoutManager");
      sKeys.put(14, "listener");
      sKeys.put(15, "media");
      sKeys.put(16, "message");
      sKeys.put(17, "phone");
      sKeys.put(18, "progressItem");
      sKeys.put(19, "providerPhone");
      sKeys.put(20, "showTimer");
      sKeys.put(21, "status");
      sKeys.put(22, "text");
      sKeys.put(23, "timer");
      sKeys.put(24, "token");
      sKeys.put(25, "updatedAt");
      sKeys.put(26, "viewModel");
      sKeys.put(27, "visible");
    }
  }

  /**
   * Reverse map from tag string to resource id. Each key must match, character for character, the
   * literal compared in the corresponding getDataBinder case, or getLayoutId and getDataBinder
   * will disagree about that layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      // Lookup is by exact string, so a tag that differs in case or suffix from these keys makes
      // getLayoutId return 0.
      sKeys.put("layout/dialog_daily_status_0", com.evvitia.R.layout.dialog_daily_status);
      sKeys.put("layout/dialog_daily_time_0", com.evvitia.R.layout.dialog_daily_time);
      sKeys.put("layout/empty_search_state_layout_0", com.evvitia.R.layout.empty_search_state_layout);
      sKeys.put("layout/empty_state_layout_0", com.evvitia.R.layout.empty_state_layout);
      sKeys.put("layout/error_state_layout_0", com.evvitia.R.layout.error_state_layout);
      sKeys.put("layout/fragment_daily_log_0", com.evvitia.R.layout.fragment_daily_log);
      sKeys.put("layout/fragment_help_0", com.evvitia.R.layout.fragment_help);
      sKeys.put("layout/fragment_vehicle_gallery_0", com.evvitia.R.layout.fragment_vehicle_gallery);
      sKeys.put("layout/item_daily_log_0", com.evvitia.R.layout.item_daily_log);
      sKeys.put("layout/item_daily_status_0", com.evvitia.R.layout.item_daily_status);
      sKeys.put("layout/item_progress_0", com.evvitia.R.layout.item_progress);
      sKeys.put("layout/item_provider_phone_0", com.evvitia.R.layout.item_provider_phone);
      sKeys.put("layout/item_vehicle_gallery_picture_0", com.evvitia.R.layout.item_vehicle_gallery_picture);
      sKeys.put("layout/item_vehicle_gallery_video_0", com.evvitia.R.layout.item_vehicle_gallery_video);
      sKeys.put("layout/service_loading_state_0", com.evvitia.R.layout.service_loading_state);
      sKeys.put("layout/service_search_state_0", com.evvitia.R.layout.service_search_state);
      sKeys.put("layout/vehicle_small_picture_footer_layout_0", com.evvitia.R.layout.vehicle_small_picture_footer_layout);
    }
  }
}
