/*
 * Lets RalsatraUserGuide tell its caller when the guide completes.
 */
package com.ralsatra.user_guide;

public interface PressDoneCallback {
    void pressDone();
}
