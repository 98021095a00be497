/*
 * Declares two callbacks: one reports a VIN code update, the other an integer inspection result.
 */
package com.evvitia.binding_version.service;

public interface InspectionInfoCallback {

    void updateVinDataCallback(String vinCode);

    void resultFromInspection(int result);
}
