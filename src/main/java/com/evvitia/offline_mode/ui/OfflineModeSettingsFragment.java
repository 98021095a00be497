/*
 * Runs the offline-mode settings screen. It has three switches that are stored as booleans under
 * the public key constants, default to true, and are written as soon as they are toggled. The
 * download button opens a LoadFragment and is shown only while an internet connection is found. An
 * attached listener refreshes the last-download label when a load completes, and LoadFragments
 * that survive re-creation get that listener again. A fragment-scoped view model supplies the
 * unuploaded-data flag, which shows or hides the button that opens the unuploaded data list.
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
import com.evvitia.api.models.ServerDateFormat;
import com.evvitia.binding_version.Utils;
import com.evvitia.databinding.FragmentOfflineModeSettingsBinding;
import com.evvitia.extensions.date.DateTimeFormaterKt;
import com.evvitia.helper.SharedHelper;
import com.evvitia.offline_mode.OfflineModeManager;

public class OfflineModeSettingsFragment extends Fragment {

    private OfflineModeSettingsViewModel viewModel;
    private FragmentOfflineModeSettingsBinding binding;
    private OnBackPressedCallback onBackPressedCallback;

    /**
     * These keys are public, so any code that reads these settings uses the same stored booleans.
     */
    public static final String AUTO_UPDATE_SETTING_KEY = "auto_update_setting";
    public static final String AUTO_UPLOAD_SETTING_KEY = "auto_upload_setting";
    public static final String WIFI_UPDATE_SETTING_KEY = "wifi_update_setting";

    public static OfflineModeSettingsFragment newInstance() {
        return new OfflineModeSettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach has already built the callback by this point. Registering with this fragment as
        // the owner ties it to the fragment's lifecycle.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
        onBackPressedCallback.setEnabled(true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        onBackPressedCallback = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                Utils.removeFragment(requireActivity().getSupportFragmentManager(), OfflineModeSettingsFragment.this);
            }
        };
    }

    @Override
    public void onDetach() {
        // No null check is done here, because onAttach always assigns the callback before any
        // detach.
        onBackPressedCallback.setEnabled(false);
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOfflineModeSettingsBinding.inflate(inflater, container, false);

        // Toolbar configuration
        binding.toolbar.setNavigationOnClickListener(v -> Utils.removeFragment(getActivity().getSupportFragmentManager(), this));

        // Setting item configuration
        binding.autoUpdateSetting.settingName.setText(R.string.auto_update_label);
        // All three rows share one row layout and differ only in the string resources set here.
        binding.autoUpdateSetting.settingDescription.setText(R.string.auto_update_description);
        binding.autoUploadSetting.settingName.setText(R.string.auto_upload_label);
        binding.autoUploadSetting.settingDescription.setText(R.string.auto_upload_description);
        binding.wifiSetting.settingName.setText(R.string.wifi_update_label);
        binding.wifiSetting.settingDescription.setText(R.string.wifi_update_description);

        // Update date manager
        binding.downloadDataBtn.setVisibility(Utils.checkInternetConnection(getActivity()) ? View.VISIBLE : View.GONE);
        // Read once and captured by the listeners below, so every conversion on this screen uses
        // the same format and zone.
        ServerDateFormat serverDateFormat = Utils.getServerDateFormat(getActivity());
        // The same zone is passed as both source and target, so the conversion changes only the
        // pattern and does not shift the time.
        String timeZone = TimeZone.getDefault().getID();

        binding.unuploadDataBtn.setOnClickListener((v) -> {
            UnuploadedDataFragment fragment = UnuploadedDataFragment.newInstance();
            Utils.addFragment(getActivity().getSupportFragmentManager(), fragment);
        });

        binding.downloadDataBtn.setOnClickListener((v) -> {
            LoadFragment fragment = LoadFragment.newInstance();
            // The listener is attached before the fragment is added, so a completion can never
            // arrive without one.
            attachLoadListener(fragment, serverDateFormat, timeZone);
            Utils.addFragment(getActivity().getSupportFragmentManager(), fragment);
        });
        // A LoadFragment restored after a configuration change has no listener, so attach it again.
        for (Fragment existing : getActivity().getSupportFragmentManager().getFragments()) {
            if (existing instanceof LoadFragment) {
                attachLoadListener((LoadFragment) existing, serverDateFormat, timeZone);
            }
        }

        // This runs in onCreateView, before onViewCreated installs the switch listeners. As a
        // result, the setChecked calls made here do not write the values back.
        restoreSettingsState();

        String lastUpdateDate = Utils.getLastUpdateDate(getActivity());
        // The label needs both a stored date and saved data in the manager. A load that was
        // cancelled clears the date and so hides the label.
        if (lastUpdateDate != null && OfflineModeManager.getInstance().hasSavedData()) {
            String newDate = DateTimeFormaterKt.convertServerDateToUserFormat(
                    lastUpdateDate,
                    serverDateFormat.getDatetime(),
                    timeZone,
                    timeZone,
                    "MM/dd/yyyy hh:mm a"
            );
            binding.lastDownloadDateTextView.setVisibility(View.VISIBLE);
            binding.lastDownloadDateTextView.setText(getString(R.string.uploaded_on_label) + " " + newDate);
        } else {
            binding.lastDownloadDateTextView.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(OfflineModeSettingsViewModel.class);
        // The value is captured once when the view model is built, and nothing in the view model
        // updates it afterwards.
        viewModel.hasUnuploadedData.observe(getViewLifecycleOwner(), (hasData) -> {
            binding.unuploadGroup.setVisibility((hasData) ? View.VISIBLE : View.GONE);
        });

        // Each toggle is written at once under its key, with no save step.
        binding.autoUpdateSetting.settingSwitcher.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedHelper.putKey(requireContext(), AUTO_UPDATE_SETTING_KEY, isChecked);
        });
        binding.autoUploadSetting.settingSwitcher.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedHelper.putKey(requireContext(), AUTO_UPLOAD_SETTING_KEY, isChecked);
        });
        binding.wifiSetting.settingSwitcher.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedHelper.putKey(requireContext(), WIFI_UPDATE_SETTING_KEY, isChecked);
        });
    }

    /**
     * The listener does not receive the date directly. It reads it back from storage, where
     * LoadFragment stored it just before calling onLoadingComplete.
     */
    private void attachLoadListener(LoadFragment fragment, ServerDateFormat serverDateFormat, String timeZone) {
        fragment.setOnLoadListener(() -> {
            String lastUpdate = Utils.getLastUpdateDate(getActivity());
            String newDate = DateTimeFormaterKt.convertServerDateToUserFormat(
                    lastUpdate,
                    serverDateFormat.getDatetime(),
                    timeZone,
                    timeZone,
                    "MM/dd/yyyy hh:mm a"
            );
            binding.lastDownloadDateTextView.setText(getString(R.string.uploaded_on_label) + " " + newDate);
            binding.lastDownloadDateTextView.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Defaults are written only when a key is missing, so a saved false is never overwritten. The
     * stored values are then read back and pushed into the switches.
     */
    private void restoreSettingsState() {
        // Default values
        if (!SharedHelper.containsKey(getContext(), AUTO_UPDATE_SETTING_KEY)) {
            SharedHelper.putKey(getContext(), AUTO_UPDATE_SETTING_KEY, true);
        }
        if (!SharedHelper.containsKey(getContext(), AUTO_UPLOAD_SETTING_KEY)) {
            SharedHelper.putKey(getContext(), AUTO_UPLOAD_SETTING_KEY, true);
        }

        if (!SharedHelper.containsKey(getContext(), WIFI_UPDATE_SETTING_KEY)) {
            SharedHelper.putKey(getContext(), WIFI_UPDATE_SETTING_KEY, true);
        }

        // Restore states
        boolean autoUpdateSetting = SharedHelper.getBoolKey(requireContext(), AUTO_UPDATE_SETTING_KEY);
        boolean autoUploadSetting = SharedHelper.getBoolKey(requireContext(), AUTO_UPLOAD_SETTING_KEY);
        boolean wifiSetting = SharedHelper.getBoolKey(requireContext(), WIFI_UPDATE_SETTING_KEY);

        binding.autoUpdateSetting.settingSwitcher.setChecked(autoUpdateSetting);
        binding.autoUploadSetting.settingSwitcher.setChecked(autoUploadSetting);
        binding.wifiSetting.settingSwitcher.setChecked(wifiSetting);
    }

}
