/*
 * Maps the four numeric duty codes, 0 to 3, to labels read from the application context, and maps
 * labels back to codes.
 */
package com.evvitia.binding_version.daily_log.model;

import com.evvitia.RalsatraApp;
import com.evvitia.R;

public enum  DailyStat {
    /**
     * Labels are read once, when the enum first loads, so a later language change is not
     * reflected.
     */
    OFF_DUTY(0, RalsatraApp.getAppContext().getString(R.string.off_duty_label)),
    SLEEPER_BERTH(1, RalsatraApp.getAppContext().getString(R.string.sleeper_berth_label)),
    DRIVING(2, RalsatraApp.getAppContext().getString(R.string.driving_label)),
    ON_DUTY(3, RalsatraApp.getAppContext().getString(R.string.on_duty_label));

    private int status;
    private String name;

    DailyStat(int status, String name) {
        this.status = status;
        this.name = name;
    }

    /**
     * An unknown code returns the off-duty label instead of failing.
     */
    public static String nameByValue(int status) {
        for (DailyStat dailyStat : DailyStat.values())
            if (dailyStat.status == status)
                return dailyStat.name;
        return OFF_DUTY.name;
    }

    /**
     * Matches against the loaded label text, so an unmatched or null name falls back to OFF_DUTY.
     */
    public static DailyStat valueByName(String name) {
        for (DailyStat dailyStat : DailyStat.values())
            if (dailyStat.name.equals(name))
                return dailyStat;

        return OFF_DUTY;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }
}
