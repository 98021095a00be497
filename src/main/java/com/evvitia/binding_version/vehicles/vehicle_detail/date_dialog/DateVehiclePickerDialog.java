/*
 * Shows a date picker dialog seeded with a date string. newInstance puts the string in the
 * arguments, onCreate reads it back, and onCreateView builds the view model from that date and the
 * result callback. setResultCallback returns the dialog so it can be chained after newInstance,
 * and it must be called before the view is created for the callback to reach the view model.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.date_dialog;

import android.os.Bundle;

import com.evvitia.R;
import com.evvitia.base.BaseDialogFragment;
import com.evvitia.databinding.DialogDateVehiclePickerBinding;

public class DateVehiclePickerDialog extends BaseDialogFragment<DialogDateVehiclePickerBinding, DateVehiclePickerDialogViewModel> {

    private static final String BUNDLE_DATE_VEHICLE = "date_vehicle";
    public static final String TAG = "DateVehiclePickerDialog";

    private String date;

    private DateResultCallback resultCallback;

    public static DateVehiclePickerDialog newInstance(String date) {


        Bundle arguments = new Bundle();
        arguments.putString(BUNDLE_DATE_VEHICLE, date);
        DateVehiclePickerDialog dateVehiclePickerDialog = new DateVehiclePickerDialog();

        dateVehiclePickerDialog.setArguments(arguments);

        return dateVehiclePickerDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null argument passes through unchanged, and the view model then starts from the
        // current date.
        date = getArguments().getString(BUNDLE_DATE_VEHICLE);
    }

    @Override
    public DateVehiclePickerDialogViewModel onCreateView(DialogDateVehiclePickerBinding binding) {
        DateVehiclePickerDialogViewModel dateVehiclePickerDialogViewModel = new DateVehiclePickerDialogViewModel(this, date);
        // The callback reference is handed over once; setting it later does not reach this view
        // model.
        dateVehiclePickerDialogViewModel.setResultCallback(resultCallback);
        return dateVehiclePickerDialogViewModel;
    }

    public DateVehiclePickerDialog setResultCallback(DateResultCallback resultCallback) {
        this.resultCallback = resultCallback;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_date_vehicle_picker;
    }

    @Override
    public int getVariable() {
        return 64;
    }
}
