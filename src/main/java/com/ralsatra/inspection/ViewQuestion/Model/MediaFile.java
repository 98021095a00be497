/*
 * Describes one photo, video or signature attached to an inspection answer, with its location,
 * upload state, selection state and quality settings. Gson maps the annotated fields to JSON keys,
 * and fields without annotations keep their Java names as keys. The same fields are copied in
 * three places: the copy constructor, the Parcel constructor and writeToParcel. A field added to
 * the class must be added to all three, in matching order for the two parcel methods.
 */
package com.ralsatra.inspection.ViewQuestion.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MediaFile implements Parcelable, Serializable {
    private String id;

    private String name;

    @SerializedName("url")
    private String url;

    @SerializedName("type")
    private String type;

    @SerializedName("file_path")
    private String filePath;

    private boolean isUploaded;

    /**
     * The JSON key "is_pic_question" is different from the field name, so renaming the field does
     * not change the JSON.
     */
    @SerializedName("is_pic_question")
    private boolean isPicInspection;

    @SerializedName("questionId")
    private String questionId;

    @SerializedName("requestId")
    private String requestId;

    @SerializedName("is_additional")
    private boolean isAdditional;

    private boolean isSelected;

    private String editedId;
    private String photoAnswerType;
    private String parentEditorUrl;
    private int colorTGDialog;
    private String message;

    private String videoQuality;
    private String photoQuality;

    private int order;


    /**
     * This no-argument constructor leaves every field at its Java default: null strings, false
     * flags and 0 ints.
     */
    public MediaFile() {
    }

    /**
     * Copies each field from the source one at a time. The copy shares the same String instances
     * and has its own primitive values, so changing a flag on the copy leaves the source
     * untouched. A null argument throws NullPointerException on the first getter call.
     */
    public MediaFile(MediaFile mediaFile) {
        type = mediaFile.getType();

        name = mediaFile.getName();
        id = mediaFile.getId();
        questionId = mediaFile.getQuestionId();
        requestId = mediaFile.getRequestId();

        isAdditional = mediaFile.isAdditional();

        isPicInspection = mediaFile.isPicInspection();

        filePath = mediaFile.getFilePath();

        url = mediaFile.getUrl();

        isUploaded = mediaFile.isUploaded();

        isSelected = mediaFile.isSelected();

        editedId = mediaFile.getEditedId();

        photoAnswerType = mediaFile.getPhotoAnswerType();
        parentEditorUrl = mediaFile.getParentEditorUrl();

        colorTGDialog = mediaFile.getColorTGDialog();

        message = mediaFile.getMessage();

        videoQuality = mediaFile.getVideoQuality();
        photoQuality = mediaFile.getPhotoQuality();
        order = mediaFile.getOrder();


    }

    /**
     * Must read fields in the same order writeToParcel writes them, starting with type and ending
     * with order. Any mismatch shifts every value that follows it.
     */
    protected MediaFile(Parcel in) {
        type = in.readString();
        name = in.readString();
        id = in.readString();
        questionId = in.readString();
        requestId = in.readString();
        // Each boolean is read from one byte, and any value other than 0 is true.
        isAdditional = in.readByte() != 0;
        isPicInspection = in.readByte() != 0;
        filePath = in.readString();
        url = in.readString();
        isUploaded = in.readByte() != 0;
        isSelected = in.readByte() != 0;

        editedId = in.readString();
        photoAnswerType = in.readString();

        parentEditorUrl = in.readString();

        // An int slot in the parcel. Its place in the order matters as much as the strings around
        // it.
        colorTGDialog = in.readInt();

        message = in.readString();

        videoQuality = in.readString();
        photoQuality = in.readString();
        order = in.readInt();

    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isUploaded() {
        return isUploaded;
    }

    public void setUploaded(boolean uploaded) {
        isUploaded = uploaded;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public boolean isAdditional() {
        return isAdditional;
    }

    public void setAdditional(boolean additional) {
        isAdditional = additional;
    }

    /**
     * The type must be non-null, or this throws NullPointerException. The match is exact and
     * case-sensitive: "signature" gives true, but "Signature" gives false.
     */
    public boolean isSignature() {
        return getType().equals("signature");
    }


    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }


    public boolean isPicInspection() {
        return isPicInspection;
    }

    public void setPicInspection(boolean picInspection) {
        isPicInspection = picInspection;
    }


    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getEditedId() {
        return editedId;
    }

    public void setEditedId(String editedId) {
        this.editedId = editedId;
    }

    public String getPhotoAnswerType() {
        return photoAnswerType;
    }

    public void setPhotoAnswerType(String photoAnswerType) {
        this.photoAnswerType = photoAnswerType;
    }

    public String getParentEditorUrl() {
        return parentEditorUrl;
    }

    public void setParentEditorUrl(String parentEditorUrl) {
        this.parentEditorUrl = parentEditorUrl;
    }

    public int getColorTGDialog() {
        return colorTGDialog;
    }

    public void setColorTGDialog(int colorTGDialog) {
        this.colorTGDialog = colorTGDialog;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getVideoQuality() {
        return videoQuality;
    }

    public void setVideoQuality(String videoQuality) {
        this.videoQuality = videoQuality;
    }

    public String getPhotoQuality() {
        return photoQuality;
    }

    public void setPhotoQuality(String photoQuality) {
        this.photoQuality = photoQuality;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate typed arrays of them.
     */
    public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
        @Override
        public MediaFile createFromParcel(Parcel in) {
            return new MediaFile(in);
        }

        @Override
        public MediaFile[] newArray(int size) {
            return new MediaFile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match MediaFile(Parcel)
        dest.writeString(type);
        dest.writeString(name);
        dest.writeString(id);
        dest.writeString(questionId);
        dest.writeString(requestId);
        // Booleans are written as 1 or 0, which the Parcel constructor turns back into true or
        // false with its nonzero test.
        dest.writeByte((byte) (isAdditional ? 1 : 0));
        dest.writeByte((byte) (isPicInspection ? 1 : 0));
        dest.writeString(filePath);
        dest.writeString(url);
        dest.writeByte((byte) (isUploaded ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));

        dest.writeString(editedId);
        dest.writeString(photoAnswerType);

        dest.writeString(parentEditorUrl);

        dest.writeInt(colorTGDialog);

        dest.writeString(message);

        dest.writeString(videoQuality);
        dest.writeString(photoQuality);
        // This last write pairs with the last read in the Parcel constructor, so new fields belong
        // after it on both sides.
        dest.writeInt(order);

    }
}
