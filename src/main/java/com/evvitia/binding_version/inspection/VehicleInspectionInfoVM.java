/*
 * Drives the odometer or engine-hours step of a vehicle inspection. The constructor reads the
 * title and inspection from the fragment arguments, picks hours or odometer wording, prefills the
 * meter, and submits at once when no meter and no vehicle questions are needed. submit() checks
 * that the saved and entered readings exist, checkOdometerValue compares them against the previous
 * reading and the stored increase limit, and submitAction verifies required vehicle questions. It
 * then either writes the reading into the inspection and reports RESULT_OK, or opens a
 * confirmation screen whose result returns through resultFromInspection. Cancelling reports
 * RESULT_CANCELED, and reporting a result also removes the fragment.
 */
package com.evvitia.binding_version.inspection;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.ralsatra.vinscanner.screen.RalsatraScanner;
import com.evvitia.R;
import com.evvitia.api.models.MyQuestion;
import com.evvitia.base.base_binding.FragmentViewModel;
import com.evvitia.binding_version.Utils;
import com.evvitia.binding_version.confirmation.ConfirmationFragment;
import com.evvitia.binding_version.navigation.NavigationActivity;
import com.evvitia.binding_version.service.InspectionInfoCallback;
import com.evvitia.helper.SharedHelper;
import com.evvitia.helper.tip.TipView;
import com.evvitia.helper.userPermission.UserPermissions;
import com.evvitia.models.InspectionInfo;

