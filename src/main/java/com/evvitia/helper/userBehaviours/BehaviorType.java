/*
 * String constants for the behavior codes that UserBehaviors stores and checks, grouped under a
 * lint-only type annotation.
 */
package com.evvitia.helper.userBehaviours;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source retention makes this a compile-time lint check only; at runtime any string may be passed,
 * and existBehavior matches values exactly.
 */
@StringDef(value = {
        BehaviorType.NONE,
        BehaviorType.SERVICE_ROO,
        BehaviorType.SERVICE_VIN,
        BehaviorType.SERVICE_HEAVY,
        BehaviorType.SERVICE_HEAVY_SN,
        BehaviorType.SERVICE_NON_VEHICLE,
        BehaviorType.SERVICE_VEHICLE,
        BehaviorType.SERVICE_VEHICLE_ENGINE,
        BehaviorType.SERVICE_VEHICLE_CHASSIS
})
@Retention(RetentionPolicy.SOURCE)
public @interface BehaviorType {

    String NONE = "none";
    String SERVICE_ROO = "roo";
    String SERVICE_VIN = "vin";
    String SERVICE_HEAVY = "assigned_heavy";
    String SERVICE_HEAVY_SN = "sn";
    String SERVICE_NON_VEHICLE = "assigned_less";
    String SERVICE_VEHICLE = "ymm";
    //ENGINE
    String SERVICE_VEHICLE_ENGINE = "engine";

    //CHASSIS
    String SERVICE_VEHICLE_CHASSIS = "chassis";

}
