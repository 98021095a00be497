package com.evvitia.binding_version;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

/**
 * Defines a basic binding adapter having multiple view holder items.
 *
 */
public class MultiItemBindingAdapter<Item, Typed extends TypedItem<Item>> extends RecyclerView.Adapter<BindingHolder<Item>> {

    /**
     * Holds list of items in the list.
     */
    private final ObservableArrayList<Typed> items;

    /**
     * Canfiguration map of each viewHolder.
     */
    private final Map<Integer, ViewHolderConfiguration> holderConfigurationMap;

    /**
     * calls when clicking on the holder.
     */
    private OnItemClickListener<Item> onItemClickListener;

    /**
     * Calls when clicking on a view in the holder.
     */
    private OnItemViewClickListener<Item> onItemViewClickListener;

    /**
     * Construct new {@link MultiItemBindingAdapter} with given parameters.
     *
     * @param holderConfigurationMap  holder configuration map.
     * @param items list of items.
     */
    public MultiItemBindingAdapter(Map<Integer, ViewHolderConfiguration> holderConfigurationMap, ObservableArrayList<Typed> items) {
        this.items = items;
        this.holderConfigurationMap = holderConfigurationMap;
        // Registering here reports list edits to RecyclerView without manual notify calls.
        items.addOnListChangedCallback(new OnListChangedCallback<>(this));
    }

    /**
     * Set listener to be observe clicking on related holder.
     */
    public interface OnItemClickListener<Item> {
        void onItemClick(Item item);
    }

    /**
     * Set listener to be observe clicking on a view inside the holder.
     */
    public interface OnItemViewClickListener<Item> {
        void onItemViewClick(View view, Item item);
    }

    @Override
    public BindingHolder<Item> onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Every type returned by getItemViewType needs an entry in the map. A missing entry makes
        // get() return null, and getHolderLayout() then throws.
        View view = layoutInflater.inflate(holderConfigurationMap.get(viewType).getHolderLayout(), parent, false);
        return new BindingHolder<>(view);
    }

    @Override
    public void onBindViewHolder(BindingHolder<Item> holder, int position) {
        Typed typedItem = getTypedItem(position);
        // A type without a configuration is skipped, so nothing is bound for it.
        ViewHolderConfiguration configuration = holderConfigurationMap.get(typedItem.getType());
        if (configuration != null)
            holder.bind(typedItem.getItem(), configuration, onItemClickListener, onItemViewClickListener);
    }

    @Override
    public void onViewRecycled(BindingHolder<Item> holder) {
        // Clears the click listener set in bind, so a recycled holder can't fire for its old item.
        // bind sets it again only for clickable configurations.
        holder.getBinding().getRoot().setOnClickListener(null);
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type is the key into the configuration map.
        Typed typedItem = items.get(position);
        return typedItem.getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the typed item that corresponds from the given position.
     *
     * @param position   the position of the corresponded typed item in the list.
     * @return  the corresponded typed item.
     */
    public Typed getTypedItem(int position) {
        return items.get(position);
    }

    /**
     * Set the on item click listener.
     */
    public void setOnItemClickListener(OnItemClickListener<Item> onItemClickListener) {
        // Listeners are passed in at bind time, so a listener set later reaches only holders bound
        // after that.
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Set the on item view click listener.
     */
    public void setOnItemViewClickListener(OnItemViewClickListener<Item> onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }
}
