/*
 * String constants for asset types. @StringDef with source retention lets lint check that
 * annotated values are one of these three.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({AssetType.DEFAULT, AssetType.HEAVY, AssetType.ROO})
@Retention(RetentionPolicy.SOURCE)
public @interface AssetType {
    String DEFAULT = "default";
    String HEAVY = "heavy";
    String ROO = "roo";
}
