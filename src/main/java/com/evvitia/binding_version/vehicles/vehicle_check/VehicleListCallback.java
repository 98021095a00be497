package com.evvitia.binding_version.vehicles.vehicle_check;

import com.evvitia.models.Car;

/**
 * The callback from child list to activity
 */
public interface VehicleListCallback {

    /**
     * The callback for move to activity for deep linking process
     *
     * @param idRecord - id record
     * @param joinCar  - car
     */
    void deepLinkCallback(int idRecord, Car joinCar);
}
