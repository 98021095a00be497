/*
 * Binds the views of the resolve bottom sheet layout to typed fields: six TextInputEditTexts, six
 * TextInputLayouts, two buttons, a label, a progress indicator and a ConstraintLayout Group.
 * inflate produces the layout and passes its root to bind, which searches for seventeen required
 * children by id in a fixed order. If every one is found, bind builds an instance through the
 * private constructor. The first one missing ends the search, and its resource name goes into a
 * NullPointerException.
 */
package com.evvitia.databinding;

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

import com.evvitia.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Only bind creates instances. All fields are final and set once, so the views are fixed for the
 * life of the object.
 */
public final class FragmentResolveBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton attachInvoiceButton;

  /**
   * A ConstraintLayout Group is a helper that refers to other views by id. bind requires it like
   * any other child.
   */
  @NonNull
  public final Group contentGroup;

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
   * Typed directly as CircularProgressIndicator, so the view with id loading must be of that class
   * or bind fails with a ClassCastException.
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
   * Argument order matches field order, and bind passes the views in that same order. Neighbouring
   * parameters of one type, such as costEditText and costInfoEditText, would still compile if
   * swapped, so the two lists must change together.
   */
  private FragmentResolveBottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton attachInvoiceButton, @NonNull Group contentGroup,
      @NonNull TextInputEditText costEditText, @NonNull TextInputEditText costInfoEditText,
      @NonNull TextInputLayout costInfoInputLayout, @NonNull TextInputLayout costInputLayout,
      @NonNull TextInputEditText dateEditText, @NonNull TextInputLayout dateInputLayout,
      @NonNull TextView issueLabelTextView, @NonNull CircularProgressIndicator loading,
      @NonNull TextInputEditText notesEditText, @NonNull TextInputLayout notesInputLayout,
      @NonNull TextInputEditText odometerEditText,
      @NonNull TextInputLayout odometerInputLayout, @NonNull MaterialButton resolveIssueButton,
      @NonNull TextInputEditText resolvedByEditText,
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
  public static FragmentResolveBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is called. Inflating
   * with false first means inflate returns the layout root that bind needs, while parent still
   * supplies its layout params.
   */
  @NonNull
  public static FragmentResolveBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_resolve_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go in alphabetical order of id name, which decides which id is reported when several
   * are absent. Each result's type comes from its variable, so a child of a different class under
   * a listed id throws a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static FragmentResolveBottomSheetDialogBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Any null result breaks out with id left at the failing view, skipping the constructor. For
    // example, if the first five views exist but costInputLayout does not, id is
    // R.id.costInputLayout and the eleven later ids are never searched.
    missingId: {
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

      // Reached only when all seventeen lookups succeeded. The cast then requires the layout root
      // to be a ConstraintLayout.
      return new FragmentResolveBottomSheetDialogBinding((ConstraintLayout) rootView,
          attachInvoiceButton, contentGroup, costEditText, costInfoEditText, costInfoInputLayout,
          costInputLayout, dateEditText, dateInputLayout, issueLabelTextView, loading, notesEditText,
          notesInputLayout, odometerEditText, odometerInputLayout, resolveIssueButton,
          resolvedByEditText, resolvedByInputLayout);
    }
    // getResourceName renders the id as package:type/entry, which is appended to the message. The
    // exception is a NullPointerException whichever view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
