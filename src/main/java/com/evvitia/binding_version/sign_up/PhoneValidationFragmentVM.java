/*
 * Drives the phone confirmation screen. Typing a 4-character code submits it to the server, and
 * success notifies the profile screen and goes back. The phone number comes from the fragment
 * arguments and only appears in the resend message. isLoading covers the confirm request, while
 * resendCode shows its own dialogs.
 */
package com.evvitia.binding_version.sign_up;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.evvitia.R;
import com.evvitia.api.ApiClient;
import com.evvitia.api.BaseCallback;
import com.evvitia.api.models.BaseResponse;
import com.evvitia.base.base_binding.FragmentViewModel;
import com.evvitia.binding_version.Utils;
import com.evvitia.binding_version.profile.PhoneVerifyCallback;
import com.evvitia.binding_version.profile.ProfileFragment;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import retrofit2.Call;
import retrofit2.Response;

public class PhoneValidationFragmentVM extends FragmentViewModel<PhoneValidationFragment> {

    public static final String PHONE_KEY = "phone_key";

    public final ObservableField<String> phone = new ObservableField<>();
    public final ObservableBoolean isLoading = new ObservableBoolean(false);
    public final ObservableBoolean isError = new ObservableBoolean(false);
    /**
     * Clearing the field to "" after a rejected code passes through here too. Its length is 0, so
     * it does not resubmit.
     */
    public final ObservableField<String> code = new ObservableField<String>(){
        @Override
        public void set(String value) {
            super.set(value);
            // Submit automatically once the full 4-digit code is entered
            if(value != null && value.length() == 4)
            sendCode(value);
         }
    };

    public PhoneValidationFragmentVM(PhoneValidationFragment fragment) {
        super(fragment);
        // Without arguments the phone field stays null, and the resend message then shows "null".
        if (fragment.getArguments() != null)
            phone.set(fragment.getArguments().getString(PHONE_KEY));
    }

    public void onNavigationIconClicked(View view) {
        getActivity().onBackPressed();
    }

    public void sendCode(String code){
        if (KeyboardVisibilityEvent.isKeyboardVisible(getActivity()))
            UIUtil.hideKeyboard(getActivity());
        isLoading.set(true);
        ApiClient.build().confirmPhoneNumber(code, new BaseCallback<BaseResponse<Boolean>>(getActivity()){

            @Override
            public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {
                super.onResponse(call, response);
                isLoading.set(false);
                // Three outcomes: HTTP success with a true flag moves on. HTTP success with a
                // false flag clears the code and shows an error. A non-2xx response only clears
                // the loading state here.
                if(response.isSuccessful() && response.body().isSuccess())
                    moveToProfile();
                else if(response.isSuccessful()){

                    PhoneValidationFragmentVM.this.code.set("");
                    Utils.showErrorDialog(PhoneValidationFragmentVM.this.getActivity(), R.string.verify_phone_error_label);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
                isLoading.set(false);
            }
        });

    }

    /**
     * The profile view model is notified only when a ProfileFragment is found and its view model
     * implements PhoneVerifyCallback. The screen goes back in every case.
     */
    private void moveToProfile(){
        ProfileFragment fragment = (ProfileFragment) Utils.searchFragmentInFragmentManager(getActivity(), ProfileFragment.class);
        if(fragment != null && fragment.getViewModel() != null && fragment.getViewModel() instanceof PhoneVerifyCallback)
            fragment.getViewModel().phoneVerify();
        getActivity().onBackPressed();
    }

    public void resendCode(){
        // No loading state is set for the resend. The result is shown only as an info dialog on
        // success or as the server's error text when the body reports failure.
        ApiClient.build().resendCode(new BaseCallback<BaseResponse>(getActivity()){

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                if(response.isSuccessful() && response.body().isSuccess())
                    Utils.showInfoDialog(PhoneValidationFragmentVM.this.getActivity(), "New confirmation code was sent to " + phone.get());
                else if(response.isSuccessful() && !response.body().isSuccess())
                        Utils.showErrorDialog(PhoneValidationFragmentVM.this.getActivity(), response.body().getError());
            }
        });
    }

}
