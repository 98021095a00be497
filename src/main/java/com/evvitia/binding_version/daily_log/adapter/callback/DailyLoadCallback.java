/*
 * Lets an action handler show or hide a row's progress indicator for a loading type.
 */
package com.evvitia.binding_version.daily_log.adapter.callback;

import com.evvitia.binding_version.daily_log.model.DailyLoadingType;

public interface DailyLoadCallback {
    void showLoad(@DailyLoadingType int loadingType, boolean show);
}
