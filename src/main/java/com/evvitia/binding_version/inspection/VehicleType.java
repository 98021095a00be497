/*
 * Source-only string constants naming vehicle types, vin and heavy, compared against inspection
 * types.
 */
package com.evvitia.binding_version.inspection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VehicleType {
    String VIN = "vin";
    String HEAVY = "heavy";
}
