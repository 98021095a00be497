/*
 * Adapts a pair of lists to DiffUtil and hands item and content comparisons to a
 * CheckDataSameCallback that subclasses return from getCheckDataSameCallback. When a row is null
 * or no comparator is given, the rows count as different.
 */
package com.evvitia.adapter.Base;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public abstract class BaseDiffUtilCallback<T> extends DiffUtil.Callback {

    private List<T> oldList;
    private List<T> newList;

    public BaseDiffUtilCallback(List<T> oldList, List<T> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // With null on either side, or no comparator, two rows never count as the same item, so
        // DiffUtil removes the old row and inserts the new one. For example, a trailing null
        // progress row is always replaced rather than matched.
        return getCheckDataSameCallback() != null
                && oldList.get(oldItemPosition) != null
                && newList.get(newItemPosition) != null
                ? getCheckDataSameCallback().areItemsTheSame(oldList.get(oldItemPosition), newList.get(newItemPosition))
                : false;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return getCheckDataSameCallback() != null
                && oldList.get(oldItemPosition) != null
                && newList.get(newItemPosition) != null
                ? getCheckDataSameCallback().areContentsTheSame(oldList.get(oldItemPosition), newList.get(newItemPosition))
                : false;
    }

    public abstract CheckDataSameCallback<T> getCheckDataSameCallback();

    /**
     * Both checks are reached only with non-null items.
     */
    public interface CheckDataSameCallback<T> {

        boolean areItemsTheSame(T oldItem, T newItem);

        boolean areContentsTheSame(T oldItem, T newItem);
    }
}
