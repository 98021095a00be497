/*
 * Lets a web view client report changes in page loading and hand intents up to its host.
 */
package com.evvitia.binding_version.history;

import android.content.Intent;

public interface RalsatraWebViewClientCallback {
    void onWebViewLoading(boolean isLoading);

    void onSystemIntentHandled(Intent intent);
}
