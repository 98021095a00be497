/*
 * Describes one mark placed on a graphic: a color name, x and y coordinates, a visibility flag, a
 * mark point value and an animation id. Gson maps fields through @Expose and @SerializedName, so
 * the JSON keys "name", "x" and "y" differ from or match the Java names as annotated. For Android,
 * the class writes and reads itself as a Parcel in one fixed field order, and CREATOR rebuilds it.
 */
package com.ralsatra.inspection.ViewQuestion.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphicDialog.MarkAnswerTurboGraphic;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Mark implements Parcelable, Serializable {

    @Expose
    @SerializedName("name")
    private String colorName;

    @Expose
    @SerializedName("x")
    private float x;

    @Expose
    @SerializedName("y")
    private float y;

    @Expose
    private boolean visible;

    /**
     * The int is restricted to values allowed by the MarkAnswerTurboGraphic annotation, and the
     * setter carries the same annotation.
     */
    @Expose
    @MarkAnswerTurboGraphic
    private int markPoint;

    private int animId;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or reordering a
     * field on one side only would misalign every field read after it.
     */
    protected Mark(Parcel in) {
        colorName = in.readString();
        x = in.readFloat();
        y = in.readFloat();
        // A boolean travels as one byte, and any byte other than 0 reads back as true.
        visible = in.readByte() != 0;
        markPoint = in.readInt();
        animId = in.readInt();
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getMarkPoint() {
        return markPoint;
    }

    public void setMarkPoint(@MarkAnswerTurboGraphic int markPoint) {
        this.markPoint = markPoint;
    }

    public int getAnimId() {
        return animId;
    }

    public void setAnimId(int animId) {
        this.animId = animId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(colorName);
        dest.writeFloat(x);
        dest.writeFloat(y);
        // Writes 1 or 0 so the reader's nonzero test gives back the same boolean.
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeInt(markPoint);
        dest.writeInt(animId);
    }

    public static final Creator<Mark> CREATOR = new Creator<Mark>() {
        @Override
        public Mark createFromParcel(Parcel in) {
            return new Mark(in);
        }

        @Override
        public Mark[] newArray(int size) {
            return new Mark[size];
        }
    };

    @Override
    public String toString() {
        // animId is left out of this text.
        return "Mark{" +
                "colorName='" + colorName + '\'' +
                ", x=" + x +
                ", y=" + y +
                ", visible=" + visible +
                ", markPoint=" + markPoint +
                '}';
    }
}
