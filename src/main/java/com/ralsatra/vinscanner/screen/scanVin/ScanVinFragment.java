/*
 * Hosts the camera screen. newInstance keeps the vision module in a field and the app type in the
 * arguments, and onCreateView builds the view model from both and gives it the result callback.
 * View-created and destroy-view events are relayed to the view model.
 */
package com.ralsatra.vinscanner.screen.scanVin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralsatra.vinscanner.databinding.FragmentScanVinBinding;
import com.ralsatra.vinscanner.helper.vision.visionModules.modules.VisionModule;
import com.ralsatra.vinscanner.screen.processingVin.ProcessingVinActivity;
import com.ralsatra.vinscanner.screen.processingVin.ResultCallback;

/**
 * The camera screen of the legacy scanner: detections of the module go to the result callback.
 */
public class ScanVinFragment extends Fragment {

    private static final String APP_TYPE = "app_type";

    private VisionModule module;
    private ResultCallback resultCallback;
    private ScanVinFragmentVM viewModel;
    private FragmentScanVinBinding binding;

    /**
     * The module is not put into the arguments, so only this instance holds it, and a fragment
     * rebuilt by the system starts with it null.
     */
    public static ScanVinFragment newInstance(VisionModule module, int appType) {
        ScanVinFragment fragment = new ScanVinFragment();
        Bundle args = new Bundle();
        args.putInt(APP_TYPE, appType);
        fragment.setArguments(args);
        fragment.module = module;
        return fragment;
    }

    /**
     * A callback set before the view exists is kept and handed over in onCreateView.
     */
    public void setVinResultCallback(ResultCallback callback) {
        resultCallback = callback;
        if (viewModel != null) viewModel.setVinResultCallback(callback);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentScanVinBinding.inflate(inflater, container, false);
        // A fragment the system recreated (after a rotation or a process restore) has no module of
        // its own: it takes its host's.
        if (module == null) module = ((ProcessingVinActivity) requireActivity()).getModule();
        // requireArguments throws when the fragment has no arguments, and the cast above needs a
        // ProcessingVinActivity host whenever the module is missing.
        viewModel = new ScanVinFragmentVM(this, module, requireArguments().getInt(APP_TYPE));
        viewModel.setVinResultCallback(resultCallback);
        binding.setViewModel(viewModel);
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
        // The view model is told before the binding is released.
        viewModel.onDestroy();
        binding = null;
        super.onDestroyView();
    }
}
