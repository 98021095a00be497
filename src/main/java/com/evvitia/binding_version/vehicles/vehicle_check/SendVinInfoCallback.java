package com.evvitia.binding_version.vehicles.vehicle_check;

import com.evvitia.api.models.VinCode;

/**
 * Callback for sending vin code from {@link VehicleCheckVinFragmentVM}
 */
public interface SendVinInfoCallback {

    /**
     * Callback method
     * @param vinCode - vinCode result
     */
    void sendVinInfo(VinCode vinCode);
}
