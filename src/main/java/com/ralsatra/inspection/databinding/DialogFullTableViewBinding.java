/*
 * Binds the dialog_full_table_view layout, exposing a MaterialButton, a TableView from the
 * question package and a MaterialToolbar under a ConstraintLayout root. Both inflate paths end in
 * bind, which resolves the three children in order and throws on the first absent one. All fields
 * are final and set together by the private constructor.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TableView.TableView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class DialogFullTableViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton submit;

  /**
   * Typed as the app's own TableView, so the view with id tableView must be of that class for
   * bind's assignment to hold.
   */
  @NonNull
  public final TableView tableView;

  @NonNull
  public final MaterialToolbar toolbar;

  private DialogFullTableViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton submit, @NonNull TableView tableView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.submit = submit;
    this.tableView = tableView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullTableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullTableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is a separate step, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_full_table_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullTableViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // submit is checked before tableView and toolbar; a missing submit stops the search at once.
      id = R.id.submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tableView;
      TableView tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
        break missingId;
      }

      // R.id.toolbar is a shared resource name, but the lookup is scoped to rootView, so only a
      // toolbar inside this dialog's tree is returned.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new DialogFullTableViewBinding((ConstraintLayout) rootView, submit, tableView, toolbar);
    }
    // Executed only after a break, when id names the first required child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
