/*
 * A thin layer over the OfflineModeManager singleton: downloading, observing progress and
 * cancelling are each forwarded to it. It also holds a one-time snapshot of whether unuploaded
 * data exists, taken when the view model is constructed.
 */
package com.evvitia.offline_mode.ui;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.work.WorkInfo;

import com.evvitia.offline_mode.OfflineModeManager;

public class OfflineModeSettingsViewModel extends ViewModel {

    public LiveData<Boolean> hasUnuploadedData;

    public OfflineModeSettingsViewModel() {
        super();
        hasUnuploadedData = new MutableLiveData<>(OfflineModeManager.getInstance().hasUnuploadedData());
    }

    public void downloadData(Context context) {
        OfflineModeManager.getInstance().saveData(context);
    }

    public LiveData<WorkInfo> getDownloadProgressLivedata(Context context) {
        // Returns the manager's LiveData as it is. The caller observes it, and a state of
        // SUCCEEDED, RUNNING, CANCELLED or FAILED drives the load screen.
        return OfflineModeManager.getInstance().getDownloadProgress(context);
    }

    public void cancel(Context context) {
        OfflineModeManager.getInstance().cancel(context, false);
    }

}
