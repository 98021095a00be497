/*
 * Holds the gallery dialog's state for data binding and drives the ViewPager. The constructor
 * copies the Media list from the fragment's arguments into an observable list. It wraps that list
 * in a GalleryViewPagerAdapter inside a ViewPagerConfiguration and registers itself as the
 * page-change listener. From then on, swiping only updates currentItem, while the toolbar's
 * navigation click dismisses the fragment.
 */
package com.evvitia.binding_version.vehicles.vehicle_gallery;

import android.view.MenuItem;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.evvitia.R;
import com.evvitia.binding_version.BindingAdapters;
import com.evvitia.binding_version.GalleryViewPagerAdapter;
import com.evvitia.binding_version.ViewPagerConfiguration;
import com.evvitia.models.Media;

import java.util.ArrayList;

public class VehicleGalleryFragmentVM implements ViewPager.OnPageChangeListener {

    /**
     * Both this class and newInstance read and write the list under this one constant, so the two
     * stay in step.
     */
    public static final String MEDIAS_KEY = "photos_key";

    /**
     * The toolbar menu starts as the share-only menu layout that BindingAdapters defines.
     */
    public final ObservableInt MENU_LAYOUT = new ObservableInt(BindingAdapters.SHARE_ALONE_MENU);
    public final ObservableInt currentItem = new ObservableInt();
    public final ObservableArrayList<Media> pictures = new ObservableArrayList<>();
    public final ObservableField<ViewPagerConfiguration> configuration = new ObservableField<>();

    /**
     * Kept only so the navigation click can dismiss the dialog.
     */
    private DialogFragment fragment;

    public VehicleGalleryFragmentVM(VehicleGalleryFragment fragment) {
        this.fragment = fragment;

        // Without arguments, pictures stays empty and configuration stays null, so the pager
        // receives no adapter.
        if (fragment.getArguments() != null) {
            ArrayList<Media> medias = fragment.getArguments().getParcelableArrayList(MEDIAS_KEY);

            pictures.clear();
            pictures.addAll(medias);

            ViewPagerConfiguration configuration = new ViewPagerConfiguration();
            // The adapter is given the observable list itself, not a copy, so later changes to
            // pictures reach the adapter's data.
            configuration.setAdapter(new GalleryViewPagerAdapter(pictures));
            // Registering this object routes page selections to onPageSelected below.
            configuration.setListener(this);
            this.configuration.set(configuration);
        }
    }


    public void onNavigationIconClicked(View v) {
        fragment.dismiss();
    }

    public boolean onMenuItemClick(MenuItem item) {
        // Returns true, meaning the click was handled, only for the share item; any other item
        // returns false.
        return item.getItemId() == R.id.menu_share;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Mirrors the pager's selected index. For example, swiping to the third picture sets
        // currentItem to 2.
        currentItem.set(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
