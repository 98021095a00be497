/*
 * Adds to BaseElement a text, a list of media strings, single picture and video strings, and a
 * QuestionActions object. Gson reads each of these from its JSON name, and a Parcel carries them
 * after the base element's own fields. The no-argument constructor leaves every one of these
 * fields null.
 */
package com.ralsatra.inspection.ViewQuestion.Model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Instruction element ("instuction" in the server's data): a text, optionally HTML, with media to
 * show (pictures and videos by URL) and the element's actions. Question builds on it.
 */
public class Instruction extends BaseElement {

    @Expose
    @SerializedName("text")
    private String text;

    @Expose
    @SerializedName("media")
    private List<String> media;

    @Expose
    @SerializedName("picture")
    private String picture;

    @Expose
    @SerializedName("video")
    private String video;

    @Expose
    @SerializedName("action_json")
    private QuestionActions actionJson;

    public Instruction() {
    }

    /**
     * Reads the base fields first, then text, media, picture, video and actionJson, mirroring
     * writeToParcel exactly. The class loader is passed so readParcelable can build the
     * QuestionActions instance.
     */
    protected Instruction(Parcel in) {
        super(in);
        text = in.readString();
        media = in.createStringArrayList();
        picture = in.readString();
        video = in.readString();
        actionJson = in.readParcelable(QuestionActions.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(text);
        dest.writeStringList(media);
        dest.writeString(picture);
        dest.writeString(video);
        // A null actionJson is written as a null marker and reads back as null.
        dest.writeParcelable(actionJson, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Instruction> CREATOR = new Creator<Instruction>() {
        @Override
        public Instruction createFromParcel(Parcel in) {
            return new Instruction(in);
        }

        @Override
        public Instruction[] newArray(int size) {
            return new Instruction[size];
        }
    };

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this element.
     */
    public List<String> getMedia() {
        return media;
    }

    /**
     * Stores a copy, so later changes to the caller's list do not reach this element. A null
     * argument stays null.
     */
    public void setMedia(List<String> media) {
        this.media = media != null ? new ArrayList<>(media) : null;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public QuestionActions getActionJson() {
        return actionJson;
    }

    public void setActionJson(QuestionActions actionJson) {
        this.actionJson = actionJson;
    }
}
