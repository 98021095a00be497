/*
 * Holds references to the views of an issue card and accepts an Issue variable, but binds no
 * expressions: onFieldChange always returns false and executeBindings only clears the dirty flags
 * without writing to any view. The constructor maps 30 views (the card at slot 0 and the rest by
 * resource id), hands them to the base class, and schedules one initial pass.
 */
package com.evvitia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvitia.R;

public class IssueItemLayoutBindingImpl extends IssueItemLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, and each id below maps a view to its slot in the
        // 30-element bindings array, with slot 0 left for the root card.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.statusTextView, 1);
        sViewsWithIds.put(R.id.issueMediaButton, 2);
        sViewsWithIds.put(R.id.issueContextMenuButton, 3);
        sViewsWithIds.put(R.id.issueLabelTextView, 4);
        sViewsWithIds.put(R.id.issueAnswerTextView, 5);
        sViewsWithIds.put(R.id.inspectionTextView, 6);
        sViewsWithIds.put(R.id.categoryTextView, 7);
        sViewsWithIds.put(R.id.issueCardCheckBox, 8);
        sViewsWithIds.put(R.id.severityImageView, 9);
        sViewsWithIds.put(R.id.resolverCardDivider, 10);
        sViewsWithIds.put(R.id.resolvedByTextView, 11);
        sViewsWithIds.put(R.id.resolverTextView, 12);
        sViewsWithIds.put(R.id.resolvedOnTextView, 13);
        sViewsWithIds.put(R.id.resolveDateTextView, 14);
        sViewsWithIds.put(R.id.assigneeCardDivider, 15);
        sViewsWithIds.put(R.id.workOrderTextView, 16);
        sViewsWithIds.put(R.id.workOrderLinkTextView, 17);
        sViewsWithIds.put(R.id.assigneeTextView, 18);
        sViewsWithIds.put(R.id.assigneeNameTextView, 19);
        sViewsWithIds.put(R.id.assigneeMailTextView, 20);
        sViewsWithIds.put(R.id.assigneePhoneTextView, 21);
        sViewsWithIds.put(R.id.reporterCardDivider, 22);
        sViewsWithIds.put(R.id.reportedByTextView, 23);
        sViewsWithIds.put(R.id.reporterTextView, 24);
        sViewsWithIds.put(R.id.reportedOnTextView, 25);
        sViewsWithIds.put(R.id.reportDateTextView, 26);
        sViewsWithIds.put(R.id.reportedGroup, 27);
        sViewsWithIds.put(R.id.resolvedGroup, 28);
        sViewsWithIds.put(R.id.assigneeGroup, 29);
    }

    /**
     * mapBindings fills 30 slots: the root at 0 plus the 29 ids listed above.
     */
    public IssueItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private IssueItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observable slots, as nothing is registered with
        // updateRegistration here; each cast must match the view found at that slot, or a
        // ClassCastException follows.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.Group) bindings[29]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (androidx.constraintlayout.widget.Group) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[28]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the mapping tag on this view and attaches this binding to root before the first
        // invalidation.
        this.issueItemView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, and setIssue below does not set the issue bit
                // 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included bindings, pending work consists only of this binding's own flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 28 is accepted, and any other id returns false.
        boolean variableSet = true;
        // 28 is the variable id of issue
        if (28 == variableId) {
            setIssue((com.evvitia.models.Issue) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIssue(@Nullable com.evvitia.models.Issue Issue) {
        // Stores the Issue without marking a flag or requesting a rebind.
        this.mIssue = Issue;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags ends the pending state that hasPendingBindings reports, and no view
        // is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): issue
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
