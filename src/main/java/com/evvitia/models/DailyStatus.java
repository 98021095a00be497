package com.evvitia.models;

import com.evvitia.binding_version.daily_log.model.DailyInfo;
import com.evvitia.binding_version.daily_log.model.DailyStat;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * One duty status of the daily log. The server keeps start times as "HH:mm"; the screen shows them as
 * "hh:mm a". status -1 and startTime "0" mean nothing chosen yet. An edit also sends the time the
 * status had before (oldTime).
 */
public class DailyStatus {

    private static final String EUROPE_TIME = "HH:mm";
    private static final String ENGLISH_TIME = "hh:mm a";

    @SerializedName("status")
    private int status = -1;
    @SerializedName("time")
    private String startTime = "0";
    @SerializedName("old_time")
    private String oldTime;
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;

    public DailyStatus() {
    }

    public DailyStatus(DailyInfo item, String oldTime) {
        status = DailyStat.valueByName(item.getStatus()).getStatus();
        startTime = convertEnglishToEuropeTimeStyle(item.getTime());
        this.oldTime = convertEnglishToEuropeTimeStyle(oldTime);
    }

    /** "01:45 PM" gives a calendar set to 13:45 of 1 January 1970; unreadable text gives now. */
    public static Calendar parseDailyTime(String time) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(ENGLISH_TIME, Locale.US).parse(time));
        } catch (ParseException | NullPointerException ignored) {
        }
        return calendar;
    }

    /** 5 gives "05", 12 gives "12". */
    public static String convertDigitalTime(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    /** "01:45 PM" gives "13:45"; unreadable text is returned as it is. */
    public static String convertEnglishToEuropeTimeStyle(String time) {
        try {
            return new SimpleDateFormat(EUROPE_TIME, Locale.US).format(new SimpleDateFormat(ENGLISH_TIME, Locale.US).parse(time));
        } catch (ParseException | NullPointerException e) {
            return time;
        }
    }

    public void clear() {
        status = -1;
        startTime = "0";
        oldTime = null;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
