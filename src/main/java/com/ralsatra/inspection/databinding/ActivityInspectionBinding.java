/*
 * Gives typed access to the views of the activity_inspection layout. inflate builds the layout and
 * calls bind, which looks up eight children by id, uses the root itself as
 * constraintLayoutInspection, and constructs the binding only if every lookup succeeds. Otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionView.InspectionContainerView;
import com.google.android.material.appbar.MaterialToolbar;

/** The class containing the bindings to the layout **/
public final class ActivityInspectionBinding implements ViewBinding {
  /**
   * The inflated root; constraintLayoutInspection is the same object, not a child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child ConstraintLayout found by id, distinct from the root, which is also a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout backgroundView;

  @NonNull
  public final ConstraintLayout constraintLayoutInspection;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final InspectionContainerView inspectionContainerView;

  @NonNull
  public final LinearLayout linearLayoutInspection;

  @NonNull
  public final ProgressBar progressBarInspection;

  @NonNull
  public final TextView textViewVersion;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Declared as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View viewFinishEnabler;

  /**
   * Reached only through bind, so every argument is already known to be non-null.
   */
  private ActivityInspectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundView,
      @NonNull ConstraintLayout constraintLayoutInspection,
      @NonNull FragmentContainerView fragmentContainerView,
      @NonNull InspectionContainerView inspectionContainerView,
      @NonNull LinearLayout linearLayoutInspection, @NonNull ProgressBar progressBarInspection,
      @NonNull TextView textViewVersion, @NonNull MaterialToolbar toolbar,
      @NonNull View viewFinishEnabler) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.constraintLayoutInspection = constraintLayoutInspection;
    this.fragmentContainerView = fragmentContainerView;
    this.inspectionContainerView = inspectionContainerView;
    this.linearLayoutInspection = linearLayoutInspection;
    this.progressBarInspection = progressBarInspection;
    this.textViewVersion = textViewVersion;
    this.toolbar = toolbar;
    this.viewFinishEnabler = viewFinishEnabler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root is neither attached nor given a container's layout params.
   */
  @NonNull
  public static ActivityInspectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root itself comes back; the parent, if any, only shapes the
    // layout params.
    View root = inflater.inflate(R.layout.activity_inspection, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; any other type throws ClassCastException when it is cast.
   */
  @NonNull
  public static ActivityInspectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Children are checked in this order; the first null leaves the block with id naming that
    // view.
    missingId: {
      id = R.id.backgroundView;
      ConstraintLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      // The root is cast, not searched. This runs after backgroundView is found, so a missing
      // backgroundView is reported before a wrong root type.
      ConstraintLayout constraintLayoutInspection = (ConstraintLayout) rootView;

      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.inspection_container_view;
      InspectionContainerView inspectionContainerView = ViewBindings.findChildViewById(rootView, id);
      if (inspectionContainerView == null) {
        break missingId;
      }

      id = R.id.linear_layout_inspection;
      LinearLayout linearLayoutInspection = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutInspection == null) {
        break missingId;
      }

      id = R.id.progress_bar_inspection;
      ProgressBar progressBarInspection = ViewBindings.findChildViewById(rootView, id);
      if (progressBarInspection == null) {
        break missingId;
      }

      id = R.id.text_view_version;
      TextView textViewVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewVersion == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewFinishEnabler;
      View viewFinishEnabler = ViewBindings.findChildViewById(rootView, id);
      if (viewFinishEnabler == null) {
        break missingId;
      }

      return new ActivityInspectionBinding((ConstraintLayout) rootView, backgroundView,
          constraintLayoutInspection, fragmentContainerView, inspectionContainerView,
          linearLayoutInspection, progressBarInspection, textViewVersion, toolbar, viewFinishEnabler);
    }
    // Example: if toolbar is absent, id is R.id.toolbar and the message names "...:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
