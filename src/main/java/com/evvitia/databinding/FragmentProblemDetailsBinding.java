/*
 * Holds typed references to the views of the problem details layout, including two nested bindings
 * for included layouts, so callers reach every view through one object. Either inflate overload
 * builds the tree from R.layout.fragment_problem_details and passes its root to bind. bind looks
 * up each required view by id in a fixed order and stops at the first one that is absent, throwing
 * a NullPointerException that names it. The one view not looked up is the root itself, which bind
 * casts and stores both as the private root and as the public fragmentContainer. Every reference
 * is final and set once by the private constructor, so each new view tree needs a fresh binding
 * from bind.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.evvitia.attributes.view.AttributesLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentProblemDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; the same object is also exposed publicly as
   * fragmentContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addAttachmentButton;

  /**
   * Holds the binding of an included layout, not a view. Its inner views are reached through this
   * object, while its root view was found by id in bind.
   */
  @NonNull
  public final ItemAssetCardViewBinding assetCard;

  @NonNull
  public final RecyclerView attachmentsRecyclerView;

  @NonNull
  public final MaterialTextView category;

  /**
   * A ConstraintLayout Group is a helper view, yet it must still be present in the tree under this
   * id, or bind fails like any other missing view.
   */
  @NonNull
  public final Group categoryGroup;

  @NonNull
  public final TextView categoryLabel;

  @NonNull
  public final MaterialTextView comments;

  @NonNull
  public final AppCompatImageView commentsDetails;

  @NonNull
  public final Group commentsGroup;

  @NonNull
  public final TextView commentsLabel;

  @NonNull
  public final TextView costLabel;

  @NonNull
  public final MaterialTextView costWO;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final Group descriptionEditGroup;

  @NonNull
  public final TextInputEditText descriptionEditText;

  @NonNull
  public final TextInputLayout descriptionLayout;

  @NonNull
  public final AppCompatImageView editDescriptionButton;

  /**
   * Refers to the very same ConstraintLayout as rootView, so anything changed through either field
   * affects one view.
   */
  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final Group includeInWOGroup;

  @NonNull
  public final TextView includeInWOLabel;

  @NonNull
  public final SwitchCompat includeInWOSwitch;

  /**
   * Nested binding for an included layout, built in bind from the view found under R.id.loading.
   */
  @NonNull
  public final LoadingStateLayoutBinding loading;

  @NonNull
  public final MaterialTextView name;

  /**
   * Typed only as View, so callers get no subclass methods here without a cast of their own.
   */
  @NonNull
  public final View priority;

  @NonNull
  public final AttributesLayout problemAttributes;

  @NonNull
  public final MaterialTextView reporter;

  @NonNull
  public final MaterialButton saveDescriptionButton;

  @NonNull
  public final MaterialButton startWorkflow;

  @NonNull
  public final MaterialTextView status;

  @NonNull
  public final Group statusGroup;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageView viewCostDetails;

  @NonNull
  public final AppCompatImageView warrantiesDetails;

  @NonNull
  public final Group warrantiesGroup;

  @NonNull
  public final TextView warrantiesLabel;

  @NonNull
  public final MaterialTextView workflow;

  @NonNull
  public final AppCompatImageView workflowDetails;

  @NonNull
  public final Group workflowGroup;

  @NonNull
  public final TextView workflowLabel;

  @NonNull
  public final MaterialTextView workflowName;

  @NonNull
  public final Group workflowStartGroup;

  @NonNull
  public final MaterialTextView workflowTitle;

  /**
   * Private, so bind is the only path to an instance. Parameters arrive in field order and have
   * already passed the null checks in bind.
   */
  private FragmentProblemDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addAttachmentButton, @NonNull ItemAssetCardViewBinding assetCard,
      @NonNull RecyclerView attachmentsRecyclerView, @NonNull MaterialTextView category,
      @NonNull Group categoryGroup, @NonNull TextView categoryLabel,
      @NonNull MaterialTextView comments, @NonNull AppCompatImageView commentsDetails,
      @NonNull Group commentsGroup, @NonNull TextView commentsLabel, @NonNull TextView costLabel,
      @NonNull MaterialTextView costWO, @NonNull MaterialButton deleteButton,
      @NonNull MaterialTextView description, @NonNull Group descriptionEditGroup,
      @NonNull TextInputEditText descriptionEditText, @NonNull TextInputLayout descriptionLayout,
      @NonNull AppCompatImageView editDescriptionButton,
      @NonNull ConstraintLayout fragmentContainer, @NonNull AppCompatImageView icon,
      @NonNull Group includeInWOGroup, @NonNull TextView includeInWOLabel,
      @NonNull SwitchCompat includeInWOSwitch, @NonNull LoadingStateLayoutBinding loading,
      @NonNull MaterialTextView name, @NonNull View priority,
      @NonNull AttributesLayout problemAttributes, @NonNull MaterialTextView reporter,
      @NonNull MaterialButton saveDescriptionButton, @NonNull MaterialButton startWorkflow,
      @NonNull MaterialTextView status, @NonNull Group statusGroup,
      @NonNull TextView statusLabel, @NonNull MaterialTextView subtitle, @NonNull Toolbar toolbar,
      @NonNull AppCompatImageView viewCostDetails,
      @NonNull AppCompatImageView warrantiesDetails, @NonNull Group warrantiesGroup,
      @NonNull TextView warrantiesLabel, @NonNull MaterialTextView workflow,
      @NonNull AppCompatImageView workflowDetails, @NonNull Group workflowGroup,
      @NonNull TextView workflowLabel, @NonNull MaterialTextView workflowName,
      @NonNull Group workflowStartGroup, @NonNull MaterialTextView workflowTitle) {
    this.rootView = rootView;
    this.addAttachmentButton = addAttachmentButton;
    this.assetCard = assetCard;
    this.attachmentsRecyclerView = attachmentsRecyclerView;
    this.category = category;
    this.categoryGroup = categoryGroup;
    this.categoryLabel = categoryLabel;
    this.comments = comments;
    this.commentsDetails = commentsDetails;
    this.commentsGroup = commentsGroup;
    this.commentsLabel = commentsLabel;
    this.costLabel = costLabel;
    this.costWO = costWO;
    this.deleteButton = deleteButton;
    this.description = description;
    this.descriptionEditGroup = descriptionEditGroup;
    this.descriptionEditText = descriptionEditText;
    this.descriptionLayout = descriptionLayout;
    this.editDescriptionButton = editDescriptionButton;
    this.fragmentContainer = fragmentContainer;
    this.icon = icon;
    this.includeInWOGroup = includeInWOGroup;
    this.includeInWOLabel = includeInWOLabel;
    this.includeInWOSwitch = includeInWOSwitch;
    this.loading = loading;
    this.name = name;
    this.priority = priority;
    this.problemAttributes = problemAttributes;
    this.reporter = reporter;
    this.saveDescriptionButton = saveDescriptionButton;
    this.startWorkflow = startWorkflow;
    this.status = status;
    this.statusGroup = statusGroup;
    this.statusLabel = statusLabel;
    this.subtitle = subtitle;
    this.toolbar = toolbar;
    this.viewCostDetails = viewCostDetails;
    this.warrantiesDetails = warrantiesDetails;
    this.warrantiesGroup = warrantiesGroup;
    this.warrantiesLabel = warrantiesLabel;
    this.workflow = workflow;
    this.workflowDetails = workflowDetails;
    this.workflowGroup = workflowGroup;
    this.workflowLabel = workflowLabel;
    this.workflowName = workflowName;
    this.workflowStartGroup = workflowStartGroup;
    this.workflowTitle = workflowTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, not a view located by id.
    return rootView;
  }

  @NonNull
  public static FragmentProblemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is
    // left detached; callers must add it to a view tree themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProblemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent here only supplies layout parameters
    // and attaching is done explicitly below. A true attachToParent with a null parent reaches
    // addView on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_problem_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached or not, the root goes through the same checks in bind, so a missing view fails here
    // with the same message either way.
    return bind(root);
  }

  /**
   * rootView must be the root of a tree that holds every id below, and must itself be a
   * ConstraintLayout for the casts to succeed.
   */
  @NonNull
  public static FragmentProblemDetailsBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run top to bottom and the first null ends the search, so only one missing id is
      // ever reported. With both status and toolbar absent, for instance, id still holds status at
      // the break.
      id = R.id.addAttachmentButton;
      // findChildViewById hands back the requested type through an unchecked generic cast. A view
      // with this id but a different class therefore fails with ClassCastException at the
      // assignment, not with the missing-view message.
      MaterialButton addAttachmentButton = ViewBindings.findChildViewById(rootView, id);
      if (addAttachmentButton == null) {
        break missingId;
      }

      id = R.id.assetCard;
      // Found as a plain View and checked for null first, because the nested bind below needs an
      // existing root to wrap.
      View assetCard = ViewBindings.findChildViewById(rootView, id);
      if (assetCard == null) {
        break missingId;
      }
      // Wraps the included root in its own binding object. This call is not inside any try block,
      // so an exception it throws leaves this method as is and never reaches the missing-view
      // message at the end.
      ItemAssetCardViewBinding binding_assetCard = ItemAssetCardViewBinding.bind(assetCard);

      id = R.id.attachmentsRecyclerView;
      RecyclerView attachmentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.category;
      MaterialTextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.categoryGroup;
      Group categoryGroup = ViewBindings.findChildViewById(rootView, id);
      if (categoryGroup == null) {
        break missingId;
      }

      id = R.id.categoryLabel;
      TextView categoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryLabel == null) {
        break missingId;
      }

      id = R.id.comments;
      MaterialTextView comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.commentsDetails;
      AppCompatImageView commentsDetails = ViewBindings.findChildViewById(rootView, id);
      if (commentsDetails == null) {
        break missingId;
      }

      id = R.id.commentsGroup;
      Group commentsGroup = ViewBindings.findChildViewById(rootView, id);
      if (commentsGroup == null) {
        break missingId;
      }

      id = R.id.commentsLabel;
      TextView commentsLabel = ViewBindings.findChildViewById(rootView, id);
      if (commentsLabel == null) {
        break missingId;
      }

      id = R.id.costLabel;
      TextView costLabel = ViewBindings.findChildViewById(rootView, id);
      if (costLabel == null) {
        break missingId;
      }

      id = R.id.costWO;
      MaterialTextView costWO = ViewBindings.findChildViewById(rootView, id);
      if (costWO == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionEditGroup;
      Group descriptionEditGroup = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEditGroup == null) {
        break missingId;
      }

      id = R.id.descriptionEditText;
      TextInputEditText descriptionEditText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEditText == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      TextInputLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.editDescriptionButton;
      AppCompatImageView editDescriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (editDescriptionButton == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView and never matches the root itself, so the
      // container is taken by a direct cast instead. id is not changed by this step. If rootView
      // is not a ConstraintLayout, ClassCastException is thrown here, before icon and the later
      // views are checked.
      ConstraintLayout fragmentContainer = (ConstraintLayout) rootView;

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.includeInWOGroup;
      Group includeInWOGroup = ViewBindings.findChildViewById(rootView, id);
      if (includeInWOGroup == null) {
        break missingId;
      }

      id = R.id.includeInWOLabel;
      TextView includeInWOLabel = ViewBindings.findChildViewById(rootView, id);
      if (includeInWOLabel == null) {
        break missingId;
      }

      id = R.id.includeInWOSwitch;
      SwitchCompat includeInWOSwitch = ViewBindings.findChildViewById(rootView, id);
      if (includeInWOSwitch == null) {
        break missingId;
      }

      id = R.id.loading;
      // Same two-step pattern as assetCard: a null check on the included root, then a nested bind
      // on it.
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // As with binding_assetCard, an exception thrown inside this nested bind propagates directly
      // to the caller.
      LoadingStateLayoutBinding binding_loading = LoadingStateLayoutBinding.bind(loading);

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.priority;
      // Only View is required, so a view of any class with this id passes the lookup.
      View priority = ViewBindings.findChildViewById(rootView, id);
      if (priority == null) {
        break missingId;
      }

      id = R.id.problemAttributes;
      // The typed assignment holds only if the view under this id really is an AttributesLayout or
      // a subclass of it.
      AttributesLayout problemAttributes = ViewBindings.findChildViewById(rootView, id);
      if (problemAttributes == null) {
        break missingId;
      }

      id = R.id.reporter;
      MaterialTextView reporter = ViewBindings.findChildViewById(rootView, id);
      if (reporter == null) {
        break missingId;
      }

      id = R.id.saveDescriptionButton;
      MaterialButton saveDescriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (saveDescriptionButton == null) {
        break missingId;
      }

      id = R.id.startWorkflow;
      MaterialButton startWorkflow = ViewBindings.findChildViewById(rootView, id);
      if (startWorkflow == null) {
        break missingId;
      }

      id = R.id.status;
      MaterialTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusGroup;
      Group statusGroup = ViewBindings.findChildViewById(rootView, id);
      if (statusGroup == null) {
        break missingId;
      }

      id = R.id.statusLabel;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.subtitle;
      MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewCostDetails;
      AppCompatImageView viewCostDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewCostDetails == null) {
        break missingId;
      }

      id = R.id.warrantiesDetails;
      AppCompatImageView warrantiesDetails = ViewBindings.findChildViewById(rootView, id);
      if (warrantiesDetails == null) {
        break missingId;
      }

      id = R.id.warrantiesGroup;
      Group warrantiesGroup = ViewBindings.findChildViewById(rootView, id);
      if (warrantiesGroup == null) {
        break missingId;
      }

      id = R.id.warrantiesLabel;
      TextView warrantiesLabel = ViewBindings.findChildViewById(rootView, id);
      if (warrantiesLabel == null) {
        break missingId;
      }

      id = R.id.workflow;
      MaterialTextView workflow = ViewBindings.findChildViewById(rootView, id);
      if (workflow == null) {
        break missingId;
      }

      id = R.id.workflowDetails;
      AppCompatImageView workflowDetails = ViewBindings.findChildViewById(rootView, id);
      if (workflowDetails == null) {
        break missingId;
      }

      id = R.id.workflowGroup;
      Group workflowGroup = ViewBindings.findChildViewById(rootView, id);
      if (workflowGroup == null) {
        break missingId;
      }

      id = R.id.workflowLabel;
      TextView workflowLabel = ViewBindings.findChildViewById(rootView, id);
      if (workflowLabel == null) {
        break missingId;
      }

      id = R.id.workflowName;
      MaterialTextView workflowName = ViewBindings.findChildViewById(rootView, id);
      if (workflowName == null) {
        break missingId;
      }

      id = R.id.workflowStartGroup;
      Group workflowStartGroup = ViewBindings.findChildViewById(rootView, id);
      if (workflowStartGroup == null) {
        break missingId;
      }

      id = R.id.workflowTitle;
      // This is the last lookup, so getting past its check means every required view was found.
      MaterialTextView workflowTitle = ViewBindings.findChildViewById(rootView, id);
      if (workflowTitle == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order exactly. Several parameters share a
      // type, so swapping two of the same type would still compile but store the wrong views in
      // those fields.
      return new FragmentProblemDetailsBinding((ConstraintLayout) rootView, addAttachmentButton,
          binding_assetCard, attachmentsRecyclerView, category, categoryGroup, categoryLabel,
          comments, commentsDetails, commentsGroup, commentsLabel, costLabel, costWO, deleteButton,
          description, descriptionEditGroup, descriptionEditText, descriptionLayout,
          editDescriptionButton, fragmentContainer, icon, includeInWOGroup, includeInWOLabel,
          includeInWOSwitch, binding_loading, name, priority, problemAttributes, reporter,
          saveDescriptionButton, startWorkflow, status, statusGroup, statusLabel, subtitle, toolbar,
          viewCostDetails, warrantiesDetails, warrantiesGroup, warrantiesLabel, workflow,
          workflowDetails, workflowGroup, workflowLabel, workflowName, workflowStartGroup,
          workflowTitle);
    }
    // getResourceName yields the full package:type/name form, for example
    // com.evvitia:id/workflowTitle when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // This line is reached only through a break, so id always holds the id whose lookup returned
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
