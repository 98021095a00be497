/*
 * Describes one element of a question structure: an id and type, plus string ids pointing to its
 * parent, next and previous elements. Neighbours are looked up by these ids rather than held as
 * object references. Gson maps the annotated fields; log has no @Expose and is only carried
 * through the Parcel. writeToParcel and the Parcel constructor share one field order: five
 * strings, the isHidden byte, the log parcelable, then the isInner and accessible bytes.
 */
package com.ralsatra.inspection.ViewQuestion.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseElement implements Parcelable, Serializable {

    @Expose
    @SerializedName("uuid")
    private String id;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    private String parentId;
    @Expose
    private String nextId;
    @Expose
    private String previousId;

    @Expose
    @SerializedName("isHidden")
    private boolean isHidden;

    /**
     * Has no Gson annotations. The Parcel keeps it across a round trip, and a null log is written
     * and read back as null.
     */
    private ElementLog log;

    @Expose
    private boolean isInner = false;

    @Expose
    private boolean accessible = true;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getNextId() {
        return nextId;
    }

    public void setNextId(String nextId) {
        this.nextId = nextId;
    }

    public String getPreviousId() {
        return previousId;
    }

    public void setPreviousId(String previousId) {
        this.previousId = previousId;
    }

    public ElementLog getLog() {
        return log;
    }

    public void setLog(ElementLog log) {
        this.log = log;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public boolean isInner() {
        return isInner;
    }

    public void setInner(boolean isInner) {
        this.isInner = isInner;
    }

    public boolean isAccessible() {
        return accessible;
    }

    public void setAccessible(boolean accessible) {
        this.accessible = accessible;
    }

    public BaseElement() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.parentId);
        dest.writeString(this.nextId);
        dest.writeString(this.previousId);
        // Booleans are written as single bytes, and the constructor reads any nonzero byte as
        // true.
        dest.writeByte(this.isHidden ? (byte) 1 : (byte) 0);
        // Sits between the isHidden and isInner bytes, so moving it requires the same move in the
        // constructor.
        dest.writeParcelable(this.log, flags);
        dest.writeByte(this.isInner ? (byte) 1 : (byte) 0);
        dest.writeByte(this.accessible ? (byte) 1 : (byte) 0);
    }

    protected BaseElement(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.parentId = in.readString();
        this.nextId = in.readString();
        this.previousId = in.readString();
        this.isHidden = in.readByte() != 0;
        // ElementLog's class loader is needed so the Parcel can find its CREATOR.
        this.log = in.readParcelable(ElementLog.class.getClassLoader());
        this.isInner = in.readByte() != 0;
        this.accessible = in.readByte() != 0;
    }

    public static final Creator<BaseElement> CREATOR = new Creator<BaseElement>() {
        @Override
        public BaseElement createFromParcel(Parcel source) {
            return new BaseElement(source);
        }

        @Override
        public BaseElement[] newArray(int size) {
            return new BaseElement[size];
        }
    };

    @Override
    public String toString() {
        // Leaves out the hidden, inner and accessible flags and the log, so two elements that
        // differ only in those print the same.
        return "BaseElement{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", parentId='" + parentId + '\'' +
                ", nextId='" + nextId + '\'' +
                ", previousId='" + previousId + '\'' +
                '}';
    }
}
