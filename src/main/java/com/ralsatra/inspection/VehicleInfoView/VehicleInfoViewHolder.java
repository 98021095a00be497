/*
 * Binds a map entry's key and value to two text views that are looked up once in the constructor.
 */
package com.ralsatra.inspection.VehicleInfoView;

import android.view.View;
import android.widget.TextView;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.Base.Adapter.BaseViewHolder;

import java.util.Map;

/**
 * A label and value row of the vehicle info dialog.
 */
public class VehicleInfoViewHolder extends BaseViewHolder<Map.Entry<String, String>, String> {
    private final TextView key;
    private final TextView value;

    public VehicleInfoViewHolder(View itemView) {
        super(itemView);
        // The row layout must contain item_key and item_value. Otherwise findViewById returns null
        // and bindView fails on the first row.
        key = itemView.findViewById(R.id.item_key);
        value = itemView.findViewById(R.id.item_value);
    }

    @Override
    public void bindView(Map.Entry<String, String> data, int position) {
        // Both texts are replaced on every bind, so a recycled row never keeps the previous entry.
        key.setText(data.getKey());
        value.setText(data.getValue());
    }
}
