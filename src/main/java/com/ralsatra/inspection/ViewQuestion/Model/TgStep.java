/*
 * Pairs a list of string ids with a logic string, filled by Gson and carried inside the order list
 * of QuestionActions. The Parcel constructor reads ids then logic, matching writeToParcel, and a
 * null ids list round-trips as null.
 */
package com.ralsatra.inspection.ViewQuestion.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TgStep implements Parcelable,Serializable {

    @SerializedName("ids")
    private List<String> ids;

    @SerializedName("logic")
    private String logic;

    public TgStep() {
    }

    protected TgStep(Parcel in) {
        ids = in.createStringArrayList();
        logic = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(ids);
        dest.writeString(logic);
    }

    /**
     * QuestionActions passes this to createTypedArrayList to rebuild each step of its order list.
     */
    public static final Creator<TgStep> CREATOR = new Creator<TgStep>() {
        @Override
        public TgStep createFromParcel(Parcel in) {
            return new TgStep(in);
        }

        @Override
        public TgStep[] newArray(int size) {
            return new TgStep[size];
        }
    };

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public String getLogic() {
        return logic;
    }

    public void setLogic(String logic) {
        this.logic = logic;
    }
}
