/*
 * Holds two flags read from the JSON keys "is_hidden" and "is_user_answer", and is carried inside
 * Answer's Parcel. The Parcel writes isUserAnswer before isHidden, the reverse of the field
 * declarations, and the constructor reads them in that same reversed order.
 */
package com.ralsatra.inspection.ViewQuestion.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DynamicConfig implements Parcelable, Serializable {

    public DynamicConfig() {

    }

    /**
     * The field initializer for isUserAnswer runs before this body even though the field is
     * declared below, so the value read here is the one that remains.
     */
    protected DynamicConfig(Parcel in) {
        isUserAnswer = in.readByte() != 0;
        isHidden = in.readByte() != 0;
    }

    public static final Creator<DynamicConfig> CREATOR = new Creator<DynamicConfig>() {
        @Override
        public DynamicConfig createFromParcel(Parcel in) {
            return new DynamicConfig(in);
        }

        @Override
        public DynamicConfig[] newArray(int size) {
            return new DynamicConfig[size];
        }
    };

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public boolean isUserAnswer() {
        return isUserAnswer;
    }

    public void setUserAnswer(boolean userAnswer) {
        isUserAnswer = userAnswer;
    }

    @Expose
    @SerializedName("is_hidden")
    private boolean isHidden;

    @Expose
    @SerializedName("is_user_answer")
    private boolean isUserAnswer = false;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag takes one byte, and the constructor reads any nonzero byte as true.
        dest.writeByte((byte) (isUserAnswer ? 1 : 0));
        dest.writeByte((byte) (isHidden ? 1 : 0));
    }
}
