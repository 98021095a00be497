/*
 * Parcelable row model for one daily status entry, holding its status label, display time and
 * enable and edit flags. Built from a DailyStatus, it turns the 24-hour start time into 12-hour
 * text with an AM/PM marker and disables entries starting at "00:00". Only status, time, enable
 * and edit go into the parcel, so a copy rebuilt from a parcel has a null context. The static
 * helpers put a time of day, combined with today's date in the device time zone, into the server's
 * time format.
 */
package com.evvitia.binding_version.daily_log.model;

import android.content.Context;
import android.icu.text.SimpleDateFormat;
import android.icu.util.TimeZone;
import android.os.Parcel;
import android.os.Parcelable;

import com.evvitia.api.models.ServerDateFormat;
import com.evvitia.binding_version.Utils;
import com.evvitia.extensions.date.DateTimeFormaterKt;
import com.evvitia.extensions.date.DateTimeString;
import com.evvitia.extensions.date.TimeFormatHourMinuteAMPMPattern;
import com.evvitia.extensions.date.TimeFormatHourMinutePattern;
import com.evvitia.models.DailyStatus;

public class DailyInfo implements Parcelable {

    private String status;
    private String time;
    private boolean enable;
    private boolean edit;
    /**
     * Not written to the parcel, so getFormattedTime on an unparcelled copy passes null here on to
     * getFormattedTimeString.
     */
    private Context context;

    public DailyInfo(DailyStatus status, Context context) {
        this.context = context;
        // The numeric status is mapped to its label through DailyStat; an unknown code yields the
        // off-duty label.
        this.status = DailyStat.nameByValue(status.getStatus());
        time = formatDailyTime(status.getStartTime());
        // The check uses the raw "HH:mm" start time, before it is reformatted.
        enable = !status.getStartTime().equals("00:00");
        edit = false;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so the two methods must
     * change together.
     */
    protected DailyInfo(Parcel in) {
        this.status = in.readString();
        this.time = in.readString();
        this.enable = in.readByte() != 0;
        this.edit = in.readByte() != 0;
    }

    /**
     * Parses the 24-hour "HH:mm" text and reformats it with the 12-hour "hh:mm a" pattern.
     */
    public static String formatDailyTime(String startHourTime) {
        return formatDailyTime(Utils.parseDataFromInput("HH:mm", startHourTime).getTime());
    }

    public static String formatDailyTime(long timestamp) {
        return Utils.formatData("hh:mm a", timestamp, "00:00 AM");
    }

    public static final Creator<DailyInfo> CREATOR = new Creator<DailyInfo>() {
        @Override
        public DailyInfo createFromParcel(Parcel in) {
            return new DailyInfo(in);
        }

        @Override
        public DailyInfo[] newArray(int size) {
            return new DailyInfo[size];
        }
    };

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Parses the stored AM/PM time, re-expresses it in the hour-minute pattern, then converts it
     * to the server format. On a parse failure the trace is printed and null is passed on to
     * DateTimeString.
     */
    public String getFormattedTime() {
        SimpleDateFormat format = new TimeFormatHourMinuteAMPMPattern().toDateFormat();
        Long time = null;
        try {
            time = format.parse(this.time).getTime();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return getFormattedTimeString(new DateTimeString(time, new TimeFormatHourMinutePattern()).getValue(), context);
    }

    /**
     * Same path as the instance version, but the input is already in the hour-minute pattern.
     */
    public static String getFormattedTime(String time, Context context) {
        SimpleDateFormat format = new TimeFormatHourMinutePattern().toDateFormat();
        Long timeMillis = null;
        try {
            timeMillis = format.parse(time).getTime();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return getFormattedTimeString(new DateTimeString(timeMillis, new TimeFormatHourMinutePattern()).getValue(), context);
    }

    /**
     * Prefixes today's "yyyy-MM-dd" date in the device zone, then converts from "yyyy-MM-dd HH:mm"
     * to the server's time pattern. The same zone is given on both sides, so only the format
     * changes.
     */
    public static String getFormattedTimeString(String time, Context context) {
        ServerDateFormat serverDateFormat = Utils.getServerDateFormat(context);
        String defaultTimezone = TimeZone.getDefault().getID();
        String currentDateTime = DateTimeFormaterKt.getCurrentDateTimeString(defaultTimezone, "yyyy-MM-dd");
        String dateTime = currentDateTime + " " + time;
        dateTime = DateTimeFormaterKt.convertUserDateToServerFormat(dateTime, "yyyy-MM-dd HH:mm", defaultTimezone, defaultTimezone, serverDateFormat.getTime());
        return dateTime;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeString(this.time);
        dest.writeByte((byte) (enable ? 1 : 0));
        dest.writeByte((byte) (edit ? 1 : 0));
    }
}
