/*
 * Shows the progress of the offline data job that the activity-scoped view model starts, and turns
 * each WorkInfo state into screen changes. The cancel button and the back press take the same
 * path: they clear the stored last-update date, cancel the job and remove this fragment. On
 * success the current time is stored as the last-update date and the optional listener is told
 * before the fragment removes itself. The back callback is built in onAttach and registered in
 * onCreate, so the attach step must run first.
 */
package com.evvitia.offline_mode.ui;

import android.content.Context;
import android.icu.util.TimeZone;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.Data;

import com.evvitia.binding_version.Utils;
import com.evvitia.databinding.FragmentLoadBinding;
import com.evvitia.extensions.date.DateTimeFormaterKt;

public class LoadFragment extends Fragment {

    private FragmentLoadBinding binding;
    private OfflineModeSettingsViewModel viewModel;
    private OnBackPressedCallback onBackPressedCallback;
    /**
     * Set by the host after creation. A re-created instance starts with null here, so the
     * completion call is skipped unless the host attaches a listener again.
     */
    private OnLoadListener listener;

    public interface OnLoadListener {
        void onLoadingComplete();
    }

    public static LoadFragment newInstance() {
        return new LoadFragment();
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLoadBinding.inflate(inflater, container, false);
        // A freshly inflated view starts at 0 until the first RUNNING update arrives.
        binding.progressIndicator.setProgress(0);

        binding.cancelBtn.setOnClickListener((v) -> {
            // Clearing the stored date makes the settings screen hide its last-download label,
            // because that label is shown only when a date is stored.
            Utils.setLastUpdateDate(getActivity(), null);
            // viewModel is assigned in onViewCreated, which runs before any click on this view can
            // happen.
            viewModel.cancel(getContext());
            Utils.removeFragment(requireActivity().getSupportFragmentManager(), this);
        });

        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onBackPressedCallback was created in onAttach, which runs before onCreate, so it is not
        // null here. Registering with this fragment as the lifecycle owner ties the callback to
        // the fragment's lifecycle. It is created disabled and switched on only now.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
        onBackPressedCallback.setEnabled(true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Uses the same three steps as the cancel button, so the back press behaves like Cancel
        // while the load is running.
        onBackPressedCallback = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                Utils.setLastUpdateDate(getActivity(), null);
                viewModel.cancel(getContext());
                Utils.removeFragment(requireActivity().getSupportFragmentManager(), LoadFragment.this);
            }
        };
    }

    @Override
    public void onDetach() {
        // Guards a detach that happens without the callback having been built.
        if (onBackPressedCallback != null) {
            onBackPressedCallback.setEnabled(false);
        }
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so the instance outlives this fragment's view.
        viewModel = new ViewModelProvider(requireActivity()).get(OfflineModeSettingsViewModel.class);
        // Starts the job on each view creation, then observes the manager's progress LiveData for
        // as long as the view lifecycle lasts.
        viewModel.downloadData(requireContext());
        viewModel.getDownloadProgressLivedata(requireContext()).observe(getViewLifecycleOwner(), (workInfo) -> {
            if (workInfo != null) {
                switch (workInfo.getState()) {
                    case SUCCEEDED:
                        // The completion time is formatted in the device's default zone as
                        // month/day/year with a 12-hour clock and an AM/PM marker.
                        String timezone = TimeZone.getDefault().getID();
                        String savedDatetime = DateTimeFormaterKt.getCurrentDateTimeString(timezone, "MM/dd/yyyy hh:mm a");
                        Utils.setLastUpdateDate(getActivity(), savedDatetime);
                        // The date is stored before the listener runs, because the listener reads
                        // it back from storage.
                        if (listener != null) {
                            listener.onLoadingComplete();
                        }
                        binding.progressIndicator.setProgress(100);
                        binding.progressTextView.setText("100%");
                        Utils.removeFragment(requireActivity().getSupportFragmentManager(), this);
                        break;
                    case RUNNING:
                        // Reads the progress Data under the keys "progress" (default 0) and
                        // "message". For example, a progress of 42 moves the bar to 42 and shows
                        // "42%".
                        int progress = workInfo.getProgress().getInt("progress", 0);
                        String message = workInfo.getProgress().getString("message");
                        binding.systemMessage.setText(message);
                        binding.operationTextView.setText(message);
                        binding.progressIndicator.setProgress(progress, true);
                        binding.progressTextView.setText(String.valueOf(progress) + "%");
                        break;
                    case CANCELLED:
                        // A cancelled job only closes the screen and leaves the stored date
                        // unchanged.
                        Utils.removeFragment(requireActivity().getSupportFragmentManager(), this);
                        break;
                    case FAILED:
                        // The job's output Data may carry an "error" string. If it is absent, a
                        // fixed message is shown instead.
                        Data errorData = workInfo.getOutputData();
                        String error = errorData.getString("error");
                        Toast.makeText(getActivity().getApplicationContext(), (error == null) ? "Data saving error" : error, Toast.LENGTH_LONG).show();
                        // Goes through the activity's back dispatch, where this fragment's enabled
                        // callback runs the same clear-cancel-remove path.
                        getActivity().onBackPressed();
                        break;
                }
            }
        });
    }

}
