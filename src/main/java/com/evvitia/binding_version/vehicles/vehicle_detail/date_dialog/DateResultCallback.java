package com.evvitia.binding_version.vehicles.vehicle_detail.date_dialog;

/**
 * Callback for the selected date
 */
public interface DateResultCallback {
    /**
     *
     * @param date - date
     * @param timeMilliseconds - time from 1970
     */
    void result(String date, long timeMilliseconds);
}
