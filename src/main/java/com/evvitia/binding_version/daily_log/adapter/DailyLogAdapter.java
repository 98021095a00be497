/*
 * Binds a list of DailyInfo records to rows through the generic base adapter and adds no behavior
 * of its own.
 */
package com.evvitia.binding_version.daily_log.adapter;

import android.content.Context;

import com.evvitia.adapter.Base.BaseAdapter;
import com.evvitia.binding_version.daily_log.model.DailyInfo;

import java.util.List;

public class DailyLogAdapter extends BaseAdapter<DailyInfo> {

    public DailyLogAdapter(Context context, List<DailyInfo> elements) {
        super(context, elements);
    }

}
