/*
 * Pairs a DailyStat with a checked flag for one row of the status picker.
 */
package com.evvitia.binding_version.daily_log.dialog.status_dialog;

import com.evvitia.binding_version.daily_log.model.DailyStat;

public class DailyStatInfo {

    private DailyStat stat;
    private boolean check;

    public DailyStatInfo(DailyStat stat, boolean check) {
        this.stat = stat;
        this.check = check;
    }

    /**
     * Looks up the stat by name and is always checked. The picker builds it from an existing
     * status to mark it as selected.
     */
    public DailyStatInfo(String stat) {
        this.stat = DailyStat.valueByName(stat);
        this.check = true;
    }

    public DailyStat getStat() {
        return stat;
    }

    public void setStat(DailyStat stat) {
        this.stat = stat;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
