/*
 * Binds the create-password help layout, whose ConstraintLayout root holds a confirm button, three
 * point text views, a title and a toolbar. A binding is obtained either through inflate, which
 * inflates the layout and then calls bind, or by passing an existing view to bind. bind checks the
 * six ids in order and throws on the first one that is absent.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentCreatePasswordHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton confirmBtn;

  @NonNull
  public final MaterialTextView firstPoint;

  @NonNull
  public final MaterialTextView secondPoint;

  @NonNull
  public final MaterialTextView thirdPoint;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final Toolbar toolbar;

  private FragmentCreatePasswordHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton confirmBtn, @NonNull MaterialTextView firstPoint,
      @NonNull MaterialTextView secondPoint, @NonNull MaterialTextView thirdPoint,
      @NonNull MaterialTextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.firstPoint = firstPoint;
    this.secondPoint = secondPoint;
    this.thirdPoint = thirdPoint;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatePasswordHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatePasswordHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, because LayoutInflater would then return the parent instead
    // of this layout's root. Attaching is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_create_password_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides the reported id: with firstPoint and title both absent, the
   * exception names firstPoint. rootView must itself be a ConstraintLayout for the cast in the
   * constructor call.
   */
  @NonNull
  public static FragmentCreatePasswordHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.confirmBtn;
      MaterialButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.firstPoint;
      MaterialTextView firstPoint = ViewBindings.findChildViewById(rootView, id);
      if (firstPoint == null) {
        break missingId;
      }

      id = R.id.secondPoint;
      MaterialTextView secondPoint = ViewBindings.findChildViewById(rootView, id);
      if (secondPoint == null) {
        break missingId;
      }

      id = R.id.thirdPoint;
      MaterialTextView thirdPoint = ViewBindings.findChildViewById(rootView, id);
      if (thirdPoint == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentCreatePasswordHelpBinding((ConstraintLayout) rootView, confirmBtn,
          firstPoint, secondPoint, thirdPoint, title, toolbar);
    }
    // id still holds the last attempted lookup, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
