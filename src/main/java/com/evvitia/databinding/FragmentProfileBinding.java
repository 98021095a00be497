/*
 * Connects the views of the profile screen layout to typed fields, so callers can reach them
 * without looking each one up. Either inflate overload inflates the layout and hands its root to
 * bind. bind finds every required child by id in a fixed order and builds an instance through the
 * private constructor. The first child it cannot find stops the search, and that child's resource
 * name goes into a NullPointerException message. The loading child is a nested layout, so bind
 * wraps it in its own binding instead of keeping the raw view.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.evvitia.attributes.view.AttributesLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Only bind creates instances, since the constructor is private. Every field is final and set
 * once, so the held views stay fixed for the life of the object.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonChangePassword;

  @NonNull
  public final Button buttonHelp;

  @NonNull
  public final Button buttonLogout;

  @NonNull
  public final AttributesLayout customAttributes;

  @NonNull
  public final Button documentsBtn;

  @NonNull
  public final SwitchCompat gpsSwitcher;

  /**
   * Guidelines are positioning helpers of ConstraintLayout, yet bind still requires both of these
   * ids and fails if either is absent.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imageViewMailIcon;

  @NonNull
  public final ImageView imageViewPhoneIcon;

  @NonNull
  public final ShapeableImageView imageViewProfile;

  @NonNull
  public final ConstraintLayout infoContainer;

  /**
   * Holds a binding for the nested loading layout, not the view itself. It is built by
   * LoadingStateLayoutBinding.bind from the view with id loading.
   */
  @NonNull
  public final LoadingStateLayoutBinding loading;

  @NonNull
  public final Button offlineModeSettingsBtn;

  @NonNull
  public final TextView profileEmailTxt;

  @NonNull
  public final TextView profilePhoneTxt;

  @NonNull
  public final TextView profileVerifiedTxt;

  @NonNull
  public final TextView profileViewCompany;

  @NonNull
  public final View profileViewDivider;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only stores the views it is given. bind has already checked each of them for null, which is
   * what backs the NonNull marks on the fields.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonChangePassword, @NonNull Button buttonHelp, @NonNull Button buttonLogout,
      @NonNull AttributesLayout customAttributes, @NonNull Button documentsBtn,
      @NonNull SwitchCompat gpsSwitcher, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ImageView imageViewMailIcon,
      @NonNull ImageView imageViewPhoneIcon, @NonNull ShapeableImageView imageViewProfile,
      @NonNull ConstraintLayout infoContainer, @NonNull LoadingStateLayoutBinding loading,
      @NonNull Button offlineModeSettingsBtn, @NonNull TextView profileEmailTxt,
      @NonNull TextView profilePhoneTxt, @NonNull TextView profileVerifiedTxt,
      @NonNull TextView profileViewCompany, @NonNull View profileViewDivider,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonChangePassword = buttonChangePassword;
    this.buttonHelp = buttonHelp;
    this.buttonLogout = buttonLogout;
    this.customAttributes = customAttributes;
    this.documentsBtn = documentsBtn;
    this.gpsSwitcher = gpsSwitcher;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imageViewMailIcon = imageViewMailIcon;
    this.imageViewPhoneIcon = imageViewPhoneIcon;
    this.imageViewProfile = imageViewProfile;
    this.infoContainer = infoContainer;
    this.loading = loading;
    this.offlineModeSettingsBtn = offlineModeSettingsBtn;
    this.profileEmailTxt = profileEmailTxt;
    this.profilePhoneTxt = profilePhoneTxt;
    this.profileVerifiedTxt = profileVerifiedTxt;
    this.profileViewCompany = profileViewCompany;
    this.profileViewDivider = profileViewDivider;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout params from a
   * container and the caller must place it.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is called on it.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, and bind
    // needs that root. parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing, the exception comes only after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Looks up each required child of rootView by id, in alphabetical order of id name, and returns
   * a binding that holds all of them. The result type of findChildViewById comes from the variable
   * it is assigned to, so a view of another class under a listed id ends in a ClassCastException.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the view it was
    // seeking, skipping the return and falling through to the throw. For example, if
    // buttonChangePassword is found but buttonHelp is not, id holds R.id.buttonHelp, the message
    // names buttonHelp, and the later views are never searched.
    missingId: {
      id = R.id.buttonChangePassword;
      Button buttonChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangePassword == null) {
        break missingId;
      }

      id = R.id.buttonHelp;
      Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.buttonLogout;
      Button buttonLogout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      id = R.id.customAttributes;
      AttributesLayout customAttributes = ViewBindings.findChildViewById(rootView, id);
      if (customAttributes == null) {
        break missingId;
      }

      id = R.id.documentsBtn;
      Button documentsBtn = ViewBindings.findChildViewById(rootView, id);
      if (documentsBtn == null) {
        break missingId;
      }

      id = R.id.gpsSwitcher;
      SwitchCompat gpsSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (gpsSwitcher == null) {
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

      id = R.id.imageViewMailIcon;
      ImageView imageViewMailIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMailIcon == null) {
        break missingId;
      }

      id = R.id.imageViewPhoneIcon;
      ImageView imageViewPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPhoneIcon == null) {
        break missingId;
      }

      id = R.id.imageViewProfile;
      ShapeableImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      ConstraintLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so any exception from the nested bind propagates out of
      // this method unchanged.
      LoadingStateLayoutBinding binding_loading = LoadingStateLayoutBinding.bind(loading);

      id = R.id.offlineModeSettingsBtn;
      Button offlineModeSettingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (offlineModeSettingsBtn == null) {
        break missingId;
      }

      id = R.id.profileEmailTxt;
      TextView profileEmailTxt = ViewBindings.findChildViewById(rootView, id);
      if (profileEmailTxt == null) {
        break missingId;
      }

      id = R.id.profilePhoneTxt;
      TextView profilePhoneTxt = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoneTxt == null) {
        break missingId;
      }

      id = R.id.profileVerifiedTxt;
      TextView profileVerifiedTxt = ViewBindings.findChildViewById(rootView, id);
      if (profileVerifiedTxt == null) {
        break missingId;
      }

      id = R.id.profileViewCompany;
      TextView profileViewCompany = ViewBindings.findChildViewById(rootView, id);
      if (profileViewCompany == null) {
        break missingId;
      }

      id = R.id.profileViewDivider;
      View profileViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileViewDivider == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a ConstraintLayout, and
      // this can happen only after all children were found.
      return new FragmentProfileBinding((ConstraintLayout) rootView, buttonChangePassword,
          buttonHelp, buttonLogout, customAttributes, documentsBtn, gpsSwitcher, guidelineEnd,
          guidelineStart, imageViewMailIcon, imageViewPhoneIcon, imageViewProfile, infoContainer,
          binding_loading, offlineModeSettingsBtn, profileEmailTxt, profilePhoneTxt,
          profileVerifiedTxt, profileViewCompany, profileViewDivider, toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, for example ending in id/toolbar when the toolbar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
