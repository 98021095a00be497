/*
 * Holds a string read from the JSON key "finished" and a numeric asset id, and can be passed
 * through an Android Parcel or Java serialization. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, the string first and then the long, or the values come back
 * swapped or corrupt.
 */
package com.ralsatra.inspection.ViewQuestion.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Actions implements Parcelable, Serializable {

    @Expose
    @SerializedName("finished")
    private String onFinish;
    private long assetId;

    public Actions() {

    }
    protected Actions(Parcel in) {
        onFinish = in.readString();
        assetId = in.readLong();
    }

    public static final Creator<Actions> CREATOR = new Creator<Actions>() {
        @Override
        public Actions createFromParcel(Parcel in) {
            return new Actions(in);
        }

        @Override
        public Actions[] newArray(int size) {
            return new Actions[size];
        }
    };

    public String OnFinish() {
        return onFinish;
    }

    public void setOnFinish(String onFinish) {
        this.onFinish = onFinish;
    }

    public long getAssetId() {
        return assetId;
    }

    public void setAssetId(long assetId) {
        this.assetId = assetId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(onFinish);
        dest.writeLong(assetId);
    }
}
