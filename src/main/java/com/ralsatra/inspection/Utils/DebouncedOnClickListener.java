/*
 * Throttles clicks: the first click is delivered 500 ms later on the main thread, and clicks
 * before then are dropped.
 */
package com.ralsatra.inspection.Utils;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class DebouncedOnClickListener implements View.OnClickListener {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private static final long DELAY_MS = 500L;
    private boolean enabled = true;

    @Override
    public final void onClick(final View view) {
        if (!enabled) {
            return;
        }

        // Re-enabled in finally, so a handler that throws does not block later clicks.
        enabled = false;

        handler.postDelayed(() -> {
            try {
                onDebouncedClick(view);
            } finally {
                enabled = true;
            }
        }, DELAY_MS);
    }

    public abstract void onDebouncedClick(View view);
}
