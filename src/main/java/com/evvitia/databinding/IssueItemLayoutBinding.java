/*
 * Binds the issue card layout to typed fields, one per view that code needs to reach. inflate
 * loads R.layout.issue_item_layout, can attach it to a parent, and passes the root to bind. bind
 * resolves each child ID in order and feeds the results to the private constructor, which only
 * stores them. The root MaterialCardView is also exposed as issueItemView. Three ConstraintLayout
 * Group fields sit alongside the plain views, so visibility can be set for a set of views at once.
 * A missing child makes bind throw a NullPointerException carrying that child's resource name.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Instances are immutable: each field is final and set exactly once, from bind's lookups.
 */
public final class IssueItemLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView assetLabelTextView;

  @NonNull
  public final TextView assetTextView;

  @NonNull
  public final ImageView assigneeCardDivider;

  /**
   * A ConstraintLayout Group: its visibility and elevation are applied to every view it references
   * in the layout, so hiding it hides them together.
   */
  @NonNull
  public final Group assigneeGroup;

  @NonNull
  public final TextView assigneeMailTextView;

  @NonNull
  public final TextView assigneeNameTextView;

  @NonNull
  public final TextView assigneePhoneTextView;

  @NonNull
  public final TextView assigneeTextView;

  @NonNull
  public final TextView categoryLabelTextView;

  @NonNull
  public final TextView categoryTextView;

  @NonNull
  public final TextView idTextView;

  @NonNull
  public final TextView inspectionTextView;

  @NonNull
  public final TextView issueAnswerTextView;

  @NonNull
  public final CheckBox issueCardCheckBox;

  @NonNull
  public final TextView issueCommentTextView;

  @NonNull
  public final ImageView issueCommentsButton;

  @NonNull
  public final ImageView issueContextMenuButton;

  /**
   * Same object as rootView, reached by cast in bind because child lookups cannot return the root.
   */
  @NonNull
  public final MaterialCardView issueItemView;

  @NonNull
  public final TextView issueLabelTextView;

  @NonNull
  public final ImageView issueMediaButton;

  @NonNull
  public final TextView reportDateTextView;

  @NonNull
  public final TextView reportedByTextView;

  /**
   * Group helper like assigneeGroup; setting its visibility changes all views it references, not
   * just itself.
   */
  @NonNull
  public final Group reportedGroup;

  @NonNull
  public final TextView reportedOnTextView;

  @NonNull
  public final ImageView reporterCardDivider;

  @NonNull
  public final TextView reporterTextView;

  @NonNull
  public final TextView resolveDateTextView;

  @NonNull
  public final TextView resolvedByTextView;

  /**
   * Also a Group; its referenced views follow its visibility, so setting one of those views
   * directly may be overridden when the group is laid out.
   */
  @NonNull
  public final Group resolvedGroup;

  @NonNull
  public final TextView resolvedOnTextView;

  @NonNull
  public final ImageView resolverCardDivider;

  @NonNull
  public final TextView resolverTextView;

  @NonNull
  public final ImageView severityImageView;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView workOrderLinkTextView;

  @NonNull
  public final TextView workOrderTextView;

  @NonNull
  public final TextView workflowLabelTextView;

  /**
   * Only assigns fields; all null and type checking happens in bind, the only caller in this
   * class.
   */
  private IssueItemLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView assetLabelTextView, @NonNull TextView assetTextView,
      @NonNull ImageView assigneeCardDivider, @NonNull Group assigneeGroup,
      @NonNull TextView assigneeMailTextView, @NonNull TextView assigneeNameTextView,
      @NonNull TextView assigneePhoneTextView, @NonNull TextView assigneeTextView,
      @NonNull TextView categoryLabelTextView, @NonNull TextView categoryTextView,
      @NonNull TextView idTextView, @NonNull TextView inspectionTextView,
      @NonNull TextView issueAnswerTextView, @NonNull CheckBox issueCardCheckBox,
      @NonNull TextView issueCommentTextView, @NonNull ImageView issueCommentsButton,
      @NonNull ImageView issueContextMenuButton, @NonNull MaterialCardView issueItemView,
      @NonNull TextView issueLabelTextView, @NonNull ImageView issueMediaButton,
      @NonNull TextView reportDateTextView, @NonNull TextView reportedByTextView,
      @NonNull Group reportedGroup, @NonNull TextView reportedOnTextView,
      @NonNull ImageView reporterCardDivider, @NonNull TextView reporterTextView,
      @NonNull TextView resolveDateTextView, @NonNull TextView resolvedByTextView,
      @NonNull Group resolvedGroup, @NonNull TextView resolvedOnTextView,
      @NonNull ImageView resolverCardDivider, @NonNull TextView resolverTextView,
      @NonNull ImageView severityImageView, @NonNull TextView statusTextView,
      @NonNull TextView workOrderLinkTextView, @NonNull TextView workOrderTextView,
      @NonNull TextView workflowLabelTextView) {
    this.rootView = rootView;
    this.assetLabelTextView = assetLabelTextView;
    this.assetTextView = assetTextView;
    this.assigneeCardDivider = assigneeCardDivider;
    this.assigneeGroup = assigneeGroup;
    this.assigneeMailTextView = assigneeMailTextView;
    this.assigneeNameTextView = assigneeNameTextView;
    this.assigneePhoneTextView = assigneePhoneTextView;
    this.assigneeTextView = assigneeTextView;
    this.categoryLabelTextView = categoryLabelTextView;
    this.categoryTextView = categoryTextView;
    this.idTextView = idTextView;
    this.inspectionTextView = inspectionTextView;
    this.issueAnswerTextView = issueAnswerTextView;
    this.issueCardCheckBox = issueCardCheckBox;
    this.issueCommentTextView = issueCommentTextView;
    this.issueCommentsButton = issueCommentsButton;
    this.issueContextMenuButton = issueContextMenuButton;
    this.issueItemView = issueItemView;
    this.issueLabelTextView = issueLabelTextView;
    this.issueMediaButton = issueMediaButton;
    this.reportDateTextView = reportDateTextView;
    this.reportedByTextView = reportedByTextView;
    this.reportedGroup = reportedGroup;
    this.reportedOnTextView = reportedOnTextView;
    this.reporterCardDivider = reporterCardDivider;
    this.reporterTextView = reporterTextView;
    this.resolveDateTextView = resolveDateTextView;
    this.resolvedByTextView = resolvedByTextView;
    this.resolvedGroup = resolvedGroup;
    this.resolvedOnTextView = resolvedOnTextView;
    this.resolverCardDivider = resolverCardDivider;
    this.resolverTextView = resolverTextView;
    this.severityImageView = severityImageView;
    this.statusTextView = statusTextView;
    this.workOrderLinkTextView = workOrderLinkTextView;
    this.workOrderTextView = workOrderTextView;
    this.workflowLabelTextView = workflowLabelTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Returns the card itself, the same instance as issueItemView.
    return rootView;
  }

  @NonNull
  public static IssueItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the card receives no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so bind always gets the card
    // root rather than parent. When attachToParent is true, parent must not be null, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.issue_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets a break leave the failing ID behind. For example, if the
    // layout lacks resolvedGroup but has every view checked before it, id equals
    // R.id.resolvedGroup at the break and the message ends in id/resolvedGroup.
    missingId: {
      id = R.id.assetLabelTextView;
      TextView assetLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (assetLabelTextView == null) {
        break missingId;
      }

      id = R.id.assetTextView;
      TextView assetTextView = ViewBindings.findChildViewById(rootView, id);
      if (assetTextView == null) {
        break missingId;
      }

      id = R.id.assigneeCardDivider;
      ImageView assigneeCardDivider = ViewBindings.findChildViewById(rootView, id);
      if (assigneeCardDivider == null) {
        break missingId;
      }

      id = R.id.assigneeGroup;
      // Group is a View subclass placed among the card's children, so it is found the same way as
      // the text and image views.
      Group assigneeGroup = ViewBindings.findChildViewById(rootView, id);
      if (assigneeGroup == null) {
        break missingId;
      }

      id = R.id.assigneeMailTextView;
      TextView assigneeMailTextView = ViewBindings.findChildViewById(rootView, id);
      if (assigneeMailTextView == null) {
        break missingId;
      }

      id = R.id.assigneeNameTextView;
      TextView assigneeNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (assigneeNameTextView == null) {
        break missingId;
      }

      id = R.id.assigneePhoneTextView;
      TextView assigneePhoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (assigneePhoneTextView == null) {
        break missingId;
      }

      id = R.id.assigneeTextView;
      TextView assigneeTextView = ViewBindings.findChildViewById(rootView, id);
      if (assigneeTextView == null) {
        break missingId;
      }

      id = R.id.categoryLabelTextView;
      TextView categoryLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryLabelTextView == null) {
        break missingId;
      }

      id = R.id.categoryTextView;
      TextView categoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextView == null) {
        break missingId;
      }

      id = R.id.idTextView;
      TextView idTextView = ViewBindings.findChildViewById(rootView, id);
      if (idTextView == null) {
        break missingId;
      }

      id = R.id.inspectionTextView;
      TextView inspectionTextView = ViewBindings.findChildViewById(rootView, id);
      if (inspectionTextView == null) {
        break missingId;
      }

      id = R.id.issueAnswerTextView;
      TextView issueAnswerTextView = ViewBindings.findChildViewById(rootView, id);
      if (issueAnswerTextView == null) {
        break missingId;
      }

      id = R.id.issueCardCheckBox;
      // The generic result is cast on assignment; a view of another type under this ID throws
      // ClassCastException instead of breaking to missingId.
      CheckBox issueCardCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (issueCardCheckBox == null) {
        break missingId;
      }

      id = R.id.issueCommentTextView;
      TextView issueCommentTextView = ViewBindings.findChildViewById(rootView, id);
      if (issueCommentTextView == null) {
        break missingId;
      }

      id = R.id.issueCommentsButton;
      ImageView issueCommentsButton = ViewBindings.findChildViewById(rootView, id);
      if (issueCommentsButton == null) {
        break missingId;
      }

      id = R.id.issueContextMenuButton;
      ImageView issueContextMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (issueContextMenuButton == null) {
        break missingId;
      }

      // findChildViewById skips the root, so the card is taken by cast; a root of another type
      // throws ClassCastException.
      MaterialCardView issueItemView = (MaterialCardView) rootView;

      id = R.id.issueLabelTextView;
      TextView issueLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (issueLabelTextView == null) {
        break missingId;
      }

      id = R.id.issueMediaButton;
      ImageView issueMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (issueMediaButton == null) {
        break missingId;
      }

      id = R.id.reportDateTextView;
      TextView reportDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (reportDateTextView == null) {
        break missingId;
      }

      id = R.id.reportedByTextView;
      TextView reportedByTextView = ViewBindings.findChildViewById(rootView, id);
      if (reportedByTextView == null) {
        break missingId;
      }

      id = R.id.reportedGroup;
      Group reportedGroup = ViewBindings.findChildViewById(rootView, id);
      if (reportedGroup == null) {
        break missingId;
      }

      id = R.id.reportedOnTextView;
      TextView reportedOnTextView = ViewBindings.findChildViewById(rootView, id);
      if (reportedOnTextView == null) {
        break missingId;
      }

      id = R.id.reporterCardDivider;
      ImageView reporterCardDivider = ViewBindings.findChildViewById(rootView, id);
      if (reporterCardDivider == null) {
        break missingId;
      }

      id = R.id.reporterTextView;
      TextView reporterTextView = ViewBindings.findChildViewById(rootView, id);
      if (reporterTextView == null) {
        break missingId;
      }

      id = R.id.resolveDateTextView;
      TextView resolveDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (resolveDateTextView == null) {
        break missingId;
      }

      id = R.id.resolvedByTextView;
      TextView resolvedByTextView = ViewBindings.findChildViewById(rootView, id);
      if (resolvedByTextView == null) {
        break missingId;
      }

      id = R.id.resolvedGroup;
      Group resolvedGroup = ViewBindings.findChildViewById(rootView, id);
      if (resolvedGroup == null) {
        break missingId;
      }

      id = R.id.resolvedOnTextView;
      TextView resolvedOnTextView = ViewBindings.findChildViewById(rootView, id);
      if (resolvedOnTextView == null) {
        break missingId;
      }

      id = R.id.resolverCardDivider;
      ImageView resolverCardDivider = ViewBindings.findChildViewById(rootView, id);
      if (resolverCardDivider == null) {
        break missingId;
      }

      id = R.id.resolverTextView;
      TextView resolverTextView = ViewBindings.findChildViewById(rootView, id);
      if (resolverTextView == null) {
        break missingId;
      }

      id = R.id.severityImageView;
      ImageView severityImageView = ViewBindings.findChildViewById(rootView, id);
      if (severityImageView == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.workOrderLinkTextView;
      TextView workOrderLinkTextView = ViewBindings.findChildViewById(rootView, id);
      if (workOrderLinkTextView == null) {
        break missingId;
      }

      id = R.id.workOrderTextView;
      TextView workOrderTextView = ViewBindings.findChildViewById(rootView, id);
      if (workOrderTextView == null) {
        break missingId;
      }

      id = R.id.workflowLabelTextView;
      TextView workflowLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (workflowLabelTextView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Most are TextViews, so swapping
      // two of them still compiles but binds each field to the wrong view.
      return new IssueItemLayoutBinding((MaterialCardView) rootView, assetLabelTextView,
          assetTextView, assigneeCardDivider, assigneeGroup, assigneeMailTextView,
          assigneeNameTextView, assigneePhoneTextView, assigneeTextView, categoryLabelTextView,
          categoryTextView, idTextView, inspectionTextView, issueAnswerTextView, issueCardCheckBox,
          issueCommentTextView, issueCommentsButton, issueContextMenuButton, issueItemView,
          issueLabelTextView, issueMediaButton, reportDateTextView, reportedByTextView,
          reportedGroup, reportedOnTextView, reporterCardDivider, reporterTextView,
          resolveDateTextView, resolvedByTextView, resolvedGroup, resolvedOnTextView,
          resolverCardDivider, resolverTextView, severityImageView, statusTextView,
          workOrderLinkTextView, workOrderTextView, workflowLabelTextView);
    }
    // Reached only through a break; getResourceName turns id into a package:type/name string, and
    // NullPointerException is thrown even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
