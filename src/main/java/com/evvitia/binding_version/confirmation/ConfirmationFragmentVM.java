/*
 * Backs the confirmation screen. The constructor reads the inspection info and skip flag from the
 * fragment arguments and builds the label/value rows once. start() turns the displayed meter text
 * into hours or mileage, stores the never-show choice, reports save (-1) and closes the screen.
 * The navigation icon reports cancel (0), and back does too when skipping. The callback is set
 * after construction, so every report depends on the fragment having supplied it.
 */
package com.evvitia.binding_version.confirmation;

import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evvitia.R;
import com.evvitia.api.models.MyQuestion;
import com.evvitia.base.base_binding.FragmentViewModel;
import com.evvitia.binding_version.RecyclerConfiguration;
import com.evvitia.binding_version.SingleItemBindingAdapter;
import com.evvitia.binding_version.Utils;
import com.evvitia.binding_version.ViewHolderConfiguration;
import com.evvitia.binding_version.service.InspectionInfoCallback;
import com.evvitia.models.InspectionInfo;

public class ConfirmationFragmentVM extends FragmentViewModel<ConfirmationFragment> {

    public final RecyclerConfiguration configuration = new RecyclerConfiguration();

    /**
     * Replaced in the constructor by the info from the arguments.
     */
    public InspectionInfo mInspectionInfo = new InspectionInfo();
    private InspectionInfoCallback inspectionInfoCallback;

    public ObservableBoolean isNeverShow = new ObservableBoolean();

    private boolean isSkip;

    public ConfirmationFragmentVM(@NonNull ConfirmationFragment fragment) {
        super(fragment);
        // Arguments must be present, which newInstance guarantees; a fragment created without them
        // fails here.
        mInspectionInfo = (InspectionInfo) fragment.getArguments().getSerializable(ConfirmationFragment.BUNDLE_VEHICLE_INSPECTION_INFO);
        isSkip = fragment.getArguments().getBoolean("isSkip");
        // Rows are built from the info as it stands now, so later edits to mInspectionInfo do not
        // change them.
        initAdapter();
    }

    public void onNavigationIconClicked(View view) {
        // 0: cancel
        fragmentAction(0);
    }

    public void start() {
        if (mInspectionInfo.getDisplayedMeterValue() != null) {
            // Only the type "heavy" fills hours; any other type fills mileage.
            if (mInspectionInfo.getType().equals("heavy")) {
                // Hours are the text before the first space, e.g. "1250 hrs" gives "1250", so the
                // displayed value must contain a space.
                int spaceIndex = mInspectionInfo.getDisplayedMeterValue().indexOf(' ');
                String meterValue = mInspectionInfo.getDisplayedMeterValue().substring(0, spaceIndex);
                mInspectionInfo.setHours(meterValue);
            } else {
                // Mileage is the whole-number part: "45321.7 mi" cuts at the point to "45321".
                int pointIndex = mInspectionInfo.getDisplayedMeterValue().indexOf('.');
                // Without a point the number ends at the space before the meter label.
                String meterValue = pointIndex < 0 ? mInspectionInfo.getDisplayedMeterValue().split(" ")[0]
                        : mInspectionInfo.getDisplayedMeterValue().substring(0, pointIndex);
                mInspectionInfo.setMileage(meterValue);
            }
        }

        // Saved before the callback check, so the never-show choice is stored even when
        // fragmentAction returns without doing anything.
        Utils.saveConfirmationHide(getActivity(), isNeverShow.get());
        // -1: save
        fragmentAction(-1);
    }

    public void back() {
        // When not skipping, the screen closes without any result being reported.
        if (isSkip) fragmentAction(0);
        else Utils.removeFragment(Utils.getFragmentManager(getActivity()), getFragment());
    }

    /**
     * With no activity or no callback nothing happens, not even removal; otherwise the callback
     * runs before the fragment is removed.
     */
    private void fragmentAction(int actionType) {
        if (getActivity() == null || inspectionInfoCallback == null) return;
        inspectionInfoCallback.resultFromInspection(actionType);
        Utils.removeFragment(Utils.getFragmentManager(getActivity()), getFragment());
    }

    public void setInspectionInfoCallback(InspectionInfoCallback infoCallback) {
        this.inspectionInfoCallback = infoCallback;
    }

    /**
     * Row order is meter value, trim, transmission, then the vehicle questions in list order. Each
     * answer is looked up by question id, and a question whose answer is missing or empty gets no
     * row.
     */
    private ObservableArrayList<Pair<String, String>> makeConfirmationList() {
        ObservableArrayList<Pair<String, String>> confirmationDataList = new ObservableArrayList<>();
        if (isExistValue(mInspectionInfo.getDisplayedMeterValue())) {
            confirmationDataList.add(new Pair<>("Meter value", mInspectionInfo.getDisplayedMeterValue()));
        }
        if (isExistValue(mInspectionInfo.getTrim())) {
            confirmationDataList.add(new Pair<>("Trim", mInspectionInfo.getTrim()));
        }
        if (isExistValue(mInspectionInfo.getTransmission())) {
            // Only "2" reads as Automatic; any other non-empty value, such as "1", shows Manual.
            String transmissionValue = (mInspectionInfo.getTransmission().equals("2")) ? "Automatic" : "Manual";
            confirmationDataList.add(new Pair<>("Transmission", transmissionValue));
        }
        for (MyQuestion question : mInspectionInfo.getVehicleQuestions()) {
            String answerText = mInspectionInfo.getVehicleQuestionsMap().get(question.getId());
            if (isExistValue(answerText))
                confirmationDataList.add(new Pair<>(question.getText(), answerText));
        }
        return confirmationDataList;
    }

    /**
     * Null and empty text count alike as absent.
     */
    private boolean isExistValue(String value) {
        return value != null && !value.isEmpty();
    }

    private void initAdapter() {
        // Each pair fills one item_confirmation_info row.
        SingleItemBindingAdapter<Pair<String, String>> adapter = new SingleItemBindingAdapter<>(
                new ViewHolderConfiguration(R.layout.item_confirmation_info, 11),
                makeConfirmationList());

        configuration.setLayoutManager(new LinearLayoutManager(getActivity()));
        configuration.setItemAnimator(new DefaultItemAnimator());
        configuration.setAdapter(adapter);
    }
}
