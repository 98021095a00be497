/*
 * Row actions a daily log screen handles. save and delete get a DailyLoadCallback for progress,
 * edit does not, and nearby supplies logs for a position.
 */
package com.evvitia.binding_version.daily_log.adapter.callback;

import com.evvitia.binding_version.daily_log.model.DailyInfo;

import java.util.List;

public interface DailyActionCallback {
    void save(int position, DailyInfo item, DailyLoadCallback dailyLoadCallback);

    void delete(DailyInfo item, DailyLoadCallback dailyLoadCallback);

    void edit(int position, DailyInfo item);

    List<DailyInfo> nearby(int position);
}
