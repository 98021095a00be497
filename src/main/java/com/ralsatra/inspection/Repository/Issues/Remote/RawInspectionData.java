/*
 * Holds the reply's envelope fields together with the inspection's own settings, because
 * IssuesDeserializer reads the top level itself rather than through BaseResponse. The fields carry
 * no @Expose, so a Gson built to require it would skip every one of them. A missing key leaves a
 * number at 0, a flag at false and a reference at null.
 */
package com.ralsatra.inspection.Repository.Issues.Remote;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.ralsatra.inspection.ViewQuestion.Model.Actions;
import com.ralsatra.inspection.ViewQuestion.Model.QuestionCanvas;

import java.util.HashMap;

/**
 * The top-level fields of an inspection reply, read with a plain Gson by IssuesDeserializer (the
 * element tree under "issues" is parsed separately).
 */
public class RawInspectionData {

    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("error")
    private String error;
    @SerializedName("error_messages")
    private String errorMessage;
    /**
     * Kept as a raw JsonElement, so errors in any JSON shape (object, array or string) are
     * accepted without a model class.
     */
    @SerializedName("errors")
    private JsonElement errorList;
    /**
     * This is 0 when the reply has no error_code.
     */
    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("request_id")
    private String requestId;
    @SerializedName("self")
    private boolean self;
    @SerializedName("type")
    private String type;
    @SerializedName("gallery_disabled")
    private boolean galleryDisabled;
    /**
     * Either key fills this field. If a reply holds both, Gson keeps the one it reads last.
     */
    @SerializedName(value = "show_odometer", alternate = {"odometer_enabled"})
    private boolean odometerEnabled;
    @SerializedName("actions")
    private Actions actions;
    /**
     * This is 0 when the reply carries no status.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("pausable")
    private boolean pausable;
    @SerializedName("edit_mode")
    private int editMode;
    @SerializedName("latest_uuid")
    private String latestUuid;
    @SerializedName("resolve_mode")
    private boolean resolveModeEnabled;
    /**
     * This is 0 when the reply names no service.
     */
    @SerializedName("service_id")
    private long serviceId;
    @SerializedName("service_name")
    private String serviceName;
    /**
     * Keyed by the JSON object's property names. It stays null, not empty, when the reply has no
     * canvases key.
     */
    @SerializedName("canvases")
    private HashMap<String, QuestionCanvas> canvases;

    /**
     * The getters return the stored values as they are, and getCanvases returns the same map
     * instance that Gson built.
     */
    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getError() {
        return error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public JsonElement getErrorList() {
        return errorList;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getRequestId() {
        return requestId;
    }

    public boolean isSelf() {
        return self;
    }

    public String getType() {
        return type;
    }

    public boolean isGalleryDisabled() {
        return galleryDisabled;
    }

    public boolean isOdometerEnabled() {
        return odometerEnabled;
    }

    public Actions getActions() {
        return actions;
    }

    public int getStatus() {
        return status;
    }

    public boolean isPausable() {
        return pausable;
    }

    public int getEditMode() {
        return editMode;
    }

    public String getLatestUuid() {
        return latestUuid;
    }

    public boolean isResolveModeEnabled() {
        return resolveModeEnabled;
    }

    public long getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public HashMap<String, QuestionCanvas> getCanvases() {
        return canvases;
    }
}
