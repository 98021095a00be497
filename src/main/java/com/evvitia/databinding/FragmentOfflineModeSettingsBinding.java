/*
 * Holds typed references to the views of the offline mode settings screen, so calling code can
 * reach them without repeated lookups. Either inflate overload loads the layout and hands its root
 * to bind. bind finds each required child by id in a fixed order and builds the holder only when
 * every one is present; the first absent id ends the lookup with a NullPointerException that names
 * it. The three settings rows are included layouts, so each is found as a plain View and wrapped
 * in its own item binding. All fields are final and set once in the private constructor, so a
 * holder is never partly filled.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;

public final class FragmentOfflineModeSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested item binding rather than a raw View; bind builds it from the row's root view once
   * that view is found.
   */
  @NonNull
  public final OfflineModeSettingsItemBinding autoUpdateSetting;

  @NonNull
  public final OfflineModeSettingsItemBinding autoUploadSetting;

  @NonNull
  public final ImageButton downloadDataBtn;

  @NonNull
  public final TextView downloadDataTextView;

  /**
   * A Guideline draws nothing; other views are positioned against it, so moving it at run time
   * shifts them.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView lastDownloadDateTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageButton unuploadDataBtn;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, so
   * several views can be shown or hidden with one call.
   */
  @NonNull
  public final Group unuploadGroup;

  @NonNull
  public final TextView unuploadedDataTextView;

  @NonNull
  public final OfflineModeSettingsItemBinding wifiSetting;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentOfflineModeSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull OfflineModeSettingsItemBinding autoUpdateSetting,
      @NonNull OfflineModeSettingsItemBinding autoUploadSetting,
      @NonNull ImageButton downloadDataBtn, @NonNull TextView downloadDataTextView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull TextView lastDownloadDateTextView, @NonNull Toolbar toolbar,
      @NonNull ImageButton unuploadDataBtn, @NonNull Group unuploadGroup,
      @NonNull TextView unuploadedDataTextView, @NonNull OfflineModeSettingsItemBinding wifiSetting) {
    this.rootView = rootView;
    this.autoUpdateSetting = autoUpdateSetting;
    this.autoUploadSetting = autoUploadSetting;
    this.downloadDataBtn = downloadDataBtn;
    this.downloadDataTextView = downloadDataTextView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.lastDownloadDateTextView = lastDownloadDateTextView;
    this.toolbar = toolbar;
    this.unuploadDataBtn = unuploadDataBtn;
    this.unuploadGroup = unuploadGroup;
    this.unuploadedDataTextView = unuploadedDataTextView;
    this.wifiSetting = wifiSetting;
  }

  /**
   * Returns the same view that was passed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, nothing is attached, and the root's XML layout params are not resolved against
   * any container.
   */
  @NonNull
  public static FragmentOfflineModeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfflineModeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that suit parent while still
    // returning the inflated root. With true it would return parent instead, and bind would then
    // search the wrong view.
    View root = inflater.inflate(R.layout.fragment_offline_mode_settings, parent, false);
    // A caller that passes true must also pass a non-null parent; the root is added here, after
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view. ViewBindings.findChildViewById searches the children of
   * rootView, not rootView itself. Its result is cast to each local's type at assignment, so a
   * view of the wrong class fails with ClassCastException rather than returning null.
   */
  @NonNull
  public static FragmentOfflineModeSettingsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block and reports its id below.
    int id;
    // Lookups run in field order, so when several views are absent only the first in this order,
    // starting with autoUpdateSetting, is reported.
    missingId: {
      id = R.id.autoUpdateSetting;
      View autoUpdateSetting = ViewBindings.findChildViewById(rootView, id);
      if (autoUpdateSetting == null) {
        break missingId;
      }
      // The row's root view is handed to the item binding's bind, and the resulting nested holder
      // is what the autoUpdateSetting field stores.
      OfflineModeSettingsItemBinding binding_autoUpdateSetting = OfflineModeSettingsItemBinding.bind(autoUpdateSetting);

      id = R.id.autoUploadSetting;
      View autoUploadSetting = ViewBindings.findChildViewById(rootView, id);
      if (autoUploadSetting == null) {
        break missingId;
      }
      OfflineModeSettingsItemBinding binding_autoUploadSetting = OfflineModeSettingsItemBinding.bind(autoUploadSetting);

      id = R.id.downloadDataBtn;
      ImageButton downloadDataBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadDataBtn == null) {
        break missingId;
      }

      id = R.id.downloadDataTextView;
      TextView downloadDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadDataTextView == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.lastDownloadDateTextView;
      TextView lastDownloadDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastDownloadDateTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unuploadDataBtn;
      ImageButton unuploadDataBtn = ViewBindings.findChildViewById(rootView, id);
      if (unuploadDataBtn == null) {
        break missingId;
      }

      id = R.id.unuploadGroup;
      Group unuploadGroup = ViewBindings.findChildViewById(rootView, id);
      if (unuploadGroup == null) {
        break missingId;
      }

      id = R.id.unuploadedDataTextView;
      TextView unuploadedDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (unuploadedDataTextView == null) {
        break missingId;
      }

      id = R.id.wifiSetting;
      View wifiSetting = ViewBindings.findChildViewById(rootView, id);
      if (wifiSetting == null) {
        break missingId;
      }
      OfflineModeSettingsItemBinding binding_wifiSetting = OfflineModeSettingsItemBinding.bind(wifiSetting);

      // The cast assumes the layout's root is a ConstraintLayout; any other root class fails here
      // with ClassCastException, after all lookups have succeeded.
      return new FragmentOfflineModeSettingsBinding((ConstraintLayout) rootView,
          binding_autoUpdateSetting, binding_autoUploadSetting, downloadDataBtn,
          downloadDataTextView, guidelineEnd, guidelineStart, lastDownloadDateTextView, toolbar,
          unuploadDataBtn, unuploadGroup, unuploadedDataTextView, binding_wifiSetting);
    }
    // getResourceName returns the full "package:type/entry" form, e.g.
    // "com.evvitia:id/wifiSetting" when the wifi row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that does not match this holder is reported as a NullPointerException. The message
    // carries the readable resource name rather than the raw int id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
