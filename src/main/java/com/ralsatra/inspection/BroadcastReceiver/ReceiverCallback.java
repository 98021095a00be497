package com.ralsatra.inspection.BroadcastReceiver;

import android.os.Bundle;

/**
 * Told of each inspection event broadcast (service status, provider status, socket event) with the action and its extras.
 */
public interface ReceiverCallback {
    void onEventReceived(String eventName, Bundle data);
}
