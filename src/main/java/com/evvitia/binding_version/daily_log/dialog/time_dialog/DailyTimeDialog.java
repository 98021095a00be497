/*
 * Shows a time-picking dialog whose choice must fall between neighbouring daily entries. The
 * factory methods pack those entries, and optionally an existing time, into the argument bundle,
 * which DailyTimeDialogViewModel reads when onCreateView builds it. The callback from
 * setResultCallback reaches the view model only inside onCreateView, so a callback set after that
 * call is not seen.
 */
package com.evvitia.binding_version.daily_log.dialog.time_dialog;

import android.os.Bundle;

import com.evvitia.BR;
import com.evvitia.R;
import com.evvitia.base.BaseDialogFragment;
import com.evvitia.binding_version.daily_log.model.DailyInfo;
import com.evvitia.databinding.DialogDailyTimeBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DailyTimeDialog extends BaseDialogFragment<DialogDailyTimeBinding, DailyTimeDialogViewModel> {

    public static final String TAG = DailyTimeDialog.class.getSimpleName();
    public static final String BUNDLE_NEARBY_TIME = "nearby_time";
    public static final String BUNDLE_EXIST_TIME = "exist_time";

    private TimeResultCallback callback;

    /**
     * Passes a one-element list, so the view model accepts times after this entry and up to now.
     * With no existing time, the picker starts at the current time.
     */
    public static DailyTimeDialog newInstance(DailyInfo previousDaily) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(BUNDLE_NEARBY_TIME, new ArrayList<>(Collections.singletonList(previousDaily)));
        DailyTimeDialog dialog = new DailyTimeDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * The existing time sets the picker's starting position. With exactly two nearby values the
     * choice must lie strictly between them; otherwise only the first one is used as a lower
     * bound.
     */
    public static DailyTimeDialog newInstance(String existValue, List<DailyInfo> nearbyValues) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_EXIST_TIME, existValue);
        bundle.putParcelableArrayList(BUNDLE_NEARBY_TIME, new ArrayList<>(nearbyValues));
        DailyTimeDialog dialog = new DailyTimeDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Android re-creates fragments through this empty constructor, which is why all inputs travel
     * in the arguments bundle.
     */
    public DailyTimeDialog() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_daily_time;
    }

    @Override
    public DailyTimeDialogViewModel onCreateView(DialogDailyTimeBinding binding) {
        DailyTimeDialogViewModel viewModel = new DailyTimeDialogViewModel(this);
        viewModel.setResultCallback(callback);
        return viewModel;
    }

    @Override
    public int getVariable() {
        return BR.viewModel;
    }

    public DailyTimeDialog setResultCallback(TimeResultCallback callback) {
        this.callback = callback;
        return this;
    }

}
