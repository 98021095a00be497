/*
 * Holds the layout manager, item animator and adapter for a RecyclerView as data-binding
 * properties. Each setter stores its value and then raises notifyPropertyChanged with that
 * property's BR id, so only bindings on the matching @Bindable getter are re-evaluated.
 */
package com.evvitia.binding_version;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Defines the configuration class used for recycler views: layout manager, item animator and adapter,
 * each notified so bound recycler views re-read it.
 */
public class RecyclerConfiguration extends BaseObservable {

    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.ItemAnimator itemAnimator;
    private RecyclerView.Adapter adapter;

    @Bindable
    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        // Raised after the assignment so the re-read sees the new value. There is no equality
        // check, so setting the same object again still notifies.
        notifyPropertyChanged(com.evvitia.BR.layoutManager);
    }

    @Bindable
    public RecyclerView.ItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    public void setItemAnimator(RecyclerView.ItemAnimator itemAnimator) {
        this.itemAnimator = itemAnimator;
        notifyPropertyChanged(com.evvitia.BR.itemAnimator);
    }

    @Bindable
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        notifyPropertyChanged(com.evvitia.BR.adapter);
    }
}
