/*
 * Dialog fragment that lets the user pick a daily log status. Its factory methods put an optional
 * existing status and a list of nearby logs into the arguments bundle. The view model built in
 * onCreateView reads those arguments and reports the choice through StatusResultCallback.
 */
package com.evvitia.binding_version.daily_log.dialog.status_dialog;

import android.os.Bundle;

import com.evvitia.BR;
import com.evvitia.R;
import com.evvitia.base.BaseDialogFragment;
import com.evvitia.binding_version.daily_log.model.DailyInfo;
import com.evvitia.databinding.DialogDailyStatusBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DailyStatusDialog extends BaseDialogFragment<DialogDailyStatusBinding, DailyStatusDialogViewModel> {

    public static final String TAG = "DailyStatusDialog";

    public final static String BUNDLE_EXIST_STATUS = "exist_status", BUNDLE_NEARBY_STATUS = "nearby_status";

    /**
     * Kept only as a field, not in the arguments, so a fragment rebuilt from its arguments starts
     * without it. It is handed to the view model when the view is created, so setResultCallback
     * must be called before show.
     */
    private StatusResultCallback callback;

    public static DailyStatusDialog newInstance(DailyInfo currentLog) {
        Bundle args = new Bundle();
        // The single log becomes the nearby list, so its status is left out of the choices. No
        // existing status is stored, so nothing is preselected.
        args.putParcelableArrayList(BUNDLE_NEARBY_STATUS, new ArrayList<>(Collections.singletonList(currentLog)));
        DailyStatusDialog dailyStatusDialog = new DailyStatusDialog();
        dailyStatusDialog.setArguments(args);
        return dailyStatusDialog;
    }

    public static DailyStatusDialog newInstance(String existStatus, List<DailyInfo> nearbyLogs) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_EXIST_STATUS, existStatus);
        // The list is copied into the ArrayList the bundle needs. nearbyLogs must not be null,
        // because the ArrayList copy constructor throws on null.
        args.putParcelableArrayList(BUNDLE_NEARBY_STATUS, new ArrayList<>(nearbyLogs));
        DailyStatusDialog dailyStatusDialog = new DailyStatusDialog();
        dailyStatusDialog.setArguments(args);
        return dailyStatusDialog;
    }

    public DailyStatusDialog setResultCallback(StatusResultCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_daily_status;
    }

    @Override
    public DailyStatusDialogViewModel onCreateView(DialogDailyStatusBinding viewDataBinding) {
        DailyStatusDialogViewModel dialogViewModel = new DailyStatusDialogViewModel(this);
        dialogViewModel.setResultCallback(callback);
        return dialogViewModel;
    }

    @Override
    public int getVariable() {
        return BR.viewModel;
    }
}
