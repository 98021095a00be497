package com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionView;

/**
 * A tag's text (or an NFC error message) addressed to the question that was shown when it came.
 */
public class NfcDataValue {
    private String questionId;
    private final String value;

    public NfcDataValue(String questionId, String value) {
        this.questionId = questionId;
        this.value = value;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getValue() {
        return value;
    }
}
