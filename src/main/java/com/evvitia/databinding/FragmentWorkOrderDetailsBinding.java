/*
 * Holds typed references to the views of the work-order details layout, so screen code can reach
 * them without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods or hand an already-inflated root to bind. Both routes end in bind, which resolves each
 * id under the root, stops at the first one it cannot find, and otherwise passes all results to
 * the private constructor. The resulting object does not change: each reference is final and set
 * once, and the root is returned by getRoot. A missing view surfaces as a NullPointerException
 * naming its resource id rather than as a null field.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.evvitia.attributes.view.AttributesLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

/**
 * Instances exist only through bind, since the constructor is private, and each one is tied to a
 * single inflated view tree; a different tree needs a new binding because every field is final.
 */
public final class FragmentWorkOrderDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as ConstraintLayout so callers need
   * no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView WOId;

  @NonNull
  public final AppCompatImageView assignDetails;

  @NonNull
  public final TextView assignedBy;

  /**
   * A ConstraintLayout Group: changing its visibility applies to each view it references, so those
   * views can be shown or hidden together.
   */
  @NonNull
  public final Group assignedByGroup;

  @NonNull
  public final TextView assignedByLabel;

  @NonNull
  public final TextView assignedTo;

  /**
   * Typed as plain View, so only View members such as click listeners are available on it without
   * a cast.
   */
  @NonNull
  public final View assignedToClick;

  @NonNull
  public final AppCompatImageView assignedToDetails;

  @NonNull
  public final Group assignedToGroup;

  @NonNull
  public final TextView assignedToLabel;

  @NonNull
  public final TextView category;

  @NonNull
  public final LinearLayoutCompat categoryContainer;

  @NonNull
  public final View dividerAssignedBy;

  @NonNull
  public final View dividerAssignedTo;

  @NonNull
  public final TextView dueDate;

  @NonNull
  public final LinearLayoutCompat dueDateContainer;

  @NonNull
  public final MaterialCardView dueDaysCard;

  @NonNull
  public final MaterialTextView dueDaysLabel;

  @NonNull
  public final MaterialTextView dueInDays;

  @NonNull
  public final View emptyView;

  /**
   * Same object as rootView: bind takes it from the root cast rather than from an id lookup, so it
   * is never the reason a bind fails as missing.
   */
  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final TextView location;

  @NonNull
  public final View locationClick;

  @NonNull
  public final LinearLayoutCompat locationContainer;

  @NonNull
  public final MaterialTextView overviewInfo;

  @NonNull
  public final MaterialTextView priority;

  @NonNull
  public final MaterialTextView problemLabel;

  @NonNull
  public final LinearLayoutCompat problemList;

  @NonNull
  public final TextView requiresCostApproval;

  @NonNull
  public final MaterialButton saveAndResolveButton;

  /**
   * Resolved from R.id.scroll_view, the only lookup in bind whose resource id is spelled
   * differently from its field name; renaming either side means changing bind too.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialButton submitEstimateButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalCostLabel;

  @NonNull
  public final TextView totalCostText;

  @NonNull
  public final TextView totalTimeLabel;

  @NonNull
  public final TextView totalTimeText;

  @NonNull
  public final AttributesLayout workOrderAttributes;

  @NonNull
  public final MaterialTextView workOrderName;

  /**
   * Stores the references as given without checking them; bind has already rejected nulls before
   * calling. Argument order must match bind's call exactly, since many parameters share a type and
   * a swap would still compile.
   */
  private FragmentWorkOrderDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView WOId, @NonNull AppCompatImageView assignDetails,
      @NonNull TextView assignedBy, @NonNull Group assignedByGroup,
      @NonNull TextView assignedByLabel, @NonNull TextView assignedTo, @NonNull View assignedToClick,
      @NonNull AppCompatImageView assignedToDetails, @NonNull Group assignedToGroup,
      @NonNull TextView assignedToLabel, @NonNull TextView category,
      @NonNull LinearLayoutCompat categoryContainer, @NonNull View dividerAssignedBy,
      @NonNull View dividerAssignedTo, @NonNull TextView dueDate,
      @NonNull LinearLayoutCompat dueDateContainer, @NonNull MaterialCardView dueDaysCard,
      @NonNull MaterialTextView dueDaysLabel, @NonNull MaterialTextView dueInDays,
      @NonNull View emptyView, @NonNull ConstraintLayout fragmentContainer,
      @NonNull CircularProgressIndicator loading, @NonNull TextView location,
      @NonNull View locationClick, @NonNull LinearLayoutCompat locationContainer,
      @NonNull MaterialTextView overviewInfo, @NonNull MaterialTextView priority,
      @NonNull MaterialTextView problemLabel, @NonNull LinearLayoutCompat problemList,
      @NonNull TextView requiresCostApproval, @NonNull MaterialButton saveAndResolveButton,
      @NonNull NestedScrollView scrollView, @NonNull MaterialButton submitEstimateButton,
      @NonNull Toolbar toolbar, @NonNull TextView totalCostLabel, @NonNull TextView totalCostText,
      @NonNull TextView totalTimeLabel, @NonNull TextView totalTimeText,
      @NonNull AttributesLayout workOrderAttributes, @NonNull MaterialTextView workOrderName) {
    this.rootView = rootView;
    this.WOId = WOId;
    this.assignDetails = assignDetails;
    this.assignedBy = assignedBy;
    this.assignedByGroup = assignedByGroup;
    this.assignedByLabel = assignedByLabel;
    this.assignedTo = assignedTo;
    this.assignedToClick = assignedToClick;
    this.assignedToDetails = assignedToDetails;
    this.assignedToGroup = assignedToGroup;
    this.assignedToLabel = assignedToLabel;
    this.category = category;
    this.categoryContainer = categoryContainer;
    this.dividerAssignedBy = dividerAssignedBy;
    this.dividerAssignedTo = dividerAssignedTo;
    this.dueDate = dueDate;
    this.dueDateContainer = dueDateContainer;
    this.dueDaysCard = dueDaysCard;
    this.dueDaysLabel = dueDaysLabel;
    this.dueInDays = dueInDays;
    this.emptyView = emptyView;
    this.fragmentContainer = fragmentContainer;
    this.loading = loading;
    this.location = location;
    this.locationClick = locationClick;
    this.locationContainer = locationContainer;
    this.overviewInfo = overviewInfo;
    this.priority = priority;
    this.problemLabel = problemLabel;
    this.problemList = problemList;
    this.requiresCostApproval = requiresCostApproval;
    this.saveAndResolveButton = saveAndResolveButton;
    this.scrollView = scrollView;
    this.submitEstimateButton = submitEstimateButton;
    this.toolbar = toolbar;
    this.totalCostLabel = totalCostLabel;
    this.totalCostText = totalCostText;
    this.totalTimeLabel = totalTimeLabel;
    this.totalTimeText = totalTimeText;
    this.workOrderAttributes = workOrderAttributes;
    this.workOrderName = workOrderName;
  }

  /**
   * Returns the same root that was passed to bind, typed as ConstraintLayout because bind casts it
   * that way.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is left detached, and with no parent
   * its layout params are not resolved against any container.
   */
  @NonNull
  public static FragmentWorkOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout attributes are resolved against it;
   * attaching happens separately below. When attachToParent is true the parent must not be null,
   * since addView is called on it.
   */
  @NonNull
  public static FragmentWorkOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout's own
    // root rather than the parent, and it can go straight to bind.
    View root = inflater.inflate(R.layout.fragment_work_order_details, parent, false);
    // Adding after inflation gives the same tree as inflating attached, while root keeps pointing
    // at the layout's root instead of the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the views in field order and builds the binding only when each one is found. Example:
   * if the layout lacked both dueDate and location, dueDate is checked first, so the exception
   * names dueDate and location is never looked up. A root that is not a ConstraintLayout, or a
   * found view of a class other than its field's, fails with ClassCastException instead.
   */
  @NonNull
  public static FragmentWorkOrderDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: break missingId jumps past the return to the throw, with id still holding the
    // lookup that failed; control never falls off the block normally because its last statement
    // returns.
    missingId: {
      id = R.id.WOId;
      // findChildViewById returns a generic type inferred from the variable, so the cast to
      // MaterialTextView happens on this assignment; a view of another class under this id throws
      // ClassCastException rather than yielding null.
      MaterialTextView WOId = ViewBindings.findChildViewById(rootView, id);
      if (WOId == null) {
        break missingId;
      }

      id = R.id.assignDetails;
      AppCompatImageView assignDetails = ViewBindings.findChildViewById(rootView, id);
      if (assignDetails == null) {
        break missingId;
      }

      id = R.id.assignedBy;
      TextView assignedBy = ViewBindings.findChildViewById(rootView, id);
      if (assignedBy == null) {
        break missingId;
      }

      id = R.id.assignedByGroup;
      Group assignedByGroup = ViewBindings.findChildViewById(rootView, id);
      if (assignedByGroup == null) {
        break missingId;
      }

      id = R.id.assignedByLabel;
      TextView assignedByLabel = ViewBindings.findChildViewById(rootView, id);
      if (assignedByLabel == null) {
        break missingId;
      }

      id = R.id.assignedTo;
      TextView assignedTo = ViewBindings.findChildViewById(rootView, id);
      if (assignedTo == null) {
        break missingId;
      }

      id = R.id.assignedToClick;
      View assignedToClick = ViewBindings.findChildViewById(rootView, id);
      if (assignedToClick == null) {
        break missingId;
      }

      id = R.id.assignedToDetails;
      AppCompatImageView assignedToDetails = ViewBindings.findChildViewById(rootView, id);
      if (assignedToDetails == null) {
        break missingId;
      }

      id = R.id.assignedToGroup;
      Group assignedToGroup = ViewBindings.findChildViewById(rootView, id);
      if (assignedToGroup == null) {
        break missingId;
      }

      id = R.id.assignedToLabel;
      TextView assignedToLabel = ViewBindings.findChildViewById(rootView, id);
      if (assignedToLabel == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.categoryContainer;
      LinearLayoutCompat categoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryContainer == null) {
        break missingId;
      }

      id = R.id.dividerAssignedBy;
      View dividerAssignedBy = ViewBindings.findChildViewById(rootView, id);
      if (dividerAssignedBy == null) {
        break missingId;
      }

      id = R.id.dividerAssignedTo;
      View dividerAssignedTo = ViewBindings.findChildViewById(rootView, id);
      if (dividerAssignedTo == null) {
        break missingId;
      }

      id = R.id.dueDate;
      TextView dueDate = ViewBindings.findChildViewById(rootView, id);
      if (dueDate == null) {
        break missingId;
      }

      id = R.id.dueDateContainer;
      LinearLayoutCompat dueDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dueDateContainer == null) {
        break missingId;
      }

      id = R.id.dueDaysCard;
      MaterialCardView dueDaysCard = ViewBindings.findChildViewById(rootView, id);
      if (dueDaysCard == null) {
        break missingId;
      }

      id = R.id.dueDaysLabel;
      MaterialTextView dueDaysLabel = ViewBindings.findChildViewById(rootView, id);
      if (dueDaysLabel == null) {
        break missingId;
      }

      id = R.id.dueInDays;
      MaterialTextView dueInDays = ViewBindings.findChildViewById(rootView, id);
      if (dueInDays == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The root itself is the container, so there is no lookup and id is not updated here; this
      // cast throws ClassCastException, not the missing-view exception, if the root is another
      // layout type.
      ConstraintLayout fragmentContainer = (ConstraintLayout) rootView;

      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.locationClick;
      View locationClick = ViewBindings.findChildViewById(rootView, id);
      if (locationClick == null) {
        break missingId;
      }

      id = R.id.locationContainer;
      LinearLayoutCompat locationContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationContainer == null) {
        break missingId;
      }

      id = R.id.overviewInfo;
      MaterialTextView overviewInfo = ViewBindings.findChildViewById(rootView, id);
      if (overviewInfo == null) {
        break missingId;
      }

      id = R.id.priority;
      MaterialTextView priority = ViewBindings.findChildViewById(rootView, id);
      if (priority == null) {
        break missingId;
      }

      id = R.id.problemLabel;
      MaterialTextView problemLabel = ViewBindings.findChildViewById(rootView, id);
      if (problemLabel == null) {
        break missingId;
      }

      id = R.id.problemList;
      LinearLayoutCompat problemList = ViewBindings.findChildViewById(rootView, id);
      if (problemList == null) {
        break missingId;
      }

      id = R.id.requiresCostApproval;
      TextView requiresCostApproval = ViewBindings.findChildViewById(rootView, id);
      if (requiresCostApproval == null) {
        break missingId;
      }

      id = R.id.saveAndResolveButton;
      MaterialButton saveAndResolveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveAndResolveButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.submitEstimateButton;
      MaterialButton submitEstimateButton = ViewBindings.findChildViewById(rootView, id);
      if (submitEstimateButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.totalCostLabel;
      TextView totalCostLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalCostLabel == null) {
        break missingId;
      }

      id = R.id.totalCostText;
      TextView totalCostText = ViewBindings.findChildViewById(rootView, id);
      if (totalCostText == null) {
        break missingId;
      }

      id = R.id.totalTimeLabel;
      TextView totalTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeLabel == null) {
        break missingId;
      }

      id = R.id.totalTimeText;
      TextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }

      id = R.id.workOrderAttributes;
      AttributesLayout workOrderAttributes = ViewBindings.findChildViewById(rootView, id);
      if (workOrderAttributes == null) {
        break missingId;
      }

      // Adding a view to this binding takes a lookup step like this one, a field, and a
      // constructor parameter at the matching position.
      id = R.id.workOrderName;
      MaterialTextView workOrderName = ViewBindings.findChildViewById(rootView, id);
      if (workOrderName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the root field,
      // giving the same object as fragmentContainer.
      return new FragmentWorkOrderDetailsBinding((ConstraintLayout) rootView, WOId, assignDetails,
          assignedBy, assignedByGroup, assignedByLabel, assignedTo, assignedToClick,
          assignedToDetails, assignedToGroup, assignedToLabel, category, categoryContainer,
          dividerAssignedBy, dividerAssignedTo, dueDate, dueDateContainer, dueDaysCard, dueDaysLabel,
          dueInDays, emptyView, fragmentContainer, loading, location, locationClick, locationContainer,
          overviewInfo, priority, problemLabel, problemList, requiresCostApproval,
          saveAndResolveButton, scrollView, submitEstimateButton, toolbar, totalCostLabel,
          totalCostText, totalTimeLabel, totalTimeText, workOrderAttributes, workOrderName);
    }
    // id holds the last value assigned before the break, which is the one that was not found;
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view aborts binding here, so no caller ever receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
