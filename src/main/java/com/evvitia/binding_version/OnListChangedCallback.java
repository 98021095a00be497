package com.evvitia.binding_version;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

/***
 * Defines an implementation of the callback interface for {@link ObservableList} objects.
 *
 *
 * @param <T>   defines the type of the observed list items.
 * @param <VH>  the holder linked to given adapter.
 */
public class OnListChangedCallback<T, VH extends RecyclerView.ViewHolder> extends ObservableList.OnListChangedCallback<ObservableList<T>> {

    /**
     * Linked to the current holder.
     */
    private final RecyclerView.Adapter<VH> adapter;

    /**
     * Construct new {@link OnListChangedCallback} with given parameter.
     * @param adapter   linked to current {@link VH}.
     */
    public OnListChangedCallback(RecyclerView.Adapter<VH> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged(@NonNull ObservableList<T> objectObservableList) {
        // Full refresh for changes the list doesn't describe as a range.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(@NonNull ObservableList<T> objectObservableList, int fromIndex, int count) {
        // Ranges are forwarded unchanged, so RecyclerView updates only the affected rows.
        adapter.notifyItemRangeChanged(fromIndex, count);
    }

    @Override
    public void onItemRangeInserted(@NonNull ObservableList<T> objectObservableList, int fromIndex, int count) {
        adapter.notifyItemRangeInserted(fromIndex, count);
    }

    @Override
    public void onItemRangeMoved(@NonNull ObservableList<T> objectObservableList, int fromIndex, int toIndex, int count) {
        // Moves are reported as a full refresh, because notifyItemMoved covers a single item and
        // count may be larger.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeRemoved(@NonNull ObservableList<T> objectObservableList, int fromIndex, int count) {
        adapter.notifyItemRangeRemoved(fromIndex, count);
    }
}
