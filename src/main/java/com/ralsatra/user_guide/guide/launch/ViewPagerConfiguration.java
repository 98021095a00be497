/*
 * Holds the pager's adapter and page-change listener as bindable properties, so a layout bound to
 * this object picks up either one whenever it is replaced.
 */
package com.ralsatra.user_guide.guide.launch;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralsatra.user_guide.BR;

/**
 * The adapter and page listener the guide's pager is bound to.
 */
public class ViewPagerConfiguration extends BaseObservable {

    private PagerAdapter adapter;

    private ViewPager.OnPageChangeListener listener;

    @Bindable
    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        // The ids come from this module's BR; notifying them makes bindings that read getAdapter
        // or getListener re-evaluate.
        notifyPropertyChanged(BR.adapter);
    }

    @Bindable
    public ViewPager.OnPageChangeListener getListener() {
        return listener;
    }

    public void setListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
        notifyPropertyChanged(BR.listener);
    }
}
