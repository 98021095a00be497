/*
 * Holds one vehicle inspection as an observable model. Bound views read it through the @Bindable
 * getters, while @Expose and @SerializedName mark the fields and JSON names Gson uses; question
 * answers go out as the answers map rather than as the question list. initVehicleInspectionInfo
 * fills an instance from a GetInspectInfoResponse and uses a dash string from resources for
 * missing car data, or when a meter value is already displayed. Each bindable setter stores its
 * value and notifies that one property id, while set copies another instance and fires a single
 * notifyChange. The auto-fill mode setter also derives the two auto-fill view flags.
 */
package com.evvitia.models;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.evvitia.R;
import com.evvitia.api.models.GetInspectInfoResponse;
import com.evvitia.api.models.MyQuestion;
import com.evvitia.binding_version.Utils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Observable data of a vehicle inspection, bound to the UI.
 */
public class InspectionInfo extends BaseObservable implements Serializable {

    /**
     * Being transient with both Expose directions off, the list is left out of Gson in both
     * directions and out of Java serialization.
     */
    @Expose(serialize = false, deserialize = false)
    private transient List<MyQuestion> vehicleQuestions;
    /*
    Answers to vehicle questions
     */
    @Expose @SerializedName("answers")
    private HashMap<String, String> vehicleQuestionsMap;
    @Expose @SerializedName("request_id")
    private String requestId;
    @Expose @SerializedName("vin")
    private String vin;

    private String userName;
    @Expose
    private long serviceId;
    @Expose @SerializedName("type")
    private String type;

    //auto-fill and meter related fields
    @Expose @SerializedName("aatg_mode")
    private int autoFill;
    @Expose @SerializedName("allow_previous_answers")
    private int allowPrevAnswers;
    @Expose @SerializedName("mileage")
    private String mileage;
    @Expose @SerializedName("hours")
    private String hours;
    /**
     * Kept as an int and exposed as a boolean; only the value 1 reads as true.
     */
    @Expose @SerializedName("previous_answers")
    private int previousAnswers;
    @Expose @SerializedName("show_odometer")
    private boolean showOdometer;
    @Expose @SerializedName("meter_empty")
    private boolean emptyMeter;

    //display-only fields, not serialized
    private String vehicleName;
    private String vehicleNickName;
    private String trim;
    private String transmission;
    private String serviceName;
    private boolean checkAutoFillView;
    private boolean enableAutoFillView;
    private String displayedMeterValue;


    public InspectionInfo(){
    }

    /**
     * Copies only what set assigns, and the question list is shared by reference rather than
     * duplicated.
     */
    public InspectionInfo(InspectionInfo other){
        this.set(other);
    }

