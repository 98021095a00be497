package com.evvitia;

import androidx.fragment.app.Fragment;

/**
 * Common interface for communicate between fragment and activity
 */
public interface OnFragmentActionListener {
    /**
     * Asks the host to show the given fragment in place of the current one.
     */
    void replaceFragment(Fragment fragment);
}
