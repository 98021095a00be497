/*
 * Gives typed, non-null references to the ConstraintLayout root of the issue_view layout and to
 * fourteen of its children. These are eight TextViews, two MaterialButtons, a
 * CircularProgressIndicator, two Group helpers and a Flow helper. inflate builds the tree and
 * passes its root to bind, which looks up all fourteen ids in declaration order. bind throws on
 * the first id it cannot find and otherwise calls the private constructor. The helpers are looked
 * up like ordinary views, because ConstraintLayout helpers are View subclasses placed in the
 * hierarchy. The fields are final and set once.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class IssueViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton acknowledgeBtn;

  /**
   * A ConstraintLayout Group: setting its visibility applies the same visibility to every view it
   * references, so callers can show or hide a set of views with one call.
   */
  @NonNull
  public final Group buttonsGroup;

  /**
   * A ConstraintLayout Flow, a virtual layout helper that positions the views it references; it
   * draws nothing of its own.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final TextView issueComment;

  @NonNull
  public final Group issueContentGroup;

  @NonNull
  public final CircularProgressIndicator issueLoadingProgressIndicator;

  @NonNull
  public final TextView issueReportedBy;

  @NonNull
  public final TextView issueReportedByLabel;

  @NonNull
  public final TextView issueReportedOn;

  @NonNull
  public final TextView issueReportedOnLabel;

  @NonNull
  public final TextView issueStatus;

  @NonNull
  public final TextView issueStatusLabel;

  @NonNull
  public final TextView issueTitle;

  @NonNull
  public final MaterialButton resolveBtn;

  /**
   * The fifteen parameters are positional and eight of them are TextViews, so they must stay in
   * the same order as the call in bind; swapping two TextView arguments would still compile but
   * bind the wrong views to the fields.
   */
  private IssueViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton acknowledgeBtn, @NonNull Group buttonsGroup, @NonNull Flow flow,
      @NonNull TextView issueComment, @NonNull Group issueContentGroup,
      @NonNull CircularProgressIndicator issueLoadingProgressIndicator,
      @NonNull TextView issueReportedBy, @NonNull TextView issueReportedByLabel,
      @NonNull TextView issueReportedOn, @NonNull TextView issueReportedOnLabel,
      @NonNull TextView issueStatus, @NonNull TextView issueStatusLabel,
      @NonNull TextView issueTitle, @NonNull MaterialButton resolveBtn) {
    this.rootView = rootView;
    this.acknowledgeBtn = acknowledgeBtn;
    this.buttonsGroup = buttonsGroup;
    this.flow = flow;
    this.issueComment = issueComment;
    this.issueContentGroup = issueContentGroup;
    this.issueLoadingProgressIndicator = issueLoadingProgressIndicator;
    this.issueReportedBy = issueReportedBy;
    this.issueReportedByLabel = issueReportedByLabel;
    this.issueReportedOn = issueReportedOn;
    this.issueReportedOnLabel = issueReportedOnLabel;
    this.issueStatus = issueStatus;
    this.issueStatusLabel = issueStatusLabel;
    this.issueTitle = issueTitle;
    this.resolveBtn = resolveBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params; the caller must add the returned root to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that the inflater returns the layout root rather than the
    // parent; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.issue_view, parent, false);
    // parent must be non-null when this flag is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueViewBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that, after a failed lookup, it still holds the id of the
    // view that was missing.
    int id;
    // Any break leaves this labeled block and skips the constructor; with fourteen lookups, only
    // the first absent id in this order is reported.
    missingId: {
      id = R.id.acknowledge_btn;
      MaterialButton acknowledgeBtn = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgeBtn == null) {
        break missingId;
      }

      id = R.id.buttons_group;
      Group buttonsGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonsGroup == null) {
        break missingId;
      }

      // Found like any other child, because Flow is a View in the hierarchy even though it renders
      // nothing.
      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.issue_comment;
      TextView issueComment = ViewBindings.findChildViewById(rootView, id);
      if (issueComment == null) {
        break missingId;
      }

      id = R.id.issue_content_group;
      Group issueContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (issueContentGroup == null) {
        break missingId;
      }

      id = R.id.issue_loading_progress_indicator;
      // The result is cast to CircularProgressIndicator at this assignment, so a view of another
      // class under this id throws ClassCastException rather than breaking out.
      CircularProgressIndicator issueLoadingProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (issueLoadingProgressIndicator == null) {
        break missingId;
      }

      id = R.id.issue_reported_by;
      TextView issueReportedBy = ViewBindings.findChildViewById(rootView, id);
      if (issueReportedBy == null) {
        break missingId;
      }

      id = R.id.issue_reported_by_label;
      TextView issueReportedByLabel = ViewBindings.findChildViewById(rootView, id);
      if (issueReportedByLabel == null) {
        break missingId;
      }

      id = R.id.issue_reported_on;
      TextView issueReportedOn = ViewBindings.findChildViewById(rootView, id);
      if (issueReportedOn == null) {
        break missingId;
      }

      id = R.id.issue_reported_on_label;
      TextView issueReportedOnLabel = ViewBindings.findChildViewById(rootView, id);
      if (issueReportedOnLabel == null) {
        break missingId;
      }

      id = R.id.issue_status;
      TextView issueStatus = ViewBindings.findChildViewById(rootView, id);
      if (issueStatus == null) {
        break missingId;
      }

      id = R.id.issue_status_label;
      TextView issueStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (issueStatusLabel == null) {
        break missingId;
      }

      id = R.id.issue_title;
      TextView issueTitle = ViewBindings.findChildViewById(rootView, id);
      if (issueTitle == null) {
        break missingId;
      }

      id = R.id.resolve_btn;
      MaterialButton resolveBtn = ViewBindings.findChildViewById(rootView, id);
      if (resolveBtn == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; a root of another class throws
      // ClassCastException.
      return new IssueViewBinding((ConstraintLayout) rootView, acknowledgeBtn, buttonsGroup, flow,
          issueComment, issueContentGroup, issueLoadingProgressIndicator, issueReportedBy,
          issueReportedByLabel, issueReportedOn, issueReportedOnLabel, issueStatus,
          issueStatusLabel, issueTitle, resolveBtn);
    }
    // For example, a missing resolve_btn gives "Missing required view with ID:
    // com.ralsatra.inspection:id/resolve_btn"; the snake_case id maps to the field resolveBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
