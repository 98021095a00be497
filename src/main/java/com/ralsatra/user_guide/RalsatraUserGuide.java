/*
 * Collects guide pages and shows UserGuideActivity until the user finishes it, keeping a stored
 * boolean flag for whether the guide is still needed. Callers chain addPage and setDoneCallback,
 * then call open. They must also forward their activity's onActivityResult here. Only a RESULT_OK
 * for request code 1002 clears the flag and fires the callback, so a cancelled guide shows again
 * on the next open.
 */
package com.ralsatra.user_guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.ralsatra.user_guide.guide.launch.UserGuideActivity;
import com.ralsatra.user_guide.guide.page.GuidePage;
import com.ralsatra.user_guide.utils.Utils;

import java.util.ArrayList;

public class RalsatraUserGuide {

    public static final String EXTRA_GUIDE_PAGES = "guide_pages";
    private static final int USER_GUIDE_REQUEST_CODE = 1002;
    private static final String PREF_NEED_USER_GUIDE = "pref_need_user_guide";

    private AppCompatActivity activity;
    private ArrayList<GuidePage> pages;
    private PressDoneCallback doneCallback;

    public RalsatraUserGuide(AppCompatActivity activity) {
        this.activity = activity;
        pages = new ArrayList<>();
    }

    /**
     * Pages are put into the intent in the order they were added.
     */
    public RalsatraUserGuide addPage(@DrawableRes int pageImage,@StringRes int pageText){
        pages.add(new GuidePage(pageImage,pageText));
        return this;
    }

    public RalsatraUserGuide setDoneCallback(PressDoneCallback doneCallback){
        this.doneCallback = doneCallback;
        return this;
    }

    public void open(){
        if(checkNeedUserGuide(activity))
            startUserGuide();
    }
    /**
     * Any other request code or result is ignored, so callers can pass every result through here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if(resultCode == Activity.RESULT_OK && requestCode == USER_GUIDE_REQUEST_CODE){
            Utils.putKeyBoolean(activity,PREF_NEED_USER_GUIDE,false);
            if(doneCallback!=null)
                doneCallback.pressDone();
        }
    }

    public boolean checkNeedUserGuide(Context context) {
        // On first run the missing key is stored as true, so the guide shows until a finished run
        // stores false.
        if (!Utils.containsKey(context, PREF_NEED_USER_GUIDE)) {
            Utils.putKeyBoolean(context,PREF_NEED_USER_GUIDE,true);
        }
        return Utils.getKeyBoolean(context,PREF_NEED_USER_GUIDE);
    }


    private void startUserGuide() {
        Intent intent = new Intent(activity, UserGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The page list travels as a parcelable list extra, so GuidePage must be Parcelable.
        intent.putParcelableArrayListExtra(EXTRA_GUIDE_PAGES, pages);
        activity.startActivityForResult(intent, USER_GUIDE_REQUEST_CODE);

    }

}
