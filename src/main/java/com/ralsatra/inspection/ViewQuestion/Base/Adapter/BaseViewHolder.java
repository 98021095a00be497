package com.ralsatra.inspection.ViewQuestion.Base.Adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of a BaseAdapter: binds a T and reports clicks inside the row to the adapter's
 * owner as a V.
 */
public abstract class BaseViewHolder<T, V> extends RecyclerView.ViewHolder {

    private ExternalItemClickCallback<V> externalItemClickCallback;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindView(T data, int position);

    /**
     * A click on the whole row. Does nothing unless a holder overrides it.
     */
    public void onItemClick(int viewType, T data, int position) {
    }

    public ExternalItemClickCallback<V> getExternalItemClickCallback() {
        return externalItemClickCallback;
    }

    public void setExternalItemClickCallback(ExternalItemClickCallback<V> externalItemClickCallback) {
        this.externalItemClickCallback = externalItemClickCallback;
    }
}
