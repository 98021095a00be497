/*
 * Callback that hands on a request code, a result code and an Intent for vehicle detail.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail;

import android.content.Intent;

public interface VehicleDetailDataCallback {
    void resultVehicleDetail(int requestCode, int resultCode, Intent intent);
}
