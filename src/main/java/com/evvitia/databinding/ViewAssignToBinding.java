/*
 * Holds typed references to every view bind needs from the view_assign_to layout: a
 * ConstraintLayout root with an assignee-type RadioGroup, three radio buttons, ConstraintLayout
 * Groups, disclaimer texts, external-user name, email and phone inputs, and two included sections.
 * The inflate overloads inflate the layout and pass the root to bind. bind finds the views one at
 * a time in a fixed order and wraps the root of each included section in a nested
 * TextWithChipGroupLayoutBinding. The result is one immutable object whose public fields callers
 * read, and the first missing view stops binding with a NullPointerException that names its
 * resource.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ViewAssignToBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView assignToLabel;

  @NonNull
  public final RadioGroup assigneeTypeRadioGroup;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so changing the
   * visibility of this one field shows or hides several views at once.
   */
  @NonNull
  public final Group companyTypeFieldsGroup;

  /**
   * A nested binding for an included layout rather than a raw view; its own fields reach the
   * children inside the include.
   */
  @NonNull
  public final TextWithChipGroupLayoutBinding companyTypeObjectSelectionLayout;

  @NonNull
  public final MaterialAutoCompleteTextView companyTypeSelectionEditText;

  @NonNull
  public final TextInputLayout companyTypeSelectionLayout;

  /**
   * One of three MaterialRadioButton fields, with externalUserAssignee and vendorAssignee, each
   * held separately from assigneeTypeRadioGroup.
   */
  @NonNull
  public final MaterialRadioButton companyUserAssignee;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final TextView disclaimer2;

  @NonNull
  public final Group disclaimersGroup;

  @NonNull
  public final Group externalTypeFieldsGroup;

  @NonNull
  public final MaterialRadioButton externalUserAssignee;

  /**
   * Each external-user input comes as an edit text plus its TextInputLayout: text is read from the
   * edit text, while hint and error display belong to the layout.
   */
  @NonNull
  public final TextInputEditText externalUserEmailEditText;

  @NonNull
  public final TextInputLayout externalUserEmailLayout;

  @NonNull
  public final TextInputEditText externalUserNameEditText;

  @NonNull
  public final TextInputLayout externalUserNameLayout;

  @NonNull
  public final TextInputEditText externalUserPhoneEditText;

  @NonNull
  public final TextInputLayout externalUserPhoneLayout;

  @NonNull
  public final MaterialRadioButton vendorAssignee;

  @NonNull
  public final TextWithChipGroupLayoutBinding vendorTypeObjectSelectionLayout;

  /**
   * Parameters follow the order bind passes them. Several share a type (TextView, Group,
   * MaterialRadioButton, TextInputEditText, TextInputLayout), so swapping two of them would still
   * compile; keep this signature and the call in bind in step.
   */
  private ViewAssignToBinding(@NonNull ConstraintLayout rootView, @NonNull TextView assignToLabel,
      @NonNull RadioGroup assigneeTypeRadioGroup, @NonNull Group companyTypeFieldsGroup,
      @NonNull TextWithChipGroupLayoutBinding companyTypeObjectSelectionLayout,
      @NonNull MaterialAutoCompleteTextView companyTypeSelectionEditText,
      @NonNull TextInputLayout companyTypeSelectionLayout,
      @NonNull MaterialRadioButton companyUserAssignee, @NonNull TextView disclaimer,
      @NonNull TextView disclaimer2, @NonNull Group disclaimersGroup,
      @NonNull Group externalTypeFieldsGroup, @NonNull MaterialRadioButton externalUserAssignee,
      @NonNull TextInputEditText externalUserEmailEditText,
      @NonNull TextInputLayout externalUserEmailLayout,
      @NonNull TextInputEditText externalUserNameEditText,
      @NonNull TextInputLayout externalUserNameLayout,
      @NonNull TextInputEditText externalUserPhoneEditText,
      @NonNull TextInputLayout externalUserPhoneLayout,
      @NonNull MaterialRadioButton vendorAssignee,
      @NonNull TextWithChipGroupLayoutBinding vendorTypeObjectSelectionLayout) {
    this.rootView = rootView;
    this.assignToLabel = assignToLabel;
    this.assigneeTypeRadioGroup = assigneeTypeRadioGroup;
    this.companyTypeFieldsGroup = companyTypeFieldsGroup;
    this.companyTypeObjectSelectionLayout = companyTypeObjectSelectionLayout;
    this.companyTypeSelectionEditText = companyTypeSelectionEditText;
    this.companyTypeSelectionLayout = companyTypeSelectionLayout;
    this.companyUserAssignee = companyUserAssignee;
    this.disclaimer = disclaimer;
    this.disclaimer2 = disclaimer2;
    this.disclaimersGroup = disclaimersGroup;
    this.externalTypeFieldsGroup = externalTypeFieldsGroup;
    this.externalUserAssignee = externalUserAssignee;
    this.externalUserEmailEditText = externalUserEmailEditText;
    this.externalUserEmailLayout = externalUserEmailLayout;
    this.externalUserNameEditText = externalUserNameEditText;
    this.externalUserNameLayout = externalUserNameLayout;
    this.externalUserPhoneEditText = externalUserPhoneEditText;
    this.externalUserPhoneLayout = externalUserPhoneLayout;
    this.vendorAssignee = vendorAssignee;
    this.vendorTypeObjectSelectionLayout = vendorTypeObjectSelectionLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAssignToBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent supplies layout params, and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAssignToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_assign_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAssignToBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the view that was not found. Lookups
    // stop at the first miss, so only one absent view is reported even if more are missing.
    missingId: {
      id = R.id.assignToLabel;
      // Lookups run in alphabetical field order, which decides which id is reported when several
      // are absent; for example assignToLabel is tried before assigneeTypeRadioGroup.
      TextView assignToLabel = ViewBindings.findChildViewById(rootView, id);
      if (assignToLabel == null) {
        break missingId;
      }

      id = R.id.assigneeTypeRadioGroup;
      RadioGroup assigneeTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (assigneeTypeRadioGroup == null) {
        break missingId;
      }

      id = R.id.companyTypeFieldsGroup;
      Group companyTypeFieldsGroup = ViewBindings.findChildViewById(rootView, id);
      if (companyTypeFieldsGroup == null) {
        break missingId;
      }

      id = R.id.companyTypeObjectSelectionLayout;
      // Found as a plain View because it is the root of an included layout. A null here reports
      // the include's own id, while anything the nested bind throws passes unchanged out of this
      // method.
      View companyTypeObjectSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyTypeObjectSelectionLayout == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so a failure inside the included layout shows up
      // before any later missing id in this layout is checked.
      TextWithChipGroupLayoutBinding binding_companyTypeObjectSelectionLayout = TextWithChipGroupLayoutBinding.bind(companyTypeObjectSelectionLayout);

      id = R.id.companyTypeSelectionEditText;
      MaterialAutoCompleteTextView companyTypeSelectionEditText = ViewBindings.findChildViewById(rootView, id);
      if (companyTypeSelectionEditText == null) {
        break missingId;
      }

      id = R.id.companyTypeSelectionLayout;
      TextInputLayout companyTypeSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyTypeSelectionLayout == null) {
        break missingId;
      }

      id = R.id.companyUserAssignee;
      MaterialRadioButton companyUserAssignee = ViewBindings.findChildViewById(rootView, id);
      if (companyUserAssignee == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.disclaimer2;
      TextView disclaimer2 = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer2 == null) {
        break missingId;
      }

      id = R.id.disclaimersGroup;
      // Groups are found by id like any other child; a Group missing from the layout fails binding
      // just as a missing text view would.
      Group disclaimersGroup = ViewBindings.findChildViewById(rootView, id);
      if (disclaimersGroup == null) {
        break missingId;
      }

      id = R.id.externalTypeFieldsGroup;
      Group externalTypeFieldsGroup = ViewBindings.findChildViewById(rootView, id);
      if (externalTypeFieldsGroup == null) {
        break missingId;
      }

      id = R.id.externalUserAssignee;
      MaterialRadioButton externalUserAssignee = ViewBindings.findChildViewById(rootView, id);
      if (externalUserAssignee == null) {
        break missingId;
      }

      id = R.id.externalUserEmailEditText;
      // Each edit text is found before its TextInputLayout, so if both are missing the edit text's
      // id is the one reported.
      TextInputEditText externalUserEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (externalUserEmailEditText == null) {
        break missingId;
      }

      id = R.id.externalUserEmailLayout;
      TextInputLayout externalUserEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (externalUserEmailLayout == null) {
        break missingId;
      }

      id = R.id.externalUserNameEditText;
      TextInputEditText externalUserNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (externalUserNameEditText == null) {
        break missingId;
      }

      id = R.id.externalUserNameLayout;
      TextInputLayout externalUserNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (externalUserNameLayout == null) {
        break missingId;
      }

      id = R.id.externalUserPhoneEditText;
      TextInputEditText externalUserPhoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (externalUserPhoneEditText == null) {
        break missingId;
      }

      id = R.id.externalUserPhoneLayout;
      TextInputLayout externalUserPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (externalUserPhoneLayout == null) {
        break missingId;
      }

      id = R.id.vendorAssignee;
      MaterialRadioButton vendorAssignee = ViewBindings.findChildViewById(rootView, id);
      if (vendorAssignee == null) {
        break missingId;
      }

      id = R.id.vendorTypeObjectSelectionLayout;
      // The second included section is handled like the first: a plain View null check, then a
      // nested bind on that view.
      View vendorTypeObjectSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (vendorTypeObjectSelectionLayout == null) {
        break missingId;
      }
      TextWithChipGroupLayoutBinding binding_vendorTypeObjectSelectionLayout = TextWithChipGroupLayoutBinding.bind(vendorTypeObjectSelectionLayout);

      // The cast needs a ConstraintLayout root, and the argument order must match the private
      // constructor.
      return new ViewAssignToBinding((ConstraintLayout) rootView, assignToLabel,
          assigneeTypeRadioGroup, companyTypeFieldsGroup, binding_companyTypeObjectSelectionLayout,
          companyTypeSelectionEditText, companyTypeSelectionLayout, companyUserAssignee, disclaimer,
          disclaimer2, disclaimersGroup, externalTypeFieldsGroup, externalUserAssignee,
          externalUserEmailEditText, externalUserEmailLayout, externalUserNameEditText,
          externalUserNameLayout, externalUserPhoneEditText, externalUserPhoneLayout, vendorAssignee,
          binding_vendorTypeObjectSelectionLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
