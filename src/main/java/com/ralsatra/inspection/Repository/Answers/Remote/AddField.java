package com.ralsatra.inspection.Repository.Answers.Remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A start-form (additional) field of the request as the answers reply returns it: its id and the
 * value entered.
 */
public class AddField {

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("value")
    private String value;

    public long getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
