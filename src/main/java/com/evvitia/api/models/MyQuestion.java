package com.evvitia.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * An extra question of a workflow's start form (older inspection info screen).
 */
public class MyQuestion {

    @SerializedName(value = "uuid", alternate = {"id"})
    private String id;
    @SerializedName("text")
    private String text;
    @SerializedName("answer_type")
    private String answerType;
    @SerializedName("required")
    private boolean isRequired;
    @SerializedName("input")
    private String inputType;
    @SerializedName(value = "answer", alternate = {"value"})
    private String answer;
    @SerializedName("answer_values")
    private String[] values;
    @SerializedName("values")
    private Map<String, String> valuesIds;

    public String getId() {
        return id;
    }

    public String getAnswerType() {
        return answerType;
    }

    public String getInputType() {
        return inputType;
    }

    /**
     * Empty when the question offers no options, so callers can list it without a null check.
     */
    public String[] getValues() {
        return values != null ? values : new String[0];
    }

    public Map<String, String> getValuesIds() {
        return valuesIds;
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
