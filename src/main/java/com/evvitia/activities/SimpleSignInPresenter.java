/*
 * Holds the sign-in screen's QR scanner and in-app update helper, both created in the constructor
 * from the owning activity. The activity forwards resume, permission results and activity results
 * here, and each is passed to whichever helper is non-null. It also supplies the reveal animation
 * for the input group and a styled NFC hint text.
 */
package com.evvitia.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.ralsatra.vinscanner.screen.RalsatraScanner;
import com.ralsatra.vinscanner.screen.processingVin.ResultCallback;
import com.evvitia.R;
import com.evvitia.authorization.AuthActivity;
import com.evvitia.helper.appUpdate.RalsatraInAppUpdate;

public class SimpleSignInPresenter {
    private Context context;
    private RalsatraInAppUpdate inAppUpdate;
    private RalsatraScanner scanner;

    public SimpleSignInPresenter(AuthActivity context) {
        this.context = context;
        // The scanner is created with the "qr" mode string and reused for every openQrCodeScanner
        // call.
        scanner = new RalsatraScanner(context, "qr");
        initAppUpdate();
    }

    private void initAppUpdate(){
        // The cast throws ClassCastException unless the AuthActivity passed in is an
        // AppCompatActivity; the update is created as soon as the presenter is built.
        inAppUpdate = new RalsatraInAppUpdate((AppCompatActivity) context);
        inAppUpdate.createUpdateApplication();
    }

    public void resume(){
        if (inAppUpdate != null) inAppUpdate.resumeUpdateApplication();
    }

    public void openQrCodeScanner(ResultCallback callback){
        // The listener is replaced before each open, so only the latest callback gets the result.
        scanner.setResultListener(callback);
        scanner.open();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (scanner != null)
            scanner.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (inAppUpdate != null) inAppUpdate.onActivityResult(requestCode, resultCode, data);
        if (scanner!=null)
            scanner.onActivityResult(requestCode,resultCode,data);
    }

    public void showInputLayoutAnimated(ConstraintLayout mainLayout) {
        ConstraintSet mainConstraintSet = new ConstraintSet();
        // Clones the current constraints, sets input_group to VISIBLE and applies them inside a
        // 500 ms AutoTransition, so the change is animated with fades and bounds changes instead
        // of appearing at once.
        mainConstraintSet.clone(mainLayout);
        mainConstraintSet.setVisibility(R.id.input_group, View.VISIBLE);
        AutoTransition transition = new AutoTransition();
        transition.setDuration(500);
        TransitionManager.beginDelayedTransition(mainLayout, transition);
        mainConstraintSet.applyTo(mainLayout);
    }


    public SpannableString createNfcText(){

        String firstLine = "Login using NFC: ";
        String secondLine = "You may login by touching your phone's NFC reader to the NFC tag.";
        SpannableString spannableString = new SpannableString(firstLine + secondLine);

        StyleSpan boldSpan =new StyleSpan(Typeface.BOLD);
        // Only the "Login using NFC: " prefix is bold: the span runs from 0 to its length, 17, and
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge unbolded.
        spannableString.setSpan(boldSpan,0,firstLine.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return  spannableString;
    }

}
