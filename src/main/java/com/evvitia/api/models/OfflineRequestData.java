/*
 * Gson model for the data kept with one offline request: a string under the JSON key "wise", the
 * VehicleInfoBody settings, the Car asset, create and finish date strings, and the service name
 * and id. It holds data only; each field is exposed and has its own getter and setter.
 */
package com.evvitia.api.models;

import com.ralsatra.inspection.Repository.Issues.Remote.VehicleInfoBody;
import com.evvitia.models.Car;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfflineRequestData {
    @Expose
    @SerializedName("wise")
    private String wiseClient;
    @Expose
    @SerializedName("settings")
    private VehicleInfoBody settings;
    @Expose
    @SerializedName("asset")
    private Car asset;
    /**
     * Dates stay strings exactly as serialized; nothing here parses or checks their format.
     */
    @Expose
    @SerializedName("create_date")
    private String createDate;
    @Expose
    @SerializedName("finish_date")
    private String finishDate;

    /**
     * These two keys are camelCase ("serviceName", "serviceId"), unlike the snake_case keys above,
     * so payloads must use these exact spellings.
     */
    @Expose
    @SerializedName("serviceName")
    private String serviceName;


    /**
     * A primitive long, so a payload without this key leaves it at 0 rather than null.
     */
    @Expose
    @SerializedName("serviceId")
    private long serviceId;

    public long getServiceId() {
        return serviceId;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }


    public String getWiseClient() {
        return wiseClient;
    }

    public void setWiseClient(String wiseClient) {
        this.wiseClient = wiseClient;
    }

    public VehicleInfoBody getSettings() {
        return settings;
    }

    public void setSettings(VehicleInfoBody settings) {
        this.settings = settings;
    }

    public Car getAsset() {
        return asset;
    }

    public void setAsset(Car asset) {
        this.asset = asset;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
