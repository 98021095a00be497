/*
 * Declares the two allowed vehicle type strings; with @StringDef and SOURCE retention, lint checks
 * annotated String values and nothing remains at runtime.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Types of vehicle
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({VehicleType.HEAVY, VehicleType.DEFAULT})
public @interface VehicleType {
    String HEAVY = "heavy";

    String DEFAULT = "default";
}
