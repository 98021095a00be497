/*
 * Carries the inspection setup for one request: the car, lookup maps for models and transmissions,
 * the question list and several mode flags. Gson fills it from JSON, and it moves between Android
 * components as a Parcelable. A Parcel has no field names, so writeToParcel and the Parcel
 * constructor must handle the same fields in the same order. CREATOR is the only caller of that
 * constructor.
 */
package com.evvitia.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvitia.models.Car;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class GetInspectInfoResponse extends BaseResponse implements Parcelable {

    @SerializedName("request_id")
    private String requestId;
    @SerializedName("service_name")
    private String serviceName;
    @SerializedName("status")
    private int status;
    @SerializedName("car")
    private Car car;
    @SerializedName("car_models")
    private HashMap<String, String> carModels;
    @SerializedName("transmissions")
    private HashMap<String, String> transmissions;
    @SerializedName("questions")
    private List<MyQuestion> questions;
    @Expose
    @SerializedName("previous_answers")
    private int previousAnswers;
    @Expose
    @SerializedName("aatg_mode")
    private int autoFill;

    @Expose
    @SerializedName("allow_previous_answers")
    private int allowPrevAnswers;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("show_odometer")
    private boolean showOdometer;

    @Expose
    @SerializedName("meter_empty")
    private boolean emptyMeter;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Car getCar() {
        return car;
    }

    public void setCar(Car car) {
        this.car = car;
    }

    public HashMap<String, String> getCarModels() {
        return carModels;
    }

    public void setCarModels(HashMap<String, String> carModels) {
        this.carModels = carModels;
    }

    public HashMap<String, String> getTransmissions() {
        return transmissions;
    }

    public void setTransmissions(HashMap<String, String> transmissions) {
        this.transmissions = transmissions;
    }

    public List<MyQuestion> getQuestions() {
        return questions;
    }

    public void setQuestions(List<MyQuestion> questions) {
        this.questions = questions;
    }

    public int getPreviousAnswers() {
        return previousAnswers;
    }

    public void setPreviousAnswers(int previousAnswers) {
        this.previousAnswers = previousAnswers;
    }

    public int getAutoFill() {
        return autoFill;
    }

    public void setAutoFill(int autoFill) {
        this.autoFill = autoFill;
    }

    public int getAllowPrevAnswers() {
        return allowPrevAnswers;
    }

    public void setAllowPrevAnswers(int allowPrevAnswers) {
        this.allowPrevAnswers = allowPrevAnswers;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isShowOdometer() {
        return showOdometer;
    }

    public void setShowOdometer(boolean showOdometer) {
        this.showOdometer = showOdometer;
    }

    public boolean isEmptyMeter() {
        return emptyMeter;
    }

    public void setEmptyMeter(boolean emptyMeter) {
        this.emptyMeter = emptyMeter;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them: two strings, status, car, the
     * two maps, the question list, three ints, type, then the two flags. A new field must go at
     * the same position in both methods, or every later read shifts and returns wrong values.
     */
    protected GetInspectInfoResponse(Parcel in) {
        requestId = in.readString();
        serviceName = in.readString();
        status = in.readInt();
        car = in.readParcelable(Car.class.getClassLoader());
        // Both maps are read with the String class loader because their keys and values are
        // strings.
        carModels = in.readHashMap(String.class.getClassLoader());
        transmissions = in.readHashMap(String.class.getClassLoader());
        // The MyQuestion loader lets list elements be rebuilt as MyQuestion; readArrayList returns
        // a raw list that is assigned unchecked.
        questions = in.readArrayList(MyQuestion.class.getClassLoader());
        previousAnswers = in.readInt();
        autoFill = in.readInt();
        allowPrevAnswers = in.readInt();
        type = in.readString();
        // Booleans travel as one byte each: any non-zero byte reads back as true, matching the 1
        // or 0 written below.
        showOdometer = in.readByte() != 0;
        emptyMeter = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the fields declared in this class, so any state kept by BaseResponse is not
        // restored after a round trip. The flags are passed on to car so its own writer sees them.
        dest.writeString(requestId);
        dest.writeString(serviceName);
        dest.writeInt(status);
        dest.writeParcelable(car, flags);
        dest.writeMap(carModels);
        dest.writeMap(transmissions);
        dest.writeList(questions);
        dest.writeInt(previousAnswers);
        dest.writeInt(autoFill);
        dest.writeInt(allowPrevAnswers);
        dest.writeString(type);
        dest.writeByte((byte) (showOdometer ? 1 : 0));
        dest.writeByte((byte) (emptyMeter ? 1 : 0));
    }

    /**
     * Android looks up this public static final CREATOR field by name to rebuild single instances
     * and arrays when unparcelling.
     */
    public static final Creator<GetInspectInfoResponse> CREATOR = new Creator<GetInspectInfoResponse>() {
        @Override
        public GetInspectInfoResponse createFromParcel(Parcel in) {
            return new GetInspectInfoResponse(in);
        }

        @Override
        public GetInspectInfoResponse[] newArray(int size) {
            return new GetInspectInfoResponse[size];
        }
    };
}
