/*
 * Binds the views of the fragment_add_work_order_work_item layout to typed fields, including a
 * scroll view, an attachments list and an AttributesLayout. inflate always inflates without
 * attaching, attaches by hand if asked, then calls bind on the inflated root. bind looks up each
 * required child by id in a fixed order, stops at the first one that is absent, and otherwise
 * builds the binding through the private constructor. Every field is final and points into the
 * single tree returned by getRoot, so the binding is only valid for as long as that tree is in
 * use.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.evvitia.attributes.view.AttributesLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentAddWorkOrderWorkItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addAttachmentButton;

  @NonNull
  public final TextInputEditText assetSelectionEditText;

  @NonNull
  public final TextInputLayout assetSelectionLayout;

  @NonNull
  public final RecyclerView attachmentsRecyclerView;

  @NonNull
  public final TextInputEditText descriptionEditText;

  @NonNull
  public final TextInputLayout descriptionLayout;

  /**
   * Holds the root view itself, cast in bind, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final MaterialCardView submitButtonLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AttributesLayout workItemAttributesLayout;

  private FragmentAddWorkOrderWorkItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addAttachmentButton,
      @NonNull TextInputEditText assetSelectionEditText,
      @NonNull TextInputLayout assetSelectionLayout,
      @NonNull RecyclerView attachmentsRecyclerView,
      @NonNull TextInputEditText descriptionEditText,
      @NonNull TextInputLayout descriptionLayout, @NonNull ConstraintLayout fragmentContainer,
      @NonNull ScrollView scrollView, @NonNull MaterialButton submitButton,
      @NonNull MaterialCardView submitButtonLayout, @NonNull MaterialToolbar toolbar,
      @NonNull AttributesLayout workItemAttributesLayout) {
    this.rootView = rootView;
    this.addAttachmentButton = addAttachmentButton;
    this.assetSelectionEditText = assetSelectionEditText;
    this.assetSelectionLayout = assetSelectionLayout;
    this.attachmentsRecyclerView = attachmentsRecyclerView;
    this.descriptionEditText = descriptionEditText;
    this.descriptionLayout = descriptionLayout;
    this.fragmentContainer = fragmentContainer;
    this.scrollView = scrollView;
    this.submitButton = submitButton;
    this.submitButtonLayout = submitButtonLayout;
    this.toolbar = toolbar;
    this.workItemAttributesLayout = workItemAttributesLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddWorkOrderWorkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add getRoot() to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddWorkOrderWorkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed on purpose, since attaching here would make inflate return the parent.
    // Attaching happens below instead, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.fragment_add_work_order_work_item, parent, false);
    // A true flag with a null parent ends in NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddWorkOrderWorkItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.addAttachmentButton;
      // The result type is inferred from this variable, so a view of another class under this id
      // throws ClassCastException here, not the missing-view error.
      MaterialButton addAttachmentButton = ViewBindings.findChildViewById(rootView, id);
      if (addAttachmentButton == null) {
        break missingId;
      }

      id = R.id.assetSelectionEditText;
      TextInputEditText assetSelectionEditText = ViewBindings.findChildViewById(rootView, id);
      if (assetSelectionEditText == null) {
        break missingId;
      }

      id = R.id.assetSelectionLayout;
      TextInputLayout assetSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (assetSelectionLayout == null) {
        break missingId;
      }

      id = R.id.attachmentsRecyclerView;
      RecyclerView attachmentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.descriptionEditText;
      TextInputEditText descriptionEditText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEditText == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      TextInputLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      // Taken from the root with a cast instead of a lookup, so "id" is not updated. A root of
      // another class throws ClassCastException.
      ConstraintLayout fragmentContainer = (ConstraintLayout) rootView;

      // The resource id is named scroll_view in the layout, while the field is scrollView, so
      // renaming one does not rename the other.
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Views are checked in this order, so with submitButton and toolbar both absent, only
      // submitButton is named.
      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.submitButtonLayout;
      MaterialCardView submitButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (submitButtonLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.workItemAttributesLayout;
      // AttributesLayout must be the class declared in the layout XML for this id, or the
      // assignment fails with ClassCastException.
      AttributesLayout workItemAttributesLayout = ViewBindings.findChildViewById(rootView, id);
      if (workItemAttributesLayout == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as fragmentContainer, so the two fields refer to
      // one view.
      return new FragmentAddWorkOrderWorkItemBinding((ConstraintLayout) rootView,
          addAttachmentButton, assetSelectionEditText, assetSelectionLayout, attachmentsRecyclerView,
          descriptionEditText, descriptionLayout, fragmentContainer, scrollView, submitButton,
          submitButtonLayout, toolbar, workItemAttributesLayout);
    }
    // Reached only through a break, with "id" holding the first missing view. getResourceName
    // yields a name like "com.evvitia:id/descriptionLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
