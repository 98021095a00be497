/*
 * Lists the completed offline requests that are not yet uploaded, and lets the user open one or
 * start uploading them all. The list comes from an activity-scoped UnuploadedDataViewModel:
 * onViewCreated observes its reportLiveData and calls loadReports, and each result replaces the
 * adapter contents. Tapping a row adds an OfflineReportFragment for that report. The submit button
 * adds an UploadFragment, which shares the same ViewModel instance, and it is shown only if
 * checkInternetConnection is true when the view is created. Back presses and the toolbar
 * navigation both remove this fragment.
 */
package com.evvitia.offline_mode.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evvitia.binding_version.Utils;
import com.evvitia.databinding.FragmentUnuploadedDataBinding;
import com.evvitia.models.OfflineReport;

import java.util.ArrayList;

public class UnuploadedDataFragment extends Fragment {

    private FragmentUnuploadedDataBinding binding;
    private OfflineReportsAdapter adapter;
    private UnuploadedDataViewModel viewModel;

    public static UnuploadedDataFragment newInstance() {
        return new UnuploadedDataFragment();
    }

    /**
     * Created in onAttach, which runs before onCreate registers it, so it is non-null when added.
     * It starts disabled, is enabled in onCreate and is disabled again in onDetach.
     */
    private OnBackPressedCallback onBackPressedCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //add back button callback
        requireActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
        // enable back button callback
        onBackPressedCallback.setEnabled(true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        //config back button callback
        onBackPressedCallback = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                Utils.removeFragment(
                        requireActivity().getSupportFragmentManager(),
                        UnuploadedDataFragment.this);
            }
        };
    }

    @Override
    public void onDetach() {
        //disable back button callback
        onBackPressedCallback.setEnabled(false);
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentUnuploadedDataBinding.inflate(inflater, container, false);
        // Each tap opens the tapped report, by service name and file path, on top of this screen.
        adapter = new OfflineReportsAdapter(new ArrayList<>(), (int pos, OfflineReport report) -> {
            Utils.addFragment(getActivity().getSupportFragmentManager(), OfflineReportFragment.newInstance(report.getServiceName(), report.getFilePath()));
        });
        binding.reportsRecyclerView.setAdapter(adapter);
        binding.toolbar.setNavigationOnClickListener(view -> {
            Utils.removeFragment(requireActivity().getSupportFragmentManager(), UnuploadedDataFragment.this);
        });
        // Visibility is set once, when the view is created, and does not follow later connectivity
        // changes.
        binding.buttonSubmit.setVisibility(com.ralsatra.inspection.Utils.Utils.checkInternetConnection(getActivity()) ? View.VISIBLE : View.GONE);
        binding.buttonSubmit.setOnClickListener(view -> {
            Utils.addFragment(getActivity().getSupportFragmentManager(), UploadFragment.newInstance());
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity so that UploadFragment gets the same instance and the same
        // reports list.
        viewModel = new ViewModelProvider(requireActivity()).get(UnuploadedDataViewModel.class);
        // Each emission replaces the adapter's list in place.
        viewModel.reportLiveData.observe(getViewLifecycleOwner(), list -> adapter.updateData(list));
        viewModel.loadReports();
    }
}
