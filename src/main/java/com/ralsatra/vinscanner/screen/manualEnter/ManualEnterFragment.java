/*
 * Hosts the manual entry screen. onCreateView binds a new view model and gives it the result
 * callback. View-created and destroy-view events are then relayed to that view model.
 */
package com.ralsatra.vinscanner.screen.manualEnter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralsatra.vinscanner.databinding.FragmentManualEnterBinding;
import com.ralsatra.vinscanner.screen.processingVin.ResultCallback;

/**
 * The on-screen VIN keyboard of the legacy scanner: a checked VIN goes to the result callback.
 */
public class ManualEnterFragment extends Fragment {

    private ResultCallback resultCallback;
    private ManualEnterFragmentVM viewModel;
    private FragmentManualEnterBinding binding;

    public static ManualEnterFragment newInstance() {
        return new ManualEnterFragment();
    }

    /**
     * The callback may arrive before the view exists, so it is kept here and handed over when the
     * view model is made.
     */
    public void setVinResultCallback(ResultCallback callback) {
        resultCallback = callback;
        if (viewModel != null) viewModel.setVinResultCallback(callback);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentManualEnterBinding.inflate(inflater, container, false);
        viewModel = new ManualEnterFragmentVM(this);
        viewModel.setVinResultCallback(resultCallback);
        binding.setViewModel(viewModel);
        // Lets the binding observe lifecycle-aware values only while the view is alive.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel.onViewCreated();
    }

    @Override
    public void onDestroyView() {
        // The view model is told before the binding is dropped, so it can still reach its views
        // while it cleans up.
        viewModel.onDestroy();
        binding = null;
        super.onDestroyView();
    }
}
