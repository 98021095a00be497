package com.ralsatra.inspection.Repository.Cancellation.Remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralsatra.inspection.Location.Communication.LocationModel;

/**
 * Body of the cancel and pause calls: the inspection (request) id and where the device was.
 */
public class CancellationBody extends LocationModel {

    @Expose
    @SerializedName("request_id")
    private String inspectionId;

    public String getInspectionId() {
        return inspectionId;
    }

    public void setInspectionId(String inspectionId) {
        this.inspectionId = inspectionId;
    }
}
