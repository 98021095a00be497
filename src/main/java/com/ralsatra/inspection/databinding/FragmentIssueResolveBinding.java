/*
 * Gives typed access to the fragment_issue_resolve layout: a ConstraintLayout root holding
 * seventeen named views. These are two MaterialButtons, a ConstraintLayout Group, six
 * TextInputLayouts, six TextInputEditTexts, a TextView and a CircularProgressIndicator. The
 * inflate overloads build the tree and pass it to bind, which looks up each id in turn. bind
 * either returns an instance holding them all or throws a NullPointerException naming the first id
 * it could not find. Callers use the public fields to work with the views and getRoot to place the
 * tree.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

@SuppressWarnings("javadoc")
public final class FragmentIssueResolveBinding implements ViewBinding {
  /**
   * The root bind received, returned by getRoot; it is not looked up by id itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton attachInvoiceButton;

  /**
   * A constraint Group is itself a view in the hierarchy, so bind requires it like any other view.
   * Changing its visibility changes the visibility of the views it references in the layout.
   */
  @NonNull
  public final Group contentGroup;

  /**
   * Each edit text and its input layout are separate fields found by separate ids; bind does not
   * check that one sits inside the other.
   */
  @NonNull
  public final TextInputEditText costEditText;

  @NonNull
  public final TextInputEditText costInfoEditText;

  @NonNull
  public final TextInputLayout costInfoInputLayout;

  @NonNull
  public final TextInputLayout costInputLayout;

  @NonNull
  public final TextInputEditText dateEditText;

  @NonNull
  public final TextInputLayout dateInputLayout;

  @NonNull
  public final TextView issueLabelTextView;

  /**
   * Held as a CircularProgressIndicator under the id loading; like every field here it is non-null
   * once an instance exists.
   */
  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final TextInputEditText notesEditText;

  @NonNull
  public final TextInputLayout notesInputLayout;

  @NonNull
  public final TextInputEditText odometerEditText;

  @NonNull
  public final TextInputLayout odometerInputLayout;

  @NonNull
  public final MaterialButton resolveIssueButton;

  @NonNull
  public final TextInputEditText resolvedByEditText;

  @NonNull
  public final TextInputLayout resolvedByInputLayout;

  /**
   * Private, so only bind creates instances, after all seventeen lookups succeeded.
   */
  private FragmentIssueResolveBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton attachInvoiceButton, @NonNull Group contentGroup,
      @NonNull TextInputEditText costEditText, @NonNull TextInputEditText costInfoEditText,
      @NonNull TextInputLayout costInfoInputLayout, @NonNull TextInputLayout costInputLayout,
      @NonNull TextInputEditText dateEditText, @NonNull TextInputLayout dateInputLayout,
      @NonNull TextView issueLabelTextView, @NonNull CircularProgressIndicator loading,
      @NonNull TextInputEditText notesEditText, @NonNull TextInputLayout notesInputLayout,
      @NonNull TextInputEditText odometerEditText, @NonNull TextInputLayout odometerInputLayout,
      @NonNull MaterialButton resolveIssueButton, @NonNull TextInputEditText resolvedByEditText,
      @NonNull TextInputLayout resolvedByInputLayout) {
    this.rootView = rootView;
    this.attachInvoiceButton = attachInvoiceButton;
    this.contentGroup = contentGroup;
    this.costEditText = costEditText;
    this.costInfoEditText = costInfoEditText;
    this.costInfoInputLayout = costInfoInputLayout;
    this.costInputLayout = costInputLayout;
    this.dateEditText = dateEditText;
    this.dateInputLayout = dateInputLayout;
    this.issueLabelTextView = issueLabelTextView;
    this.loading = loading;
    this.notesEditText = notesEditText;
    this.notesInputLayout = notesInputLayout;
    this.odometerEditText = odometerEditText;
    this.odometerInputLayout = odometerInputLayout;
    this.resolveIssueButton = resolveIssueButton;
    this.resolvedByEditText = resolvedByEditText;
    this.resolvedByInputLayout = resolvedByInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIssueResolveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIssueResolveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the attach happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_issue_resolve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIssueResolveBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the id names, and the first null stops the chain.
      // A layout missing both notesEditText and dateInputLayout reports dateInputLayout, the
      // eighth lookup, and never reaches the eleventh.
      id = R.id.attachInvoiceButton;
      MaterialButton attachInvoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (attachInvoiceButton == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.costEditText;
      TextInputEditText costEditText = ViewBindings.findChildViewById(rootView, id);
      if (costEditText == null) {
        break missingId;
      }

      id = R.id.costInfoEditText;
      TextInputEditText costInfoEditText = ViewBindings.findChildViewById(rootView, id);
      if (costInfoEditText == null) {
        break missingId;
      }

      id = R.id.costInfoInputLayout;
      TextInputLayout costInfoInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (costInfoInputLayout == null) {
        break missingId;
      }

      id = R.id.costInputLayout;
      TextInputLayout costInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (costInputLayout == null) {
        break missingId;
      }

      id = R.id.dateEditText;
      TextInputEditText dateEditText = ViewBindings.findChildViewById(rootView, id);
      if (dateEditText == null) {
        break missingId;
      }

      id = R.id.dateInputLayout;
      TextInputLayout dateInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateInputLayout == null) {
        break missingId;
      }

      id = R.id.issueLabelTextView;
      TextView issueLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (issueLabelTextView == null) {
        break missingId;
      }

      // A view under this id that is not a CircularProgressIndicator fails at this assignment with
      // a ClassCastException rather than the missing-view exception.
      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.notesEditText;
      TextInputEditText notesEditText = ViewBindings.findChildViewById(rootView, id);
      if (notesEditText == null) {
        break missingId;
      }

      id = R.id.notesInputLayout;
      TextInputLayout notesInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesInputLayout == null) {
        break missingId;
      }

      id = R.id.odometerEditText;
      TextInputEditText odometerEditText = ViewBindings.findChildViewById(rootView, id);
      if (odometerEditText == null) {
        break missingId;
      }

      id = R.id.odometerInputLayout;
      TextInputLayout odometerInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (odometerInputLayout == null) {
        break missingId;
      }

      id = R.id.resolveIssueButton;
      MaterialButton resolveIssueButton = ViewBindings.findChildViewById(rootView, id);
      if (resolveIssueButton == null) {
        break missingId;
      }

      id = R.id.resolvedByEditText;
      TextInputEditText resolvedByEditText = ViewBindings.findChildViewById(rootView, id);
      if (resolvedByEditText == null) {
        break missingId;
      }

      id = R.id.resolvedByInputLayout;
      TextInputLayout resolvedByInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (resolvedByInputLayout == null) {
        break missingId;
      }

      // Several arguments share a type, such as the six TextInputEditTexts, so the compiler cannot
      // catch them being passed in the wrong order. This list has to match the constructor's
      // parameter order one for one. The cast requires bind's argument to be a ConstraintLayout.
      return new FragmentIssueResolveBinding((ConstraintLayout) rootView, attachInvoiceButton,
          contentGroup, costEditText, costInfoEditText, costInfoInputLayout, costInputLayout,
          dateEditText, dateInputLayout, issueLabelTextView, loading, notesEditText,
          notesInputLayout, odometerEditText, odometerInputLayout, resolveIssueButton,
          resolvedByEditText, resolvedByInputLayout);
    }
    // id holds the one whose lookup failed, and getResourceName renders it in package:id/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
