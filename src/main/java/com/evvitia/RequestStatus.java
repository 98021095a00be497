/*
 * Defines request status codes as int constants on a runtime-retained annotation type, numbered
 * consecutively from 0 (new) to 10 (cancelled for exceeding time).
 */
package com.evvitia;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Different status of requests
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface RequestStatus {

    int STATUS_NEW = 0;
    int STATUS_WAITING = 1;
    int STATUS_IN_PROGRESS = 2;
    int STATUS_COMPLETE_PENDING = 3;
    int STATUS_RATING = 4;
    int STATUS_COMPLETED = 5;
    int STATUS_CANCELLED = 6;
    int STATUS_NO_PROVIDER_AVAILABLE = 7;
    int STATUS_WAITING_COD = 8;
    int STATUS_REJECTED_BY_PROVIDER = 9;
    int STATUS_TIME_EXCEED_CANCELLED = 10;
}
