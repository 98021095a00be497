package com.evvitia.binding_version;

/**
 * Defines the default actions of any typed item.
 *
 * @param <Item> the inner item included in this typed item.
 */
public interface TypedItem<Item> {

    Item getItem();

    /**
     * The type selects the holder configuration, so each value needs an entry in the adapter's
     * map.
     */
    int getType();
}
