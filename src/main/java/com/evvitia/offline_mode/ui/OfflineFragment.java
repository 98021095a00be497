package com.evvitia.offline_mode.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evvitia.R;
import com.evvitia.databinding.FragmentOfflineBinding;

/**
 * Shown in place of a screen that needs the network while there is none and no offline data to
 * fall back on.
 */
public class OfflineFragment extends Fragment {

    public OfflineFragment() {
        super(R.layout.fragment_offline);
    }

    public static OfflineFragment newInstance() {
        return new OfflineFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentOfflineBinding binding = FragmentOfflineBinding.bind(view);
        binding.offlineTitleText.setText(R.string.offline_label);
        binding.offlineText.setText(R.string.offline_data_check_connection);
    }
}
