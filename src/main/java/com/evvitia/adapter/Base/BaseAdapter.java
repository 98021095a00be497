/*
 * Provides a generic RecyclerView adapter in which each view type is built by a registered factory
 * and bound through data binding. Factories are registered with addFactory under their own key.
 * getItemViewType returns the base key by default, so a factory with that key must be added before
 * rows are created. onBindViewHolder sets the item into the factory's binding variable and then
 * calls the holder's bindView. Data changes either swap the list, or run DiffUtil against a
 * snapshot of the old list and send fine-grained updates.
 */
package com.evvitia.adapter.Base;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    private List<T> data;
    private OnItemClickListener<T> itemClickListener;
    private HashMap<Integer, BaseViewHolderFactory> mapViewFactory;
    private BaseDiffUtilCallback.CheckDataSameCallback<T> diffCallback;

    public BaseAdapter(@NonNull Context context, @NonNull List<T> data) {
        this.context = context;
        this.data = data;
        // A second factory registered under the same key replaces the first.
        this.mapViewFactory = new LinkedHashMap<>();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A factory must already be registered for viewType; otherwise get returns null and this
        // call fails.
        final BaseViewHolder baseViewHolder = mapViewFactory.get(viewType).onCreateViewHolder(context, parent);
        baseViewHolder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The position is read at click time because the holder is recycled across rows. A
                // negative value means the holder has left the adapter, and the click is then
                // dropped.
                final int position = baseViewHolder.getAdapterPosition();
                if (position >= 0) {
                    final T item = data.get(position);
                    // Null rows, such as the pagination progress row, report no clicks.
                    if (item != null) {
                        itemClickListener.onItemClick(position, item);
                    }
                }
            }
        });
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        final T item = data.get(position);
        final ViewDataBinding binding = holder.getDataBinding();
        // The variable id comes from the factory for this row's type, so each layout can name its
        // item variable differently.
        binding.setVariable(mapViewFactory.get(getItemViewType(position)).getVariable(), item);
        // Binds immediately rather than on the next frame, so the row has its data before it is
        // measured.
        binding.executePendingBindings();
        holder.bindView(position, item);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void addFactory(BaseViewHolderFactory factory) {
        mapViewFactory.put(factory.getKeyViewHolder(), factory);
    }

    public void setItemClickListener(OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void setItem(int position, T item) {
        data.set(position, item);
        notifyItemChanged(position);
    }

    /**
     * The item must be in the list: indexOf gives -1 otherwise, and remove then throws.
     */
    public void removeItem(T item) {
        final int index = data.indexOf(item);
        data.remove(index);
        notifyDataSetChanged();
    }

    public void removeItem(int index) {
        data.remove(index);
        notifyDataSetChanged();
    }

    public void addItemFirst(T item) {
        data.add(0, item);
        notifyDataSetChanged();
    }

    /**
     * A null item is stored as a row, and PaginationAdapter uses such a row as its progress row.
     */
    public void addItemLast(T item) {
        if (item != null) {
            data.add(item);
        } else {
            data.add(null);
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Swaps the list without notifying, so the caller must notify, as PaginationAdapter.setData
     * does.
     */
    public void setData(List<T> newData) {
        addNewData(newData);
    }

    /**
     * Does nothing until setUpdateDiffCallback has supplied a comparator.
     */
    public void updateData(List<T> newData) {
        if (diffCallback != null) {
            updateData(newData, diffCallback);
        }
    }

    public void updateData(List<T> newData, BaseDiffUtilCallback.CheckDataSameCallback<T> checkDataSameCallback) {
        // The copy keeps the old rows for the diff, because addNewData clears the list object that
        // data refers to.
        final ArrayList<T> oldData = new ArrayList<>(data);

        final BaseDiffUtilCallback<T> diffUtilCallback = new BaseDiffUtilCallback<T>(oldData, newData) {
            @Override
            public BaseDiffUtilCallback.CheckDataSameCallback<T> getCheckDataSameCallback() {
                return checkDataSameCallback;
            }
        };
        // Passing false turns off move detection, so a moved item is reported as a removal plus an
        // insertion.
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(diffUtilCallback, false);
        // The new list is put in place before dispatching, since RecyclerView reads the adapter's
        // current data when the updates arrive.
        addNewData(newData);
        result.dispatchUpdatesTo(this);
    }

    public void setUpdateDiffCallback(BaseDiffUtilCallback.CheckDataSameCallback<T> diffCallback) {
        this.diffCallback = diffCallback;
    }

    private void addNewData(List<T> newData) {
        // Copying decouples the adapter from the caller's list, so later adds and removes on
        // either side do not affect the other.
        final List<T> copy = new ArrayList<>(newData);
        data.clear();
        data = copy;
    }

    @Override
    public int getItemViewType(int position) {
        return BaseViewHolderFactory.BASE_VIEW_HOLDER_KEY;
    }
}
