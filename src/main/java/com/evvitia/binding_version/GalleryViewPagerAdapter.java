package com.evvitia.binding_version;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;

import com.evvitia.BR;
import com.evvitia.R;
import com.evvitia.models.Media;

import java.util.List;

/**
 * A pager adapter class to show vehicle gallery images and videos.
 *
 */

public class GalleryViewPagerAdapter extends PagerAdapter {

    /**
     * List of medias included in gallery
     */
    private List<Media> items;

    /**
     * Binding object.
     */
    private ViewDataBinding binding;

    /**
     * Defines whether a progress bar is loading or not.
     */
    private ObservableBoolean isLoading;

    /**
     * Constructs new {@link GalleryViewPagerAdapter} with given parameter.
     *
     * @param items list of medias.
     */
    public GalleryViewPagerAdapter(List<Media> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Only the exact type "video" picks the video layout; any other value picks the picture
        // layout. A null type throws here.
        Media item = items.get(position);
        // Pictures start in the loading state and videos don't.
        isLoading = new ObservableBoolean(!item.getType().equals("video"));
        int layoutId = item.getType().equals("video") ? R.layout.item_vehicle_gallery_video : R.layout.item_vehicle_gallery_picture;
        // Each page gets a fresh binding and loading flag. These fields hold only the most
        // recently instantiated page, which is not necessarily the one shown.
        binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), layoutId, container, false);
        binding.setVariable(BR.media, item);
        binding.setVariable(BR.isLoading, isLoading);
        container.addView(binding.getRoot());
        // The root view is the page key, and isViewFromObject matches it by identity.
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the root view that instantiateItem returned as the key.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
}
