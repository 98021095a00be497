/*
 * Plain mutable holder with no JSON names, filled through its setters. Each getter returns the
 * value last set, or null before any.
 */
package com.evvitia.models;

import com.evvitia.api.models.OfflineRequestData;

/**
 * A workflow run finished offline and not uploaded yet: the saved request and the folder it lies in.
 */
public class OfflineReport {

    /**
     * The saved request is set apart from the name, date and path fields beside it, so any of them
     * may be null while it is set.
     */
    private OfflineRequestData requestData;
    private String serviceName;
    private String serviceDate;
    private String filePath;

    public OfflineRequestData getRequestData() {
        return requestData;
    }

    public void setRequestData(OfflineRequestData requestData) {
        this.requestData = requestData;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
