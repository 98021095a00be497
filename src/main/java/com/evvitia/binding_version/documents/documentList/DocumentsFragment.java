/*
 * Hosts the documents list screen. newInstance stores the driver and vehicle ids as long
 * arguments, which the view model reads back; the base class binds the view model under variable
 * id 64.
 */
package com.evvitia.binding_version.documents.documentList;

import android.os.Bundle;

import com.evvitia.R;
import com.evvitia.base.BaseFragment;
import com.evvitia.databinding.FragmentDocumentsBinding;

public class DocumentsFragment extends BaseFragment<FragmentDocumentsBinding, DocumentsFragmentVM> {

    public static final String BUNDLE_DRIVER_ID = "driver_id";
    public static final String BUNDLE_VEHICLE_ID = "vehicle_id";

    /**
     * An id of 0 makes the view model treat that side as empty without sending a request.
     */
    public static DocumentsFragment newInstance(long driverId, long vehicleId) {
        Bundle arguments = new Bundle();
        DocumentsFragment fragment = new DocumentsFragment();
        arguments.putLong(BUNDLE_DRIVER_ID, driverId);
        arguments.putLong(BUNDLE_VEHICLE_ID, vehicleId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected DocumentsFragmentVM onCreateViewModel(FragmentDocumentsBinding binding) {
        return new DocumentsFragmentVM(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_documents;
    }

    // Binding variable id of the view model
    @Override
    public int getVariable() {
        return 64;
    }

}
