/*
 * Holds typed references to every view of the asset details screen layout, so callers reach views
 * through fields instead of repeated lookups. Callers get an instance from inflate, which inflates
 * the layout and hands the root to bind, or they call bind directly on a view already inflated
 * from that layout. bind checks each required id in turn and wraps each included row in its own
 * ItemTitleTextDividerBinding. Only after all of that does it call the private constructor, so
 * every field of a returned instance is non-null. The first id that cannot be found aborts the
 * whole bind with a NullPointerException naming that id.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evvitia.R;
import com.evvitia.attributes.view.AttributesLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import me.relex.circleindicator.CircleIndicator3;

/**
 * Instances come only from bind, because the constructor is private. Every field is final, so a
 * binding stays tied to the one view tree it was bound to, and a new inflation needs a new
 * binding.
 */
@SuppressWarnings("unused")
public final class FragmentAssetDetailsBinding implements ViewBinding {
  /**
   * The inflated root, exposed through getRoot; it is the same object as coordinatorLayoutVehicle.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each ItemTitleTextDividerBinding field wraps one included row found by its id; the row's own
   * child views are reached through that nested binding, since this class has no fields for them.
   */
  @NonNull
  public final ItemTitleTextDividerBinding assetCategory;

  @NonNull
  public final ItemTitleTextDividerBinding assetNumber;

  @NonNull
  public final ItemTitleTextDividerBinding assetStatus;

  @NonNull
  public final ItemTitleTextDividerBinding assetType;

  /**
   * Buttons are exposed without listeners; this class only finds them, so any click handling is
   * attached by the code that uses the binding.
   */
  @NonNull
  public final Button carCommentBtn;

  @NonNull
  public final Button carDocumentsBtn;

  @NonNull
  public final Button carHistoryBtn;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final ItemTitleTextDividerBinding chassis;

  /**
   * A ConstraintLayout Group sets the visibility of all the views it references at once; this
   * class does not choose which views those are.
   */
  @NonNull
  public final Group contentGroup;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot return one
   * and the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayoutVehicle;

  @NonNull
  public final AttributesLayout customAttributes;

  @NonNull
  public final ItemTitleTextDividerBinding decommissionDate;

  @NonNull
  public final ItemTitleTextDividerBinding engine;

  @NonNull
  public final ItemTitleTextDividerBinding fuelType;

  @NonNull
  public final ChipGroup groupsChips;

  @NonNull
  public final View groupsDivider;

  @NonNull
  public final Group groupsGroup;

  @NonNull
  public final TextView groupsTitle;

  @NonNull
  public final ItemTitleTextDividerBinding hours;

  /**
   * A page indicator from the circleindicator library; this class only holds it and never connects
   * it to viewPager.
   */
  @NonNull
  public final CircleIndicator3 indicator;

  @NonNull
  public final ItemTitleTextDividerBinding license;

  /**
   * A progress spinner held like the other views; nothing in this class shows or hides it.
   */
  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final ItemTitleTextDividerBinding maker;

  @NonNull
  public final ItemTitleTextDividerBinding manufactured;

  @NonNull
  public final ItemTitleTextDividerBinding mileage;

  @NonNull
  public final ItemTitleTextDividerBinding model;

  @NonNull
  public final NestedScrollView nestedScrollViewVehicle;

  @NonNull
  public final ItemTitleTextDividerBinding nickname;

  @NonNull
  public final ItemTitleTextDividerBinding notes;

  @NonNull
  public final Button orderServiceBtn;

  @NonNull
  public final ItemTitleTextDividerBinding purchaseAt;

  @NonNull
  public final ItemTitleTextDividerBinding runHours;

  @NonNull
  public final ItemTitleTextDividerBinding suppliers;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ItemTitleTextDividerBinding trim;

  @NonNull
  public final Button viewIssuesBtn;

