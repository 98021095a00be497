/*
 * Groups integer codes for socket connection states and status updates, numbered 100 to 106 and so
 * outside the 0 to 10 range of the request and provider status values, plus string names for two
 * change events.
 */
package com.evvitia.api.socket;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// - latest socket request status and events based on journey request
@Retention(RetentionPolicy.RUNTIME)
public @interface SocketEvent {

    int EVENT_CONNECTING     = 100;
    int EVENT_CONNECTED      = 101;
    int EVENT_CONNCET_ERROR  = 102;
    int EVENT_CONNECT_TIMEOUT= 103;
    int EVENT_ERROR          = 104;
    int EVENT_REQUEST_STATUS = 105;
    int EVENT_PROVIDER_STATUS= 106;

    String EVENT_PROVIDER_STATUS_CHANGED = "request_provider_status";
    String EVENT_REQUEST_STATUS_CHANGED  = "request_change_status";
}
