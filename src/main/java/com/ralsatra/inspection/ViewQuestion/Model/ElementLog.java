/*
 * Holds one element's id together with its start and end times as strings. These values move
 * through Gson (only the @Expose fields, under uuid, start_time and end_time), through Java
 * serialization or through an Android Parcel. The constructor sets only the id, and both times
 * stay null until their setters run.
 */
package com.ralsatra.inspection.ViewQuestion.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Visit log of one element: when the inspector opened and left it (millisecond timestamps as
 * text). Sent with the answers as "visit_logs".
 */
public class ElementLog implements Parcelable, Serializable {

    @Expose
    @SerializedName("uuid")
    private String id;

    @Expose
    @SerializedName("start_time")
    private String startTime;

    @Expose
    @SerializedName("end_time")
    private String endTime;

    public ElementLog(String id) {
        this.id = id;
    }

    /**
     * Reads the three strings in the same order writeToParcel writes them. Changing one order
     * without the other would swap the values. Null strings survive the round trip.
     */
    protected ElementLog(Parcel in) {
        id = in.readString();
        startTime = in.readString();
        endTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(startTime);
        dest.writeString(endTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild single instances and arrays of them from a Parcel, as the Parcelable
     * contract requires.
     */
    public static final Creator<ElementLog> CREATOR = new Creator<ElementLog>() {
        @Override
        public ElementLog createFromParcel(Parcel in) {
            return new ElementLog(in);
        }

        @Override
        public ElementLog[] newArray(int size) {
            return new ElementLog[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
