/*
 * Hosts the inspection confirmation screen. newInstance packs the inspection info and a skip flag
 * into the fragment arguments, and the view model reads them back when the base class asks for it
 * through onCreateViewModel. The result callback is handed to the view model only at that moment,
 * so setInspectionInfoCallback must run before the view model is created.
 */
package com.evvitia.binding_version.confirmation;

import android.os.Bundle;

import com.evvitia.R;
import com.evvitia.base.BaseFragment;
import com.evvitia.binding_version.service.InspectionInfoCallback;
import com.evvitia.databinding.FragmentConfirmationBinding;
import com.evvitia.models.InspectionInfo;

public class ConfirmationFragment extends BaseFragment<FragmentConfirmationBinding, ConfirmationFragmentVM> {

    public static final String BUNDLE_VEHICLE_INSPECTION_INFO = "vehicle_inspection_info";

    private InspectionInfoCallback infoCallback;

    public static ConfirmationFragment newInstance(InspectionInfo inspectionInfo, boolean isSkip) {
        ConfirmationFragment confirmationFragment = new ConfirmationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_VEHICLE_INSPECTION_INFO, inspectionInfo);
        // The "isSkip" key is a literal that the view model reads with the same literal, so both
        // must change together.
        bundle.putBoolean("isSkip", isSkip);
        confirmationFragment.setArguments(bundle);
        return confirmationFragment;
    }

    @Override
    protected ConfirmationFragmentVM onCreateViewModel(FragmentConfirmationBinding binding) {
        ConfirmationFragmentVM confirmationFragmentVM = new ConfirmationFragmentVM(this);
        // The callback is copied only here; setting it on the fragment afterwards never reaches
        // this view model.
        confirmationFragmentVM.setInspectionInfoCallback(infoCallback);
        return confirmationFragmentVM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_confirmation;
    }

    // Binding variable id of the view model
    @Override
    public int getVariable() {
        return 64;
    }

    public void setInspectionInfoCallback(InspectionInfoCallback infoCallback) {
        this.infoCallback = infoCallback;
    }
}
