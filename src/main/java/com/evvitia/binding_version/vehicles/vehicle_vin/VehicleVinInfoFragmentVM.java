/*
 * Drives the VIN details screen. The constructor takes the VIN from the fragment's arguments and
 * wires the list adapter to mVinCodesData, and every onResume requests data for that VIN. A reply
 * whose body reports success sets the optional warning text and its visibility, then replaces the
 * list with one labelled row per specification field. Bad data ends in an error dialog through
 * showError. mIsLoading is set before each request and cleared on the paths named below, so the
 * layout can observe it alongside the other observable fields.
 */
package com.evvitia.binding_version.vehicles.vehicle_vin;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evvitia.R;
import com.evvitia.api.ApiClient;
import com.evvitia.api.BaseCallback;
import com.evvitia.api.models.BaseResponse;
import com.evvitia.api.models.Message;
import com.evvitia.api.models.VinCode;
import com.evvitia.api.models.VinCodeSpetifications;
import com.evvitia.base.base_binding.FragmentViewModel;
import com.evvitia.binding_version.RecyclerConfiguration;
import com.evvitia.binding_version.SingleItemBindingAdapter;
import com.evvitia.binding_version.Utils;
import com.evvitia.binding_version.ViewHolderConfiguration;
import com.evvitia.models.VinCodeModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class VehicleVinInfoFragmentVM extends FragmentViewModel<VehicleVinInfoFragment> {
    private static final int LAYOUT_HOLDER = R.layout.item_vehicle_vin_info;
    /**
     * Passed as the popBackStack flags: 0 pops the entries above the named one and keeps that
     * entry itself, unlike POP_BACK_STACK_INCLUSIVE.
     */
    private static final int ZERO_VALUE = 0;

    // Values
    public final ObservableField<String> mVinCode = new ObservableField<>();
    public final ObservableField<String> mVinWarningMessage = new ObservableField<>();

    // Visibility
    public final ObservableBoolean mVinWarningMessageVisible = new ObservableBoolean();
    public final ObservableBoolean mIsLoading = new ObservableBoolean();

    // Recycler view
    public final ObservableArrayList<VinCodeModel> mVinCodesData = new ObservableArrayList<>();
    public final RecyclerConfiguration mRecyclerConfiguration = new RecyclerConfiguration();

    /**
     * Reads the VIN before initRecycler runs; with no arguments mVinCode stays null, and that null
     * is what the first onResume sends to dataByVinCode.
     */
    public VehicleVinInfoFragmentVM(VehicleVinInfoFragment view) {
        super(view);
        Bundle args = view.getArguments();
        if (args != null) {
            mVinCode.set(args.getString(VehicleVinInfoFragment.BUNDLE_VIN_CODE));
        }
        initRecycler();
    }

    /**
     * Fetches again on every resume, so coming back to this screen reloads the warning and the
     * rows; formationData replaces the list, so rows do not pile up.
     */
    @Override
    public void onResume() {
        super.onResume();
        getDataByVinCode();
    }

    /**
     * First unwinds the fragment back stack down to the entry named VehicleCheckVinFragment, then
     * still runs the activity's own back handling on top of that.
     */
    public void onNavigationIconClicked(View view) {
        Utils.getFragmentManager(getActivity()).popBackStack("VehicleCheckVinFragment", ZERO_VALUE);
        getActivity().onBackPressed();
    }


    /**
     * The adapter holds mVinCodesData itself, so the later clear and addAll calls in formationData
     * are what change the shown rows; each row inflates LAYOUT_HOLDER.
     */
    private void initRecycler() {
        mRecyclerConfiguration.setAdapter(new SingleItemBindingAdapter<>(new ViewHolderConfiguration
                (LAYOUT_HOLDER, 66), mVinCodesData));
        mRecyclerConfiguration.setItemAnimator(new DefaultItemAnimator());
        mRecyclerConfiguration.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void getDataByVinCode() {
        // Only fillData, showError and an unsuccessful response clear the loading flag.
        mIsLoading.set(true);
        ApiClient.build().dataByVinCode(mVinCode.get(), new BaseCallback<BaseResponse<VinCode>>(getActivity()) {
            @Override
            public void onResponse(Call<BaseResponse<VinCode>> call, Response<BaseResponse<VinCode>> response) {
                super.onResponse(call, response);
                // A body reporting success goes on to the warning and the rows. A successful HTTP
                // response whose body reports failure shows not_correct_data. Any other response
                // only ends the loading state here, beyond super.onResponse.
                if (response.isSuccessful() && response.body().isSuccess()) {
                    // The warning is set before fillData, so it still shows when fillData then
                    // rejects missing specifications and opens the error dialog.
                    VinCode vinCode = response.body().getData();
                    createWarningMessage(vinCode);
                    fillData(vinCode);
                    return;
                }
                if (response.isSuccessful()) {
                    VehicleVinInfoFragmentVM.this.showError(R.string.not_correct_data);
                } else {
                    mIsLoading.set(false);
                }
            }
        });
    }

    /**
     * A null code or missing specifications ends in the error dialog and leaves the previous rows
     * in place; otherwise the loading flag is cleared before the rows are rebuilt.
     */
    private void fillData(VinCode code) {
        if (code == null || code.getSpetifications() == null) {
            showError(R.string.not_correct_data);
            return;
        }
        mIsLoading.set(false);
        formationData(code.getSpetifications());
    }

    /**
     * A null code or a null message hides the warning but keeps the last text in
     * mVinWarningMessage; a present message goes through Utils.createMessageWithFirstUpperCase
     * before it is stored.
     */
    private void createWarningMessage(VinCode code) {
        Message messageObj = code == null ? null : code.getMessage();
        boolean visible = messageObj != null;
        if (visible) {
            String message = Utils.createMessageWithFirstUpperCase(getActivity(), messageObj);
            mVinWarningMessage.set(message);
        }
        mVinWarningMessageVisible.set(visible);
    }

    /**
     * Resolves the resource id with the activity's resources and delegates to the String overload,
     * which clears mIsLoading before it opens the dialog.
     */
    private void showError(int stringId) {
        showError(getActivity().getResources().getString(stringId));
    }

    private void showError(String error) {
        mIsLoading.set(false);
        Utils.showErrorDialog(getActivity(), error);
    }

    /**
     * Builds thirty rows in a fixed order, each pairing a label resource with one specification
     * value; the third argument is true only on the model, made-in, doors, highway mileage, engine
     * cylinders, steering type, overall width and MSRP rows.
     */
    private void formationData(VinCodeSpetifications code) {
        List<VinCodeModel> listData = new ArrayList<>();
        listData.add(new VinCodeModel(R.string.car_year_label, code.getYear(), false));
        listData.add(new VinCodeModel(R.string.car_maker_label, code.getMake(), false));
        listData.add(new VinCodeModel(R.string.car_model_label, code.getModel(), true));
        listData.add(new VinCodeModel(R.string.trim_placeholder, code.getTrim(), false));
        listData.add(new VinCodeModel(R.string.vehicles_vin_info_item_title_short_trim, code.getShortTrim(), false));
        listData.add(new VinCodeModel(R.string.vehicles_vin_info_item_title_trim_variations, code.getTrimVariations(), false));
        listData.add(new VinCodeModel(R.string.vehicles_vin_info_item_title_made, code.getMadeIn(), true));
        listData.add(new VinCodeModel(R.string.vehicles_vin_info_item_title_vehicle_style, code.getVehicleStyle(), false));
        listData.add(new VinCodeModel(R.string.vehicles_vin_info_item_title_vehicle_type, code.getVehicleType(), false));
        listData.add(new VinCodeModel(R.string.vehicles_vin_info_item_title_vehicle_size, code.getVehicleSize(), false));
        listData.add(new VinCodeModel(R.string.vehicles_vin_info_item_title_vehicle_category, code.getVehicleCategory(), false));
        listData.add(new VinCodeModel(R.string.vehicles_vin_info_item_title_doors, code.getDoors(), true));
        listData.add(new VinCodeModel(R.string.vehicles_vin_info_item_title_fuel_type, code.getFuelType(), false));
        listData.add(new VinCodeModel(R.string.vehicles_vin_info_item_title_fuel_capacity, code.getFuelCapacity(), false));
        listData.add(new VinCodeModel(R.string.vehicles_vin_info_item_title_city_mileage, code.getCityMileage(), false));
        listData.add(new VinCodeModel(R.string.vehicles_vin_info_item_title_highway_mileage, code.getHighwayMileage(), true));
        listData.add(new VinCodeModel(R.string.vehicles_vin_info_item_title_engine_size, code.getEngineSize(), false));
        listData.add(new VinCodeModel(R.string.vehicles_vin_info_item_title_engine_cylinders, code.getEngineCylinders(), true));
        listData.add(new VinCodeModel(R.string.vehicles_vin_info_item_title_transmission_type, code.getTransmissionType(), false));
        listData.add(new VinCodeModel(R.string.vehicles_vin_info_item_title_transmission_gears, code.getTransmissionGears(), false));
        listData.add(new VinCodeModel(R.string.vehicles_vin_info_item_title_driven_wheels, code.getDrivenWheels(), false));
        listData.add(new VinCodeModel(R.string.vehicles_vin_info_item_title_anti_brake_system, code.getAntiBrakeSystem(), false));
        listData.add(new VinCodeModel(R.string.vehicles_vin_info_item_title_steering_type, code.getSteeringType(), true));
        listData.add(new VinCodeModel(R.string.vehicles_vin_info_item_title_curb_weight, code.getCurbWeight(), false));
        listData.add(new VinCodeModel(R.string.vehicles_vin_info_item_title_overall_height, code.getOverallHeight(), false));
        listData.add(new VinCodeModel(R.string.vehicles_vin_info_item_title_overall_length, code.getOverallLength(), false));
        listData.add(new VinCodeModel(R.string.vehicles_vin_info_item_title_overall_width, code.getOverallWidth(), true));
        listData.add(new VinCodeModel(R.string.vehicles_vin_info_item_title_invoice_price, code.getInvoicePrice(), false));
        listData.add(new VinCodeModel(R.string.vehicles_vin_info_item_title_delivery_charges, code.getDeliveryCharges(), false));
        listData.add(new VinCodeModel(R.string.vehicles_vin_info_item_title_msrp, code.getMSRP(), true));
        // Replaces rather than appends, so after any number of resumes the list holds exactly the
        // thirty rows of the latest reply.
        mVinCodesData.clear();
        mVinCodesData.addAll(listData);
    }
}
