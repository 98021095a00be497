/*
 * Shows upload progress for the queued offline reports and finishes the upload flow. onViewCreated
 * hides the nav bar, takes the activity-scoped UnuploadedDataViewModel, observes WorkManager
 * progress and then starts one upload per loaded report. When progress reaches 100, it stores the
 * current time as the last upload date, clears the progress queue and the local data, restores the
 * nav bar and moves to the service screen. Back press and the cancel button both cancel the
 * uploads and restore the nav bar. Back removes this fragment, while cancel replaces the screen
 * with the workflows list.
 */
package com.evvitia.offline_mode.ui;

import android.content.Context;
import android.icu.util.TimeZone;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evvitia.R;
import com.evvitia.activities.MainActivity;
import com.evvitia.binding_version.Utils;
import com.evvitia.binding_version.navigation.NavigationItem;
import com.evvitia.databinding.FragmentLoadBinding;
import com.evvitia.extensions.date.DateTimeFormaterKt;
import com.evvitia.workflows.workflowsList.WorkflowsListFragment;

public class UploadFragment extends Fragment {

    private FragmentLoadBinding binding;
    private UnuploadedDataViewModel viewModel;

    public static UploadFragment newInstance() {
        return new UploadFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        //config back button callback
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Leaving the screen stops the uploads and shows the nav bar again.
                if (viewModel != null) {
                    viewModel.cancel(getContext());
                }
                ((MainActivity) requireActivity()).getViewModel().setNavBarVisibility(true);
                Utils.removeFragment(
                        requireActivity().getSupportFragmentManager(),
                        UploadFragment.this);
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentLoadBinding.inflate(inflater, container, false);
        // Labels the load layout with the upload string.
        binding.operationTextView.setText(getString(R.string.upload_data_btn));
        binding.cancelBtn.setOnClickListener(view -> {
            viewModel.cancel(getContext());
            // Opens the workflows list in offline form only when there is no connection and
            // offline mode is enabled.
            Utils.replaceFragment(
                    requireActivity().getSupportFragmentManager(),
                    WorkflowsListFragment.Companion.newInstance(!Utils.checkInternetConnection(requireContext()) && Utils.isOfflineModeEnabled(requireContext())));
            ((MainActivity) getActivity()).getViewModel().setNavBarVisibility(true);
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).getViewModel().setNavBarVisibility(false);
        viewModel = new ViewModelProvider(requireActivity()).get(UnuploadedDataViewModel.class);
        // The range is 0 to 100 to match the percentage from getProgress.
        binding.progressIndicator.setProgress(0);
        binding.progressIndicator.setMax(100);
        // Each update recomputes the percentage from the whole work list. For example, 2 of 4 done
        // gives 50 and shows "50%".
        viewModel.getProgressLiveData(getActivity()).observe(getViewLifecycleOwner(), workInfoList -> {
            int progress = viewModel.getProgress(workInfoList);
            binding.progressIndicator.setProgress(progress, true);
            binding.progressTextView.setText(String.valueOf(progress) + "%");
            // Completion is detected only when progress equals the maximum exactly.
            if (progress == binding.progressIndicator.getMax()) {
                String currentTimeZone = TimeZone.getDefault().getID();
                // Stored as month/day/year with 12-hour time and an AM/PM marker, in the device's
                // zone.
                String now = DateTimeFormaterKt.getCurrentDateTimeString(currentTimeZone, "MM/dd/yyyy hh:mm a");
                Utils.setLastUploadDate(getActivity(), now);
                viewModel.clearProgress(getContext());
                viewModel.clearUnuploadedData();
                ((MainActivity) getActivity()).getViewModel().setNavBarVisibility(true);
                ((MainActivity) getActivity()).moveToScreen(NavigationItem.SERVICE);
            }
        });
        // Relies on reports already loaded into the shared ViewModel, since uploadData iterates
        // the reports field that loadReports sets.
        viewModel.uploadData(requireContext());

    }
}
