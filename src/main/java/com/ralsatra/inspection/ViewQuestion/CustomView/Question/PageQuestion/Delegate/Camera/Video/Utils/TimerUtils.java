/*
 * Drives a 60.5-second countdown in 500 ms steps while video is recorded, reporting elapsed time
 * to a listener: a dot update every tick, a text update every other tick, and a finish callback.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Video.Utils;

import android.os.CountDownTimer;

public class TimerUtils {

    private static final long ONE_SECOND = 1000;
    private static final long TOTAL_COUNT_VIDEO = 60500;
    private static final long STEP_COUNT_VIDEO = 500;

    private CountDownTimer timer;
    private int counterSecond = 0;

    public void createTimer(TimerStateListener listener) {
        timer = new CountDownTimer(TOTAL_COUNT_VIDEO, STEP_COUNT_VIDEO) {
            @Override
            public void onTick(long millisUntilFinished) {
                long elapsedMillis = TOTAL_COUNT_VIDEO - millisUntilFinished;
                // counterSecond goes 0, 500, 1000 over the first ticks, so the text update fires
                // on the third tick at about 1000 ms elapsed and then on every second tick after
                // it.
                if (counterSecond == ONE_SECOND) {
                    if (listener != null) {
                        listener.textUpdate(elapsedMillis);
                    }
                    counterSecond = 0;
                }
                counterSecond += STEP_COUNT_VIDEO;
                if (listener != null) {
                    listener.dotUpdate(elapsedMillis);
                }
            }

            @Override
            public void onFinish() {
                if(listener != null) {
                    listener.onFinish();
                }
            }
        };
    }

    public void start() {
        timer.start();
    }

    /**
     * Resetting the counter makes a later start count the text cadence from zero; createTimer must
     * have run first.
     */
    public void cancel() {
        timer.cancel();
        counterSecond = 0;
    }

    public interface TimerStateListener {

        void textUpdate(long elapsedMillis);
        void dotUpdate(long elapsedMillis);
        void onFinish();
    }
}
