package com.evvitia.binding_version;

import android.view.View;

/**
 * A final utilities class that includes methods used in binding in xml layouts.
 *
 */
public final class BindingConversions {

    /**
     * Hidden views use GONE, so they take no layout space.
     */
    public static int convertBooleanToVisibility(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }

    /**
     * Only 1 maps to true; 0, 2 and -1 all give false.
     */
    public static boolean convertIntegerToBoolean(int status) {
        return status == 1;
    }
}
