/*
 * Mutable holder for one day's log, read and written through getters and setters with Gson field
 * names. Mileages default to 0 and strings to null until they are set.
 */
package com.evvitia.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's daily log for today: trip fields and the list of duty statuses.
 */
public class DailyLog {

    @SerializedName("departure")
    private String departure;
    @SerializedName("start_mileage")
    private long startMileage;
    @SerializedName("arrival")
    private String arrival;
    @SerializedName("end_mileage")
    private long endMileage;
    @SerializedName("notes")
    private String notes;
    @SerializedName("statuses")
    private List<DailyStatus> statuses = new ArrayList<>();

    public String getDeparture() {
        return departure;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public long getStartMileage() {
        return startMileage;
    }

    public void setStartMileage(long startMileage) {
        this.startMileage = startMileage;
    }

    public String getArrival() {
        return arrival;
    }

    public void setArrival(String arrival) {
        this.arrival = arrival;
    }

    public long getEndMileage() {
        return endMileage;
    }

    public void setEndMileage(long endMileage) {
        this.endMileage = endMileage;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public List<DailyStatus> getStatuses() {
        return statuses;
    }
}
