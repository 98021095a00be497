/*
 * Binds the views of the fragment_start_workflow layout to typed final fields. The two inflate
 * overloads create the tree and defer to bind, which walks the required ids one by one and throws
 * as soon as one cannot be found. bind also takes the root itself as fragmentContainer. The
 * private constructor then fills every field, so a returned instance always has all twenty views.
 * The root ConstraintLayout serves as both getRoot and fragmentContainer, and the references never
 * change afterwards.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.evvitia.binding_version.odometer_view.OdometerEntryView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentStartWorkflowBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot. It is the same object as the public fragmentContainer
   * field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat aatgSwitcher;

  @NonNull
  public final LinearLayout additionalFieldsLayout;

  @NonNull
  public final MaterialButton clearMeterButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final SwitchCompat lpaSwitcher;

  /**
   * Declared with the app's own OdometerEntryView type, so lookup and use need that exact class.
   * If the layout puts any other kind of view under meterEditText, the typed lookup fails with a
   * ClassCastException rather than a null.
   */
  @NonNull
  public final OdometerEntryView meterEditText;

  /**
   * A ConstraintLayout Group. Setting its visibility applies to all views it references, which
   * lets the meter-related views be shown or hidden together.
   */
  @NonNull
  public final Group meterGroup;

  @NonNull
  public final TextInputLayout meterTextInputLayout;

  @NonNull
  public final TextView meterTextViewTitle;

  /**
   * Typed only as a plain View, so callers get no widget-specific methods on it, only generic ones
   * such as visibility or background.
   */
  @NonNull
  public final View progressBackground;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView textFullName;

  @NonNull
  public final TextView textNickname;

  @NonNull
  public final TextView textVin;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from bind, after every lookup has returned non-null. Each argument is stored as
   * is, in the same order as the fields.
   */
  private FragmentStartWorkflowBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat aatgSwitcher, @NonNull LinearLayout additionalFieldsLayout,
      @NonNull MaterialButton clearMeterButton, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout fragmentContainer, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull CircularProgressIndicator loading,
      @NonNull SwitchCompat lpaSwitcher, @NonNull OdometerEntryView meterEditText,
      @NonNull Group meterGroup, @NonNull TextInputLayout meterTextInputLayout,
      @NonNull TextView meterTextViewTitle, @NonNull View progressBackground,
      @NonNull Button submitButton, @NonNull TextView textFullName, @NonNull TextView textNickname,
      @NonNull TextView textVin, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.aatgSwitcher = aatgSwitcher;
    this.additionalFieldsLayout = additionalFieldsLayout;
    this.clearMeterButton = clearMeterButton;
    this.contentLayout = contentLayout;
    this.fragmentContainer = fragmentContainer;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.loading = loading;
    this.lpaSwitcher = lpaSwitcher;
    this.meterEditText = meterEditText;
    this.meterGroup = meterGroup;
    this.meterTextInputLayout = meterTextInputLayout;
    this.meterTextViewTitle = meterTextViewTitle;
    this.progressBackground = progressBackground;
    this.submitButton = submitButton;
    this.textFullName = textFullName;
    this.textNickname = textNickname;
    this.textVin = textVin;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartWorkflowBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with no parent and no attach, which leaves
    // the root without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartWorkflowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the inflater returns the new root, not the parent, and bind
    // receives the tree it must search. The parent is passed only to build fitting LayoutParams.
    View root = inflater.inflate(R.layout.fragment_start_workflow, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null; otherwise addView throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartWorkflowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.aatgSwitcher;
      SwitchCompat aatgSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (aatgSwitcher == null) {
        break missingId;
      }

      id = R.id.additionalFieldsLayout;
      LinearLayout additionalFieldsLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionalFieldsLayout == null) {
        break missingId;
      }

      id = R.id.clearMeterButton;
      MaterialButton clearMeterButton = ViewBindings.findChildViewById(rootView, id);
      if (clearMeterButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up, and id keeps the previous value, so fragmentContainer is
      // never reported missing. This cast runs after only four lookups: a root of the wrong type
      // whose first four children exist throws ClassCastException here, before any later missing
      // view could be reported.
      ConstraintLayout fragmentContainer = (ConstraintLayout) rootView;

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

      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lpaSwitcher;
      SwitchCompat lpaSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (lpaSwitcher == null) {
        break missingId;
      }

      id = R.id.meterEditText;
      // Typed lookup into the custom class. A view with this id but another class throws a
      // ClassCastException here rather than a null.
      OdometerEntryView meterEditText = ViewBindings.findChildViewById(rootView, id);
      if (meterEditText == null) {
        break missingId;
      }

      id = R.id.meterGroup;
      Group meterGroup = ViewBindings.findChildViewById(rootView, id);
      if (meterGroup == null) {
        break missingId;
      }

      id = R.id.meterTextInputLayout;
      TextInputLayout meterTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (meterTextInputLayout == null) {
        break missingId;
      }

      id = R.id.meterTextViewTitle;
      TextView meterTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (meterTextViewTitle == null) {
        break missingId;
      }

      id = R.id.progressBackground;
      View progressBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressBackground == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.textFullName;
      TextView textFullName = ViewBindings.findChildViewById(rootView, id);
      if (textFullName == null) {
        break missingId;
      }

      id = R.id.textNickname;
      TextView textNickname = ViewBindings.findChildViewById(rootView, id);
      if (textNickname == null) {
        break missingId;
      }

      id = R.id.textVin;
      TextView textVin = ViewBindings.findChildViewById(rootView, id);
      if (textVin == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so rootView and fragmentContainer refer to
      // the same instance.
      return new FragmentStartWorkflowBinding((ConstraintLayout) rootView, aatgSwitcher,
          additionalFieldsLayout, clearMeterButton, contentLayout, fragmentContainer, guidelineEnd,
          guidelineStart, loading, lpaSwitcher, meterEditText, meterGroup, meterTextInputLayout,
          meterTextViewTitle, progressBackground, submitButton, textFullName, textNickname, textVin,
          toolbar);
    }
    // Entered only through a break, with id holding the lookup that failed. getResourceName
    // renders it as package:type/entry so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException with that name. No binding is returned for a layout missing any
    // required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
