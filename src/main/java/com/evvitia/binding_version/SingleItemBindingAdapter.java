package com.evvitia.binding_version;

import androidx.databinding.ObservableArrayList;

import java.util.HashMap;
import java.util.Map;

/**
 * Defines a basic binding adapter having only one view holder item.
 *
 */
public class SingleItemBindingAdapter<Item> extends MultiItemBindingAdapter<Item, SingleItemBindingAdapter.SimpleItem<Item>> {

    /**
     * Holds list of items in the list.
     */
    private final ObservableArrayList<Item> items;

    /**
     * Reusable wrapper holding the item currently being bound.
     */
    private final SimpleItem<Item> simpleItem;

    /**
     * Create new map from a single configuration
     * @param configuration   single holder configuration.
     *
     * @return the config map.
     */
    private static Map<Integer, ViewHolderConfiguration> createConfigurationMap(ViewHolderConfiguration configuration) {
        // A single entry keyed by SimpleItem.ITEM_TYPE, the only type this adapter reports.
        Map<Integer, ViewHolderConfiguration> configurationMap = new HashMap<>();
        configurationMap.put(SimpleItem.ITEM_TYPE, configuration);
        return configurationMap;
    }

    /**
     * Construct new {@link SingleItemBindingAdapter}
     *
     * @param configuration holder configuration.
     * @param items         the list of items to be displayed.
     */
    public SingleItemBindingAdapter(ViewHolderConfiguration configuration, ObservableArrayList<Item> items) {
        // The superclass gets an empty list. Count, type and item lookups are overridden to read
        // the caller's list held here.
        super(createConfigurationMap(configuration), new ObservableArrayList<>());
        this.items = items;
        // The callback goes on the caller's list, so its changes reach this adapter.
        items.addOnListChangedCallback(new OnListChangedCallback<>(this));
        // The wrapper starts empty, and getTypedItem fills it per position.
        simpleItem = new SimpleItem<>(null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Returns the simple item that corresponds from the given position.
     *  @param position the position of the corresponded item in the list.
     *
     * @return the corresponded {@link SimpleItem}.
     */
    @Override
    public SimpleItem<Item> getTypedItem(int position) {
        // One shared wrapper is reused for every position and refilled on each call, so a returned
        // SimpleItem must be used before the next lookup.
        simpleItem.setItem(items.get(position));
        return simpleItem;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same type, matching the single map key.
        return SimpleItem.ITEM_TYPE;
    }

    /**
     * Contain the objects binded with {@link BindingHolder}
     *
     * @param <Item> binded item data.
     */
    public static class SimpleItem<Item> implements TypedItem<Item> {

        /**
         * The type of {@link #item}
         */
        public static final int ITEM_TYPE = 221;

        /**
         * Holds the object to be binded with {@link BindingHolder}.
         */
        private Item item;


        /**
         * Construct new {@link SimpleItem} with given parameter.
         *
         * @param item the inner item included in this typed item.
         */
        public SimpleItem(Item item) {
            this.item = item;
        }

        @Override
        public Item getItem() {
            return item;
        }

        /**
         * Inner item setter.
         *
         * @param item the inner item.
         */
        public void setItem(Item item) {
            this.item = item;
        }

        @Override
        public int getType() {
            return ITEM_TYPE;
        }
    }
}
