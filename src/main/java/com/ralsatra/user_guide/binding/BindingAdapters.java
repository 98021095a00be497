/*
 * Holds the data-binding adapter that connects a ViewPagerConfiguration to a ViewPager, along with
 * menu id constants.
 */
package com.ralsatra.user_guide.binding;

import androidx.databinding.BindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralsatra.user_guide.guide.launch.ViewPagerConfiguration;

public class BindingAdapters {

    private static final int ONE_LINE = 1;
    private static final int MAX_COUNT_QUESTION_TEXT = 8;

    /**
     * Menu ids run from 0 to 8, and each one is distinct.
     */
    public static final int ADD_MENU = 0;
    public static final int EDIT_MENU = 1;
    public static final int SKIP_MENU = 2;
    public static final int SAVE_MENU = 3;
    public static final int SHARE_MENU = 4;
    public static final int VEHICLES_MENU = 5;
    public static final int SHARE_ALONE_MENU = 6;
    public static final int SUBMIT_MENU = 7;
    public static final int HOME_MENU = 8;



    /**
     * With requireAll = false, either attribute may be bound alone, and an unbound currentItem
     * arrives as 0. The configuration must not be null, because its adapter and listener are read
     * directly.
     */
    @BindingAdapter(value = {"setViewPagerAdapter", "currentItem"}, requireAll = false)
    public static void setViewPagerAdapter(ViewPager viewPager, ViewPagerConfiguration configuration,int currentItem) {
        viewPager.setAdapter(configuration.getAdapter());
        // The configuration's listener is removed before it is added, so repeated calls
        // register it only once.
        viewPager.removeOnPageChangeListener(configuration.getListener());
        viewPager.addOnPageChangeListener(configuration.getListener());
        // The current item is set after the adapter, so it indexes the new adapter's pages.
        viewPager.setCurrentItem(currentItem);
    }

    public static long counter = 0;

}
