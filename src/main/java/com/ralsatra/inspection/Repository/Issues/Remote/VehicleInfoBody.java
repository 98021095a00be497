/*
 * Filled field by field from the confirmed start form, then serialized by Gson as the body of the
 * start call. The vehicle values are all strings, so each is sent as text exactly as set, with no
 * number checks, and any value never set stays null. setLocation keeps the raw Location on this
 * object and also passes it to LocationModel, which this body extends.
 */
package com.ralsatra.inspection.Repository.Issues.Remote;

import android.location.Location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralsatra.inspection.Location.Communication.LocationModel;

import java.util.HashMap;

/**
 * Body of the start-inspection call: the asset's meter and details as confirmed on the start
 * form, the start-form answers (keyed by field id), the previous-answers and auto-fill switches
 * (1 or 0) and the location state.
 */
public class VehicleInfoBody extends LocationModel {

    /**
     * Names the request that the inspection belongs to.
     */
    @Expose
    @SerializedName("request_id")
    private String requestId;
    /**
     * Mileage and hours are text, not numbers, so a value with separators or a unit goes to the
     * server unchanged.
     */
    @Expose
    @SerializedName("mileage")
    private String mileage;
    @Expose
    @SerializedName("hours")
    private String hours;
    @Expose
    @SerializedName("vin")
    private String vin;
    @Expose
    @SerializedName("year")
    private String year;
    @Expose
    @SerializedName("make")
    private String make;
    @Expose
    @SerializedName("model")
    private String model;
    @Expose
    @SerializedName("trim")
    private String trim;
    @Expose
    @SerializedName("nickname")
    private String nickname;
    @Expose
    @SerializedName("transmission")
    private String transmission;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("service_name")
    private String serviceName;
    /**
     * The keys are the start-form field ids written as strings, since JSON object keys are
     * strings.
     */
    @Expose
    @SerializedName("answers")
    private HashMap<String, String> answers;
    /**
     * An int flag rather than a boolean, so it goes out as 0 or 1. It stays 0 until
     * setLoadPreviousAnswers is called.
     */
    @Expose
    @SerializedName("load_previous_answers")
    private int loadPreviousAnswers;
    /**
     * Uses the same 0 or 1 convention as load_previous_answers and is 0 by default.
     */
    @Expose
    @SerializedName("auto_fill_tg")
    private int autoFillTG;
    /**
     * Starts as true, so a body built without calling setLocationPermissionGranted reports the
     * permission as granted.
     */
    @Expose
    @SerializedName("location_permission_granted")
    private boolean locationPermissionGranted = true;
    /**
     * Starts as false, the opposite default of the permission flag.
     */
    @Expose
    @SerializedName("location_is_turned_off")
    private boolean locationIsTurnedOff;

    /**
     * Marked transient, so Gson never writes the Location object itself; it only serves
     * getLocation.
     */
    private transient Location location;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getTrim() {
        return trim;
    }

    public void setTrim(String trim) {
        this.trim = trim;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTransmission() {
        return transmission;
    }

    public void setTransmission(String transmission) {
        this.transmission = transmission;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public HashMap<String, String> getAnswers() {
        return answers;
    }

    public void setAnswers(HashMap<String, String> answers) {
        this.answers = answers;
    }

    public int getLoadPreviousAnswers() {
        return loadPreviousAnswers;
    }

    public void setLoadPreviousAnswers(int loadPreviousAnswers) {
        this.loadPreviousAnswers = loadPreviousAnswers;
    }

    public int getAutoFillTG() {
        return autoFillTG;
    }

    public void setAutoFillTG(int autoFillTG) {
        this.autoFillTG = autoFillTG;
    }

    public boolean getLocationPermissionGranted() {
        return locationPermissionGranted;
    }

    public void setLocationPermissionGranted(boolean locationPermissionGranted) {
        this.locationPermissionGranted = locationPermissionGranted;
    }

    public boolean getLocationIsTurnedOff() {
        return locationIsTurnedOff;
    }

    public void setLocationIsTurnedOff(boolean locationIsTurnedOff) {
        this.locationIsTurnedOff = locationIsTurnedOff;
    }

    /**
     * Returns null until setLocation has been called.
     */
    public Location getLocation() {
        return location;
    }

    /**
     * The local copy is stored first and the super call follows, so LocationModel still receives
     * every location. Without the super call, only this unserialized copy would change.
     */
    @Override
    public void setLocation(Location location) {
        this.location = location;
        super.setLocation(location);
    }
}
