/*
 * Binds the fragment_edit_profile layout to typed fields, so code using it reads the listed text
 * fields, their layouts, the profile image views, the scroll container and the toolbar directly.
 * Both inflate overloads inflate the layout and pass its root to bind. bind looks up each view by
 * id and wraps the loading child in a LoadingStateLayoutBinding before calling the private
 * constructor. A lookup that fails stops bind with a NullPointerException naming the missing id,
 * so no partly filled binding can be returned.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.evvitia.attributes.view.AttributesLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The constructor is private and reachable only from bind, so each instance holds views that were
 * all found, and its final fields never change afterward.
 */
public final class FragmentEditProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot to meet the ViewBinding interface; it is not exposed as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AttributesLayout customAttributes;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText firstName;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final ImageButton imageViewAddPhoto;

  @NonNull
  public final ShapeableImageView imageViewProfile;

  @NonNull
  public final TextInputEditText lastName;

  @NonNull
  public final TextInputLayout lastNameLayout;

  /**
   * Holds a binding for the nested loading layout, not the raw view; bind builds it from the view
   * with id R.id.loading.
   */
  @NonNull
  public final LoadingStateLayoutBinding loading;

  @NonNull
  public final NestedScrollView nestedScrollViewVehicle;

  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final Toolbar toolbar;

  private FragmentEditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AttributesLayout customAttributes, @NonNull TextInputEditText email,
      @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText firstName,
      @NonNull TextInputLayout firstNameLayout, @NonNull ImageButton imageViewAddPhoto,
      @NonNull ShapeableImageView imageViewProfile, @NonNull TextInputEditText lastName,
      @NonNull TextInputLayout lastNameLayout, @NonNull LoadingStateLayoutBinding loading,
      @NonNull NestedScrollView nestedScrollViewVehicle, @NonNull TextInputEditText phone,
      @NonNull TextInputLayout phoneLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.customAttributes = customAttributes;
    this.email = email;
    this.emailLayout = emailLayout;
    this.firstName = firstName;
    this.firstNameLayout = firstNameLayout;
    this.imageViewAddPhoto = imageViewAddPhoto;
    this.imageViewProfile = imageViewProfile;
    this.lastName = lastName;
    this.lastNameLayout = lastNameLayout;
    this.loading = loading;
    this.nestedScrollViewVehicle = nestedScrollViewVehicle;
    this.phone = phone;
    this.phoneLayout = phoneLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is attached nowhere and receives no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so inflate returns the layout's root rather than
    // parent while parent can still shape the layout params; attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Views are checked in this order, and the first one missing ends the search, so only that one
    // is named even if later ones are absent too. A found view whose type differs from its local
    // variable throws ClassCastException at the assignment.
    missingId: {
      id = R.id.customAttributes;
      AttributesLayout customAttributes = ViewBindings.findChildViewById(rootView, id);
      if (customAttributes == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.firstName;
      TextInputEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.firstNameLayout;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.imageViewAddPhoto;
      ImageButton imageViewAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAddPhoto == null) {
        break missingId;
      }

      id = R.id.imageViewProfile;
      ShapeableImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.lastName;
      TextInputEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.lastNameLayout;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The nested bind checks its own children; if one of them is missing, the error comes from
      // that call and the lookups after it in this method do not run.
      LoadingStateLayoutBinding binding_loading = LoadingStateLayoutBinding.bind(loading);

      id = R.id.nestedScrollViewVehicle;
      NestedScrollView nestedScrollViewVehicle = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollViewVehicle == null) {
        break missingId;
      }

      id = R.id.phone;
      TextInputEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top view to be a ConstraintLayout; any other type
      // fails here with ClassCastException.
      return new FragmentEditProfileBinding((ConstraintLayout) rootView, customAttributes, email,
          emailLayout, firstName, firstNameLayout, imageViewAddPhoto, imageViewProfile, lastName,
          lastNameLayout, binding_loading, nestedScrollViewVehicle, phone, phoneLayout, toolbar);
    }
    // For example, if every view up to lastNameLayout is present but loading is missing, id is
    // R.id.loading and the message ends with that resource's full name, of the form
    // package:id/loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
