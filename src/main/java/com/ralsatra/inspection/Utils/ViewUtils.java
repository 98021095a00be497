package com.ralsatra.inspection.Utils;

import android.content.Context;

import androidx.annotation.DrawableRes;

import com.ralsatra.inspection.R;

/**
 * Unit conversions, colour keys and the counted gallery/attachment icons.
 */
public class ViewUtils {

    public static float pxFromDp(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float dpFromPx(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * The colour as six upper-case hex digits without alpha, e.g. 0xFFFF0000 gives "FF0000" (the
     * form picture-question tags use).
     */
    public static String convertIntColorToStringValue(int color) {
        return String.format("%06X", 0xFFFFFF & color);
    }

    /**
     * The gallery icon showing how many pictures are attached: none, 1 to 4, or many.
     */
    @DrawableRes
    public static int getGalleryIconByState(int count) {
        switch (count) {
            case 0:
                return R.drawable.ic_gallery;
            case 1:
                return R.drawable.ic_gallery_1;
            case 2:
                return R.drawable.ic_gallery_2;
            case 3:
                return R.drawable.ic_gallery_3;
            case 4:
                return R.drawable.ic_gallery_4;
            default:
                return count < 0 ? R.drawable.ic_gallery : R.drawable.ic_gallery_many;
        }
    }

    /**
     * The attachment icon showing how many files are attached: 0 to 5, or many.
     */
    @DrawableRes
    public static int getAttachIconByState(int count) {
        switch (count) {
            case 0:
                return R.drawable.ic_attach_0;
            case 1:
                return R.drawable.ic_attach_1;
            case 2:
                return R.drawable.ic_attach_2;
            case 3:
                return R.drawable.ic_attach_3;
            case 4:
                return R.drawable.ic_attach_4;
            case 5:
                return R.drawable.ic_attach_5;
            default:
                return count < 0 ? R.drawable.ic_attach_0 : R.drawable.ic_attach_many;
        }
    }
}
