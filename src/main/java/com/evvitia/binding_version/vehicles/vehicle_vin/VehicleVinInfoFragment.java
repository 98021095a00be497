/*
 * Supplies the VIN details screen to the base fragment: its layout, a binding variable id and a
 * VehicleVinInfoFragmentVM built with this fragment. newInstance stores the VIN under
 * BUNDLE_VIN_CODE, and the view model reads it back from the arguments in its constructor, so
 * create the fragment through newInstance.
 */
package com.evvitia.binding_version.vehicles.vehicle_vin;

import android.os.Bundle;

import com.evvitia.R;
import com.evvitia.base.BaseFragment;
import com.evvitia.databinding.FragmentVehicleVinBinding;

public class VehicleVinInfoFragment extends BaseFragment<FragmentVehicleVinBinding, VehicleVinInfoFragmentVM> {

    public static final String BUNDLE_VIN_CODE = "vin_code";

    @Override
    protected VehicleVinInfoFragmentVM onCreateViewModel(FragmentVehicleVinBinding binding) {
        return new VehicleVinInfoFragmentVM(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vehicle_vin;
    }

    @Override
    public int getVariable() {
        return 64;
    }

    public static VehicleVinInfoFragment newInstance(String vinCode) {
        VehicleVinInfoFragment fragment = new VehicleVinInfoFragment();
        Bundle args = new Bundle();
        args.putString(BUNDLE_VIN_CODE, vinCode);
        fragment.setArguments(args);
        return fragment;
    }
}
