/*
 * Holds references to the three child views of the item_task_report row, a divider image, an arrow
 * image and a report name text, under a ConstraintLayout root. inflate builds the row and calls
 * bind. bind finds each child by id and either returns the complete binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;

public final class ItemTaskReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final ImageView reportArrow;

  @NonNull
  public final TextView reportName;

  private ItemTaskReportBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView divider,
      @NonNull ImageView reportArrow, @NonNull TextView reportName) {
    this.rootView = rootView;
    this.divider = divider;
    this.reportArrow = reportArrow;
    this.reportName = reportName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout parameters; a true attachToParent then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_task_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The resource ids report_arrow and report_name map to the camel-case fields reportArrow and
      // reportName.
      id = R.id.report_arrow;
      ImageView reportArrow = ViewBindings.findChildViewById(rootView, id);
      if (reportArrow == null) {
        break missingId;
      }

      id = R.id.report_name;
      TextView reportName = ViewBindings.findChildViewById(rootView, id);
      if (reportName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ItemTaskReportBinding((ConstraintLayout) rootView, divider, reportArrow,
          reportName);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
