/*
 * Wraps an inflated issues filter layout and holds a typed reference to each of its 23 named child
 * views, so callers reach them as fields instead of calling findViewById. Either inflate overload
 * builds the view tree from R.layout.issues_filter_view and hands its root to bind, and bind can
 * also be called directly on a tree inflated elsewhere. bind looks up every child by ID in a fixed
 * order. It stops at the first one that is missing and throws with that ID's resource name, and it
 * calls the private constructor only when all are found. Once built, the object holds no other
 * state and its fields never change.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding for {@code issues_filter_view.xml}. */
public final class IssuesFilterViewBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed only through getRoot. bind casts the
     * passed root to ConstraintLayout, so a layout whose root is another type fails there with a
     * ClassCastException.
     */
    @NonNull private final ConstraintLayout rootView;
    /**
     * Every public field below is final and set once by the constructor, and bind passes a
     * non-null view for each, so callers need no null checks. The severity and status chip fields
     * share R.id constants with same-named fields in other bindings, but each is looked up only
     * under this binding's root.
     */
    @NonNull public final MaterialButton acceptFilterButton;
    @NonNull public final AutoCompleteTextView assigneeAutoComplete;
    @NonNull public final TextInputLayout assigneeLayout;
    @NonNull public final TextInputEditText dateRangeEditText;
    @NonNull public final TextInputLayout dateRangeInputLayout;
    @NonNull public final TextInputEditText issueCategoryEditText;
    @NonNull public final TextInputLayout issueCategoryInputLayout;
    @NonNull public final MaterialButton resetFilterButton;
    @NonNull public final ScrollView scrollView;
    /**
     * The ChipGroup fields hold the group containers only; each individual Chip field is looked up
     * separately by its own ID, not through its group.
     */
    @NonNull public final ChipGroup severityChipGroup;
    @NonNull public final TextView severityChipGroupTitle;
    @NonNull public final Chip severityHighChip;
    @NonNull public final Chip severityLowChip;
    @NonNull public final Chip severityMediumChip;
    @NonNull public final Chip statusAcknowledgedChip;
    @NonNull public final Chip statusAssignedChip;
    @NonNull public final ChipGroup statusChipGroup;
    @NonNull public final TextView statusChipGroupTitle;
    @NonNull public final Chip statusFixedChip;
    @NonNull public final Chip statusOpenChip;
    @NonNull public final Chip statusResolvedChip;
    @NonNull public final TextInputEditText workflowEditText;
    @NonNull public final TextInputLayout workflowInputLayout;

    /**
     * Private, so bind is the only way to build an instance. It runs only after every lookup in
     * bind has returned a non-null view, and it just stores each argument in the field of the same
     * name.
     */
    private IssuesFilterViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton acceptFilterButton,
            @NonNull AutoCompleteTextView assigneeAutoComplete,
            @NonNull TextInputLayout assigneeLayout,
            @NonNull TextInputEditText dateRangeEditText,
            @NonNull TextInputLayout dateRangeInputLayout,
            @NonNull TextInputEditText issueCategoryEditText,
            @NonNull TextInputLayout issueCategoryInputLayout,
            @NonNull MaterialButton resetFilterButton,
            @NonNull ScrollView scrollView,
            @NonNull ChipGroup severityChipGroup,
            @NonNull TextView severityChipGroupTitle,
            @NonNull Chip severityHighChip,
            @NonNull Chip severityLowChip,
            @NonNull Chip severityMediumChip,
            @NonNull Chip statusAcknowledgedChip,
            @NonNull Chip statusAssignedChip,
            @NonNull ChipGroup statusChipGroup,
            @NonNull TextView statusChipGroupTitle,
            @NonNull Chip statusFixedChip,
            @NonNull Chip statusOpenChip,
            @NonNull Chip statusResolvedChip,
            @NonNull TextInputEditText workflowEditText,
            @NonNull TextInputLayout workflowInputLayout) {
        this.rootView = rootView;
        this.acceptFilterButton = acceptFilterButton;
        this.assigneeAutoComplete = assigneeAutoComplete;
        this.assigneeLayout = assigneeLayout;
        this.dateRangeEditText = dateRangeEditText;
        this.dateRangeInputLayout = dateRangeInputLayout;
        this.issueCategoryEditText = issueCategoryEditText;
        this.issueCategoryInputLayout = issueCategoryInputLayout;
        this.resetFilterButton = resetFilterButton;
        this.scrollView = scrollView;
        this.severityChipGroup = severityChipGroup;
        this.severityChipGroupTitle = severityChipGroupTitle;
        this.severityHighChip = severityHighChip;
        this.severityLowChip = severityLowChip;
        this.severityMediumChip = severityMediumChip;
        this.statusAcknowledgedChip = statusAcknowledgedChip;
        this.statusAssignedChip = statusAssignedChip;
        this.statusChipGroup = statusChipGroup;
        this.statusChipGroupTitle = statusChipGroupTitle;
        this.statusFixedChip = statusFixedChip;
        this.statusOpenChip = statusOpenChip;
        this.statusResolvedChip = statusResolvedChip;
        this.workflowEditText = workflowEditText;
        this.workflowInputLayout = workflowInputLayout;
    }

    /**
     * Returns the same ConstraintLayout that was given to bind, which is the top of the bound tree
     * that callers place on screen. The covariant return type spares callers a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout parameters generated
     * from a parent; equivalent to inflate(inflater, null, false).
     */
    @NonNull
    public static IssuesFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates issues_filter_view with attachToRoot always false and, when attachToParent is true,
     * adds the root to parent itself afterwards. Passing parent lets the inflater build layout
     * parameters for the root. Calling with attachToParent true and a null parent fails on
     * parent.addView with a NullPointerException.
     */
    @NonNull
    public static IssuesFilterViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because false is passed here, inflate returns the layout's own root rather than parent,
        // which is the view bind needs.
        View root = inflater.inflate(R.layout.issues_filter_view, parent, false);
        if (attachToParent) {
            // The root is added before bind runs, so if bind then throws for a missing view, the
            // root stays attached to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up all 23 child views under rootView and returns a binding over them, or throws a
     * NullPointerException naming the first ID, in lookup order, that has no matching view. Later
     * IDs are not checked once one is missing. rootView must be the root of issues_filter_view, or
     * of a tree with the same IDs and a ConstraintLayout root.
     */
    @NonNull
    public static IssuesFilterViewBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up at each step, so that when the block is left early it still
        // names the view that was not found.
        int id;
        // Labeled block used as a single failure exit: each break jumps past the return to the
        // throw below, while the normal path returns from inside the block.
        missingId: {
        // Each step sets id first, then looks the view up, then breaks if it is null. Keeping that
        // order matters, since setting id after the check would report the wrong name.
        id = R.id.acceptFilterButton;
        MaterialButton acceptFilterButton = ViewBindings.findChildViewById(rootView, id);
        if (acceptFilterButton == null) {
            break missingId;
        }

        id = R.id.assigneeAutoComplete;
        AutoCompleteTextView assigneeAutoComplete = ViewBindings.findChildViewById(rootView, id);
        if (assigneeAutoComplete == null) {
            break missingId;
        }

        id = R.id.assigneeLayout;
        TextInputLayout assigneeLayout = ViewBindings.findChildViewById(rootView, id);
        if (assigneeLayout == null) {
            break missingId;
        }

        id = R.id.dateRangeEditText;
        TextInputEditText dateRangeEditText = ViewBindings.findChildViewById(rootView, id);
        if (dateRangeEditText == null) {
            break missingId;
        }

        id = R.id.dateRangeInputLayout;
        TextInputLayout dateRangeInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (dateRangeInputLayout == null) {
            break missingId;
        }

        id = R.id.issueCategoryEditText;
        TextInputEditText issueCategoryEditText = ViewBindings.findChildViewById(rootView, id);
        if (issueCategoryEditText == null) {
            break missingId;
        }

        id = R.id.issueCategoryInputLayout;
        TextInputLayout issueCategoryInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (issueCategoryInputLayout == null) {
            break missingId;
        }

        id = R.id.resetFilterButton;
        MaterialButton resetFilterButton = ViewBindings.findChildViewById(rootView, id);
        if (resetFilterButton == null) {
            break missingId;
        }

        id = R.id.scrollView;
        ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            break missingId;
        }

        id = R.id.severityChipGroup;
        ChipGroup severityChipGroup = ViewBindings.findChildViewById(rootView, id);
        if (severityChipGroup == null) {
            break missingId;
        }

        id = R.id.severityChipGroupTitle;
        TextView severityChipGroupTitle = ViewBindings.findChildViewById(rootView, id);
        if (severityChipGroupTitle == null) {
            break missingId;
        }

        // For example, if severityHighChip is absent but every view checked before it exists, id
        // is R.id.severityHighChip when the break runs, and the exception message ends with
        // id/severityHighChip.
        id = R.id.severityHighChip;
        Chip severityHighChip = ViewBindings.findChildViewById(rootView, id);
        if (severityHighChip == null) {
            break missingId;
        }

        id = R.id.severityLowChip;
        Chip severityLowChip = ViewBindings.findChildViewById(rootView, id);
        if (severityLowChip == null) {
            break missingId;
        }

        id = R.id.severityMediumChip;
        Chip severityMediumChip = ViewBindings.findChildViewById(rootView, id);
        if (severityMediumChip == null) {
            break missingId;
        }

        id = R.id.statusAcknowledgedChip;
        Chip statusAcknowledgedChip = ViewBindings.findChildViewById(rootView, id);
        if (statusAcknowledgedChip == null) {
            break missingId;
        }

        id = R.id.statusAssignedChip;
        Chip statusAssignedChip = ViewBindings.findChildViewById(rootView, id);
        if (statusAssignedChip == null) {
            break missingId;
        }

        id = R.id.statusChipGroup;
        ChipGroup statusChipGroup = ViewBindings.findChildViewById(rootView, id);
        if (statusChipGroup == null) {
            break missingId;
        }

        id = R.id.statusChipGroupTitle;
        TextView statusChipGroupTitle = ViewBindings.findChildViewById(rootView, id);
        if (statusChipGroupTitle == null) {
            break missingId;
        }

        id = R.id.statusFixedChip;
        Chip statusFixedChip = ViewBindings.findChildViewById(rootView, id);
        if (statusFixedChip == null) {
            break missingId;
        }

        id = R.id.statusOpenChip;
        Chip statusOpenChip = ViewBindings.findChildViewById(rootView, id);
        if (statusOpenChip == null) {
            break missingId;
        }

        id = R.id.statusResolvedChip;
        Chip statusResolvedChip = ViewBindings.findChildViewById(rootView, id);
        if (statusResolvedChip == null) {
            break missingId;
        }

        id = R.id.workflowEditText;
        TextInputEditText workflowEditText = ViewBindings.findChildViewById(rootView, id);
        if (workflowEditText == null) {
            break missingId;
        }

        id = R.id.workflowInputLayout;
        TextInputLayout workflowInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (workflowInputLayout == null) {
            break missingId;
        }

        // Reached only when every lookup succeeded. The cast throws ClassCastException if rootView
        // is not a ConstraintLayout. The arguments must stay in the constructor's parameter order,
        // since several adjacent parameters share a type and a swap would still compile.
        return new IssuesFilterViewBinding((ConstraintLayout) rootView, acceptFilterButton,
                assigneeAutoComplete, assigneeLayout, dateRangeEditText, dateRangeInputLayout,
                issueCategoryEditText, issueCategoryInputLayout, resetFilterButton, scrollView,
                severityChipGroup, severityChipGroupTitle, severityHighChip, severityLowChip,
                severityMediumChip, statusAcknowledgedChip, statusAssignedChip, statusChipGroup,
                statusChipGroupTitle, statusFixedChip, statusOpenChip, statusResolvedChip,
                workflowEditText, workflowInputLayout);
        }
        // getResourceName returns the full name in package:type/entry form, which makes the
        // message point at the exact view ID missing from the layout.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
