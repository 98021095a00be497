/*
 * Binds the offline_report_item layout, which holds a report title, a report date and a plain
 * view, all under a ConstraintLayout. inflate creates the views and then runs bind, which looks up
 * each child by id before calling the private constructor. A missing child aborts with a
 * NullPointerException whose message carries that id's resource name.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;

public final class OfflineReportItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView reportDate;

  @NonNull
  public final TextView reportTitle;

  /**
   * Typed only as View, so callers get no widget-specific methods from this field.
   */
  @NonNull
  public final View view;

  private OfflineReportItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView reportDate, @NonNull final TextView reportTitle,
      @NonNull final View view) {
    this.rootView = rootView;
    this.reportDate = reportDate;
    this.reportTitle = reportTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineReportItemBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineReportItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is used only for layout params at this point; when attachToParent is true,
    // addView attaches the root and needs a non-null parent.
    final View root = inflater.inflate(R.layout.offline_report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineReportItemBinding bind(@NonNull final View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The order is date, title, then view; only the first absent id in that order reaches the
      // error message.
      id = R.id.reportDate;
      final TextView reportDate = ViewBindings.findChildViewById(rootView, id);
      if (reportDate == null) {
        break missingId;
      }

      id = R.id.reportTitle;
      final TextView reportTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportTitle == null) {
        break missingId;
      }

      id = R.id.view;
      final View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type fails with ClassCastException
      // here.
      return new OfflineReportItemBinding((ConstraintLayout) rootView, reportDate, reportTitle,
          view);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
