/*
 * Carries a drawable id and a string id across fragment arguments and intent extras as a
 * Parcelable of two ints.
 */
package com.ralsatra.user_guide.guide.page;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * One page of the guide: a picture and its title, as resource ids.
 */
public class GuidePage implements Parcelable {

    @DrawableRes
    private final int image;
    @StringRes
    private final int text;

    public GuidePage(@DrawableRes int image, @StringRes int text) {
        this.image = image;
        this.text = text;
    }

    protected GuidePage(Parcel in) {
        // Fields are read in the order writeToParcel writes them, image then text; changing one
        // order without the other swaps the two ids.
        image = in.readInt();
        text = in.readInt();
    }

    public int getImage() {
        return image;
    }

    public int getText() {
        return text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(image);
        dest.writeInt(text);
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds only plain ints and no file descriptors.
        return 0;
    }

    public static final Creator<GuidePage> CREATOR = new Creator<GuidePage>() {
        @Override
        public GuidePage createFromParcel(Parcel in) {
            return new GuidePage(in);
        }

        @Override
        public GuidePage[] newArray(int size) {
            return new GuidePage[size];
        }
    };
}
