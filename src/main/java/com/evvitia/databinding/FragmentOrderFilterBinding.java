/*
 * Holds typed references to the views of an order filter screen: chip-group rows for assets,
 * category, reporter, teams and workflow, a date range input, a checkable text view, reset and
 * accept buttons, and a toolbar. inflate loads the layout and passes the root to bind. bind finds
 * each required child by id in a fixed order and builds the holder only when all are present;
 * otherwise it throws a NullPointerException naming the first missing id. The five chip-group rows
 * are included layouts, each found as a plain View and wrapped in its own
 * TextWithChipGroupLayoutBinding. filterLayout and the root are the same view.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentOrderFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton acceptFilterButton;

  /**
   * A nested binding; bind builds it from the included row's root view, and the same pattern
   * applies to the other four chip-group rows.
   */
  @NonNull
  public final TextWithChipGroupLayoutBinding assetsLayout;

  @NonNull
  public final TextWithChipGroupLayoutBinding categoryLayout;

  @NonNull
  public final TextInputEditText dateRangeEditText;

  @NonNull
  public final TextInputLayout dateRangeInputLayout;

  /**
   * Not a child view: bind assigns the root itself here, so this is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout filterLayout;

  /**
   * AppCompatCheckedTextView carries a checked state; this class neither reads nor changes it.
   */
  @NonNull
  public final AppCompatCheckedTextView performedByMe;

  @NonNull
  public final TextWithChipGroupLayoutBinding reporterLayout;

  @NonNull
  public final MaterialButton resetDateButton;

  @NonNull
  public final MaterialButton resetFilterButton;

  /**
   * A Space draws nothing and only takes up room in the layout.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextWithChipGroupLayoutBinding teamsLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextWithChipGroupLayoutBinding workflowLayout;

  /**
   * Private, so instances come only from bind after every required view has been found.
   */
  private FragmentOrderFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton acceptFilterButton,
      @NonNull TextWithChipGroupLayoutBinding assetsLayout,
      @NonNull TextWithChipGroupLayoutBinding categoryLayout,
      @NonNull TextInputEditText dateRangeEditText,
      @NonNull TextInputLayout dateRangeInputLayout, @NonNull ConstraintLayout filterLayout,
      @NonNull AppCompatCheckedTextView performedByMe,
      @NonNull TextWithChipGroupLayoutBinding reporterLayout,
      @NonNull MaterialButton resetDateButton, @NonNull MaterialButton resetFilterButton,
      @NonNull Space space, @NonNull TextWithChipGroupLayoutBinding teamsLayout,
      @NonNull MaterialToolbar toolbar, @NonNull TextWithChipGroupLayoutBinding workflowLayout) {
    this.rootView = rootView;
    this.acceptFilterButton = acceptFilterButton;
    this.assetsLayout = assetsLayout;
    this.categoryLayout = categoryLayout;
    this.dateRangeEditText = dateRangeEditText;
    this.dateRangeInputLayout = dateRangeInputLayout;
    this.filterLayout = filterLayout;
    this.performedByMe = performedByMe;
    this.reporterLayout = reporterLayout;
    this.resetDateButton = resetDateButton;
    this.resetFilterButton = resetFilterButton;
    this.space = space;
    this.teamsLayout = teamsLayout;
    this.toolbar = toolbar;
    this.workflowLayout = workflowLayout;
  }

  /**
   * Returns the root view passed to bind, which is also the filterLayout field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the layout is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static FragmentOrderFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing itself, so it returns the new root rather than parent, while
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_order_filter, parent, false);
    // Attaching requires a non-null parent; the root is added only after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whichever overload is used, the result always goes through bind, so a layout missing a
    // required view fails here.
    return bind(root);
  }

  /**
   * Can also be called on a view inflated elsewhere. Lookups search only below rootView, and each
   * result is cast to the local's declared type at assignment, so a mismatched widget class throws
   * ClassCastException instead of yielding null.
   */
  @NonNull
  public static FragmentOrderFilterBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block and reports its id below.
    int id;
    // Checks follow field order, so with several views missing, the earliest in this sequence is
    // the one named.
    missingId: {
      id = R.id.acceptFilterButton;
      MaterialButton acceptFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptFilterButton == null) {
        break missingId;
      }

      id = R.id.assetsLayout;
      View assetsLayout = ViewBindings.findChildViewById(rootView, id);
      if (assetsLayout == null) {
        break missingId;
      }
      // The included row's root view becomes the argument to the nested binding, and that nested
      // object is what the holder stores.
      TextWithChipGroupLayoutBinding binding_assetsLayout = TextWithChipGroupLayoutBinding.bind(assetsLayout);

      id = R.id.categoryLayout;
      View categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }
      TextWithChipGroupLayoutBinding binding_categoryLayout = TextWithChipGroupLayoutBinding.bind(categoryLayout);

      id = R.id.dateRangeEditText;
      TextInputEditText dateRangeEditText = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeEditText == null) {
        break missingId;
      }

      id = R.id.dateRangeInputLayout;
      TextInputLayout dateRangeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeInputLayout == null) {
        break missingId;
      }

      // There is no lookup or null check here: the root is cast directly. id still holds
      // dateRangeInputLayout's value at this point, and a root that is not a ConstraintLayout
      // fails at this line with ClassCastException, before the remaining lookups run.
      ConstraintLayout filterLayout = (ConstraintLayout) rootView;

      id = R.id.performedByMe;
      AppCompatCheckedTextView performedByMe = ViewBindings.findChildViewById(rootView, id);
      if (performedByMe == null) {
        break missingId;
      }

      id = R.id.reporterLayout;
      View reporterLayout = ViewBindings.findChildViewById(rootView, id);
      if (reporterLayout == null) {
        break missingId;
      }
      TextWithChipGroupLayoutBinding binding_reporterLayout = TextWithChipGroupLayoutBinding.bind(reporterLayout);

      id = R.id.resetDateButton;
      MaterialButton resetDateButton = ViewBindings.findChildViewById(rootView, id);
      if (resetDateButton == null) {
        break missingId;
      }

      id = R.id.resetFilterButton;
      MaterialButton resetFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (resetFilterButton == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.teamsLayout;
      View teamsLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamsLayout == null) {
        break missingId;
      }
      TextWithChipGroupLayoutBinding binding_teamsLayout = TextWithChipGroupLayoutBinding.bind(teamsLayout);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.workflowLayout;
      View workflowLayout = ViewBindings.findChildViewById(rootView, id);
      if (workflowLayout == null) {
        break missingId;
      }
      TextWithChipGroupLayoutBinding binding_workflowLayout = TextWithChipGroupLayoutBinding.bind(workflowLayout);

      // The root is cast again for the rootView field; the cast already succeeded for
      // filterLayout, so both fields refer to one object.
      return new FragmentOrderFilterBinding((ConstraintLayout) rootView, acceptFilterButton,
          binding_assetsLayout, binding_categoryLayout, dateRangeEditText, dateRangeInputLayout,
          filterLayout, performedByMe, binding_reporterLayout, resetDateButton, resetFilterButton,
          space, binding_teamsLayout, toolbar, binding_workflowLayout);
    }
    // For example, a missing resetDateButton gives "Missing required view with ID:
    // com.evvitia:id/resetDateButton".
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName receives the id that failed, because each step sets id just before its
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
