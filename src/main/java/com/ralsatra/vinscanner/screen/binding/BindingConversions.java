/*
 * Maps true to VISIBLE and false to GONE, so a hidden view takes no layout space.
 */
package com.ralsatra.vinscanner.screen.binding;

import android.view.View;

public class BindingConversions {

    public static int convertBooleanToVisibility(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }
}
