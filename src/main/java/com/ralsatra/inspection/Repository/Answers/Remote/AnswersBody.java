/*
 * Request body for the answer upload, finish and reinspection endpoints. Gson writes it out under
 * the snake_case keys given by each @SerializedName, and the inherited LocationModel carries the
 * location. Each builder fills only some fields: the progress upload sets uuid, visit logs, error
 * logs and the location flags, while the finish builders set the issues flag instead.
 */
package com.ralsatra.inspection.Repository.Answers.Remote;

import com.ralsatra.inspection.Location.Communication.LocationModel;
import com.ralsatra.inspection.ViewQuestion.Model.ElementLog;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class AnswersBody extends LocationModel {

    /**
     * Every builder shown fills this with the inspection id.
     */
    @Expose
    @SerializedName("request_id")
    private String requestId;

    /**
     * Only the finish and reinspection builders set this, from the options' issues-only flag; the
     * progress upload leaves it false.
     */
    @Expose
    @SerializedName("is_issues")
    private boolean isIssues;

    /**
     * Sent under the key "uuid"; it carries the id passed to uploadAnswers.
     */
    @Expose
    @SerializedName("uuid")
    private String answerId;

    @Expose
    @SerializedName("visit_logs")
    private List<ElementLog> logs;

    @Expose
    @SerializedName("error_logs")
    private List<String> errorLogs;

    /**
     * Both location flags are copied from RalsatraLocationManager's static fields when the upload
     * body is built.
     */
    @Expose
    @SerializedName("location_is_turned_off")
    private boolean locationIsTurnedOff;

    @Expose
    @SerializedName("location_permission_is_permanently_denied")
    private boolean isLocationPermissionPermanentlyDenied;

    @Expose
    @SerializedName("upload_logs")
    private List<String> uploadLogs;


    /**
     * Keys match those of the local answer map; the values are converted to ServerAnswer by
     * AnswersUtils before they are set.
     */
    @Expose
    @SerializedName("answers")
    private Map<String, ServerAnswer> answers;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public Map<String, ServerAnswer> getAnswers() {
        return answers;
    }

    public void setAnswers(Map<String, ServerAnswer> answers) {
        this.answers = answers;
    }

    public boolean isIssues() {
        return isIssues;
    }

    public void setIssues(boolean issues) {
        isIssues = issues;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public List<ElementLog> getLogs() {
        return logs;
    }

    public void setLogs(List<ElementLog> logs) {
        this.logs = logs;
    }

    public List<String> getErrorLogs() {
        return errorLogs;
    }

    public void setErrorLogs(List<String> errorLogs) {
        this.errorLogs = errorLogs;
    }

    public boolean isLocationIsTurnedOff() {
        return locationIsTurnedOff;
    }

    public void setLocationIsTurnedOff(boolean locationIsTurnedOff) {
        this.locationIsTurnedOff = locationIsTurnedOff;
    }

    public boolean isLocationPermissionPermanentlyDenied() {
        return isLocationPermissionPermanentlyDenied;
    }

    public void setLocationPermissionPermanentlyDenied(boolean locationPermissionPermanentlyDenied) {
        isLocationPermissionPermanentlyDenied = locationPermissionPermanentlyDenied;
    }

    public List<String> getUploadLogs() {
        return uploadLogs;
    }

    public void setUploadLogs(List<String> uploadLogs) {
        this.uploadLogs = uploadLogs;
    }
}
