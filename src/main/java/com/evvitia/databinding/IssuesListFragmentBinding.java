/*
 * Wraps an inflated issues list layout with typed references to its toolbar, filter and sort
 * chips, list, refresh container and empty-search text, plus a nested loading-state binding. The
 * inflate overloads build the tree from R.layout.issues_list_fragment and pass its root to bind,
 * which resolves each view by ID in a fixed order and throws on the first one missing. Two fields
 * differ from plain lookups: the loading-state view is bound again through
 * LoadingStateLayoutBinding, and fragmentContainer is the root itself rather than a looked-up
 * child.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/** View binding for {@code issues_list_fragment.xml}. */
public final class IssuesListFragmentBinding implements ViewBinding {
    /**
     * Same object as fragmentContainer, since bind passes the one cast root for both, so getRoot
     * and fragmentContainer are interchangeable.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final Chip assigneeChip;
    @NonNull public final Chip categoryChip;
    @NonNull public final Chip dateRangeChip;
    @NonNull public final TextView emptySearchTextView;
    @NonNull public final ChipGroup filtersChipGroup;
    /**
     * Not looked up by ID: bind assigns the root view here, so this is always the layout's
     * top-level ConstraintLayout, never a child.
     */
    @NonNull public final ConstraintLayout fragmentContainer;
    @NonNull public final RecyclerView issuesRecyclerView;
    /**
     * A nested binding rather than a View. Its own fields come from
     * LoadingStateLayoutBinding.bind, applied to the view found under R.id.loadingStateLayout.
     */
    @NonNull public final LoadingStateLayoutBinding loadingStateLayout;
    /**
     * These chip fields reuse the R.id names of the filter view's chips. Each binding looks them
     * up only under its own root, so the objects are distinct.
     */
    @NonNull public final Chip severityHighChip;
    @NonNull public final Chip severityLowChip;
    @NonNull public final Chip severityMediumChip;
    @NonNull public final Chip sortChip;
    @NonNull public final Chip statusAcknowledgedChip;
    @NonNull public final Chip statusAssignedChip;
    @NonNull public final Chip statusFixedChip;
    @NonNull public final Chip statusOpenChip;
    @NonNull public final Chip statusResolvedChip;
    @NonNull public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull public final MaterialToolbar toolbar;
    @NonNull public final Chip workflowChip;

