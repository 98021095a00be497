/*
 * Holds a list row together with the data binding attached to its view, which BaseAdapter uses to
 * set the row's item.
 */
package com.evvitia.adapter.Base;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    private ViewDataBinding dataBinding;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        // Binding once at creation lets the same binding be reused each time the holder is
        // recycled.
        this.dataBinding = DataBindingUtil.bind(itemView);
    }

    /**
     * Empty by default. BaseAdapter calls it after the binding variable has been set and executed.
     */
    public void bindView(int position, T item) {

    }

    public ViewDataBinding getDataBinding() {
        return dataBinding;
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
