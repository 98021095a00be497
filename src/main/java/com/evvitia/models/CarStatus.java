/*
 * Holds a status that Gson reads and that passes between screens as a Parcelable. Identity is by
 * value: equals and hashCode use the same four fields. Parcel order is id, name, color, then the
 * active flag as one byte, and the Parcel constructor reads them back in that order.
 */
package com.evvitia.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * An asset status. A new CarStatus has id -1, the "no status chosen" mark callers test for.
 */
public class CarStatus implements Parcelable {

    @SerializedName("id")
    private long id = -1;
    @SerializedName("name")
    private String name;
    @SerializedName("color")
    private String color;
    @SerializedName("isActive")
    private boolean isActive = true;

    public CarStatus() {
    }

    protected CarStatus(Parcel in) {
        id = in.readLong();
        name = in.readString();
        color = in.readString();
        // Any non-zero byte reads as active, while writeToParcel only writes 1 or 0.
        isActive = in.readByte() != 0;
    }

    public static final Creator<CarStatus> CREATOR = new Creator<CarStatus>() {
        @Override
        public CarStatus createFromParcel(Parcel in) {
            return new CarStatus(in);
        }

        @Override
        public CarStatus[] newArray(int size) {
            return new CarStatus[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public boolean isActive() {
        return isActive;
    }

    @Override
    public String toString() {
        return name == null ? "" : name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets a subclass compare equal to a CarStatus with the same fields.
        if (!(o instanceof CarStatus)) return false;
        CarStatus that = (CarStatus) o;
        return id == that.id && isActive == that.isActive && Objects.equals(name, that.name) && Objects.equals(color, that.color);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, color, isActive);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(color);
        dest.writeByte((byte) (isActive ? 1 : 0));
    }
}
