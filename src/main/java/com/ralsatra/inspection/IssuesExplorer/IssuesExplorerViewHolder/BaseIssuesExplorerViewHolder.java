package com.ralsatra.inspection.IssuesExplorer.IssuesExplorerViewHolder;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsatra.inspection.IssuesExplorer.LockableItem;
import com.ralsatra.inspection.R;

/**
 * A row of the issues explorer: every row has a title.
 */
public abstract class BaseIssuesExplorerViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;

    public BaseIssuesExplorerViewHolder(@NonNull View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title_view);
    }

    public abstract void bindView(LockableItem item);

    /** HTML titles are shown as their text. */
    protected void setTitle(String title) {
        titleView.setText(title == null ? "" : Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT).toString().trim());
    }
}
