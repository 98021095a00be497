/*
 * Runs a one-second countdown and reports each remaining time, formatted as mm:ss or HH:mm:ss, to
 * an optional TimerUICallback. The remaining milliseconds live in the static
 * BindingAdapters.counter, which startTimer sets, each tick decrements and onFinish zeroes. The
 * displayed text comes from that counter, not from millisUntilFinished.
 */
package com.evvitia.helper.timer;

import android.os.CountDownTimer;

import com.evvitia.binding_version.BindingAdapters;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("ALL")
public class Timer {

    private static final String MINUTE_PATTERN = "mm:ss";
    private static final String HOUR_PATTERN = "HH:mm:ss";
    private static final int TIMER_INTERVAL = 1000;
    /**
     * Milliseconds per second; converts the seconds argument and is subtracted from the counter on
     * each tick.
     */
    private static final int TIMER_COUNTER = 1000;

    private CountDownTimer mCountDownTimer;
    private TimerUICallback mTimerUICallback;

    public void startTimer(long seconds) {
        // Cancelling first stops the old timer's ticks from decrementing the shared counter
        // alongside the new one.
        if (Timer.this.mCountDownTimer != null) {
            Timer.this.cancelTimer();
        }

        if (Timer.this.mTimerUICallback != null) {
            Timer.this.mTimerUICallback.changeUI(true);
        }

        final long finalTimestamp = seconds * TIMER_COUNTER;
        BindingAdapters.counter = finalTimestamp;
        Timer.this.mCountDownTimer = new CountDownTimer(finalTimestamp, TIMER_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (Timer.this.mTimerUICallback != null) {
                    // The pattern depends on the total duration, not the time left:
                    // startTimer(3600) shows HH:mm:ss throughout, while startTimer(90) shows mm:ss
                    // and its first tick prints 89000 ms as 01:29. UTC keeps any zone offset out
                    // of the formatted duration.
                    SimpleDateFormat format = new SimpleDateFormat(TimeUnit.MILLISECONDS.toHours(finalTimestamp) > 0 ? HOUR_PATTERN : MINUTE_PATTERN, Locale.US);
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Timer.this.mTimerUICallback.tick(format.format(BindingAdapters.counter - TIMER_COUNTER));
                }
                BindingAdapters.counter -= TIMER_COUNTER;
            }

            @Override
            public void onFinish() {
                BindingAdapters.counter = 0L;
                if (Timer.this.mTimerUICallback != null) {
                    Timer.this.mTimerUICallback.changeUI(false);
                }
            }
        }.start();
    }

    public void cancelTimer() {
        if (Timer.this.mCountDownTimer != null) {
            if (Timer.this.mTimerUICallback != null) {
                Timer.this.mTimerUICallback.cancel();
            }
            Timer.this.mCountDownTimer.cancel();
            Timer.this.mCountDownTimer = null;
        }
    }

    public void setTimerUICallback(TimerUICallback timerUICallback) {
        this.mTimerUICallback = timerUICallback;
    }
}
