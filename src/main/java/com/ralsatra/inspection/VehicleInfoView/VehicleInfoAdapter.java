/*
 * Shows label-value pairs as list rows, each bound by VehicleInfoViewHolder on the
 * item_vehicle_info layout, which BaseSingleAdapter registers as its only view type.
 */
package com.ralsatra.inspection.VehicleInfoView;

import android.content.Context;
import android.view.View;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.Base.Adapter.BaseSingleAdapter;

import java.util.List;
import java.util.Map;

public class VehicleInfoAdapter extends BaseSingleAdapter<Map.Entry<String, String>, String> {

    public VehicleInfoAdapter(Context context, List<Map.Entry<String, String>> data) {
        super(context, data);
    }

    @Override
    public int layoutItemId() {
        return R.layout.item_vehicle_info;
    }

    @Override
    public VehicleInfoViewHolder customViewHolder(View view) {
        return new VehicleInfoViewHolder(view);
    }

}
