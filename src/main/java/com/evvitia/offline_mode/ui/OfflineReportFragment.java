/*
 * Shows one saved report whose path and title name arrive through the fragment arguments.
 * Observers fill in the header (asset name, VIN, dates, odometer or hours, user name), the
 * signature image and the answers grouped by category. All of this comes from the view model once
 * getReport(path) is called. The toolbar navigation and the back press both remove this fragment.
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

import com.bumptech.glide.Glide;
import com.evvitia.api.models.CarType;
import com.evvitia.api.models.ServerDateFormat;
import com.evvitia.binding_version.Utils;
import com.evvitia.databinding.FragmentOfflineReportBinding;
import com.evvitia.extensions.date.DateTimeFormaterKt;
import com.evvitia.helper.SharedHelper;
import com.evvitia.models.Car;

import java.io.File;
import java.util.HashMap;

public class OfflineReportFragment extends Fragment {

    /**
     * Both values stay null when the fragment was built without arguments.
     */
    private String path, name;
    private FragmentOfflineReportBinding binding;
    private OfflineReportViewModel viewModel;
    private OfflineReportAdapter adapter;

    public static OfflineReportFragment newInstance(String name, String path) {
        OfflineReportFragment fragment = new OfflineReportFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("path", path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            name = getArguments().getString("name");
            path = getArguments().getString("path");
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Created enabled and registered with this fragment as the owner, so it takes effect as
        // soon as the fragment attaches.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Utils.removeFragment(requireActivity().getSupportFragmentManager(), OfflineReportFragment.this);
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOfflineReportBinding.inflate(inflater, container, false);
        binding.toolbar.setNavigationOnClickListener((v) -> Utils.removeFragment(requireActivity().getSupportFragmentManager(), this));
        binding.toolbar.setTitle(name);

        // The adapter starts empty and is filled by reportLiveData. The parent fragment manager is
        // passed down so that item rows can show gallery dialogs with it.
        adapter = new OfflineReportAdapter(new HashMap<>(), getParentFragmentManager());
        binding.itemsRecyclerView.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(OfflineReportViewModel.class);
        viewModel.reportLiveData.observe(getViewLifecycleOwner(), answerHashMap -> {
            adapter.updateData(answerHashMap);
        });

        viewModel.headerLiveData.observe(getViewLifecycleOwner(), reportHeader -> {
            // Assumes the header always carries an asset, because every field below dereferences
            // it.
            binding.assetTextView.setText(getAssetName(reportHeader.getAsset()));
            binding.assetVin.setText(reportHeader.getAsset().getVin());

            String createdAt = reportHeader.getCreateDate();
            String submittedAt = reportHeader.getFinishDate();

            binding.reportDate.setText(getFormattedDate(createdAt));
            binding.reportDate2TextView.setText(getFormattedDate(submittedAt));

            // Heavy-asset vehicle types show hours. Any other type, or a missing vehicle type,
            // shows mileage.
            if (reportHeader.getAsset().getVehicleType() != null && reportHeader.getAsset().getVehicleType().getType() == CarType.HEAVY_ASSET.getId()) {
                binding.odometerTextView.setText(reportHeader.getAsset().getHours());
            } else {
                binding.odometerTextView.setText(reportHeader.getAsset().getMileage());
            }

            // The name comes from the stored "user_name" preference, not from the report header.
            String userName = SharedHelper.getKey(getActivity(), "user_name");
            binding.reportByTextView.setText(userName);
        });

        viewModel.signatureLiveData.observe(getViewLifecycleOwner(), (path) -> {
            // A null or empty path hides the signature view. Otherwise Glide loads the image from
            // the local file.
            if ((path == null) || (path.isEmpty())) {
                binding.signature.setVisibility(View.GONE);
            } else {
                Glide.with(getContext())
                        .load(new File(path))
                        .into(binding.signature);
            }
        });

        // Called last, after all observers are registered.
        viewModel.getReport(path);
    }

    /**
     * Returns "" for a null or empty date. Other dates are converted from the server datetime
     * format to a 24-hour year/month/day pattern, in the device zone for both sides.
     */
    private String getFormattedDate(String date) {
        if ((date == null) || date.isEmpty()) {
            return "";
        }
        ServerDateFormat serverDateFormat = Utils.getServerDateFormat(getActivity());
        String timeZone = TimeZone.getDefault().getID();
        return DateTimeFormaterKt.convertServerDateToUserFormat(
                date,
                serverDateFormat.getDatetime(),
                timeZone,
                timeZone,
                "yyyy/MM/dd HH:mm:ss"
        );
    }

    private String getAssetName(Car asset) {
        // Builds "year maker model" with single spaces. When a nickname is present it is appended
        // after " - ", giving "year maker model - nickname".
        String name = asset.getYear() + " " + asset.getMaker() + " " + asset.getModel();
        if ((asset.getNickname() != null) && !asset.getNickname().isEmpty()) {
            name += " - " + asset.getNickname();
        }
        return name;
    }

}
