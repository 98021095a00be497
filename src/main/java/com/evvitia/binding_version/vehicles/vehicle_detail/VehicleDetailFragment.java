/*
 * Builds the vehicle detail screen. newInstance stores the car id under vehicle_id_key, and
 * optionally a sign-up flag under is_sign_up_key, in the fragment's arguments. The tab navigation
 * callback comes from the host activity in onAttach and the list update callback from
 * setUpdatedVehicleListCallback. Both are handed over when the view model is created, so they must
 * be in place before onCreateViewModel runs.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail;

import android.content.Context;
import android.os.Bundle;

import com.evvitia.R;
import com.evvitia.base.BaseFragment;
import com.evvitia.binding_version.navigation.SelectTabNavigationCallback;
import com.evvitia.binding_version.vehicles.vehicle_list.UpdatedVehicleListCallback;
import com.evvitia.databinding.FragmentVehicleDetailBinding;

public class VehicleDetailFragment extends BaseFragment<FragmentVehicleDetailBinding, VehicleDetailFragmentVM> {

    /**
     * The callback for move and open the necessary tab
     */
    private SelectTabNavigationCallback mSelectTabNavigationCallback;

    /**
     * The callback for notification about updated vehicle data
     */
    private UpdatedVehicleListCallback mUpdatedVehicleListCallback;

    /**
     * @param carId - car id
     * @return - {@link VehicleDetailFragment}
     */
    public static VehicleDetailFragment newInstance(long carId) {
        VehicleDetailFragment vehicleDetailFragment = new VehicleDetailFragment();

        Bundle arguments = new Bundle();
        arguments.putLong("vehicle_id_key", carId);

        vehicleDetailFragment.setArguments(arguments);
        return vehicleDetailFragment;
    }

    /**
     * @param carId - car id
     * @param signUp - check the moving from sign up
     * @return - {@link VehicleDetailFragment}
     */
    public static VehicleDetailFragment newInstance(long carId, boolean signUp) {
        VehicleDetailFragment vehicleDetailFragment = new VehicleDetailFragment();

        Bundle arguments = new Bundle();
        arguments.putLong("vehicle_id_key", carId);
        // The one-argument factory leaves this key out; Bundle.getBoolean on a missing key gives
        // false.
        arguments.putBoolean("is_sign_up_key", signUp);

        vehicleDetailFragment.setArguments(arguments);
        return vehicleDetailFragment;
    }


    @Override
    protected VehicleDetailFragmentVM onCreateViewModel(FragmentVehicleDetailBinding binding) {
        VehicleDetailFragmentVM vehicleDetailFragmentVM = new VehicleDetailFragmentVM(this);
        // The callbacks are passed at creation; one set after this point never reaches the view
        // model through this method.
        vehicleDetailFragmentVM.setSelectTabNavigationCallback(mSelectTabNavigationCallback);
        vehicleDetailFragmentVM.setUpdatedVehicleListCallback(mUpdatedVehicleListCallback);
        return vehicleDetailFragmentVM;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement the interface leaves the field null, and the view model
        // then receives null.
        if (context instanceof SelectTabNavigationCallback) {
            mSelectTabNavigationCallback = (SelectTabNavigationCallback) context;
        }
    }

    /**
     * Callers must set this before the view is created, or the view model gets null.
     */
    public void setUpdatedVehicleListCallback(UpdatedVehicleListCallback updatedVehicleListCallback) {
        mUpdatedVehicleListCallback = updatedVehicleListCallback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vehicle_detail;
    }

    @Override
    public int getVariable() {
        return 64;
    }
}