    public static void initVehicleInspectionInfo(Context context,
                                                InspectionInfo inspectionInfo,
                                                GetInspectInfoResponse vehicleInspectInfoResponse,
                                                String displayedMeterValue,
                                                String serviceName,
                                                String username){
        String dash = Utils.getString(context, R.string.empty);
        inspectionInfo.setRequestId(vehicleInspectInfoResponse.getRequestId());
        inspectionInfo.setVin(vehicleInspectInfoResponse.getCar()!= null?vehicleInspectInfoResponse.getCar().getVin(): null);
        // The dash replaces the car's value when a meter value is given or the car is null. For
        // example, with displayedMeterValue "1200" and a car present, mileage becomes the dash;
        // with null and a car present, it becomes the car's mileage.
        inspectionInfo.setMileage(displayedMeterValue!=null || vehicleInspectInfoResponse.getCar() == null ? dash :
                vehicleInspectInfoResponse.getCar().getMileage());
        inspectionInfo.setHours(displayedMeterValue!=null || vehicleInspectInfoResponse.getCar() == null ? dash :
                vehicleInspectInfoResponse.getCar().getHours());

        // This writes the dash into the response's own question objects, which become this
        // instance's list two steps later.
        if(displayedMeterValue!=null){
            for(MyQuestion question : vehicleInspectInfoResponse.getQuestions()){
                question.setAnswer(dash);
            }
        }

        // This also installs a fresh empty answers map, so any answers held before are dropped.
        inspectionInfo.setVehicleQuestions(vehicleInspectInfoResponse.getQuestions());
        inspectionInfo.setType(vehicleInspectInfoResponse.getType());
        inspectionInfo.setAutoFill(vehicleInspectInfoResponse.getAutoFill());
        inspectionInfo.setAllowPrevAnswers(vehicleInspectInfoResponse.getAllowPrevAnswers());
        // A missing car yields an empty name and nickname, so hasFullName and hasNickname return
        // false, whereas trim and transmission get the dash.
        inspectionInfo.setVehicleName(vehicleInspectInfoResponse.getCar()!= null?Utils.vehicleName(vehicleInspectInfoResponse.getCar()):"");
        inspectionInfo.setVehicleNickName(vehicleInspectInfoResponse.getCar()!= null?vehicleInspectInfoResponse.getCar().getNickname():"");
        inspectionInfo.setServiceName(serviceName);
        inspectionInfo.setUserName(username);
        inspectionInfo.setTrim(vehicleInspectInfoResponse.getCar()!= null?vehicleInspectInfoResponse.getCar().getTrim(): dash);
        inspectionInfo.setTransmission(vehicleInspectInfoResponse.getCar()!= null?vehicleInspectInfoResponse.getCar().getTransmission(): dash);
        inspectionInfo.setShowOdometer(vehicleInspectInfoResponse.isShowOdometer());
        inspectionInfo.setEmptyMeter(vehicleInspectInfoResponse.isEmptyMeter());
    }

    /**
     * Request id, type, service id, the answers map and the two auto-fill view flags are not
     * assigned here and keep their current values.
     */
    public void set(InspectionInfo info){
        vin = info.getVin();
        mileage = info.getMileage();
        vehicleQuestions = info.getVehicleQuestions();
        previousAnswers = info.getPreviousAnswers()?1:0;
        // Assigned directly instead of through setAutoFill, so the enable and check view flags are
        // not recomputed from the copied mode.
        autoFill = info.getAutoFill();
        allowPrevAnswers = info.getAllowPrevAnswers();
        hours = info.getHours();
        serviceName = info.getServiceName();
        userName = info.getUserName();
        vehicleName = info.getVehicleName();
        vehicleNickName = info.getVehicleNickName();
        displayedMeterValue = info.getDisplayedMeterValue();
        showOdometer = info.showOdometer();
        trim = info.getTrim();
        transmission = info.getTransmission();
        emptyMeter = info.isEmptyMeter();
        // One notifyChange refreshes every bound property at once instead of one notification per
        // field.
        notifyChange();
    }

    /**
     * The fields that set copies go back to null, 0 or false, while the fields set skips are left
     * as they are.
     */
    public void clear(){
        set(new InspectionInfo());
    }

    /**
     * Returns this same instance, not a copy, so changes made through it show up here.
     */
    public InspectionInfo get(){
        return this;
    }

