package com.ralsatra.inspection.IssuesExplorer.IssuesExplorerViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralsatra.inspection.IssuesExplorer.LockableItem;
import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;
import com.ralsatra.inspection.ViewQuestion.Model.Set;

/**
 * Row for a set: its heading, how many visible elements it holds, and a lock when none can be
 * opened yet.
 */
public class SetIssuesExplorerViewHolder extends BaseIssuesExplorerViewHolder {
    private final TextView itemsCountView;
    private final ImageView actionIcon;

    public SetIssuesExplorerViewHolder(@NonNull View itemView) {
        super(itemView);
        itemsCountView = itemView.findViewById(R.id.items_count_view);
        actionIcon = itemView.findViewById(R.id.imageActionIcon);
    }

    @Override
    public void bindView(LockableItem item) {
        Set set = (Set) item.getData();
        setTitle(set.getHeading());
        int count = 0;
        for (BaseElement element : set.getElements())
            if (!element.isHidden()) count++;
        itemsCountView.setText(String.valueOf(count));
        // A recycled row may have shown a locked set: an open one gets its arrow back.
        actionIcon.setImageResource(item.isLocked() ? R.drawable.ic_lock : R.drawable.ic_arrow_blue);
    }
}
