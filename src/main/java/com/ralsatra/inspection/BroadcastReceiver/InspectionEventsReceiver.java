package com.ralsatra.inspection.BroadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Hands the inspection event broadcasts its host registers for on to the host's callback.
 */
public class InspectionEventsReceiver extends BroadcastReceiver {
    private final ReceiverCallback callback;

    public InspectionEventsReceiver(ReceiverCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        callback.onEventReceived(intent.getAction(), extras != null ? extras : new Bundle());
    }
}
