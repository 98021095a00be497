package com.evvitia.binding_version;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evvitia.BR;

/**
 * Defines the configuration class used for view pagers.
 *
 */

public class ViewPagerConfiguration extends BaseObservable {

    /**
     * Defines the current adapter of the pager.
     */
    private PagerAdapter adapter;

    /**
     * Defines the current pager change listener.
     */
    private ViewPager.OnPageChangeListener listener;

    @Bindable
    public PagerAdapter getAdapter() {
        return adapter;
    }

    /**
     * Notifies the adapter property after assigning it, so bound pagers re-read getAdapter().
     */
    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        notifyPropertyChanged(BR.adapter);
    }

    @Bindable
    public ViewPager.OnPageChangeListener getListener() {
        return listener;
    }

    /**
     * Notifies the listener property after assigning it, so bound pagers re-read getListener().
     */
    public void setListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
        notifyPropertyChanged(BR.listener);
    }
}
