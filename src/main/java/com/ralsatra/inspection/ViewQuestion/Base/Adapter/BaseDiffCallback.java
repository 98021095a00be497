/*
 * DiffUtil asks by position. The callback turns each position into the item of the matching list
 * and passes the pair to the typed comparisons that a subclass supplies.
 */
package com.ralsatra.inspection.ViewQuestion.Base.Adapter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * DiffUtil callback over two lists kept by the callback itself; subclasses compare two items.
 */
public abstract class BaseDiffCallback<T> extends DiffUtil.Callback {

    private final List<T> oldItems;
    private final List<T> newItems;

    /**
     * The lists are stored by reference, not copied, so neither may change while DiffUtil runs
     * over them.
     */
    public BaseDiffCallback(List<T> oldItems, List<T> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return areItemsTheSame(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return areContentsTheSame(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
    }

    public abstract boolean areItemsTheSame(T oldItem, T newItem);

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame has already judged to be the same
     * item.
     */
    public abstract boolean areContentsTheSame(T oldItem, T newItem);
}
