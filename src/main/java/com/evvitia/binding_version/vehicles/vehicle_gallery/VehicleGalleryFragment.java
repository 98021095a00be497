/*
 * Shows a list of Media items in a dialog that uses a translucent theme with no title. newInstance
 * is the only place in this class that sets the arguments: it stores the list in a bundle under
 * the view model's MEDIAS_KEY and sets the dialog style. onCreateView inflates the data-binding
 * layout, and onViewCreated then builds the view model and binds it. The view model reads the list
 * from those arguments, so the bundle must be set before the view is created.
 */
package com.evvitia.binding_version.vehicles.vehicle_gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.evvitia.BR;
import com.evvitia.R;
import com.evvitia.databinding.FragmentVehicleGalleryBinding;
import com.evvitia.models.Media;

import java.util.ArrayList;

public class VehicleGalleryFragment extends DialogFragment {

    private FragmentVehicleGalleryBinding binding;

    public static VehicleGalleryFragment newInstance(ArrayList<Media> medias) {
        VehicleGalleryFragment fragment = new VehicleGalleryFragment();

        Bundle args = new Bundle();
        args.putParcelableArrayList(VehicleGalleryFragmentVM.MEDIAS_KEY, medias);
        fragment.setArguments(args);
        // The style is set here, before the dialog exists, because the dialog's window is created
        // from it later.
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding is kept in a field so onViewCreated can attach the view model to the same
        // inflated views.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vehicle_gallery, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is built here rather than in onCreateView, so the binding already exists
        // when the variable is set.
        binding.setVariable(BR.viewModel, new VehicleGalleryFragmentVM(this));
        // Applies the new variable at once, so the pager gets its configuration before the first
        // frame instead of on the next binding pass.
        binding.executePendingBindings();
    }
}
