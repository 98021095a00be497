/*
 * String constants for vehicle behaviors. @StringDef with source retention lets lint flag values
 * outside these five. HEAVY and ROO share their text with AssetType.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({VehicleBehavior.HEAVY, VehicleBehavior.NONE, VehicleBehavior.ROO, VehicleBehavior.VIN, VehicleBehavior.VEHICLE})
@Retention(RetentionPolicy.SOURCE)
public @interface VehicleBehavior {
    String HEAVY = "heavy";
    String NONE = "none";
    String ROO = "roo";
    String VIN = "vin";
    String VEHICLE = "vehicle";
}
