/*
 * Generic RecyclerView adapter over a list it keeps by reference; subclasses register a layout and
 * view-holder factory for each view type in a SparseArray. onCreateViewHolder looks up the
 * factory, inflates the layout, gives the holder the external click callback, and wires a row
 * click to onItemClick. onBindViewHolder passes each item to bindView. The add, edit, remove and
 * diff-update methods change the list and send the matching notify call.
 */
package com.ralsatra.inspection.ViewQuestion.Base.Adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseAdapter<T, V> extends RecyclerView.Adapter<BaseViewHolder<T, V>> {

    private List<T> data;

    private Context mContext;

    private SparseArray<InitViewHolderCallback<T, V>> initViewHolderArray;

    private boolean isRootInflate;

    private ExternalItemClickCallback<V> externalClickCallback;

    public BaseAdapter(Context context, List<T> data) {
        this.mContext = context;
        this.data = data;
        this.initViewHolderArray = new SparseArray<>();
        // Called from the constructor, so a subclass override runs before that subclass's own
        // fields are initialised.
        initViewHolder(initViewHolderArray);
    }

    protected View inflate(Context context, int layoutId, ViewGroup parent) {
        return LayoutInflater.from(context)
                .inflate(layoutId, parent, isRootInflate);
    }

    @Override
    public BaseViewHolder<T, V> onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type must have been registered in initViewHolder, or get returns null here.
        InitViewHolderCallback<T, V> initViewHolderCallback = initViewHolderArray.get(viewType);
        BaseViewHolder<T, V> viewHolder = initViewHolderCallback.viewHolder(inflate(mContext, initViewHolderCallback.layoutId(), parent));
        // The callback is copied into each holder when it is created, so it must be set before
        // rows are created.
        viewHolder.setExternalItemClickCallback(externalClickCallback);
        viewHolder.itemView.setOnClickListener(v -> {
            int position = viewHolder.getAdapterPosition();
            // Ignores clicks while the holder has no adapter position, such as during removal,
            // which keeps data.get from receiving -1.
            if (position != RecyclerView.NO_POSITION)
                viewHolder.onItemClick(viewType, data.get(position), position);
        });
        return viewHolder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder<T, V> holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T, V> holder, int position) {
        holder.bindView(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public abstract void initViewHolder(SparseArray<InitViewHolderCallback<T, V>> initViewHolderArray);

    public void addItem(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    public void editItem(int itemPosition, T item) {
        data.set(itemPosition, item);
        notifyItemChanged(itemPosition);
    }

    public void removeItem(T item) {
        // The index is taken before removal, and the item is expected to be in the list.
        int position = data.indexOf(item);
        data.remove(item);
        notifyItemRemoved(position);
    }

    public void updateData(List<T> newItems, BaseDiffCallback callback) {
        // The diff is computed from the callback's own old and new lists before the data list is
        // replaced. newItems must not be the adapter's own list, because clear would empty it
        // first.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback);
        data.clear();
        data.addAll(newItems);
        diffResult.dispatchUpdatesTo(this);
    }

    public List<T> getData() {
        return data;
    }

    public void setExternalItemClickCallback(ExternalItemClickCallback<V> externalClickCallback) {
        this.externalClickCallback = externalClickCallback;
    }

}
