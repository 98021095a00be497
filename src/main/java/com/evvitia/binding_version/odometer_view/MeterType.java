/*
 * Int constants for the two units an odometer reading can use, mileage or hours; @IntDef with
 * SOURCE retention makes lint check them at build time only.
 */
package com.evvitia.binding_version.odometer_view;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        MeterType.MILEAGE,
        MeterType.HOURS,
})
public @interface MeterType {
    int MILEAGE = 1;
    int HOURS = 2;
}