import java.util.List;
import java.util.Map;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class VehicleInspectionInfoVM extends FragmentViewModel<VehicleInspectionInfoFragment> implements InspectionInfoCallback {

    private static final String EMPTY_MESSAGE = "";

    public static final String PREF_NOT_SHOW_CONFIRMATION_SCREEN = "not_show_confirmation_screen";
    /**
     * These argument keys are written by VehicleInspectionInfoFragment.newInstance and read in the
     * constructor.
     */
    public static final String VEHICLE_INSPECTION_TITLE = "vehicle_inspection_title";
    public static final String VEHICLE_INSPECTION_INFO_KEY = "vehicle_inspection_info_key";

    public static final int MAX_COUNT_ODOMETER = 6;
    /**
     * submit() clears this first, and each of its branches sets it back to true before returning.
     */
    public final ObservableBoolean isSubmitEnabled = new ObservableBoolean(true);
    /**
     * This is true when the inspection type equals VehicleType.HEAVY. It selects the hours
     * wording, decimal formatting, and whether hours or mileage is read and written.
     */
    public final ObservableBoolean isHeavy = new ObservableBoolean();
    public final ObservableBoolean showOdometer = new ObservableBoolean(true);
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> titleOdometer = new ObservableField<>();
    public final ObservableField<String> textClear = new ObservableField<>();
    public final ObservableField<String> textConfirmButton = new ObservableField<>();
    public final ObservableField<Uri> odometerImage = new ObservableField<>();


    /**
     * This default is replaced by the argument in the constructor and by updateData.
     */
    public InspectionInfo inspectionInfo = new InspectionInfo();

    /**
     * This holds the text typed by the user or filled in by the scanner, and submit() parses it as
     * the entered reading.
     */
    public final ObservableField<String> odometer = new ObservableField<>();

    private VehicleInspectionInfoFragment fragment;
    private InspectionInfoCallback inspectionInfoCallback;
    private Toast toastErrorMessage;
    private TipView tipView;
    /**
     * The scanner is created by scanOdometer; until then actionByResult does nothing.
     */
    private RalsatraScanner mScanner;
    /**
     * The flag is set only by the constructor's auto-submit and is passed to the confirmation
     * screen. cancelRequest and resultFromInspection reset it.
     */
    private boolean isOdometerSkipped = false;

    public VehicleInspectionInfoVM(VehicleInspectionInfoFragment fragment, InspectionInfoCallback inspectionInfoCallback) {
        super(fragment);
        this.inspectionInfoCallback = inspectionInfoCallback;
        this.fragment = fragment;

        // The button reads "Start" when confirmation is hidden, because submitAction then finishes
        // without opening the confirmation screen.
        textConfirmButton.set(Utils.getConfirmationHide(getActivity()) ? "Start" : "Submit");


        ((NavigationActivity) getActivity()).getViewModel().changeNavigationBarVisibility(false);

        // Without arguments, the default InspectionInfo stays in place and no labels, prefill or
        // auto-submit are applied.
        if (fragment.getArguments() != null) {
            title.set(fragment.getArguments().getString(VEHICLE_INSPECTION_TITLE));
            inspectionInfo = (InspectionInfo) fragment.getArguments().getSerializable(VEHICLE_INSPECTION_INFO_KEY);
            if (inspectionInfo != null) {
                // Previous answers are enabled only for AllowPrevAnswers values 1 and 2; any other
                // value gives false.
                inspectionInfo.setPreviousAnswers(inspectionInfo.getAllowPrevAnswers() == 1 || inspectionInfo.getAllowPrevAnswers() == 2);
                isHeavy.set(inspectionInfo.getType().equals(VehicleType.HEAVY));
                titleOdometer.set(isHeavy.get() ? "Enter Engine Hours" : "Enter Odometer");
                // Heavy vehicles always get the engine-hours wording. Otherwise a stored
                // metric_system of "USCS" gives the mileage wording, and anything else gives the
                // odometer wording.
                textClear.set(isHeavy.get() ? "Clear Engine Hours"
                        : "USCS".equals(SharedHelper.getKey(getActivity(), "metric_system")) ?
                        "Clear Odometer / Enter Correct Mileage" : "Clear Odometer / Enter Correct Odometer");
                showOdometer.set(inspectionInfo.showOdometer());
                if (showOdometer.get()) {
                    if (isHeavy.get()) {
                        // An empty meter prefills a zero reading, written as "0.0" for hours and
                        // as an integer "0" for mileage.
                        fillOdometerValue(inspectionInfo.isEmptyMeter() ? "0.0" : inspectionInfo.getHours());
                    } else {
                        fillOdometerValue(inspectionInfo.isEmptyMeter() ?
                                EMPTY_MESSAGE + "0" : inspectionInfo.getMileage());
                    }
                }

                // Auto-submit requires four conditions: the meter is hidden, AllowPrevAnswers is 0
                // or 2, AutoFill is 2 or 11, and the vehicle question list is empty.
                if (!showOdometer.get() && (inspectionInfo.getAllowPrevAnswers() == 2 || inspectionInfo.getAllowPrevAnswers() == 0)
                        && (inspectionInfo.getAutoFill() == 2 || inspectionInfo.getAutoFill() == 11)
                        && inspectionInfo.getVehicleQuestions().isEmpty()
                ) {
                    isOdometerSkipped = true;
                    // The value -1 is never stored. With the meter hidden, submitAction clears the
                    // displayed meter and writes 0 as hours or mileage.
                    submitAction(-1);
                }
            }
        }
    }

    public void onNavigationIconClicked(View v) {
        cancelRequest();
    }

    /**
     * The skip flag is cleared first, so a cancel never carries it forward; then RESULT_CANCELED
     * is reported and the fragment is removed.
     */
    public void cancelRequest() {
        isOdometerSkipped = false;
        actionVehicleInspection(Activity.RESULT_CANCELED);
    }

    public void showTip() {
        UIUtil.hideKeyboard(getActivity());
        // The tip view is built once, attached to the parent of the fragment's root view, and
        // reused on later taps, anchored to the odometer pin entry.
        if (tipView == null) {
            tipView = new TipView(fragment.getContext(), (ViewGroup) fragment.getView().getParent());
        }
        tipView.setTitle(R.string.odometer_tip_message).show(fragment.getBinding().pinEntryOdometer);
    }

    private void fillOdometerValue(String odometerValue) {
        odometer.set(odometerValue);
    }

    private void openConfirmation() {
        getFragment().hideKeyboard();
        ConfirmationFragment confirmationFragment = ConfirmationFragment
                .newInstance(inspectionInfo, isOdometerSkipped);
        // Passing this view model as the callback sends the confirmation result back through
        // resultFromInspection, which forwards it outward.
        confirmationFragment.setInspectionInfoCallback(this);

        Utils.addFragment(Utils.getFragmentManager(getActivity()),
                confirmationFragment);
    }

    /**
     * The result goes to the callback given at construction, and then this fragment is removed
     * from the activity's fragment manager.
     */
    private void actionVehicleInspection(int result) {
        inspectionInfoCallback.resultFromInspection(result);
        Utils.removeFragment(Utils.getFragmentManager(getActivity()), getFragment());
    }

    /**
     * The checks run in order. A zero entry with the meter shown is an error. The mileage-override
     * permission accepts any value. Otherwise an entry at or above the previous reading is checked
     * against the limit, and a smaller entry is rejected.
     */
    private void checkOdometerValue(double valueOdometerPrevious, double valueOdometerEntered) {
        if (showOdometer.get() && valueOdometerEntered == 0) {
            Utils.showErrorDialog(getActivity(), "Enter correct meter value");
        } else if (UserPermissions.existPermission(getActivity(), "mileage-override")) {
            fillOdometerValue(isHeavy.get() ?
                    String.valueOf(valueOdometerEntered) : String.valueOf((int) valueOdometerEntered));
            submitAction(valueOdometerEntered);
        } else if (valueOdometerEntered >= valueOdometerPrevious) {
            // hours_limit is read as a float and mileage_limit as a long; both are widened to
            // double.
            double increaseLimit = isHeavy.get() ? (double) SharedHelper.getFloatKey(getActivity(), "hours_limit") :
                    (double) SharedHelper.getLongKey(getActivity(), "mileage_limit");

            // A limit of 0 turns the check off. For example, with previous 1000 and limit 500, an
            // entry of 1600 gives 1100 > 1000 and shows the limit error. An entry of 1400 gives
            // 900 and submits.
            if (increaseLimit != 0 && valueOdometerEntered - increaseLimit > valueOdometerPrevious) {
                showLimitErrorDialog();
            } else {
                submitAction(valueOdometerEntered);
            }
        } else {
            // A smaller entry shows the previous reading in the message and puts it back in the
            // field, as an integer for mileage.
            Utils.showErrorDialog(getActivity(), formatIncorrectOdometerMessage(R.string.incorrect_odometer_smaller,
                    valueOdometerPrevious));
            fillOdometerValue(isHeavy.get() ?
                    String.valueOf(valueOdometerPrevious) : String.valueOf((int) valueOdometerPrevious));
        }
    }

    /**
     * Required vehicle questions are checked before anything is written. If one is unanswered,
     * nothing changes and an error dialog lists it.
     */
    private void submitAction(double value) {
        if (isRequiredAdditionalFieldsAnswered()) {
            if (!showOdometer.get()) {
                inspectionInfo.setDisplayedMeterValue(null);
            } else {
                // For example, a mileage of 1234.0 displays as "1234.0" plus the unit label, while
                // the field shows "1234". Hours of 12.5 stay "12.5" in both.
                inspectionInfo.setDisplayedMeterValue(String.valueOf(value).concat(" ").concat(getMeterLabel()));
                fillOdometerValue(isHeavy.get() ? String.valueOf(value) : String.valueOf((int) value));
            }

            // With confirmation hidden, the reading goes straight into the inspection. Mileage is
            // truncated to an int, hours keep their double text, and 0 is written when the meter
            // is hidden.
            if (Utils.getConfirmationHide(getActivity())) {
                if (isHeavy.get()) {
                    inspectionInfo.setHours(String.valueOf(!showOdometer.get() ? 0 : value));
                    odometer.set(inspectionInfo.getHours());
                } else {
                    inspectionInfo.setMileage(String.valueOf((int) (!showOdometer.get() ? 0 : value)));
                    odometer.set(inspectionInfo.getMileage());
                }
                actionVehicleInspection(Activity.RESULT_OK);
            } else {
                // On this path hours and mileage are left unchanged; the confirmation screen
                // receives the inspection and the skip flag.
                openConfirmation();
            }
        } else {
            showRequiredFieldErrorDialog();
        }
    }

    /**
     * The message format is filled with the reason text, the previous reading as double text (for
     * example "1000.0"), and the unit label.
     */
    private String formatIncorrectOdometerMessage(final int messageRes, double odometerPreviousValue) {
        String meterLabel = getMeterLabel();
        String odometerValue = String.valueOf(odometerPreviousValue);
        return String.format(Utils.getString(getActivity(), R.string.incorrect_odometer_value_message),
                Utils.getString(getActivity(), messageRes), odometerValue, meterLabel);
    }

    private void showLimitErrorDialog() {
        Utils.showErrorDialog(getActivity(), R.string.odometer_value_higher_increase_limit_error_message);
    }

    private String getMeterLabel() {
        // Heavy vehicles use hours_label. Otherwise ml_label is used when metric_system is "USCS",
        // and km_label in every other case.
        return isHeavy.get() ? Utils.getString(getActivity(), R.string.hours_label)
                : ("USCS".equals(SharedHelper.getKey(getActivity(), "metric_system")))
                ? Utils.getString(getActivity(), R.string.ml_label)
                : Utils.getString(getActivity(), R.string.km_label);
    }

    private void showRequiredFieldErrorDialog() {
        Utils.showErrorDialog(getActivity(),
                String.format(Utils.getString(getActivity(), R.string.additional_fields_required_error_message),
                        getNotAnsweredRequiredFieldsLabels())
        );
    }

    /**
     * A question counts as answered when its id maps to a non-null, non-empty answer. The loop
     * returns false at the first required unanswered question and true for an empty list.
     */
    private boolean isRequiredAdditionalFieldsAnswered() {
        List<MyQuestion> vehicleQuestions = inspectionInfo.getVehicleQuestions();
        Map<Integer, String> vehicleQuestionsMap = inspectionInfo.getVehicleQuestionsMap();
        for (MyQuestion myQuestion : vehicleQuestions) {
            boolean isAnswered = false;
            if (vehicleQuestionsMap.get(myQuestion.getId()) != null
                    && !vehicleQuestionsMap.get(myQuestion.getId()).isEmpty()) {
                isAnswered = true;
            }
            if (myQuestion.isRequired() && !isAnswered) {
                return false;
            }
        }
        return true;
    }

    /**
     * This selects the same questions that isRequiredAdditionalFieldsAnswered rejects, each quoted
     * on a new line. For example, two such questions give a newline, "A", a comma, a newline, then
     * "B".
     */
    private String getNotAnsweredRequiredFieldsLabels() {
        StringBuilder requiredNotAnsweredFields = new StringBuilder();
        List<MyQuestion> vehicleQuestions = inspectionInfo.getVehicleQuestions();
        Map<Integer, String> vehicleQuestionsMap = inspectionInfo.getVehicleQuestionsMap();
        for (MyQuestion myQuestion : vehicleQuestions) {
            if (myQuestion.isRequired() && (vehicleQuestionsMap.get(myQuestion.getId()) == null
                    || vehicleQuestionsMap.get(myQuestion.getId()).isEmpty())) {
                if (requiredNotAnsweredFields.length() != 0)
                    requiredNotAnsweredFields.append(',');
                requiredNotAnsweredFields.append("\n\"").append(myQuestion.getText()).append("\"");
            }
        }
        return requiredNotAnsweredFields.toString();
    }

    private void showErrorToast() {
        // Any previous toast is cancelled, so repeated errors replace it instead of showing one
        // after another.
        if (toastErrorMessage != null) toastErrorMessage.cancel();
        toastErrorMessage = Toast.makeText(fragment.getContext().getApplicationContext(),
                R.string.required_fields_error_txt,
                Toast.LENGTH_LONG);
        toastErrorMessage.show();
    }

    /**
     * Text that Double.parseDouble rejects becomes 0.0, so an unparseable entry is then reported
     * like a zero entry.
     */
    private double parseOdometerToDouble(String valueStr) {
        double value;
        try {
            value = Double.parseDouble(valueStr);
        } catch (NumberFormatException e) {
            value = 0.0;
        }
        return value;
    }

    public void clearOdometer() {
        odometer.set(EMPTY_MESSAGE);
        odometerImage.set(null);
    }

    public void scanOdometer() {
        // Each call creates a new scanner bound to the fragment, replacing the one that activity
        // and permission results reach. Only the scanned digits are kept; the raw text and the
        // image uri are ignored.
        mScanner = new RalsatraScanner(fragment, "odometer");
        mScanner.setResultListener((digits, raw, uri) -> {
            odometer.set(digits);
        });
        mScanner.open();
    }

    public void submit() {
        isSubmitEnabled.set(false);
        // With the meter shown, the saved hours or mileage must exist, and then the entered text
        // must be non-empty. Each failure shows the required-field toast.
        if (showOdometer.get()) {
            if (isHeavy.get() && (inspectionInfo.getHours() == null || inspectionInfo.getHours().isEmpty())) {
                inspectionInfo.setHours(EMPTY_MESSAGE);
                showRequiredFieldError();
            } else {
                if (!isHeavy.get() && (inspectionInfo.getMileage() == null || inspectionInfo.getMileage().isEmpty())) {
                    inspectionInfo.setMileage(EMPTY_MESSAGE);
                    showRequiredFieldError();
                } else {
                    String odometerValue = odometer.get();
                    if (odometerValue == null || odometerValue.isEmpty()) {
                        showRequiredFieldError();
                    } else {
                        double valueOdometerPrevious;
                        double valueOdometerEntered;
                        // The saved reading for the vehicle kind serves as the previous value for
                        // the comparison.
                        String odometerSaved = isHeavy.get() ? inspectionInfo.getHours() : inspectionInfo.getMileage();

                        valueOdometerPrevious = parseOdometerToDouble(odometerSaved);
                        valueOdometerEntered = parseOdometerToDouble(odometerValue);
                        // The button is re-enabled before the check, because checkOdometerValue
                        // may only show a dialog and return without submitting.
                        isSubmitEnabled.set(true);
                        checkOdometerValue(valueOdometerPrevious, valueOdometerEntered);
                    }
                }
            }
        } else {
            isSubmitEnabled.set(true);
            submitAction(-1);
        }
    }

    public void onLoadPreviousAnswersChecked(final CompoundButton checkbox, boolean isChecked) {
    }

    public void showRequiredFieldError() {
        showErrorToast();
        isSubmitEnabled.set(true);
    }

    public void setInspectionInfoCallback(InspectionInfoCallback inspectionInfoCallback) {
        this.inspectionInfoCallback = inspectionInfoCallback;
    }

    /**
     * The fragment forwards activity and permission results here. Nothing happens until
     * scanOdometer has created a scanner.
     */
    public void actionByResult(final CameraActionResultCallback camera) {
        if (camera != null && mScanner != null) camera.cameraActionResult(mScanner);
    }

    @Override
    public void updateVinDataCallback(String errorMessage) {

    }

    /**
     * Only the title and the inspection object are replaced; the meter fields and flags keep their
     * earlier values.
     */
    public void updateData(String title, InspectionInfo inspectionInfo) {
        this.title.set(title);
        this.inspectionInfo = inspectionInfo;
    }

    public void backPress() {
        cancelRequest();
    }

    @Override
    public void resultFromInspection(int resultVehicleInspection) {
        isOdometerSkipped = false;
        if (inspectionInfoCallback != null) {
            inspectionInfoCallback.resultFromInspection(resultVehicleInspection);
            Utils.removeFragment(Utils.getFragmentManager(getActivity()), getFragment());
        }
    }
}
