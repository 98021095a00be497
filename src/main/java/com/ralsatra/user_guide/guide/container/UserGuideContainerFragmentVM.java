/*
 * Exposes a GuidePage's drawable and string resource ids to the page layout; the page must be
 * non-null or both getters throw.
 */
package com.ralsatra.user_guide.guide.container;

import com.ralsatra.user_guide.guide.page.GuidePage;

/**
 * What one guide page shows.
 */
public class UserGuideContainerFragmentVM {

    private final GuidePage page;

    public UserGuideContainerFragmentVM(GuidePage page) {
        this.page = page;
    }

    public int getImage() {
        return page.getImage();
    }

    public int getText() {
        return page.getText();
    }
}
