/*
 * Feeds a ViewPager2 with one page per media item and picks a video or image fragment from the
 * item's type string. Each page receives only its position. setMedias replaces the whole list and
 * refreshes every page.
 */
package com.evvitia.binding_version.gallery;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.evvitia.models.Media;

import java.util.ArrayList;
import java.util.List;

public class MediaGalleryPagerAdapter extends FragmentStateAdapter {

    private List<Media> medias = new ArrayList<>();

    public MediaGalleryPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public Fragment createFragment(int position) {
        // Only the exact string "video" selects VideoFragment; any other type, including a
        // different letter case, gets ImageFragment.
        if (medias.get(position).getType().equals("video")) {
            return VideoFragment.Companion.newInstance(position);
        } else {
            return ImageFragment.Companion.newInstance(position);
        }
    }

    @Override
    public int getItemCount() {
        return medias.size();
    }

    public void setMedias(List<Media> medias) {
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // do not reach the pager.
        this.medias.clear();
        this.medias.addAll(medias);
        notifyDataSetChanged();
    }
}
