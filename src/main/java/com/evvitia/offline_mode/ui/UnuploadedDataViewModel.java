/*
 * Holds the list of completed offline requests and drives their upload through OfflineModeManager.
 * loadReports must run before uploadData, clearUnuploadedData or getSize, because those use the
 * reports field it sets. Upload progress comes from WorkManager WorkInfo entries.
 */
package com.evvitia.offline_mode.ui;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.work.WorkInfo;

import com.evvitia.models.OfflineReport;
import com.evvitia.offline_mode.OfflineModeManager;

import java.util.List;

public class UnuploadedDataViewModel extends ViewModel {

    private final OfflineModeManager offlineModeManager;
    public MutableLiveData<List<OfflineReport>> reportLiveData;
    private List<OfflineReport> reports;

    public UnuploadedDataViewModel() {
        offlineModeManager = OfflineModeManager.getInstance();
        reportLiveData = new MutableLiveData<>();
    }

    public LiveData<List<WorkInfo>> getProgressLiveData(Context context) {
        return offlineModeManager.getUploadProgress(context);
    }

    public void loadReports() {
        this.reports = offlineModeManager.getCompletedRequests();
        reportLiveData.postValue(this.reports);
    }

    public void cancel(Context context) {
        offlineModeManager.cancel(context, true);
    }

    public void clearProgress(Context context) {
        offlineModeManager.clearQueue(context);
    }

    /**
     * Deletes the stored requests and empties the same list object that was posted earlier, then
     * posts it again so observers see an empty list.
     */
    public void clearUnuploadedData() {
        offlineModeManager.deleteAllRequests();
        reports.clear();
        reportLiveData.postValue(reports);
    }

    /**
     * Percentage equals toNumberProgress's result divided by the number of work entries, times
     * 100, truncated. For example, 3 of 4 gives 75. The division is in float, so an empty list
     * does not throw.
     */
    public int getProgress(List<WorkInfo> workInfoList) {
        return (int) ((float) offlineModeManager.toNumberProgress(workInfoList) / workInfoList.size() * 100);
    }

    /**
     * Queues one upload per loaded report, keyed by its file path.
     */
    public void uploadData(Context context) {
        for (OfflineReport report : reports) {
            offlineModeManager.uploadRequest(context, report.getFilePath());
        }
    }

    public int getSize() {
        return reports.size();
    }
}
