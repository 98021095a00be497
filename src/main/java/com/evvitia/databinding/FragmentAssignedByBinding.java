/*
 * Binds the assigned-by fragment layout, a ConstraintLayout with eight required children, to typed
 * fields. Either inflate overload produces the root and passes it to bind, which looks up each
 * child by id in a fixed order. bind builds the instance only when all eight are present;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentAssignedByBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView assignedDateTime;

  @NonNull
  public final MaterialTextView assigneeName;

  @NonNull
  public final MaterialTextView emailLabel;

  @NonNull
  public final MaterialTextView emailText;

  /**
   * A ConstraintLayout Group, found like any other child; setting its visibility applies to every
   * view it references in the layout.
   */
  @NonNull
  public final Group phoneGroup;

  @NonNull
  public final MaterialTextView phoneLabel;

  @NonNull
  public final MaterialTextView phoneNumber;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, with arguments in field order; most parameters share the
   * MaterialTextView type, so a swapped pair would still compile.
   */
  private FragmentAssignedByBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView assignedDateTime, @NonNull MaterialTextView assigneeName,
      @NonNull MaterialTextView emailLabel, @NonNull MaterialTextView emailText,
      @NonNull Group phoneGroup, @NonNull MaterialTextView phoneLabel,
      @NonNull MaterialTextView phoneNumber, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.assignedDateTime = assignedDateTime;
    this.assigneeName = assigneeName;
    this.emailLabel = emailLabel;
    this.emailText = emailText;
    this.phoneGroup = phoneGroup;
    this.phoneLabel = phoneLabel;
    this.phoneNumber = phoneNumber;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssignedByBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssignedByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout root that bind needs,
    // even when a parent is given.
    View root = inflater.inflate(R.layout.fragment_assigned_by, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssignedByBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.assignedDateTime;
      // The result is cast to MaterialTextView on assignment, so a view of another type under this
      // id throws ClassCastException rather than taking the missing-view path.
      MaterialTextView assignedDateTime = ViewBindings.findChildViewById(rootView, id);
      if (assignedDateTime == null) {
        break missingId;
      }

      id = R.id.assigneeName;
      MaterialTextView assigneeName = ViewBindings.findChildViewById(rootView, id);
      if (assigneeName == null) {
        break missingId;
      }

      id = R.id.emailLabel;
      MaterialTextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.emailText;
      MaterialTextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.phoneGroup;
      Group phoneGroup = ViewBindings.findChildViewById(rootView, id);
      if (phoneGroup == null) {
        break missingId;
      }

      id = R.id.phoneLabel;
      MaterialTextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      MaterialTextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root itself is cast, not looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here, after all eight lookups pass.
      return new FragmentAssignedByBinding((ConstraintLayout) rootView, assignedDateTime,
          assigneeName, emailLabel, emailText, phoneGroup, phoneLabel, phoneNumber, toolbar);
    }
    // Example: if emailLabel is found but emailText is not, id is R.id.emailText and later ids
    // such as phoneGroup are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
