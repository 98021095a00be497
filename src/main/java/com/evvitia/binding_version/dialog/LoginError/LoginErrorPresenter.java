/*
 * Builds the dialog message with one bolded phrase and opens a fixed package. If that package has
 * a launch intent, the app is started. Otherwise its store listing is opened through an
 * ACTION_VIEW market intent. Every action runs through the Context given to the constructor.
 */
package com.evvitia.binding_version.dialog.LoginError;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

public class LoginErrorPresenter {

    private Context context;

    private static final String CUSTOMER_APP_PACKAGE_NAME = "com.ralsatra_usr";

    public LoginErrorPresenter(Context context) {
        this.context = context;
    }

    public Spannable createSpanText() {
        String text = "Please use the Ralsatra Car Maintenance App to access Ralsatra. Download now";
        Spannable spanText = new SpannableString(text);
        // Offsets 15 to 43 cover exactly "Ralsatra Car Maintenance App" (28 characters), so any
        // change to the text needs new offsets.
        spanText.setSpan(new StyleSpan(Typeface.BOLD), 15, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    /**
     * customerIntent is queried here and again in moveToExitApplication, so two package-manager
     * lookups happen when the app is present.
     */
    public void switchToApp(){
        if (customerIntent() != null) moveToExitApplication();
        else moveToGooglePlay();
    }

    /**
     * getLaunchIntentForPackage returns null when the package has no launchable activity or is not
     * installed, which sends switchToApp to the store branch.
     */
    private Intent customerIntent() {
        return context.getPackageManager().getLaunchIntentForPackage(CUSTOMER_APP_PACKAGE_NAME);
    }

    private void moveToExitApplication(){
        context.startActivity(customerIntent());
    }

    private void moveToGooglePlay(){
        // The market scheme with details?id= and the package name opens that package's listing in
        // an installed store app.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + CUSTOMER_APP_PACKAGE_NAME)));
    }
}
