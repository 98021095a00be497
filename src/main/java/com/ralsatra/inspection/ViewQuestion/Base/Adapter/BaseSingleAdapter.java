/*
 * Base adapter for lists with one kind of row: it registers a single view-type entry under key 0
 * that defers to the subclass's layoutItemId and customViewHolder.
 */
package com.ralsatra.inspection.ViewQuestion.Base.Adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import java.util.List;

public abstract class BaseSingleAdapter<T, V> extends BaseAdapter<T, V> {

    private static final int SINGLE_VIEW_TYPE = 0;

    public BaseSingleAdapter(Context context, List<T> data) {
        super(context, data);
    }

    @Override
    public void initViewHolder(SparseArray<InitViewHolderCallback<T, V>> initViewHolderSparseArray) {
        // Key 0 matches RecyclerView's default item view type. The anonymous callback calls the
        // abstract methods only later, from onCreateViewHolder, not during construction.
        initViewHolderSparseArray.put(SINGLE_VIEW_TYPE, new InitViewHolderCallback<T, V>() {
            @Override
            public int layoutId() {
                return layoutItemId();
            }

            @Override
            public BaseViewHolder<T, V> viewHolder(View view) {
                return customViewHolder(view);
            }
        });
    }

    public abstract int layoutItemId();

    public abstract BaseViewHolder<T, V> customViewHolder(View view);

}
