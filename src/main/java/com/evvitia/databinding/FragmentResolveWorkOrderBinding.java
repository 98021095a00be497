/*
 * Binds the views of the fragment_resolve_work_order layout to typed, final fields so callers
 * reach each widget without repeated id lookups. Both inflate overloads inflate the layout and
 * pass the root to bind, and bind is the only caller of the private constructor; bind can also be
 * used on a view inflated elsewhere. bind looks up every required view in a fixed order and fails
 * with a NullPointerException naming the first missing id. It builds the object only once all
 * lookups succeed. An instance holds nothing but these view references.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentResolveWorkOrderBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the root to ConstraintLayout after all child lookups
   * pass, so any other root type fails there with ClassCastException instead of the missing-view
   * message.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView addAttachment;

  @NonNull
  public final LinearLayoutCompat assetInfoContainer;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextInputEditText costField;

  @NonNull
  public final TextInputEditText costInfoField;

  @NonNull
  public final TextInputLayout costInfoLayout;

  @NonNull
  public final TextInputLayout costLayout;

  /**
   * Nested binding for the included loading layout. bind finds the include's root as a plain View
   * and wraps it with LoadingStateLayoutBinding.bind, so its child views are reached through this
   * field rather than directly.
   */
  @NonNull
  public final LoadingStateLayoutBinding loading;

  @NonNull
  public final TextInputEditText notesField;

  @NonNull
  public final TextInputLayout notesLayout;

  @NonNull
  public final MaterialButton resolveButton;

  @NonNull
  public final MaterialTextView resolveDateLabel;

  @NonNull
  public final TextInputEditText resolveDateSelectionEditText;

  @NonNull
  public final TextInputLayout resolveDateSelectionLayout;

  @NonNull
  public final MaterialTextView resolveDateText;

  @NonNull
  public final MaterialTextView resolvedByLabel;

  @NonNull
  public final MaterialTextView resolvedByText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as the TextInputLayout wrapper, not the text field; the editable text is in
   * trackingCodeField.
   */
  @NonNull
  public final TextInputLayout trackingCode;

  @NonNull
  public final TextInputEditText trackingCodeField;

  @NonNull
  public final MaterialTextView uploadedFileLabel;

  @NonNull
  public final MaterialTextView workOrderName;

  private FragmentResolveWorkOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView addAttachment, @NonNull LinearLayoutCompat assetInfoContainer,
      @NonNull MaterialButton cancelButton, @NonNull TextInputEditText costField,
      @NonNull TextInputEditText costInfoField, @NonNull TextInputLayout costInfoLayout,
      @NonNull TextInputLayout costLayout, @NonNull LoadingStateLayoutBinding loading,
      @NonNull TextInputEditText notesField, @NonNull TextInputLayout notesLayout,
      @NonNull MaterialButton resolveButton, @NonNull MaterialTextView resolveDateLabel,
      @NonNull TextInputEditText resolveDateSelectionEditText,
      @NonNull TextInputLayout resolveDateSelectionLayout,
      @NonNull MaterialTextView resolveDateText, @NonNull MaterialTextView resolvedByLabel,
      @NonNull MaterialTextView resolvedByText, @NonNull Toolbar toolbar,
      @NonNull TextInputLayout trackingCode, @NonNull TextInputEditText trackingCodeField,
      @NonNull MaterialTextView uploadedFileLabel, @NonNull MaterialTextView workOrderName) {
    this.rootView = rootView;
    this.addAttachment = addAttachment;
    this.assetInfoContainer = assetInfoContainer;
    this.cancelButton = cancelButton;
    this.costField = costField;
    this.costInfoField = costInfoField;
    this.costInfoLayout = costInfoLayout;
    this.costLayout = costLayout;
    this.loading = loading;
    this.notesField = notesField;
    this.notesLayout = notesLayout;
    this.resolveButton = resolveButton;
    this.resolveDateLabel = resolveDateLabel;
    this.resolveDateSelectionEditText = resolveDateSelectionEditText;
    this.resolveDateSelectionLayout = resolveDateSelectionLayout;
    this.resolveDateText = resolveDateText;
    this.resolvedByLabel = resolvedByLabel;
    this.resolvedByText = resolvedByText;
    this.toolbar = toolbar;
    this.trackingCode = trackingCode;
    this.trackingCodeField = trackingCodeField;
    this.uploadedFileLabel = uploadedFileLabel;
    this.workOrderName = workOrderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResolveWorkOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container; the three-argument form is needed when the target container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResolveWorkOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachment happens by hand afterwards. The
    // parent is used only to build layout params, and addView then adds the root as the parent's
    // last child.
    View root = inflater.inflate(R.layout.fragment_resolve_work_order, parent, false);
    // A true attachToParent needs a non-null parent; with null, parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing view still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentResolveWorkOrderBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in "id", so a missing view is reported by name below.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below. The block otherwise ends
    // only by returning, so reaching the throw always means a lookup returned null.
    missingId: {
      id = R.id.addAttachment;
      // findChildViewById searches the descendants of rootView, not rootView itself. It returns
      // null when no descendant has the id or when rootView is not a ViewGroup.
      AppCompatImageView addAttachment = ViewBindings.findChildViewById(rootView, id);
      if (addAttachment == null) {
        break missingId;
      }

      id = R.id.assetInfoContainer;
      LinearLayoutCompat assetInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (assetInfoContainer == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.costField;
      TextInputEditText costField = ViewBindings.findChildViewById(rootView, id);
      if (costField == null) {
        break missingId;
      }

      id = R.id.costInfoField;
      TextInputEditText costInfoField = ViewBindings.findChildViewById(rootView, id);
      if (costInfoField == null) {
        break missingId;
      }

      id = R.id.costInfoLayout;
      TextInputLayout costInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (costInfoLayout == null) {
        break missingId;
      }

      id = R.id.costLayout;
      TextInputLayout costLayout = ViewBindings.findChildViewById(rootView, id);
      if (costLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Runs only after the include itself was found. Any exception from the nested bind
      // propagates from this call, not through this method's missing-id message.
      LoadingStateLayoutBinding binding_loading = LoadingStateLayoutBinding.bind(loading);

      id = R.id.notesField;
      TextInputEditText notesField = ViewBindings.findChildViewById(rootView, id);
      if (notesField == null) {
        break missingId;
      }

      id = R.id.notesLayout;
      TextInputLayout notesLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesLayout == null) {
        break missingId;
      }

      id = R.id.resolveButton;
      MaterialButton resolveButton = ViewBindings.findChildViewById(rootView, id);
      if (resolveButton == null) {
        break missingId;
      }

      id = R.id.resolveDateLabel;
      MaterialTextView resolveDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (resolveDateLabel == null) {
        break missingId;
      }

      id = R.id.resolveDateSelectionEditText;
      TextInputEditText resolveDateSelectionEditText = ViewBindings.findChildViewById(rootView, id);
      if (resolveDateSelectionEditText == null) {
        break missingId;
      }

      id = R.id.resolveDateSelectionLayout;
      TextInputLayout resolveDateSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (resolveDateSelectionLayout == null) {
        break missingId;
      }

      id = R.id.resolveDateText;
      MaterialTextView resolveDateText = ViewBindings.findChildViewById(rootView, id);
      if (resolveDateText == null) {
        break missingId;
      }

      id = R.id.resolvedByLabel;
      MaterialTextView resolvedByLabel = ViewBindings.findChildViewById(rootView, id);
      if (resolvedByLabel == null) {
        break missingId;
      }

      id = R.id.resolvedByText;
      MaterialTextView resolvedByText = ViewBindings.findChildViewById(rootView, id);
      if (resolvedByText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.trackingCode;
      TextInputLayout trackingCode = ViewBindings.findChildViewById(rootView, id);
      if (trackingCode == null) {
        break missingId;
      }

      id = R.id.trackingCodeField;
      TextInputEditText trackingCodeField = ViewBindings.findChildViewById(rootView, id);
      if (trackingCodeField == null) {
        break missingId;
      }

      id = R.id.uploadedFileLabel;
      MaterialTextView uploadedFileLabel = ViewBindings.findChildViewById(rootView, id);
      if (uploadedFileLabel == null) {
        break missingId;
      }

      id = R.id.workOrderName;
      MaterialTextView workOrderName = ViewBindings.findChildViewById(rootView, id);
      if (workOrderName == null) {
        break missingId;
      }

      // Reached only when all 22 lookups found their views; the cast of rootView to
      // ConstraintLayout is the last check before construction.
      return new FragmentResolveWorkOrderBinding((ConstraintLayout) rootView, addAttachment,
          assetInfoContainer, cancelButton, costField, costInfoField, costInfoLayout, costLayout,
          binding_loading, notesField, notesLayout, resolveButton, resolveDateLabel,
          resolveDateSelectionEditText, resolveDateSelectionLayout, resolveDateText,
          resolvedByLabel, resolvedByText, toolbar, trackingCode, trackingCodeField,
          uploadedFileLabel, workOrderName);
    }
    // Example: if costInfoLayout is absent, the first five lookups succeed and id holds
    // R.id.costInfoLayout. getResourceName turns that into the package:type/entry form, so the
    // message ends in id/costInfoLayout. Only the first missing view in lookup order is reported;
    // later ones are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
