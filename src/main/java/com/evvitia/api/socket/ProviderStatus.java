package com.evvitia.api.socket;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// - latest socket events based on provider status
@Retention(RetentionPolicy.SOURCE)
public @interface ProviderStatus {

    /**
     * SOURCE retention leaves only these int values in compiled code, so changing a number changes
     * the meaning of any status already stored or received.
     */
    int PROVIDER_STATUS_NONE              = 0; // provider didn't accept the request
    int PROVIDER_STATUS_ACCEPTED          = 1; // driver has accepted a request
    int PROVIDER_STATUS_STARTED           = 2; // driver has started going to pickup location
    int PROVIDER_STATUS_ARRIVED           = 3; // driver has arrived to pickup location
    int PROVIDER_STATUS_SERVICE_STARTED   = 4; // journey has started
    int PROVIDER_STATUS_SERVICE_COMPLETED = 5; // journey has ended
    int PROVIDER_STATUS_RATED             = 6; // journey rated
    int PROVIDER_STATUS_CANCELLED         = 7; // journey cancelled
    int PROVIDER_STATUS_REINSPECTION = 8; // reinspection

}
