/*
 * Plays a waveform once on the device vibrator, with durations in milliseconds that alternate off
 * and on, starting with off.
 */
package com.ralsatra.inspection.Utils;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class VibrationUtils {

    /**
     * Used when the pattern is null: 300 ms off, then 300 ms on.
     */
    private static final long[] DEFAULT_PATTERN = new long[] {300, 300};

    public static void vibrate(Context context, long[] pattern) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        pattern = pattern == null ? DEFAULT_PATTERN : pattern;
        if (vibrator.hasVibrator()) {
            // A repeat index of -1 plays the pattern once without looping.
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
        }
    }
}