    /**
     * Private; only bind calls it, after every required view has been found, and it stores each
     * argument unchanged.
     */
    private IssuesListFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Chip assigneeChip,
            @NonNull Chip categoryChip, @NonNull Chip dateRangeChip,
            @NonNull TextView emptySearchTextView, @NonNull ChipGroup filtersChipGroup,
            @NonNull ConstraintLayout fragmentContainer, @NonNull RecyclerView issuesRecyclerView,
            @NonNull LoadingStateLayoutBinding loadingStateLayout, @NonNull Chip severityHighChip,
            @NonNull Chip severityLowChip, @NonNull Chip severityMediumChip, @NonNull Chip sortChip,
            @NonNull Chip statusAcknowledgedChip, @NonNull Chip statusAssignedChip,
            @NonNull Chip statusFixedChip, @NonNull Chip statusOpenChip,
            @NonNull Chip statusResolvedChip, @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull MaterialToolbar toolbar, @NonNull Chip workflowChip) {
        this.rootView = rootView;
        this.assigneeChip = assigneeChip;
        this.categoryChip = categoryChip;
        this.dateRangeChip = dateRangeChip;
        this.emptySearchTextView = emptySearchTextView;
        this.filtersChipGroup = filtersChipGroup;
        this.fragmentContainer = fragmentContainer;
        this.issuesRecyclerView = issuesRecyclerView;
        this.loadingStateLayout = loadingStateLayout;
        this.severityHighChip = severityHighChip;
        this.severityLowChip = severityLowChip;
        this.severityMediumChip = severityMediumChip;
        this.sortChip = sortChip;
        this.statusAcknowledgedChip = statusAcknowledgedChip;
        this.statusAssignedChip = statusAssignedChip;
        this.statusFixedChip = statusFixedChip;
        this.statusOpenChip = statusOpenChip;
        this.statusResolvedChip = statusResolvedChip;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
        this.workflowChip = workflowChip;
    }

    /**
     * Returns the root ConstraintLayout, the same object held in fragmentContainer.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching; same as inflate(inflater, null, false).
     */
    @NonNull
    public static IssuesListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches by itself. When attachToParent is true the root is added to parent
     * afterwards, so parent must then be non-null or addView throws a NullPointerException.
     */
    @NonNull
    public static IssuesListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.issues_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a binding over rootView's views, or throws a NullPointerException naming the first
     * ID in lookup order that has no view. rootView must be a ConstraintLayout because it is cast
     * for both the root and fragmentContainer.
     */
    @NonNull
    public static IssuesListFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves this block and falls through to the throw below, with id still set to
        // the ID that failed.
        missingId: {
        id = R.id.assigneeChip;
        Chip assigneeChip = ViewBindings.findChildViewById(rootView, id);
        if (assigneeChip == null) {
            break missingId;
        }

        id = R.id.categoryChip;
        Chip categoryChip = ViewBindings.findChildViewById(rootView, id);
        if (categoryChip == null) {
            break missingId;
        }

        id = R.id.dateRangeChip;
        Chip dateRangeChip = ViewBindings.findChildViewById(rootView, id);
        if (dateRangeChip == null) {
            break missingId;
        }

        id = R.id.emptySearchTextView;
        TextView emptySearchTextView = ViewBindings.findChildViewById(rootView, id);
        if (emptySearchTextView == null) {
            break missingId;
        }

        id = R.id.filtersChipGroup;
        ChipGroup filtersChipGroup = ViewBindings.findChildViewById(rootView, id);
        if (filtersChipGroup == null) {
            break missingId;
        }

        // No lookup and no id update here. If rootView is not a ConstraintLayout, this cast throws
        // ClassCastException before the later views are checked.
        ConstraintLayout fragmentContainer = (ConstraintLayout) rootView;

        id = R.id.issuesRecyclerView;
        RecyclerView issuesRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (issuesRecyclerView == null) {
            break missingId;
        }

        id = R.id.loadingStateLayout;
        // Fetched as a plain View and handed to the nested binding, which finds and types the
        // views inside it.
        View loadingStateView = ViewBindings.findChildViewById(rootView, id);
        if (loadingStateView == null) {
            break missingId;
        }
        // A failure inside the nested bind is not turned into this method's missing-ID message; it
        // propagates from that call exactly as thrown there.
        LoadingStateLayoutBinding loadingStateLayout = LoadingStateLayoutBinding.bind(loadingStateView);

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

        id = R.id.sortChip;
        Chip sortChip = ViewBindings.findChildViewById(rootView, id);
        if (sortChip == null) {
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

        id = R.id.swipeRefreshLayout;
        SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefreshLayout == null) {
            break missingId;
        }

        id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            break missingId;
        }

        id = R.id.workflowChip;
        Chip workflowChip = ViewBindings.findChildViewById(rootView, id);
        if (workflowChip == null) {
            break missingId;
        }

        // The argument order must match the constructor. Many neighbouring parameters are Chip, so
        // a swap would compile but wire the wrong chip to a field.
        return new IssuesListFragmentBinding((ConstraintLayout) rootView, assigneeChip, categoryChip,
                dateRangeChip, emptySearchTextView, filtersChipGroup, fragmentContainer, issuesRecyclerView,
                loadingStateLayout, severityHighChip, severityLowChip, severityMediumChip, sortChip,
                statusAcknowledgedChip, statusAssignedChip, statusFixedChip, statusOpenChip,
                statusResolvedChip, swipeRefreshLayout, toolbar, workflowChip);
        }
        // For example, if the toolbar is the first missing view, id equals R.id.toolbar here and
        // the message ends with id/toolbar.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
