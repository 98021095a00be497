/*
 * Builds view holders for issue rows. Each holder it creates gets the one action listener given to
 * the constructor. The base factory receives a fixed key, the issue item layout and a variable id
 * from the other methods.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.issues;

import android.view.View;

import com.evvitia.R;
import com.evvitia.adapter.Base.BaseViewHolder;
import com.evvitia.adapter.Base.BaseViewHolderFactory;

class IssuesViewHolderFactory extends BaseViewHolderFactory {

    private IssueViewHolder.IssueActionListener listener;

    public IssuesViewHolderFactory(IssueViewHolder.IssueActionListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder getViewHolder(View view) {
        IssueViewHolder issueViewHolder = new IssueViewHolder(view);
        // The listener field never changes after construction, so every holder from this factory
        // reports actions to the same listener.
        issueViewHolder.setIssueActionListener(listener);
        return issueViewHolder;
    }

    @Override
    public int getKeyViewHolder() {
        return 1;
    }

    @Override
    public int getLayout() {
        return R.layout.issue_item_layout;
    }

    @Override
    public int getVariable() {
        return 28;
    }

}
