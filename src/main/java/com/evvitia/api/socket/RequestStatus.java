package com.evvitia.api.socket;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Codes run 0 to 10 with no gaps. Since only the int values remain after compilation, a new status
 * needs an unused number.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RequestStatus {

    int REQUEST_STATUS_CONFIRM_REQUEST = 0; // start a new job
    int REQUEST_STATUS_SEARCH          = 1; // searching for a provider
    int REQUEST_STATUS_IN_PROGRESS     = 2; // journey started
    int REQUEST_STATUS_COMPLETE_PENDING= 3; // completion pending
    int REQUEST_STATUS_RATING          = 4; // journey being rated
    int REQUEST_STATUS_COMPLETED       = 5; // journey completed
    int REQUEST_STATUS_CANCELLED       = 6; // journey cancelled
    int REQUEST_STATUS_NO_PROVIDER_AVAILABLE       = 7; // driver not available
    int REQUEST_STATUS_WAITING_CODE       = 8; // waiting for code
    int REQUEST_STATUS_REJECTED_BY_PROVIDER       = 9; // journey rejected by provider
    int REQUEST_STATUS_TIME_EXCEED_CANCELLED       = 10; // cancelled after the time was exceeded
}
