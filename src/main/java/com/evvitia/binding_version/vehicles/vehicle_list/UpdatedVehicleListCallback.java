/*
 * Reports a single vehicle that was updated or deleted by id.
 */
package com.evvitia.binding_version.vehicles.vehicle_list;

import com.evvitia.models.Car;

public interface UpdatedVehicleListCallback {
    void updateVehicle(Car vehicle);
    void deleteVehicle(long id);
}
