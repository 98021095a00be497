/*
 * Displays a vehicle's details in a dialog: a title line, a list of label-value rows, and an OK
 * button that dismisses it. The vehicle travels as a Parcelable in the fragment arguments;
 * newInstance sets it and onCreate reads it back, so it is restored when the fragment is
 * recreated. getVehicleData builds the rows in insertion order and picks the label set by vehicle
 * type, and createAdapter turns those rows into the adapter's entry list.
 */
package com.ralsatra.inspection.VehicleInfoView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsatra.inspection.ViewQuestion.Model.Vehicle;
import com.ralsatra.nfc_scanner.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class VehicleInfoDialog extends DialogFragment {

    private static final String BUNDLE_VEHICLE_INFO = "vehicle_info";

    private Vehicle vehicle;

    /**
     * Use this factory rather than the constructor, because onCreate reads the vehicle from the
     * arguments it sets.
     */
    public static VehicleInfoDialog newInstance(Vehicle vehicle) {
        final Bundle args = new Bundle();
        args.putParcelable(BUNDLE_VEHICLE_INFO, vehicle);

        final VehicleInfoDialog fragment = new VehicleInfoDialog();
        fragment.setArguments(args);
        fragment.setStyle(STYLE_NO_FRAME, R.style.DialogTheme);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.vehicle = getArguments().getParcelable(BUNDLE_VEHICLE_INFO);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.ralsatra.inspection.R.layout.dialog_vehicle_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(com.ralsatra.inspection.R.id.textViewTitle)).setText(formatTitle());
        final RecyclerView recyclerView = view.findViewById(com.ralsatra.inspection.R.id.recyclerView);
        recyclerView.setAdapter(createAdapter());
        final View btnOk = view.findViewById(com.ralsatra.inspection.R.id.textViewOk);
        btnOk.setOnClickListener(v -> dismiss());
    }

    public VehicleInfoAdapter createAdapter() {
        // Entries are copied into a list in the map's insertion order, and that order becomes the
        // row order.
        return new VehicleInfoAdapter(getActivity(), new ArrayList<>(getVehicleData().entrySet()));
    }

    private String formatTitle() {
        // The title appears only when year, make and model all pass isExist; for year Y, make M
        // and model D it reads "Y M D", and otherwise it is empty.
        return isExist(vehicle.getYear()) && isExist(vehicle.getMake()) && isExist(vehicle.getModel())
                ? String.format("%s %s %s", vehicle.getYear(),
                vehicle.getMake(),
                vehicle.getModel()) : "";
    }

    private boolean isExist(String info) {
        // Treats the literal text "null" as a missing value, along with null and the empty string.
        return info != null && !info.isEmpty() && !info.equals("null");
    }

    private HashMap<String, String> getVehicleData() {
        final LinkedHashMap<String, String> data = new LinkedHashMap<>();
        // Type "roo" gets only the name, year, make/serial and model rows, each skipped when
        // missing; any other type also adds vin, meter, trim and specification rows.
        if (vehicle.getType().equals("roo")) {
            if (isExist(vehicle.getNickname()))
                data.put(requireContext().getString(com.ralsatra.inspection.R.string.asset_name), vehicle.getNickname());
            if (isExist(vehicle.getYear()))
                data.put(requireContext().getString(com.ralsatra.inspection.R.string.year), vehicle.getYear());
            if (isExist(vehicle.getMake()))
                data.put(requireContext().getString(com.ralsatra.inspection.R.string.make_serial_no), vehicle.getMake());
            if (isExist(vehicle.getModel()))
                data.put(requireContext().getString(com.ralsatra.inspection.R.string.model), vehicle.getModel());
        } else {
            if (isExist(vehicle.getNickname()))
                data.put(requireContext().getString(com.ralsatra.inspection.R.string.nickname), vehicle.getNickname());
            if (isExist(vehicle.getVin()))
                data.put("vin", vehicle.getVin());
            // Year, make, model and trim are added without an isExist check, so their entries are
            // present even when the value is null or empty.
            data.put(requireContext().getString(com.ralsatra.inspection.R.string.year), vehicle.getYear());
            data.put(requireContext().getString(com.ralsatra.inspection.R.string.make), vehicle.getMake());
            data.put(requireContext().getString(com.ralsatra.inspection.R.string.model), vehicle.getModel());
            if (isExist(vehicle.getOdometer()) && !vehicle.getOdometer().equals("0"))
                data.put(requireContext().getString(com.ralsatra.inspection.R.string.meter), vehicle.getOdometer());
            // Both meter readings use the same label key, so when odometer and hours both qualify,
            // the hours value replaces the odometer value; zero readings are skipped.
            if (isExist(vehicle.getHours()) && !vehicle.getHours().equals("0.0") && !vehicle.getHours().equals("0"))
                data.put(requireContext().getString(com.ralsatra.inspection.R.string.meter), vehicle.getHours());
            data.put(requireContext().getString(com.ralsatra.inspection.R.string.trim), vehicle.getTrim());

            if (vehicle.getSpecifications() != null) {
                Map<String, String> specifications = vehicle.getSpecifications();
                // These raw keys are removed before merging so the specification map does not
                // repeat fields already listed. The remaining entries follow the fixed rows, in
                // that map's iteration order.
                specifications.remove("vin");
                specifications.remove("year");
                specifications.remove("make");
                specifications.remove("model");
                data.putAll(specifications);
            }
        }
        return data;
    }

}
