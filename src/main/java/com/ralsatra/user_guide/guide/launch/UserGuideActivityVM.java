/*
 * Builds the pager adapter and page listener, publishes them through configuration, and keeps
 * countDot, the one-based currentDotPosition and the button label in observables for the layout.
 * Swipes reach showDot through onPageSelected, while pressNext and pressDone are the button
 * handlers.
 */
package com.ralsatra.user_guide.guide.launch;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralsatra.user_guide.R;
import com.ralsatra.user_guide.guide.container.UserGuideContainerFragment;
import com.ralsatra.user_guide.guide.page.GuidePage;

import java.util.List;

/**
 * The guide screen's state: the pager, the dots (one-based) and the Next button's text; Next on
 * the last page and Skip end the guide with RESULT_OK.
 */
public class UserGuideActivityVM extends BaseObservable {

    public final ObservableField<ViewPagerConfiguration> configuration = new ObservableField<>();
    public final ObservableField<String> message = new ObservableField<>();
    public final ObservableInt countDot = new ObservableInt();
    public final ObservableInt currentDotPosition = new ObservableInt();

    private final AppCompatActivity activity;

    public UserGuideActivityVM(AppCompatActivity activity, List<GuidePage> pages) {
        this.activity = activity;
        // countDot must be set before the first showDot call below, since the label choice
        // compares against it.
        countDot.set(pages.size());
        ViewPagerConfiguration pager = new ViewPagerConfiguration();
        // Only the visible page's fragment is resumed, and getItem makes a fresh fragment from the
        // page list each time the adapter needs one.
        pager.setAdapter(new FragmentStatePagerAdapter(activity.getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return UserGuideContainerFragment.newInstance(pages.get(position));
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        pager.setListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // ViewPager positions are zero-based and dots are one-based.
                showDot(position + 1);
            }
        });
        configuration.set(pager);
        showDot(1);
    }

    private void showDot(int dot) {
        currentDotPosition.set(dot);
        // The last dot and any dot beyond it get the done label; with 3 pages, dots 1 and 2 read
        // next and dot 3 reads done.
        message.set(activity.getString(dot >= countDot.get() ? R.string.done_label : R.string.next_label));
    }

    public void pressNext() {
        // Moves the dot forward only while it is below countDot; from dot 3 of 3, the press ends
        // the guide instead.
        if (currentDotPosition.get() < countDot.get()) showDot(currentDotPosition.get() + 1);
        else pressDone();
    }

    public void pressDone() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
