/*
 * Binds the dev_settings_fragment layout and exposes its fifteen required views. These are a
 * toolbar, a RadioGroup, four MaterialRadioButton fields, two TextInputLayout fields, save and
 * reset buttons, and the guidelines, divider and labels around them. Both inflate overloads hand
 * the inflated root to bind. Bind checks the ids in alphabetical field order and either returns a
 * fully populated binding or throws a NullPointerException naming the first missing id. The class
 * only holds references and reads no host, port or selection values from them.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputLayout;

public final class DevSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TextInputLayout wraps its edit field. Its text is reached through getEditText, which returns
   * null if the layout has no EditText child.
   */
  @NonNull
  public final TextInputLayout customHostTil;

  @NonNull
  public final MaterialRadioButton customRb;

  /**
   * Guidelines are positioning helpers with no visible content, but they still carry ids in the
   * tree, so binding fails if either one is removed from the layout.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final View hostDivider;

  @NonNull
  public final TextView hostDividerTv;

  /**
   * getCheckedRadioButtonId returns -1 when nothing is checked. The radio button fields give
   * callers the ids to compare that result against.
   */
  @NonNull
  public final RadioGroup hostRg;

  @NonNull
  public final TextView hostTitleTv;

  @NonNull
  public final TextInputLayout portTil;

  @NonNull
  public final MaterialRadioButton prodRb;

  @NonNull
  public final MaterialButton resetBtn;

  @NonNull
  public final MaterialRadioButton sandboxOldRb;

  @NonNull
  public final MaterialRadioButton sandboxRb;

  @NonNull
  public final MaterialButton saveBtn;

  @NonNull
  public final Toolbar toolbar;

  private DevSettingsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout customHostTil, @NonNull MaterialRadioButton customRb,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart, @NonNull View hostDivider,
      @NonNull TextView hostDividerTv, @NonNull RadioGroup hostRg, @NonNull TextView hostTitleTv,
      @NonNull TextInputLayout portTil, @NonNull MaterialRadioButton prodRb,
      @NonNull MaterialButton resetBtn, @NonNull MaterialRadioButton sandboxOldRb,
      @NonNull MaterialRadioButton sandboxRb, @NonNull MaterialButton saveBtn,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.customHostTil = customHostTil;
    this.customRb = customRb;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.hostDivider = hostDivider;
    this.hostDividerTv = hostDividerTv;
    this.hostRg = hostRg;
    this.hostTitleTv = hostTitleTv;
    this.portTil = portTil;
    this.prodRb = prodRb;
    this.resetBtn = resetBtn;
    this.sandboxOldRb = sandboxOldRb;
    this.sandboxRb = sandboxRb;
    this.saveBtn = saveBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the fragment layout's root. The manual addView
    // then requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dev_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resource ids here are snake_case while the fields are camelCase; each field is bound from the
   * id whose name it converts, for example custom_host_til into customHostTil. Lookups stop at the
   * first null and leave the labelled block with id still set to that view's id.
   */
  @NonNull
  public static DevSettingsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.custom_host_til;
      TextInputLayout customHostTil = ViewBindings.findChildViewById(rootView, id);
      if (customHostTil == null) {
        break missingId;
      }

      id = R.id.custom_rb;
      MaterialRadioButton customRb = ViewBindings.findChildViewById(rootView, id);
      if (customRb == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.host_divider;
      View hostDivider = ViewBindings.findChildViewById(rootView, id);
      if (hostDivider == null) {
        break missingId;
      }

      id = R.id.host_divider_tv;
      TextView hostDividerTv = ViewBindings.findChildViewById(rootView, id);
      if (hostDividerTv == null) {
        break missingId;
      }

      id = R.id.host_rg;
      RadioGroup hostRg = ViewBindings.findChildViewById(rootView, id);
      if (hostRg == null) {
        break missingId;
      }

      id = R.id.host_title_tv;
      TextView hostTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (hostTitleTv == null) {
        break missingId;
      }

      id = R.id.port_til;
      TextInputLayout portTil = ViewBindings.findChildViewById(rootView, id);
      if (portTil == null) {
        break missingId;
      }

      id = R.id.prod_rb;
      MaterialRadioButton prodRb = ViewBindings.findChildViewById(rootView, id);
      if (prodRb == null) {
        break missingId;
      }

      id = R.id.reset_btn;
      MaterialButton resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.sandbox_old_rb;
      MaterialRadioButton sandboxOldRb = ViewBindings.findChildViewById(rootView, id);
      if (sandboxOldRb == null) {
        break missingId;
      }

      id = R.id.sandbox_rb;
      MaterialRadioButton sandboxRb = ViewBindings.findChildViewById(rootView, id);
      if (sandboxRb == null) {
        break missingId;
      }

      id = R.id.save_btn;
      MaterialButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // Toolbar here is the AppCompat widget, so the view with this id must be that class or a
      // subclass for the typed assignment to succeed.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null. The root must be a
      // ConstraintLayout for the cast to succeed.
      return new DevSettingsFragmentBinding((ConstraintLayout) rootView, customHostTil, customRb,
          guidelineEnd, guidelineStart, hostDivider, hostDividerTv, hostRg, hostTitleTv, portTil,
          prodRb, resetBtn, sandboxOldRb, sandboxRb, saveBtn, toolbar);
    }
    // The message joins a fixed prefix with the resolved name. If a layout edit drops save_btn,
    // for instance, the error names that entry instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
