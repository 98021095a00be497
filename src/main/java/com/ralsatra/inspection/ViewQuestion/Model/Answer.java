/*
 * Holds one question's answer: its value, comment, attachments, issue and scoring data, and an
 * optional DynamicConfig. Gson fills and reads the fields through the JSON keys in the
 * annotations. The same object can also be passed through an Android Parcel or Java serialization.
 * For the Parcel, writeToParcel and Answer(Parcel) must list the fields in the same order and use
 * the same widths. The nested DynamicConfig rides inside the same Parcel through its own CREATOR.
 */
package com.ralsatra.inspection.ViewQuestion.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Answer implements Parcelable, Serializable {

    @Expose
    private boolean isRequired;
    @Expose
    @SerializedName("uuid")
    private String questionId;
    @Expose
    @SerializedName("value")
    private String value;
    @Expose
    @SerializedName("comment")
    private String comment;

    @Expose
    @SerializedName("attachment_urls")
    private ArrayList<String> medias;

    @Expose
    @SerializedName("attachment_url")
    private String mediaUrl;

    /**
     * Each read must match the type that writeToParcel used at that position. isRequired is a byte
     * and previousAnswer, isIssue and isFileLoading are ints. Reading a byte where an int was
     * written would shift every later field.
     */
    protected Answer(Parcel in) {
        questionId = in.readString();
        isRequired = in.readByte() != 0;
        value = in.readString();
        comment = in.readString();
        mediaUrl = in.readString();
        // Returns null when a null list was written, so after a Parcel round trip medias can be
        // null even though both public constructors start it empty.
        medias = in.createStringArrayList();
        // The flags written as ints are decoded with == 1, because writeToParcel only ever writes
        // 1 or 0 for them.
        previousAnswer = (in.readInt() == 1);
        isIssue = (in.readInt() == 1);
        issueId = in.readInt();
        issueStatus = in.readInt();
        userId = in.readInt();
        errorMessage = in.readString();
        defaultValue = in.readString();
        questionType = in.readString();
        prevValue = in.readString();
        newValue = in.readString();
        isFileLoading = in.readInt() == 1;
        score = in.readInt();
        // The DynamicConfig class loader lets the Parcel find DynamicConfig.CREATOR. A null
        // written by writeParcelable comes back as null.
        dynamicConfig = in.readParcelable(DynamicConfig.class.getClassLoader());
    }

    public static final Creator<Answer> CREATOR = new Creator<Answer>() {
        @Override
        public Answer createFromParcel(Parcel in) {
            return new Answer(in);
        }

        @Override
        public Answer[] newArray(int size) {
            return new Answer[size];
        }
    };

    @Expose
    @SerializedName("previous_answer")
    private boolean previousAnswer;

    @Expose
    @SerializedName("is_issue")
    private boolean isIssue;

    @Expose
    @SerializedName("issue_status")
    private int issueStatus;

    @Expose
    @SerializedName("issue_id")
    private int issueId;

    @Expose
    @SerializedName("user_id")
    private int userId;

    @Expose
    private String errorMessage;

    @Expose
    private String defaultValue;

    @Expose
    private String prevValue;

    @Expose
    @SerializedName("question_type")
    private String questionType;

    @Expose
    private String newValue;

    @Expose
    private boolean isFileLoading;

    @Expose
    @SerializedName("report_label")
    private String reportLabel;

    @Expose
    private String category;

    @Expose
    @SerializedName("score")
    private int score;

    @Expose
    private List<String> wiseTags;

    @Expose
    @SerializedName("dynamic_config")
    private DynamicConfig dynamicConfig;

    /**
     * Starts medias as an empty list so getMedias is non-null until setMedias, Gson or the Parcel
     * constructor replaces it.
     */
    public Answer() {
        medias = new ArrayList<>();
        isFileLoading = false;
    }

    /**
     * Starts medias empty here as well, so answers built for a question can have attachments added
     * straight away.
     */
    public Answer(String questionId, boolean isRequired) {
        this.questionId = questionId;
        this.isRequired = isRequired;
        medias = new ArrayList<>();
        isFileLoading = false;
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

    public void setValue(String value) {
        this.value = value;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public void setRequired(boolean required) {
        isRequired = required;
    }

    public ArrayList<String> getMedias() {
        return medias;
    }

    public void setMedias(ArrayList<String> medias) {
        this.medias = medias;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public boolean getPreviousAnswer() {
        return previousAnswer;
    }

    public void setPreviousAnswer(boolean previousAnswer) {
        this.previousAnswer = previousAnswer;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getPrevValue() {
        return prevValue;
    }

    public void setPrevValue(String prevValue) {
        this.prevValue = prevValue;
    }


    public boolean isFileLoading() {
        return isFileLoading;
    }

    public void setFileLoading(boolean fileLoading) {
        isFileLoading = fileLoading;
    }

    public boolean isIssue() {
        return isIssue;
    }

    public void setIssue(boolean issue) {
        isIssue = issue;
    }

    public String getReportLabel() {
        return reportLabel;
    }

    public void setReportLabel(String reportLabel) {
        this.reportLabel = reportLabel;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getNewValue() {
        return newValue;
    }

    public void setNewValue(String newValue) {
        this.newValue = newValue;
    }

    public DynamicConfig getDynamicConfig() {
        return dynamicConfig;
    }

    public void setDynamicConfig(DynamicConfig dynamicConfig) {
        this.dynamicConfig = dynamicConfig;
    }

    public List<String> getWiseTags() {
        return wiseTags;
    }

    public void setWiseTags(List<String> wiseTags) {
        this.wiseTags = wiseTags;
    }

    public int getIssueId() {
        return issueId;
    }

    public void setIssueId(int issueId) {
        this.issueId = issueId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getIssueStatus() {
        return issueStatus;
    }

    public void setIssueStatus(int issueStatus) {
        this.issueStatus = issueStatus;
    }

    @Override
    public String toString() {
        // Builds JSON-like text from seven fields only, with no escaping. A null value prints as
        // bare null and any other value is quoted. comment and mediaUrl are always wrapped in
        // quotes, so value "5" with a null comment gives "value":"5", "comment":"null".
        return "{\"questionId\":\"" + questionId + '"' +
                ", \"isRequired\":" + isRequired +
                ", \"medias\":" + medias +
                ", \"value\":" + (value == null ? null : ("\"" + value + "\"")) +
                ", \"comment\":\"" + comment + '"' +
                ", \"mediaUrl\":\"" + mediaUrl + '"' +
                ", \"prev_answer\":" + previousAnswer +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match Answer(Parcel)
        dest.writeString(questionId);
        // isRequired is the only flag written as a single byte, to match in.readByte() in the
        // constructor.
        dest.writeByte((byte) (isRequired ? 1 : 0));
        dest.writeString(value);
        dest.writeString(comment);
        dest.writeString(mediaUrl);
        // writeStringList also accepts null, which the constructor's createStringArrayList turns
        // back into null.
        dest.writeStringList(medias);
        dest.writeInt(previousAnswer ? 1 : 0);
        dest.writeInt(isIssue ? 1 : 0);
        dest.writeInt(issueId);
        dest.writeInt(issueStatus);
        dest.writeInt(userId);
        dest.writeString(errorMessage);
        dest.writeString(defaultValue);
        dest.writeString(questionType);
        dest.writeString(prevValue);
        dest.writeString(newValue);
        dest.writeInt(isFileLoading ? 1 : 0);
        dest.writeInt(score);
        // Writes the class name followed by the DynamicConfig's own writeToParcel output, or a
        // null marker when dynamicConfig is null.
        dest.writeParcelable(dynamicConfig, flags);
    }
}
