package com.ralsatra.inspection.ViewQuestion.Base.Adapter;

/**
 * A click inside a row, reported to the adapter's owner with the row's data.
 */
public interface ExternalItemClickCallback<V> {
    void externalItemClick(int viewType, V item, int position);
}
