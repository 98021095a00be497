/*
 * Gives typed access to the views of the fragment_edit_asset_details layout, so callers read
 * fields instead of looking views up themselves. The inflate overloads inflate that layout,
 * optionally add it to a parent, and then hand the root to bind. bind looks up 45 required ids
 * under the root, one after another. It wraps 26 of them, which are included layouts, in
 * TextWithDropDownLayoutBinding or ItemInputTextBinding, and passes everything to the private
 * constructor. If any id is missing, bind throws instead of returning, so a returned instance
 * never holds a null field. Fields are final and set once, so a binding always reflects the one
 * view tree it was built from.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.evvitia.attributes.view.AttributesLayout;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implements ViewBinding only through getRoot. Every other view is exposed as a public final
 * field, set once by the constructor.
 */
public final class FragmentEditAssetDetailsBinding implements ViewBinding {
  /**
   * The layout's top-level view, which must be a ConstraintLayout because bind casts to that type.
   * It stays private and is reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding of an included layout, not a raw View. Reach the widgets inside it through
   * that binding's own fields; they are not duplicated here.
   */
  @NonNull
  public final TextWithDropDownLayoutBinding assetsLayout;

  /**
   * One of the 17 ItemInputTextBinding fields. Each one wraps the root of an included input row,
   * found in bind and passed to ItemInputTextBinding.bind.
   */
  @NonNull
  public final ItemInputTextBinding carChassisText;

  @NonNull
  public final ItemInputTextBinding carEngineText;

  @NonNull
  public final ChipGroup carGroupChipGroup;

  @NonNull
  public final ConstraintLayout carGroupContainer;

  @NonNull
  public final TextView carGroupError;

  @NonNull
  public final TextView carGroupTitle;

  @NonNull
  public final ImageView carImage;

  /**
   * Typed as the app's own AttributesLayout. The view with this id in the layout must be that
   * class, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final AttributesLayout customAttributes;

  @NonNull
  public final ItemInputTextBinding decommissionDate;

  @NonNull
  public final Button deleteCarBtn;

  /**
   * Kept as a plain View, so bind checks only that a view with this id exists, not what kind it
   * is.
   */
  @NonNull
  public final View dividerTeam;

  @NonNull
  public final RelativeLayout emptyMainPhotoLayout;

  @NonNull
  public final TextWithDropDownLayoutBinding fuelTypeSpinner;

  @NonNull
  public final ItemInputTextBinding heavyMileageText;

  @NonNull
  public final ItemInputTextBinding licenseText;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final TextWithDropDownLayoutBinding makerSpinner;

  @NonNull
  public final ItemInputTextBinding makerText;

  @NonNull
  public final ItemInputTextBinding mileageText;

  @NonNull
  public final ItemInputTextBinding modelText;

  @NonNull
  public final TextWithDropDownLayoutBinding modelsSpinner;

  @NonNull
  public final NestedScrollView nestedScrollViewVehicle;

  @NonNull
  public final ItemInputTextBinding nicknameText;

  @NonNull
  public final RecyclerView photoRecycler;

  @NonNull
  public final ItemInputTextBinding purchaseAtDate;

  @NonNull
  public final ItemInputTextBinding rooAssetNotesText;

  @NonNull
  public final ItemInputTextBinding rooAssetNumberText;

  @NonNull
  public final ItemInputTextBinding rooManufacturedText;

  @NonNull
  public final ItemInputTextBinding rooRunHoursText;

  @NonNull
  public final TextWithDropDownLayoutBinding rooStatusSpinner;

  @NonNull
  public final ItemInputTextBinding rooSuppliersText;

  @NonNull
  public final TextWithDropDownLayoutBinding rooTypeSpinner;

