package com.evvitia.binding_version.vehicles.vehicle_check;

import android.os.Bundle;

import com.evvitia.R;
import com.evvitia.base.BaseFragment;
import com.evvitia.databinding.FragmentVehicleCheckVinBinding;

/**
 * Fragment for vehicle check screen
 */
public class VehicleCheckVinFragment extends BaseFragment<FragmentVehicleCheckVinBinding, VehicleCheckVinFragmentVM> {

    /**
     * Bundle key for old vin
     */
    public static final String BUNDLE_OLD_VIN = "bundle_old_vin";

    /**
     * Bundle key for screen type
     */
    public static final String BUNDLE_SCREEN_TYPE = "bundle_screen_type";

    /**
     * The callback for sending a vin code result
     */
    private SendVinInfoCallback mSendVinInfoCallback;

    /**
     * Return {@link VehicleCheckVinFragment} object with necessary variables
     *
     * @param screenType - screen type
     * @return - {@link VehicleCheckVinFragment}
     */
    public static VehicleCheckVinFragment newInstance(ScreenVinAnalyzeType screenType) {
        VehicleCheckVinFragment fragment = new VehicleCheckVinFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_SCREEN_TYPE, screenType.getValue());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected VehicleCheckVinFragmentVM onCreateViewModel(FragmentVehicleCheckVinBinding binding) {
        VehicleCheckVinFragmentVM vehicleCheckVinFragmentVM = new VehicleCheckVinFragmentVM(this);
        vehicleCheckVinFragmentVM.setSendVinInfoCallback(mSendVinInfoCallback);
        return vehicleCheckVinFragmentVM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vehicle_check_vin;
    }

    @Override
    public int getVariable() {
        return 64;
    }

    /**
     * Setup a callback for sending vin code
     *
     * @param sendVinInfoCallback - {@link SendVinInfoCallback}
     */
    public void setSendVinInfoCallback(SendVinInfoCallback sendVinInfoCallback) {
        mSendVinInfoCallback = sendVinInfoCallback;
    }
}
