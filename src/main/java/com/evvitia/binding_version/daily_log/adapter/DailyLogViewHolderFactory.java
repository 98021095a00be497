/*
 * Creates DailyLogViewHolder rows for the item_daily_log layout and gives each one the same
 * DailyActionCallback, so a single handler serves every row.
 */
package com.evvitia.binding_version.daily_log.adapter;

import android.view.View;

import com.evvitia.BR;
import com.evvitia.R;
import com.evvitia.adapter.Base.BaseViewHolder;
import com.evvitia.adapter.Base.BaseViewHolderFactory;
import com.evvitia.binding_version.daily_log.adapter.callback.DailyActionCallback;

public class DailyLogViewHolderFactory extends BaseViewHolderFactory {

    /**
     * Must be set before holders are created. A holder keeps the value held here when it was made,
     * possibly null.
     */
    private DailyActionCallback dailyActionCallback;

    @Override
    public int getLayout() {
        return R.layout.item_daily_log;
    }

    @Override
    public BaseViewHolder getViewHolder(View view) {
        DailyLogViewHolder dailyLogViewHolder = new DailyLogViewHolder(view);
        dailyLogViewHolder.setActionCallback(dailyActionCallback);
        return dailyLogViewHolder;
    }

    public void setActionCallback(DailyActionCallback dailyActionCallback) {
        this.dailyActionCallback = dailyActionCallback;
    }

    @Override
    public int getKeyViewHolder() {
        return 1;
    }

    @Override
    public int getVariable() {
        return BR.dailyInfo;
    }
}
