package com.ralsatra.inspection.ViewQuestion.Base.Adapter;

import android.view.View;

import androidx.annotation.LayoutRes;

/**
 * One view type of a BaseAdapter: its row layout and the holder made from the inflated row.
 */
public interface InitViewHolderCallback<T, V> {
    @LayoutRes
    int layoutId();

    BaseViewHolder<T, V> viewHolder(View view);
}
