/*
 * Wraps the item_issues_explorer_set layout: a RelativeLayout root holding an action icon
 * ImageView and two TextViews, one for a count and one for a title. bind looks up the three
 * children in turn (imageActionIcon, items_count_view, then title_view) and builds the binding
 * only after all three are found. Both inflate overloads create the view tree and pass it to bind.
 * Callers therefore get either a complete binding or a NullPointerException naming the first
 * absent id.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;

public final class ItemIssuesExplorerSetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageActionIcon;

  @NonNull
  public final TextView itemsCountView;

  @NonNull
  public final TextView titleView;

  private ItemIssuesExplorerSetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageActionIcon, @NonNull TextView itemsCountView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.imageActionIcon = imageActionIcon;
    this.itemsCountView = itemsCountView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIssuesExplorerSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIssuesExplorerSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned View is its root; attaching follows only
    // on request.
    View root = inflater.inflate(R.layout.item_issues_explorer_set, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, before any lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIssuesExplorerSetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error names the missing one.
    int id;
    missingId: {
      id = R.id.imageActionIcon;
      ImageView imageActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageActionIcon == null) {
        break missingId;
      }

      // id moves on only once imageActionIcon is found. If the first two ids are present but
      // title_view is missing, the error names title_view.
      id = R.id.items_count_view;
      TextView itemsCountView = ViewBindings.findChildViewById(rootView, id);
      if (itemsCountView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The fields keep the lookup order, and the RelativeLayout cast throws ClassCastException
      // for any other root type.
      return new ItemIssuesExplorerSetBinding((RelativeLayout) rootView, imageActionIcon,
          itemsCountView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
