/*
 * Gson fills this from the server's JSON through the SerializedName keys. Only id, service id,
 * service name, status and provider status have setters, so the other fields stay as the server
 * sent them. status and providerStatus stay raw integers with no enum, so callers compare them
 * against the numbers directly.
 */
package com.evvitia.models;

import com.google.gson.annotations.SerializedName;

/**
 * A workflow run (request) of the user: the one in progress from requestStatusCheck, or a paused one.
 * status 2 active, 5 paused; providerStatus 3 waiting for the start form, 4 inspection running,
 * 8 reinspection. requestType is the id of the workflow (service) the run was started from.
 */
public class RequestData {

    @SerializedName("id")
    private String id;
    @SerializedName("service_id")
    private long serviceId;
    /**
     * The JSON key is service_type, not service_id. This long is what getRequestType returns, and
     * it is separate from serviceId above.
     */
    @SerializedName("service_type")
    private long requestType;
    @SerializedName("service_name")
    private String serviceName;
    @SerializedName("service_icon")
    private String serviceIcon;
    @SerializedName("status")
    private int status;
    @SerializedName("provider_status")
    private int providerStatus;
    @SerializedName("aatg_mode")
    private int aatgMode;
    @SerializedName("last_answer_id")
    private String lastAnswerId;
    @SerializedName("user_id")
    private long userId;
    @SerializedName("user_name")
    private String userName;
    /**
     * Kept as the server's text, since nothing here parses it into a date.
     */
    @SerializedName("overdue_to")
    private String overdueTo;
    /**
     * A nested object parsed into CarCategory. Its name may be null, which that class shows as an
     * empty label.
     */
    @SerializedName("category")
    private CarCategory category;
    /**
     * Read from is_resumeable, and a response without that key leaves it false.
     */
    @SerializedName("is_resumeable")
    private boolean isResumeable;
    /**
     * The JSON key is car, while the field and its getter use asset.
     */
    @SerializedName("car")
    private Car asset;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getServiceId() {
        return serviceId;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }

    public long getRequestType() {
        return requestType;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceIcon() {
        return serviceIcon;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProviderStatus() {
        return providerStatus;
    }

    public void setProviderStatus(int providerStatus) {
        this.providerStatus = providerStatus;
    }

    public int getAatgMode() {
        return aatgMode;
    }

    public String getLastAnswerId() {
        return lastAnswerId;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getOverdueTo() {
        return overdueTo;
    }

    public CarCategory getCategory() {
        return category;
    }

    public boolean isResumeable() {
        return isResumeable;
    }

    public Car getAsset() {
        return asset;
    }
}
