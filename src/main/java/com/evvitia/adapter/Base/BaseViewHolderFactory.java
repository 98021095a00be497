/*
 * Describes one row type for BaseAdapter: its layout, the holder that wraps it, the key it is
 * registered under, and the binding variable that receives the item.
 */
package com.evvitia.adapter.Base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public abstract class BaseViewHolderFactory {

    /**
     * BaseAdapter.getItemViewType returns this key by default, so regular rows need a factory that
     * reports it.
     */
    public static final int BASE_VIEW_HOLDER_KEY = 1;

    public abstract int getLayout();

    public abstract BaseViewHolder getViewHolder(View view);

    public abstract int getKeyViewHolder();

    public abstract int getVariable();

    public BaseViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still applies its layout params.
        return getViewHolder(LayoutInflater.from(context).inflate(getLayout(), parent, false));
    }
}
