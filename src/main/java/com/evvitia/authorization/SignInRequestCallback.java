/*
 * Standalone login response handler that holds both the activity and a context. A successful reply
 * stores the token, email, logged-in flag and basic profile fields, then calls onRequestSuccess.
 * Error code 191 shows LoginErrorDialog; other rejections go to the activity as field errors.
 * Compared with the inner callback in SignInManager, it stores no permissions, tracking or
 * settings, and reports HTTP errors using the status message rather than the error body.
 */
package com.evvitia.authorization;

import android.content.Context;

import com.evvitia.api.BaseCallback;
import com.evvitia.api.models.AuthResponse;
import com.evvitia.binding_version.Utils;
import com.evvitia.binding_version.dialog.LoginError.LoginErrorDialog;
import com.evvitia.helper.SharedHelper;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class SignInRequestCallback extends BaseCallback<AuthResponse> {

    private AuthActivity activity;
    private Context context;

    private static final int CUSTOMER_LOGIN_ERROR_CODE = 191;

    /**
     * The context is kept as passed, not converted to the application context.
     */
    public SignInRequestCallback(AuthActivity activity, Context context) {
        super(context);
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResponse(Call<AuthResponse> call, Response<AuthResponse> response) {
        super.onResponse(call, response);
        // isSuccessful covers HTTP 2xx; a body whose isSuccess is false is a login rejected by the
        // server.
        if (response.isSuccessful()) {
            AuthResponse authResponse = response.body();
            if (authResponse.isSuccess()) {
                Utils.setToken(context, authResponse.getToken(), authResponse.getTokenExpiry());
                Utils.saveEmail(context, authResponse.getEmail());
                Utils.setIsLogged(context, true);
                SharedHelper.putKey(context, SignInManager.USER_ID, String.valueOf(authResponse.getId()));
                SharedHelper.putKey(context, "lg_picture", authResponse.getPicture());
                SharedHelper.putKey(context, SignInManager.USER_NAME, authResponse.getName());
                SharedHelper.putKey(context, SignInManager.USER_EMAIL, authResponse.getEmail());
                activity.onRequestSuccess();
            } else {
                if (authResponse.getErrorCode() == CUSTOMER_LOGIN_ERROR_CODE) {
                    showLoginErrorDialog();
                } else {
                    HashMap<String, String> errorMessage = new HashMap<>();
                    errorMessage.put("email", authResponse.getErrorMessage());
                    errorMessage.put("password", authResponse.getErrorMessage());
                    activity.onRequestFailed(errorMessage);
                }
            }
        } else {
            // Shows the HTTP status message, not the error body.
            Utils.showErrorDialog(context, response.message());
        }
    }

    @Override
    public void onFailure(Call<AuthResponse> call, Throwable t) {
        super.onFailure(call, t);
        Utils.showErrorDialog(context, t.getMessage());
    }

    /**
     * The dialog is hosted by the stored activity's fragment manager.
     */
    private void showLoginErrorDialog() {
        LoginErrorDialog loginErrorDialog = LoginErrorDialog.newInstance();
        loginErrorDialog.show(activity.getSupportFragmentManager(), LoginErrorDialog.class.getSimpleName());
    }
}
