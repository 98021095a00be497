/*
 * Base Retrofit callback that handles every call's outcome in the same way. A successful response
 * whose version header names a newer release than the running app opens an update dialog. An
 * unsuccessful response is passed to handleResponse. A network failure shows an error dialog whose
 * action re-enqueues a copy of the call with this same callback. The dialog fields are static, so
 * every callback instance shares one error dialog and one update dialog instead of stacking a new
 * one per call.
 */
package com.evvitia.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.evvitia.BuildConfig;
import com.evvitia.R;
import com.evvitia.activities.MainActivity;
import com.evvitia.binding_version.Utils;

import java.util.Arrays;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallback<T> implements Callback<T> {

    private static final String STATUS_HEADER = "Status";
    private static final String AUTHORIZATION_HEADER = "Authorization";
    private static final String VERSION_HEADER = "android-version";

    private static AlertDialog dialog;
    private static AlertDialog expiredDialog;
    private static AlertDialog updateDialog;
    private Context context;

    public BaseCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // The version header is checked only on successful responses. A successful response with
        // no newer version gets no handling here.
        if(response.isSuccessful() && isNewerVersionAvailable(response.headers())){
            showUpdateDialog();
        } else if(!response.isSuccessful()){
            handleResponse(response,call.request().headers());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        t.printStackTrace();
        try {
            // The error dialog appears only when the connectivity check in Utils passes.
            if(context != null && Utils.checkInternetConnection(context)){
                // Any earlier error dialog is dismissed first, so the new one carries this
                // callback's context and its retry action.
                if(dialog != null){
                    dialog.dismiss();
                }
                if(dialog == null || !dialog.isShowing()){
                    dialog = Utils.getErrorDialog(context,
                            context.getResources().getString(R.string.no_internet_label),
                            (dialogInterface, i) -> retry(call));
                    dialog.show();
                }
            }
        }catch (WindowManager.BadTokenException e){
            e.printStackTrace();
        }
    }

    public Context getContext() {
        return context;
    }

    private void redirect(String message) {
        if(dialog != null){
            dialog.dismiss();
        }
        if(expiredDialog != null){
            expiredDialog.dismiss();
            expiredDialog = null;
        }
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Utils.setIsLogged(context, false);
        context.startActivity(intent);
    }

    private void retry(Call<T> call) {
        // A Retrofit call can run only once, so a clone is sent. Passing this callback means a
        // retry that fails again shows the dialog again.
        Call<T> cloned = call.clone();

        cloned.enqueue(BaseCallback.this);
    }

    /**
     * Compares the server version with the app version part by part. For example, header "2.4.1"
     * and app version "2.3.9 beta" become 2.4.1 against 2.3.9. The majors are equal and minor 4 is
     * greater than 3, so the result is true. Equal versions return false, and a header such as
     * "2.4" fails on the missing third part and returns false.
     */
    public boolean isNewerVersionAvailable(Headers headers) {
        if(headers.get(VERSION_HEADER) != null) {
            String[] versionData = headers.get(VERSION_HEADER).split("\\.");
            // Only the version number before the build text is compared.
            String[] appVersion = BuildConfig.VERSION_NAME.split(" ")[0].split("\\.");
            Log.e("TAG", "isNewerVersionAvailable: " + Arrays.toString(versionData) + " " + Arrays.toString(appVersion));
            try {
                int majorVersion = Integer.parseInt(versionData[0]);
                int oldMajorVersion = Integer.parseInt(appVersion[0]);

                int minorVersion = Integer.parseInt(versionData[1]);
                int oldMinorVersion = Integer.parseInt(appVersion[1]);

                int patchVersion = Integer.parseInt(versionData[2]);
                int oldPatchVersion = Integer.parseInt(appVersion[2]);

                if(majorVersion > oldMajorVersion) {
                    return true;
                } else if(majorVersion == oldMajorVersion) {
                    if(minorVersion > oldMinorVersion) {
                        return true;
                    } else if(minorVersion == oldMinorVersion) {
                        if (patchVersion > oldPatchVersion) {
                            return true;
                        }
                    }
                }
            } catch(NumberFormatException | ArrayIndexOutOfBoundsException ignored){
                // a version part that is missing or not a plain number means no update is reported
            }
        }
        return false;
    }

    private void showUpdateDialog() {
        // A new update dialog is built only when none is currently showing, so repeated responses
        // open just one.
        if(updateDialog == null || !updateDialog.isShowing()){
            updateDialog = Utils.showUpdateVersionDialog(context);
        }
    }

    private void handleResponse(Response<T> response, Headers requestHeaders) {}

}