  /**
   * A ViewPager2 held without an adapter; this class sets none, so no pages appear until a caller
   * attaches one.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final Button viewWorkOrdersBtn;

  @NonNull
  public final ItemTitleTextDividerBinding vin;

  @NonNull
  public final ItemTitleTextDividerBinding year;

  /**
   * Only stores the references it is given, without checks; bind ensures each argument is non-null
   * before calling. The parameter order must match the argument list in bind exactly, because many
   * parameters share the type ItemTitleTextDividerBinding and a swap would still compile.
   */
  private FragmentAssetDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemTitleTextDividerBinding assetCategory,
      @NonNull ItemTitleTextDividerBinding assetNumber,
      @NonNull ItemTitleTextDividerBinding assetStatus,
      @NonNull ItemTitleTextDividerBinding assetType, @NonNull Button carCommentBtn,
      @NonNull Button carDocumentsBtn, @NonNull Button carHistoryBtn, @NonNull ImageView carImage,
      @NonNull ItemTitleTextDividerBinding chassis, @NonNull Group contentGroup,
      @NonNull ConstraintLayout coordinatorLayoutVehicle, @NonNull AttributesLayout customAttributes,
      @NonNull ItemTitleTextDividerBinding decommissionDate,
      @NonNull ItemTitleTextDividerBinding engine, @NonNull ItemTitleTextDividerBinding fuelType,
      @NonNull ChipGroup groupsChips, @NonNull View groupsDivider, @NonNull Group groupsGroup,
      @NonNull TextView groupsTitle, @NonNull ItemTitleTextDividerBinding hours,
      @NonNull CircleIndicator3 indicator, @NonNull ItemTitleTextDividerBinding license,
      @NonNull CircularProgressIndicator loading, @NonNull ItemTitleTextDividerBinding maker,
      @NonNull ItemTitleTextDividerBinding manufactured,
      @NonNull ItemTitleTextDividerBinding mileage, @NonNull ItemTitleTextDividerBinding model,
      @NonNull NestedScrollView nestedScrollViewVehicle,
      @NonNull ItemTitleTextDividerBinding nickname, @NonNull ItemTitleTextDividerBinding notes,
      @NonNull Button orderServiceBtn, @NonNull ItemTitleTextDividerBinding purchaseAt,
      @NonNull ItemTitleTextDividerBinding runHours, @NonNull ItemTitleTextDividerBinding suppliers,
      @NonNull MaterialToolbar toolbar, @NonNull ItemTitleTextDividerBinding trim,
      @NonNull Button viewIssuesBtn, @NonNull ViewPager2 viewPager,
      @NonNull Button viewWorkOrdersBtn, @NonNull ItemTitleTextDividerBinding vin,
      @NonNull ItemTitleTextDividerBinding year) {
    this.rootView = rootView;
    this.assetCategory = assetCategory;
    this.assetNumber = assetNumber;
    this.assetStatus = assetStatus;
    this.assetType = assetType;
    this.carCommentBtn = carCommentBtn;
    this.carDocumentsBtn = carDocumentsBtn;
    this.carHistoryBtn = carHistoryBtn;
    this.carImage = carImage;
    this.chassis = chassis;
    this.contentGroup = contentGroup;
    this.coordinatorLayoutVehicle = coordinatorLayoutVehicle;
    this.customAttributes = customAttributes;
    this.decommissionDate = decommissionDate;
    this.engine = engine;
    this.fuelType = fuelType;
    this.groupsChips = groupsChips;
    this.groupsDivider = groupsDivider;
    this.groupsGroup = groupsGroup;
    this.groupsTitle = groupsTitle;
    this.hours = hours;
    this.indicator = indicator;
    this.license = license;
    this.loading = loading;
    this.maker = maker;
    this.manufactured = manufactured;
    this.mileage = mileage;
    this.model = model;
    this.nestedScrollViewVehicle = nestedScrollViewVehicle;
    this.nickname = nickname;
    this.notes = notes;
    this.orderServiceBtn = orderServiceBtn;
    this.purchaseAt = purchaseAt;
    this.runHours = runHours;
    this.suppliers = suppliers;
    this.toolbar = toolbar;
    this.trim = trim;
    this.viewIssuesBtn = viewIssuesBtn;
    this.viewPager = viewPager;
    this.viewWorkOrdersBtn = viewWorkOrdersBtn;
    this.vin = vin;
    this.year = year;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root is inflated without layout params taken from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentAssetDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssetDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToParent false lets the inflater build layout params
    // suited to parent. It still returns the layout's own root rather than parent, which is what
    // bind needs, and attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_asset_details, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, otherwise the addView
    // call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root whether or not it was attached, so the same id checks apply on
    // both paths.
    return bind(root);
  }

  /**
   * Checks run in the fixed order written below, and the first failure wins: if both vin and year
   * were absent, the exception would name vin, because year is never reached. findChildViewById's
   * generic return is cast to each local's type, so a view of another class under the same id
   * throws ClassCastException. rootView must also be a ConstraintLayout, or the cast further down
   * throws.
   */
  @NonNull
  public static FragmentAssetDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.assetCategory;
      View assetCategory = ViewBindings.findChildViewById(rootView, id);
      if (assetCategory == null) {
        // Leaves the labeled block with id still equal to R.id.assetCategory, the value the
        // message below resolves; the same pattern repeats for every lookup.
        break missingId;
      }
      // Binding the included row here, before later ids are checked, means any exception from
      // ItemTitleTextDividerBinding.bind is raised at this point in the sequence.
      ItemTitleTextDividerBinding binding_assetCategory = ItemTitleTextDividerBinding.bind(assetCategory);

      id = R.id.assetNumber;
      View assetNumber = ViewBindings.findChildViewById(rootView, id);
      if (assetNumber == null) {
        break missingId;
      }
      ItemTitleTextDividerBinding binding_assetNumber = ItemTitleTextDividerBinding.bind(assetNumber);

      id = R.id.assetStatus;
      View assetStatus = ViewBindings.findChildViewById(rootView, id);
      if (assetStatus == null) {
        break missingId;
      }
      ItemTitleTextDividerBinding binding_assetStatus = ItemTitleTextDividerBinding.bind(assetStatus);

      id = R.id.assetType;
      View assetType = ViewBindings.findChildViewById(rootView, id);
      if (assetType == null) {
        break missingId;
      }
      ItemTitleTextDividerBinding binding_assetType = ItemTitleTextDividerBinding.bind(assetType);

      id = R.id.carCommentBtn;
      // Buttons and other plain views need no nested binding; the lookup result is used as is once
      // it is known to be non-null.
      Button carCommentBtn = ViewBindings.findChildViewById(rootView, id);
      if (carCommentBtn == null) {
        break missingId;
      }

      id = R.id.carDocumentsBtn;
      Button carDocumentsBtn = ViewBindings.findChildViewById(rootView, id);
      if (carDocumentsBtn == null) {
        break missingId;
      }

      id = R.id.carHistoryBtn;
      Button carHistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (carHistoryBtn == null) {
        break missingId;
      }

      id = R.id.carImage;
      ImageView carImage = ViewBindings.findChildViewById(rootView, id);
      if (carImage == null) {
        break missingId;
      }

      id = R.id.chassis;
      View chassis = ViewBindings.findChildViewById(rootView, id);
      if (chassis == null) {
        break missingId;
      }
      ItemTitleTextDividerBinding binding_chassis = ItemTitleTextDividerBinding.bind(chassis);

      id = R.id.contentGroup;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      // No lookup and no null check: the root is cast directly, so a rootView that is not a
      // ConstraintLayout throws ClassCastException here. The same cast is repeated when the
      // constructor is called.
      ConstraintLayout coordinatorLayoutVehicle = (ConstraintLayout) rootView;

      id = R.id.customAttributes;
      // AttributesLayout is found and cast here like any other child; nothing about its content is
      // set up in this class.
      AttributesLayout customAttributes = ViewBindings.findChildViewById(rootView, id);
      if (customAttributes == null) {
        break missingId;
      }

      id = R.id.decommissionDate;
      View decommissionDate = ViewBindings.findChildViewById(rootView, id);
      if (decommissionDate == null) {
        break missingId;
      }
      ItemTitleTextDividerBinding binding_decommissionDate = ItemTitleTextDividerBinding.bind(decommissionDate);

      id = R.id.engine;
      View engine = ViewBindings.findChildViewById(rootView, id);
      if (engine == null) {
        break missingId;
      }
      ItemTitleTextDividerBinding binding_engine = ItemTitleTextDividerBinding.bind(engine);

      id = R.id.fuelType;
      View fuelType = ViewBindings.findChildViewById(rootView, id);
      if (fuelType == null) {
        break missingId;
      }
      ItemTitleTextDividerBinding binding_fuelType = ItemTitleTextDividerBinding.bind(fuelType);

      id = R.id.groupsChips;
      ChipGroup groupsChips = ViewBindings.findChildViewById(rootView, id);
      if (groupsChips == null) {
        break missingId;
      }

      id = R.id.groupsDivider;
      View groupsDivider = ViewBindings.findChildViewById(rootView, id);
      if (groupsDivider == null) {
        break missingId;
      }

      id = R.id.groupsGroup;
      Group groupsGroup = ViewBindings.findChildViewById(rootView, id);
      if (groupsGroup == null) {
        break missingId;
      }

      id = R.id.groupsTitle;
      TextView groupsTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupsTitle == null) {
        break missingId;
      }

      id = R.id.hours;
      View hours = ViewBindings.findChildViewById(rootView, id);
      if (hours == null) {
        break missingId;
      }
      ItemTitleTextDividerBinding binding_hours = ItemTitleTextDividerBinding.bind(hours);

      id = R.id.indicator;
      CircleIndicator3 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.license;
      View license = ViewBindings.findChildViewById(rootView, id);
      if (license == null) {
        break missingId;
      }
      ItemTitleTextDividerBinding binding_license = ItemTitleTextDividerBinding.bind(license);

      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.maker;
      View maker = ViewBindings.findChildViewById(rootView, id);
      if (maker == null) {
        break missingId;
      }
      ItemTitleTextDividerBinding binding_maker = ItemTitleTextDividerBinding.bind(maker);

      id = R.id.manufactured;
      View manufactured = ViewBindings.findChildViewById(rootView, id);
      if (manufactured == null) {
        break missingId;
      }
      ItemTitleTextDividerBinding binding_manufactured = ItemTitleTextDividerBinding.bind(manufactured);

      id = R.id.mileage;
      View mileage = ViewBindings.findChildViewById(rootView, id);
      if (mileage == null) {
        break missingId;
      }
      ItemTitleTextDividerBinding binding_mileage = ItemTitleTextDividerBinding.bind(mileage);

      id = R.id.model;
      View model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }
      ItemTitleTextDividerBinding binding_model = ItemTitleTextDividerBinding.bind(model);

      id = R.id.nestedScrollViewVehicle;
      NestedScrollView nestedScrollViewVehicle = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollViewVehicle == null) {
        break missingId;
      }

      id = R.id.nickname;
      View nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }
      ItemTitleTextDividerBinding binding_nickname = ItemTitleTextDividerBinding.bind(nickname);

      id = R.id.notes;
      View notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }
      ItemTitleTextDividerBinding binding_notes = ItemTitleTextDividerBinding.bind(notes);

      id = R.id.orderServiceBtn;
      Button orderServiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (orderServiceBtn == null) {
        break missingId;
      }

      id = R.id.purchaseAt;
      View purchaseAt = ViewBindings.findChildViewById(rootView, id);
      if (purchaseAt == null) {
        break missingId;
      }
      ItemTitleTextDividerBinding binding_purchaseAt = ItemTitleTextDividerBinding.bind(purchaseAt);

      id = R.id.runHours;
      View runHours = ViewBindings.findChildViewById(rootView, id);
      if (runHours == null) {
        break missingId;
      }
      ItemTitleTextDividerBinding binding_runHours = ItemTitleTextDividerBinding.bind(runHours);

      id = R.id.suppliers;
      View suppliers = ViewBindings.findChildViewById(rootView, id);
      if (suppliers == null) {
        break missingId;
      }
      ItemTitleTextDividerBinding binding_suppliers = ItemTitleTextDividerBinding.bind(suppliers);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.trim;
      View trim = ViewBindings.findChildViewById(rootView, id);
      if (trim == null) {
        break missingId;
      }
      ItemTitleTextDividerBinding binding_trim = ItemTitleTextDividerBinding.bind(trim);

      id = R.id.viewIssuesBtn;
      Button viewIssuesBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewIssuesBtn == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewWorkOrdersBtn;
      Button viewWorkOrdersBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewWorkOrdersBtn == null) {
        break missingId;
      }

      id = R.id.vin;
      View vin = ViewBindings.findChildViewById(rootView, id);
      if (vin == null) {
        break missingId;
      }
      ItemTitleTextDividerBinding binding_vin = ItemTitleTextDividerBinding.bind(vin);

      id = R.id.year;
      View year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }
      ItemTitleTextDividerBinding binding_year = ItemTitleTextDividerBinding.bind(year);

      // Reached only when every lookup above succeeded, so each argument is non-null; rootView is
      // cast again here for the rootView field.
      return new FragmentAssetDetailsBinding((ConstraintLayout) rootView, binding_assetCategory,
          binding_assetNumber, binding_assetStatus, binding_assetType, carCommentBtn,
          carDocumentsBtn, carHistoryBtn, carImage, binding_chassis, contentGroup,
          coordinatorLayoutVehicle, customAttributes, binding_decommissionDate, binding_engine,
          binding_fuelType, groupsChips, groupsDivider, groupsGroup, groupsTitle, binding_hours,
          indicator, binding_license, loading, binding_maker, binding_manufactured, binding_mileage,
          binding_model, nestedScrollViewVehicle, binding_nickname, binding_notes, orderServiceBtn,
          binding_purchaseAt, binding_runHours, binding_suppliers, toolbar, binding_trim,
          viewIssuesBtn, viewPager, viewWorkOrdersBtn, binding_vin, binding_year);
    }
    // Turns the integer id back into its resource name, in the form package:id/name, for example
    // "com.evvitia:id/vin", so the message names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id still set to the lookup that failed. Throwing rather
    // than returning null means callers of bind and inflate never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