    @Bindable
    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
        notifyPropertyChanged(46);
    }

    @Bindable
    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        // Stored upper-cased, so "abc123" is kept as "ABC123", and null stays null.
        this.vin = vin!= null?vin.toUpperCase():null;
        notifyPropertyChanged(65);
    }

    @Bindable
    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
        notifyPropertyChanged(36);
    }

    @Bindable
    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
        notifyPropertyChanged(60);
    }

    @Bindable
    public String getVehicleNickName() {
        return vehicleNickName;
    }

    public void setVehicleNickName(String vehicleNickName) {
        this.vehicleNickName = vehicleNickName;
        notifyPropertyChanged(61);
    }
    
    @Bindable
    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
        notifyPropertyChanged(49);
    }

    @Bindable
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        notifyPropertyChanged(58);
    }

    @Bindable
    public List<MyQuestion> getVehicleQuestions() {
        return vehicleQuestions;
    }

    public void setVehicleQuestions(List<MyQuestion> vehicleQuestions) {
        this.vehicleQuestions = vehicleQuestions;
        this.setVehicleQuestionsMap(new HashMap<String, String>());
        notifyPropertyChanged(62);
    }

    @Bindable
    public HashMap<String, String> getVehicleQuestionsMap() {
        return vehicleQuestionsMap;
    }

    public void setVehicleQuestionsMap(HashMap<String, String> vehicleQuestionsMap) {
        this.vehicleQuestionsMap = vehicleQuestionsMap;
        notifyPropertyChanged(63);
    }

    @Bindable
    public boolean getPreviousAnswers() {
        // A value of 2 from JSON reads as false, because only an exact 1 counts.
        return this.previousAnswers == 1;
    }

    public void setPreviousAnswers(boolean previousAnswers) {
        this.previousAnswers = previousAnswers?1:0;
        notifyPropertyChanged(41);
    }

    @Bindable
    public int getAutoFill() {
        return autoFill;
    }

    /**
     * The enable flag is true for DEFAULT_OFF or DEFAULT_ON, and the check flag for DEFAULT_ON or
     * ALWAYS_ON. For example, ALWAYS_ON gives enable false and check true, DEFAULT_OFF gives
     * enable true and check false, and any other id clears both. Both flags notify before the mode
     * itself.
     */
    private void setAutoFill(int autoFill) {
        this.autoFill = autoFill;
        setEnableAutoFillView((autoFill == AatgMode.DEFAULT_OFF.getId() || autoFill == AatgMode.DEFAULT_ON.getId()));
        setCheckAutoFillView((autoFill == AatgMode.DEFAULT_ON.getId() || autoFill == AatgMode.ALWAYS_ON.getId()));
        notifyPropertyChanged(4);
    }

    /**
     * Neither accessor sends a change notification, so bound views are not told when the service
     * id changes.
     */
    public long getServiceId() {
        return serviceId;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }

    @Bindable
    public int getAllowPrevAnswers() {
        return allowPrevAnswers;
    }

    public void setAllowPrevAnswers(int allowPrevAnswers) {
        this.allowPrevAnswers = allowPrevAnswers;
        notifyPropertyChanged(3);
    }

    @Bindable
    public boolean getEnableAutoFillView() {
        return enableAutoFillView;
    }

    private void setEnableAutoFillView(boolean enableAutoFillView) {
        this.enableAutoFillView = enableAutoFillView;
        notifyPropertyChanged(18);
    }

    @Bindable
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
        notifyPropertyChanged(56);
    }

    @Bindable
    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
        notifyPropertyChanged(22);
    }

    @Bindable
    public boolean getCheckAutoFillView() {
        return checkAutoFillView;
    }

    public void setCheckAutoFillView(boolean checkAutoFillView) {
        this.checkAutoFillView = checkAutoFillView;
        notifyPropertyChanged(8);
    }

    /**
     * This accessor and those below it send no notification, so a new value reaches bound views
     * only through a later notifyChange, for example from set.
     */
    public String getDisplayedMeterValue() {
        return displayedMeterValue;
    }

    public void setDisplayedMeterValue(String displayedMeterValue) {
        this.displayedMeterValue = displayedMeterValue;
    }

    public boolean showOdometer() {
        return showOdometer;
    }

    public void setShowOdometer(boolean showOdometer) {
        this.showOdometer = showOdometer;
    }

    public String getTransmission() {
        return transmission;
    }

    public void setTransmission(String transmission) {
        this.transmission = transmission;
    }

    public String getTrim() {
        return trim;
    }

    public void setTrim(String trim) {
        this.trim = trim;
    }

    /**
     * A null and an empty string both count as absent here.
     */
    public boolean hasNickname(){
        return vehicleNickName != null && !vehicleNickName.isEmpty();
    }

    public boolean hasFullName(){
        return vehicleName != null && !vehicleName.isEmpty();
    }

    public boolean hasVin(){
        return vin != null && !vin.isEmpty();
    }

    public boolean isEmptyMeter() {
        return emptyMeter;
    }

    public void setEmptyMeter(boolean emptyMeter) {
        this.emptyMeter = emptyMeter;
    }
}
