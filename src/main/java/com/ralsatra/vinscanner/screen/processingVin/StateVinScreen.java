package com.ralsatra.vinscanner.screen.processingVin;

import com.ralsatra.vinscanner.R;

/**
 * The two screens of the legacy scanner. The menu title names the screen the menu item switches
 * to.
 */
public enum StateVinScreen {
    SCAN(R.string.state_vin_screen_manual_title),
    MANUAL(R.string.state_vin_screen_scan_title);

    private final int resTitleMenu;

    StateVinScreen(int resTitleMenu) {
        this.resTitleMenu = resTitleMenu;
    }

    public int getResTitleMenu() {
        return resTitleMenu;
    }
}
