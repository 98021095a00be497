/*
 * Supplies rows for the vehicle list: a generic BaseViewHolder, the vehicle item layout,
 * view-holder key 1 and the binding variable id that the adapter uses.
 */
package com.evvitia.binding_version.vehicles.vehicle_adapter;

import android.view.View;

import com.evvitia.R;
import com.evvitia.adapter.Base.BaseViewHolder;
import com.evvitia.adapter.Base.BaseViewHolderFactory;

public class VehicleViewHolderFactory extends BaseViewHolderFactory {

    @Override
    public BaseViewHolder getViewHolder(View view) {
        return new BaseViewHolder<>(view);
    }

    @Override
    public int getKeyViewHolder() {
        return 1;
    }

    @Override
    public int getLayout() {
        return R.layout.item_vehicle_list;
    }

    @Override
    public int getVariable() {
        return 59;
    }
}
