/*
 * Holds references to the item_order_list layout, whose root is a MaterialCardView, through eleven
 * typed child fields. The fields cover text views for asset, nickname, reporter, service and
 * vehicle details, a service image, a menu icon, a ConstraintLayout Barrier and a plain top view.
 * inflate creates the tree and hands it to bind, which resolves every child by id before
 * constructing the object. Callers therefore get either a complete binding or an exception. All
 * fields are public and final, so views can be updated directly but never swapped after bind.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemOrderListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView assetTitle;

  /**
   * A Barrier is a ConstraintLayout helper that is itself a View, which is why it can be found by
   * id like the other children.
   */
  @NonNull
  public final Barrier barrier5;

  @NonNull
  public final AppCompatImageView menuIcon;

  @NonNull
  public final TextView nickname;

  /**
   * Declared as MaterialTextView while the other labels are plain TextView. If the view under
   * R.id.reportedBy is not a MaterialTextView, the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final MaterialTextView reportedBy;

  @NonNull
  public final TextView reporterName;

  @NonNull
  public final TextView serviceDate;

  @NonNull
  public final ShapeableImageView serviceImg;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final TextView textViewNameVehicle;

  /**
   * Typed as View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View topView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemOrderListBinding(@NonNull MaterialCardView rootView, @NonNull TextView assetTitle,
      @NonNull Barrier barrier5, @NonNull AppCompatImageView menuIcon, @NonNull TextView nickname,
      @NonNull MaterialTextView reportedBy, @NonNull TextView reporterName,
      @NonNull TextView serviceDate, @NonNull ShapeableImageView serviceImg,
      @NonNull TextView serviceName, @NonNull TextView textViewNameVehicle,
      @NonNull View topView) {
    this.rootView = rootView;
    this.assetTitle = assetTitle;
    this.barrier5 = barrier5;
    this.menuIcon = menuIcon;
    this.nickname = nickname;
    this.reportedBy = reportedBy;
    this.reporterName = reporterName;
    this.serviceDate = serviceDate;
    this.serviceImg = serviceImg;
    this.serviceName = serviceName;
    this.textViewNameVehicle = textViewNameVehicle;
    this.topView = topView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater uses parent only for layout params; when attachToParent is
    // true, parent must be non-null for the add below.
    View root = inflater.inflate(R.layout.item_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the eleven lookups, so a break reports the first missing child and
    // skips the rest. For example, if the first six resolve and serviceDate does not, the message
    // names R.id.serviceDate. In that case serviceImg, serviceName, textViewNameVehicle and
    // topView are never searched.
    missingId: {
      id = R.id.assetTitle;
      TextView assetTitle = ViewBindings.findChildViewById(rootView, id);
      if (assetTitle == null) {
        break missingId;
      }

      id = R.id.barrier5;
      Barrier barrier5 = ViewBindings.findChildViewById(rootView, id);
      if (barrier5 == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      AppCompatImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.reportedBy;
      MaterialTextView reportedBy = ViewBindings.findChildViewById(rootView, id);
      if (reportedBy == null) {
        break missingId;
      }

      id = R.id.reporterName;
      TextView reporterName = ViewBindings.findChildViewById(rootView, id);
      if (reporterName == null) {
        break missingId;
      }

      id = R.id.serviceDate;
      TextView serviceDate = ViewBindings.findChildViewById(rootView, id);
      if (serviceDate == null) {
        break missingId;
      }

      id = R.id.serviceImg;
      ShapeableImageView serviceImg = ViewBindings.findChildViewById(rootView, id);
      if (serviceImg == null) {
        break missingId;
      }

      id = R.id.serviceName;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.textViewNameVehicle;
      TextView textViewNameVehicle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNameVehicle == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root cast assumes a MaterialCardView; any other root type throws ClassCastException
      // even when every child was found.
      return new ItemOrderListBinding((MaterialCardView) rootView, assetTitle, barrier5, menuIcon,
          nickname, reportedBy, reporterName, serviceDate, serviceImg, serviceName,
          textViewNameVehicle, topView);
    }
    // Reached only via break; the thrown NullPointerException carries the resource name of the id
    // left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
