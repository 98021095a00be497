/*
 * Receives a list of Car objects for paging.
 */
package com.evvitia.binding_version.vehicles.vehicle_list;

import com.evvitia.models.Car;

import java.util.List;

public interface StateActionPagingCallback {
    void stateActionPaging(List<Car> cars);
}
