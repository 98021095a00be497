package com.evvitia.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * An extra question of a workflow's start form (older inspection info screen).
 */
public class MyQuestion {

    @SerializedName("id")
    private int id;
    @SerializedName("text")
    private String text;
    @SerializedName("required")
    private boolean isRequired;
    @SerializedName("answer")
    private String answer;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
