/*
 * Hosts the vehicle inspection meter-entry screen and leaves its logic to VehicleInspectionInfoVM.
 * newInstance puts the title and inspection into the arguments, and the view model reads them back
 * in its constructor. setInspectionInfoCallback must be called before onCreateViewModel runs,
 * because the view model receives the field's value at that moment. Activity and permission
 * results are forwarded to the view model's scanner when one exists, and updateData and
 * hideKeyboard let the owner refresh the content or dismiss the keyboard.
 */
package com.evvitia.binding_version.inspection;

import android.content.Intent;
import android.os.Bundle;

import com.evvitia.R;
import com.evvitia.base.BaseFragment;
import com.evvitia.binding_version.service.InspectionInfoCallback;
import com.evvitia.databinding.FragmentVehicleInspectionInfoBinding;
import com.evvitia.models.InspectionInfo;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class VehicleInspectionInfoFragment extends BaseFragment<FragmentVehicleInspectionInfoBinding, VehicleInspectionInfoVM> {

    private InspectionInfoCallback mInspectionInfoCallback;
    private VehicleInspectionInfoVM viewModel;

    /**
     * The keys come from the view model, so both sides agree on them; the inspection travels as a
     * Serializable in the bundle.
     */
    public static VehicleInspectionInfoFragment newInstance(final String title, final InspectionInfo inspectionInfo) {
        Bundle args = new Bundle();
        args.putString(VehicleInspectionInfoVM.VEHICLE_INSPECTION_TITLE, title);
        args.putSerializable(VehicleInspectionInfoVM.VEHICLE_INSPECTION_INFO_KEY, inspectionInfo);

        VehicleInspectionInfoFragment fragment = new VehicleInspectionInfoFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vehicle_inspection_info;
    }

    @Override
    public int getVariable() {
        return 64;
    }

    @Override
    protected VehicleInspectionInfoVM onCreateViewModel(FragmentVehicleInspectionInfoBinding binding) {
        // The view model is kept in a field so that getViewModel and the result forwarding both
        // use this same instance.
        viewModel = new VehicleInspectionInfoVM(this, mInspectionInfoCallback);
        return viewModel;
    }

    @Override
    public VehicleInspectionInfoVM getViewModel() {
        return viewModel;
    }

    public void setInspectionInfoCallback(InspectionInfoCallback inspectionInfoCallback) {
        this.mInspectionInfoCallback = inspectionInfoCallback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The view model is null until onCreateViewModel runs, so results that arrive earlier are
        // dropped here.
        if (viewModel != null)
            viewModel.actionByResult(ralsatraScanner -> ralsatraScanner.onActivityResult(requestCode, resultCode, data));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (viewModel != null)
            viewModel.actionByResult(ralsatraScanner -> ralsatraScanner.onRequestPermissionsResult(requestCode, permissions, grantResults));
    }

    /**
     * This dereferences the view model directly, so it must not be called before
     * onCreateViewModel.
     */
    public void updateData(String title, InspectionInfo inspectionInfo) {
        viewModel.updateData(title, inspectionInfo);
    }

    public void hideKeyboard() {
        // Focus is cleared from the focused view of the lifecycle activity's window before the
        // keyboard is hidden.
        if(getLifecycleActivity().getWindow().getCurrentFocus() != null) {
            getLifecycleActivity().getWindow().getCurrentFocus().clearFocus();
        }
        UIUtil.hideKeyboard(getLifecycleActivity());
    }
}