  /**
   * Typed as androidx.legacy.widget.Space. A different Space class under this id would fail the
   * cast in bind.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatImageView statusImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextWithDropDownLayoutBinding trimSpinner;

  @NonNull
  public final ItemInputTextBinding trimText;

  @NonNull
  public final TextWithDropDownLayoutBinding vehicleCategorySpinner;

  @NonNull
  public final TextInputEditText vinCodeEditText;

  @NonNull
  public final TextInputLayout vinCodeInputLayout;

  /**
   * A ConstraintLayout Group holds no children of its own; its visibility and elevation settings
   * are passed on to the views it references.
   */
  @NonNull
  public final Group vinGroup;

  @NonNull
  public final ImageView vinLookUp;

  @NonNull
  public final ItemInputTextBinding yearText;

  @NonNull
  public final TextWithDropDownLayoutBinding yearsSpinner;

  /**
   * Called only from bind, once every lookup has succeeded. Many neighbouring parameters share a
   * type, such as runs of ItemInputTextBinding, so swapping two of them in the call would still
   * compile but would bind the wrong fields. Keep the argument order in bind matching this list.
   */
  private FragmentEditAssetDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextWithDropDownLayoutBinding assetsLayout,
      @NonNull ItemInputTextBinding carChassisText, @NonNull ItemInputTextBinding carEngineText,
      @NonNull ChipGroup carGroupChipGroup, @NonNull ConstraintLayout carGroupContainer,
      @NonNull TextView carGroupError, @NonNull TextView carGroupTitle, @NonNull ImageView carImage,
      @NonNull AttributesLayout customAttributes,
      @NonNull ItemInputTextBinding decommissionDate, @NonNull Button deleteCarBtn,
      @NonNull View dividerTeam, @NonNull RelativeLayout emptyMainPhotoLayout,
      @NonNull TextWithDropDownLayoutBinding fuelTypeSpinner,
      @NonNull ItemInputTextBinding heavyMileageText, @NonNull ItemInputTextBinding licenseText,
      @NonNull CircularProgressIndicator loading,
      @NonNull TextWithDropDownLayoutBinding makerSpinner, @NonNull ItemInputTextBinding makerText,
      @NonNull ItemInputTextBinding mileageText, @NonNull ItemInputTextBinding modelText,
      @NonNull TextWithDropDownLayoutBinding modelsSpinner,
      @NonNull NestedScrollView nestedScrollViewVehicle,
      @NonNull ItemInputTextBinding nicknameText, @NonNull RecyclerView photoRecycler,
      @NonNull ItemInputTextBinding purchaseAtDate,
      @NonNull ItemInputTextBinding rooAssetNotesText,
      @NonNull ItemInputTextBinding rooAssetNumberText,
      @NonNull ItemInputTextBinding rooManufacturedText,
      @NonNull ItemInputTextBinding rooRunHoursText,
      @NonNull TextWithDropDownLayoutBinding rooStatusSpinner,
      @NonNull ItemInputTextBinding rooSuppliersText,
      @NonNull TextWithDropDownLayoutBinding rooTypeSpinner, @NonNull Space space,
      @NonNull AppCompatImageView statusImage, @NonNull Toolbar toolbar,
      @NonNull TextWithDropDownLayoutBinding trimSpinner, @NonNull ItemInputTextBinding trimText,
      @NonNull TextWithDropDownLayoutBinding vehicleCategorySpinner,
      @NonNull TextInputEditText vinCodeEditText, @NonNull TextInputLayout vinCodeInputLayout,
      @NonNull Group vinGroup, @NonNull ImageView vinLookUp, @NonNull ItemInputTextBinding yearText,
      @NonNull TextWithDropDownLayoutBinding yearsSpinner) {
    this.rootView = rootView;
    this.assetsLayout = assetsLayout;
    this.carChassisText = carChassisText;
    this.carEngineText = carEngineText;
    this.carGroupChipGroup = carGroupChipGroup;
    this.carGroupContainer = carGroupContainer;
    this.carGroupError = carGroupError;
    this.carGroupTitle = carGroupTitle;
    this.carImage = carImage;
    this.customAttributes = customAttributes;
    this.decommissionDate = decommissionDate;
    this.deleteCarBtn = deleteCarBtn;
    this.dividerTeam = dividerTeam;
    this.emptyMainPhotoLayout = emptyMainPhotoLayout;
    this.fuelTypeSpinner = fuelTypeSpinner;
    this.heavyMileageText = heavyMileageText;
    this.licenseText = licenseText;
    this.loading = loading;
    this.makerSpinner = makerSpinner;
    this.makerText = makerText;
    this.mileageText = mileageText;
    this.modelText = modelText;
    this.modelsSpinner = modelsSpinner;
    this.nestedScrollViewVehicle = nestedScrollViewVehicle;
    this.nicknameText = nicknameText;
    this.photoRecycler = photoRecycler;
    this.purchaseAtDate = purchaseAtDate;
    this.rooAssetNotesText = rooAssetNotesText;
    this.rooAssetNumberText = rooAssetNumberText;
    this.rooManufacturedText = rooManufacturedText;
    this.rooRunHoursText = rooRunHoursText;
    this.rooStatusSpinner = rooStatusSpinner;
    this.rooSuppliersText = rooSuppliersText;
    this.rooTypeSpinner = rooTypeSpinner;
    this.space = space;
    this.statusImage = statusImage;
    this.toolbar = toolbar;
    this.trimSpinner = trimSpinner;
    this.trimText = trimText;
    this.vehicleCategorySpinner = vehicleCategorySpinner;
    this.vinCodeEditText = vinCodeEditText;
    this.vinCodeInputLayout = vinCodeInputLayout;
    this.vinGroup = vinGroup;
    this.vinLookUp = vinLookUp;
    this.yearText = yearText;
    this.yearsSpinner = yearsSpinner;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers can use
   * ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The inflater then has no container to build layout parameters from,
   * so the root's layout_ attributes are not turned into LayoutParams until the caller adds the
   * view to a container.
   */
  @NonNull
  public static FragmentEditAssetDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the parent is dereferenced
   * directly. A null parent with attachToParent set throws a NullPointerException from addView.
   */
  @NonNull
  public static FragmentEditAssetDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, even when attachToParent is true. With true,
    // LayoutInflater.inflate would return the parent instead of the inflated root, and bind needs
    // the root. A non-null parent still supplies layout parameters here.
    View root = inflater.inflate(R.layout.fragment_edit_asset_details, parent, false);
    // Attaches by hand after inflating, so the value returned below is still the layout's own
    // root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation itself does not check any ids; a layout that lacks a required view fails only
    // inside bind.
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout, whether it came through inflate above or from
   * elsewhere. The lookups run in character order of the id names, the same order as the fields.
   * If several views are missing, only the first in that order is reported: with both licenseText
   * and yearText absent, the message names licenseText.
   */
  @NonNull
  public static FragmentEditAssetDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the id of the failed lookup after a
    // break. The message below is built from it.
    int id;
    // Labeled block used as an early exit. Each failed lookup breaks out past the return and falls
    // through to the throw. Completing normally always ends in the return statement, so the code
    // after the block runs only on a missing view.
    missingId: {
      id = R.id.assetsLayout;
      // Uses ViewBindings.findChildViewById rather than calling findViewById on rootView itself. A
      // null result means no view with this id exists under the root.
      View assetsLayout = ViewBindings.findChildViewById(rootView, id);
      if (assetsLayout == null) {
        break missingId;
      }
      // The found view is the root of an included layout and goes to that layout's own bind. Only
      // the resulting binding is kept; the raw View is not stored.
      TextWithDropDownLayoutBinding binding_assetsLayout = TextWithDropDownLayoutBinding.bind(assetsLayout);

      id = R.id.carChassisText;
      View carChassisText = ViewBindings.findChildViewById(rootView, id);
      if (carChassisText == null) {
        break missingId;
      }
      ItemInputTextBinding binding_carChassisText = ItemInputTextBinding.bind(carChassisText);

      id = R.id.carEngineText;
      View carEngineText = ViewBindings.findChildViewById(rootView, id);
      if (carEngineText == null) {
        break missingId;
      }
      ItemInputTextBinding binding_carEngineText = ItemInputTextBinding.bind(carEngineText);

      id = R.id.carGroupChipGroup;
      // findChildViewById is generic, so the cast to ChipGroup happens at this assignment. A view
      // of another class with this id raises a ClassCastException here; it is not treated as
      // missing.
      ChipGroup carGroupChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (carGroupChipGroup == null) {
        break missingId;
      }

      id = R.id.carGroupContainer;
      ConstraintLayout carGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (carGroupContainer == null) {
        break missingId;
      }

      id = R.id.carGroupError;
      TextView carGroupError = ViewBindings.findChildViewById(rootView, id);
      if (carGroupError == null) {
        break missingId;
      }

      id = R.id.carGroupTitle;
      TextView carGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (carGroupTitle == null) {
        break missingId;
      }

      id = R.id.carImage;
      ImageView carImage = ViewBindings.findChildViewById(rootView, id);
      if (carImage == null) {
        break missingId;
      }

      id = R.id.customAttributes;
      AttributesLayout customAttributes = ViewBindings.findChildViewById(rootView, id);
      if (customAttributes == null) {
        break missingId;
      }

      id = R.id.decommissionDate;
      // Same pattern as the other input rows. The presence of the included root is checked before
      // it is wrapped, so ItemInputTextBinding.bind never receives null.
      View decommissionDate = ViewBindings.findChildViewById(rootView, id);
      if (decommissionDate == null) {
        break missingId;
      }
      ItemInputTextBinding binding_decommissionDate = ItemInputTextBinding.bind(decommissionDate);

      id = R.id.deleteCarBtn;
      Button deleteCarBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteCarBtn == null) {
        break missingId;
      }

      id = R.id.dividerTeam;
      // No cast is involved beyond View, so any widget class with this id is accepted.
      View dividerTeam = ViewBindings.findChildViewById(rootView, id);
      if (dividerTeam == null) {
        break missingId;
      }

      id = R.id.emptyMainPhotoLayout;
      RelativeLayout emptyMainPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyMainPhotoLayout == null) {
        break missingId;
      }

      id = R.id.fuelTypeSpinner;
      View fuelTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (fuelTypeSpinner == null) {
        break missingId;
      }
      TextWithDropDownLayoutBinding binding_fuelTypeSpinner = TextWithDropDownLayoutBinding.bind(fuelTypeSpinner);

      id = R.id.heavyMileageText;
      View heavyMileageText = ViewBindings.findChildViewById(rootView, id);
      if (heavyMileageText == null) {
        break missingId;
      }
      ItemInputTextBinding binding_heavyMileageText = ItemInputTextBinding.bind(heavyMileageText);

      id = R.id.licenseText;
      View licenseText = ViewBindings.findChildViewById(rootView, id);
      if (licenseText == null) {
        break missingId;
      }
      ItemInputTextBinding binding_licenseText = ItemInputTextBinding.bind(licenseText);

      id = R.id.loading;
      // Typed lookup: the layout must use the Material CircularProgressIndicator for this id.
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.makerSpinner;
      View makerSpinner = ViewBindings.findChildViewById(rootView, id);
      if (makerSpinner == null) {
        break missingId;
      }
      TextWithDropDownLayoutBinding binding_makerSpinner = TextWithDropDownLayoutBinding.bind(makerSpinner);

      id = R.id.makerText;
      View makerText = ViewBindings.findChildViewById(rootView, id);
      if (makerText == null) {
        break missingId;
      }
      ItemInputTextBinding binding_makerText = ItemInputTextBinding.bind(makerText);

      id = R.id.mileageText;
      View mileageText = ViewBindings.findChildViewById(rootView, id);
      if (mileageText == null) {
        break missingId;
      }
      ItemInputTextBinding binding_mileageText = ItemInputTextBinding.bind(mileageText);

      id = R.id.modelText;
      View modelText = ViewBindings.findChildViewById(rootView, id);
      if (modelText == null) {
        break missingId;
      }
      ItemInputTextBinding binding_modelText = ItemInputTextBinding.bind(modelText);

      id = R.id.modelsSpinner;
      View modelsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (modelsSpinner == null) {
        break missingId;
      }
      TextWithDropDownLayoutBinding binding_modelsSpinner = TextWithDropDownLayoutBinding.bind(modelsSpinner);

      id = R.id.nestedScrollViewVehicle;
      // The scroll container is looked up in the same flat way as its contents. Nesting is not
      // checked, only that the id exists somewhere under the root.
      NestedScrollView nestedScrollViewVehicle = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollViewVehicle == null) {
        break missingId;
      }

      id = R.id.nicknameText;
      View nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }
      ItemInputTextBinding binding_nicknameText = ItemInputTextBinding.bind(nicknameText);

      id = R.id.photoRecycler;
      RecyclerView photoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (photoRecycler == null) {
        break missingId;
      }

      id = R.id.purchaseAtDate;
      View purchaseAtDate = ViewBindings.findChildViewById(rootView, id);
      if (purchaseAtDate == null) {
        break missingId;
      }
      ItemInputTextBinding binding_purchaseAtDate = ItemInputTextBinding.bind(purchaseAtDate);

      id = R.id.rooAssetNotesText;
      View rooAssetNotesText = ViewBindings.findChildViewById(rootView, id);
      if (rooAssetNotesText == null) {
        break missingId;
      }
      ItemInputTextBinding binding_rooAssetNotesText = ItemInputTextBinding.bind(rooAssetNotesText);

      id = R.id.rooAssetNumberText;
      View rooAssetNumberText = ViewBindings.findChildViewById(rootView, id);
      if (rooAssetNumberText == null) {
        break missingId;
      }
      ItemInputTextBinding binding_rooAssetNumberText = ItemInputTextBinding.bind(rooAssetNumberText);

      id = R.id.rooManufacturedText;
      View rooManufacturedText = ViewBindings.findChildViewById(rootView, id);
      if (rooManufacturedText == null) {
        break missingId;
      }
      ItemInputTextBinding binding_rooManufacturedText = ItemInputTextBinding.bind(rooManufacturedText);

      id = R.id.rooRunHoursText;
      View rooRunHoursText = ViewBindings.findChildViewById(rootView, id);
      if (rooRunHoursText == null) {
        break missingId;
      }
      ItemInputTextBinding binding_rooRunHoursText = ItemInputTextBinding.bind(rooRunHoursText);

      id = R.id.rooStatusSpinner;
      View rooStatusSpinner = ViewBindings.findChildViewById(rootView, id);
      if (rooStatusSpinner == null) {
        break missingId;
      }
      TextWithDropDownLayoutBinding binding_rooStatusSpinner = TextWithDropDownLayoutBinding.bind(rooStatusSpinner);

      id = R.id.rooSuppliersText;
      View rooSuppliersText = ViewBindings.findChildViewById(rootView, id);
      if (rooSuppliersText == null) {
        break missingId;
      }
      ItemInputTextBinding binding_rooSuppliersText = ItemInputTextBinding.bind(rooSuppliersText);

      id = R.id.rooTypeSpinner;
      View rooTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (rooTypeSpinner == null) {
        break missingId;
      }
      TextWithDropDownLayoutBinding binding_rooTypeSpinner = TextWithDropDownLayoutBinding.bind(rooTypeSpinner);

      id = R.id.space;
      // The typed assignment requires the legacy androidx Space class for this id.
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.statusImage;
      AppCompatImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Must be the AppCompat Toolbar, androidx.appcompat.widget.Toolbar, not
      // android.widget.Toolbar; the other class under this id fails the cast.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.trimSpinner;
      View trimSpinner = ViewBindings.findChildViewById(rootView, id);
      if (trimSpinner == null) {
        break missingId;
      }
      TextWithDropDownLayoutBinding binding_trimSpinner = TextWithDropDownLayoutBinding.bind(trimSpinner);

      id = R.id.trimText;
      View trimText = ViewBindings.findChildViewById(rootView, id);
      if (trimText == null) {
        break missingId;
      }
      ItemInputTextBinding binding_trimText = ItemInputTextBinding.bind(trimText);

      id = R.id.vehicleCategorySpinner;
      View vehicleCategorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCategorySpinner == null) {
        break missingId;
      }
      TextWithDropDownLayoutBinding binding_vehicleCategorySpinner = TextWithDropDownLayoutBinding.bind(vehicleCategorySpinner);

      id = R.id.vinCodeEditText;
      TextInputEditText vinCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (vinCodeEditText == null) {
        break missingId;
      }

      id = R.id.vinCodeInputLayout;
      TextInputLayout vinCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (vinCodeInputLayout == null) {
        break missingId;
      }

      id = R.id.vinGroup;
      // A Group is a real view in the tree, so it is found like any other id, even though it draws
      // nothing.
      Group vinGroup = ViewBindings.findChildViewById(rootView, id);
      if (vinGroup == null) {
        break missingId;
      }

      id = R.id.vinLookUp;
      ImageView vinLookUp = ViewBindings.findChildViewById(rootView, id);
      if (vinLookUp == null) {
        break missingId;
      }

      id = R.id.yearText;
      View yearText = ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }
      ItemInputTextBinding binding_yearText = ItemInputTextBinding.bind(yearText);

      id = R.id.yearsSpinner;
      View yearsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (yearsSpinner == null) {
        break missingId;
      }
      // This is the last of the 45 lookups; after it every local is known to be non-null.
      TextWithDropDownLayoutBinding binding_yearsSpinner = TextWithDropDownLayoutBinding.bind(yearsSpinner);

      // Casts rootView to ConstraintLayout only after all lookups have passed. So a layout with a
      // different root type but with all ids present fails here with a ClassCastException, not
      // with the missing-view message. The arguments must follow the constructor's parameter
      // order.
      return new FragmentEditAssetDetailsBinding((ConstraintLayout) rootView, binding_assetsLayout,
          binding_carChassisText, binding_carEngineText, carGroupChipGroup, carGroupContainer,
          carGroupError, carGroupTitle, carImage, customAttributes, binding_decommissionDate,
          deleteCarBtn, dividerTeam, emptyMainPhotoLayout, binding_fuelTypeSpinner,
          binding_heavyMileageText, binding_licenseText, loading, binding_makerSpinner,
          binding_makerText, binding_mileageText, binding_modelText, binding_modelsSpinner,
          nestedScrollViewVehicle, binding_nicknameText, photoRecycler, binding_purchaseAtDate,
          binding_rooAssetNotesText, binding_rooAssetNumberText, binding_rooManufacturedText,
          binding_rooRunHoursText, binding_rooStatusSpinner, binding_rooSuppliersText,
          binding_rooTypeSpinner, space, statusImage, toolbar, binding_trimSpinner,
          binding_trimText, binding_vehicleCategorySpinner, vinCodeEditText, vinCodeInputLayout,
          vinGroup, vinLookUp, binding_yearText, binding_yearsSpinner);
    }
    // Reached only by a break out of the block. getResourceName turns the numeric id into its
    // package:type/entry name. For a missing carImage the message ends in an entry like
    // ":id/carImage", which is far easier to trace than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers need not declare it. Binding a tree that lacks
    // any required view ends here and never yields a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
