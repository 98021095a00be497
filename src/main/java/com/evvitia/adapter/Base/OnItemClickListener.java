/*
 * Receives the adapter position and non-null item of a clicked row.
 */
package com.evvitia.adapter.Base;

public interface OnItemClickListener<T> {

    void onItemClick(int position, T item);
}
