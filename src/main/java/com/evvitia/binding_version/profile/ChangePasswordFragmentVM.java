/*
 * Backs the change-password form with observable fields that the bound layout reads and writes.
 * changePassword checks the three inputs and records a message for each field. Only when all pass
 * does it send the old, new and confirmation values to the server. A successful reply closes the
 * screen with a back press, and a reply whose body reports failure shows that body's error
 * message. isLoading is raised for the whole attempt and lowered on every exit path, while isError
 * is set only when the request itself fails. moveToForgotPassword leaves the form for the
 * password-recovery activity.
 */
package com.evvitia.binding_version.profile;

import android.content.Intent;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.evvitia.R;
import com.evvitia.activities.ForgotPasswordActivity;
import com.evvitia.api.ApiClient;
import com.evvitia.api.BaseCallback;
import com.evvitia.api.models.BaseResponse;
import com.evvitia.base.base_binding.FragmentViewModel;
import com.evvitia.binding_version.Utils;

import retrofit2.Call;
import retrofit2.Response;

public class ChangePasswordFragmentVM extends FragmentViewModel<ChangePasswordFragment> {

    public final ObservableBoolean isLoading = new ObservableBoolean(false);
    public final ObservableBoolean isError = new ObservableBoolean(false);

    public final ObservableField<String> oldPass = new ObservableField<>("");
    public final ObservableField<String> newPass = new ObservableField<>("");
    public final ObservableField<String> confirmPass = new ObservableField<>("");

    /**
     * These start as empty strings, but changePassword overwrites each one on every attempt.
     */
    public final ObservableField<String> oldPassError = new ObservableField<>("");
    public final ObservableField<String> newPassError = new ObservableField<>("");
    public final ObservableField<String> confirmPassError = new ObservableField<>("");

    public ChangePasswordFragmentVM(ChangePasswordFragment fragment) {
        super(fragment);
    }

    public void onNavigationIconClicked(View v) {
        getActivity().onBackPressed();
    }

    /**
     * Sets per-field error text, then sends the change request only when no field has an error;
     * null in an error field means no error shown.
     */
    public void changePassword() {
        isLoading.set(true);

        // The minimum length is 6 characters: a five-character old password gets the too-short
        // message, and a six-character one passes.
        oldPassError.set(oldPass.get().length() < 6 ? Utils.getString(getActivity(),
                R.string.too_short_pass_txt) : null);
        // The length check comes before the match check, so a 3-character new password that also
        // differs from the confirmation shows only the too-short message.
        newPassError.set(newPass.get().length() < 6 ?
                Utils.getString(getActivity(), R.string.too_short_pass_txt) :
                !newPass.get().equals(confirmPass.get()) ? Utils.getString(getActivity(),
                        R.string.passwords_dont_match) : null);
        // This mirrors the new-password rule from the other side, so a mismatch between two
        // long-enough entries marks both fields at once.
        confirmPassError.set(confirmPass.get().length() < 6 ?
                Utils.getString(getActivity(), R.string.too_short_pass_txt) :
                !confirmPass.get().equals(newPass.get()) ? Utils.getString(getActivity(),
                        R.string.passwords_dont_match) : null);

        if (oldPassError.get() != null || newPassError.get() != null
                || confirmPassError.get() != null) {
            isLoading.set(false);
            return;
        }

        ApiClient.build().changePassword(oldPass.get(), newPass.get(), confirmPass.get(),
                new BaseCallback<BaseResponse>(getActivity()) {
                    @Override
                    public void onResponse(Call<BaseResponse> call,
                                           Response<BaseResponse> response) {
                        super.onResponse(call, response);
                        isLoading.set(false);
                        // A 2xx reply can still carry a failure flag in its body; a non-2xx reply
                        // gets no dialog here beyond what the superclass call does.
                        if (response.isSuccessful() && response.body().isSuccess()) {
                            getActivity().onBackPressed();
                        } else if (response.isSuccessful()) {
                            Utils.showErrorDialog(getActivity(),
                                    response.body().getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable e) {
                        super.onFailure(call, e);
                        isError.set(true);
                        isLoading.set(false);
                    }
                });
    }

    public void moveToForgotPassword() {
        Intent forgotPasswordIntent = new Intent(getActivity(), ForgotPasswordActivity.class);
        // With CLEAR_TOP, an existing ForgotPasswordActivity in the task is reused and the
        // activities above it are finished, rather than a second copy being stacked.
        forgotPasswordIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(forgotPasswordIntent);
    }
}
