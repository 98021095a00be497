/*
 * Receives Timer's formatted remaining time, a cancellation notice, and start or finish state.
 */
package com.evvitia.helper.timer;

@SuppressWarnings("ALL")
public interface TimerUICallback {

    void tick(String text);

    void cancel();

    void changeUI(boolean isStart);
}
