/*
 * Shows the developer settings screen, where the user picks a backend host from fixed choices or
 * types a custom host and port. The fragment fills the screen from DevSettingsViewModel LiveData
 * and passes user input back to it. Radio changes go through onHostChanged, which drives the
 * custom-host field's visibility. Save copies the typed text into the view model, persists it and
 * asks the host activity to close the fragment. The host activity must implement
 * OnFragmentListener.
 */
package com.evvitia.dev;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evvitia.R;
import com.evvitia.databinding.DevSettingsFragmentBinding;

public class DevSettingsFragment extends Fragment {
    private OnFragmentListener listener;
    private DevSettingsViewModel viewModel;
    private DevSettingsFragmentBinding binding;

    public static DevSettingsFragment newInstance() {
        return new DevSettingsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(DevSettingsViewModel.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The unchecked cast makes attaching to a context that does not implement
        // OnFragmentListener throw ClassCastException.
        listener = (OnFragmentListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DevSettingsFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar back arrow closes the fragment through the activity without saving anything.
        binding.toolbar.setNavigationOnClickListener(v -> listener.onFragmentCloseCalled(this));

        viewModel.isCustomHost.observe(getViewLifecycleOwner(), isCustom -> {
            binding.customHostTil.setVisibility(isCustom ? View.VISIBLE : View.GONE);
        });

        // getEditText() may return null per the TextInputLayout API; these calls rely on each
        // layout holding an EditText.
        viewModel.hostVm.observe(getViewLifecycleOwner(), host -> binding.customHostTil.getEditText().setText(host));

        viewModel.portVm.observe(getViewLifecycleOwner(), port -> binding.portTil.getEditText().setText(port));

        // The cases follow the order of the view model's hosts array, with 3 meaning custom.
        // check() fires the group's listener whenever the selection changes, so this observer in
        // turn runs onHostChanged and rewrites hostVm.
        viewModel.selectedHostIndex.observe(getViewLifecycleOwner(), selectedIndex -> {
            switch (selectedIndex) {
                case 0: binding.hostRg.check(R.id.sandbox_rb); break;
                case 1: binding.hostRg.check(R.id.prod_rb); break;
                case 2: binding.hostRg.check(R.id.sandbox_old_rb); break;
                case 3: binding.hostRg.check(R.id.custom_rb); break;
            }
        });

        binding.hostRg.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            viewModel.onHostChanged(checkedId);
        });

        // For a preset host, hostVm already holds the value set by onHostChanged, so only the port
        // is read from the screen here.
        binding.saveBtn.setOnClickListener(v -> {
            // The typed host (custom only) and port are the ones saved.
            if (binding.hostRg.getCheckedRadioButtonId() == R.id.custom_rb)
                viewModel.hostVm.setValue(binding.customHostTil.getEditText().getText().toString().trim());
            viewModel.portVm.setValue(binding.portTil.getEditText().getText().toString().trim());
            viewModel.saveSettings(getContext());
            // The null check lets the save run even if the listener was never set.
            if (listener != null) listener.onFragmentCloseCalled(this);
        });

        binding.resetBtn.setOnClickListener(v -> {
            // The reset values come back through the LiveData observers, because resetSettings
            // reloads them.
            viewModel.resetSettings(getContext());
        });

        // This runs after every observer is registered. Its values are delivered with postValue,
        // so the screen fills on a later main-thread pass, not during this call.
        viewModel.getSavedSettings(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding after the view is gone stops the click listeners and observers from
        // holding destroyed views.
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
        viewModel = null;
    }

    /**
     * Implemented by the host activity, which decides how to remove the fragment when it is closed
     * or saved.
     */
    public interface OnFragmentListener {
        void onFragmentCloseCalled(Fragment fragment);
    }
}
