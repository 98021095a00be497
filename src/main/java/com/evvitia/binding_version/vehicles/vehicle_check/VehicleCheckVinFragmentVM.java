/*
 * Drives the VIN entry screen. The fragment's arguments pick a ScreenVinAnalyzeType, which fixes
 * the toolbar title and decides what actionWIthVin does with the entered code. Each code passes
 * through verifyVinCode, whose result enables the action and sets the error text. In CHECK_VIN
 * mode the code opens a VIN info fragment; in ADD_VIN mode it is sent to the API and a returned
 * VinCode goes to the callback set by setSendVinInfoCallback. The scanner is built only once the
 * camera permission is held, and the fragment must forward activity and permission results here
 * for scanning and the permission retry to work.
 */
package com.evvitia.binding_version.vehicles.vehicle_check;

import android.content.Intent;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.evvitia.api.ApiClient;
import com.evvitia.api.BaseCallback;
import com.evvitia.api.models.BaseResponse;
import com.evvitia.api.models.VinCode;
import com.evvitia.base.base_binding.FragmentViewModel;
import com.evvitia.binding_version.Utils;
import com.evvitia.binding_version.vehicles.vehicle_detail.VehicleDetailFragment;
import com.evvitia.binding_version.vehicles.vehicle_vin.VehicleVinInfoFragment;
import com.evvitia.models.ValidVinCodeModel;
import com.ralsatra.vinscanner.screen.RalsatraScanner;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Class - viewModel for {@link VehicleCheckVinFragment}
 */
public class VehicleCheckVinFragmentVM extends FragmentViewModel<VehicleCheckVinFragment> {

    /**
     * Holds the current VIN; the scanner listener writes it, and validation, the info screen and
     * the lookup request all read it.
     */
    public final ObservableField<String> mVinCode = new ObservableField<>();
    public final ObservableField<String> mVinCodeErrorMessage = new ObservableField<>();

    /**
     * Starts false so nothing can be sent before a valid code; validation sets it, and a running
     * lookup clears it until a reply arrives.
     */
    public final ObservableBoolean mEnableCheckVinCode = new ObservableBoolean(false);
    /**
     * Raised just before the scanner opens and cleared again in onResume, when the screen comes
     * back into view.
     */
    public final ObservableBoolean mShowLoadCamera = new ObservableBoolean(false);

    /**
     * String resource id of the toolbar title, fixed at construction; NONE gives the empty string
     * resource.
     */
    public final ObservableInt variableTextRes;

    private ScreenVinAnalyzeType mScreenType;

    private RalsatraScanner mScanner;

    /**
     * The callback for sending a {@link VinCode}
     */
    private SendVinInfoCallback mSendVinInfoCallback;


    public VehicleCheckVinFragmentVM(VehicleCheckVinFragment view) {
        super(view);
        // A missing key reads as 0 and an unknown value also falls back to NONE, so only 1 gives
        // ADD_VIN and 2 gives CHECK_VIN.
        ScreenVinAnalyzeType currentType = ScreenVinAnalyzeType.fromValue(view.getArguments().getInt(VehicleCheckVinFragment.BUNDLE_SCREEN_TYPE));
        this.variableTextRes = new ObservableInt(currentType.getTitle());
        this.mScreenType = currentType;

    }

    public void onNavigationIconClicked(View view) {
        getActivity().onBackPressed();
    }

    /**
     * Validate the entered vin code and update the error message
     */
    public void verifyVinCode() {

        // The field may be null here; one model supplies both the pass flag and the message, so
        // button state and error text change together.
        ValidVinCodeModel validVinCodeModel = Utils.validationVinCode(getActivity(), mVinCode.get());

        mEnableCheckVinCode.set(validVinCodeModel.isSuccessful());
        mVinCodeErrorMessage.set(validVinCodeModel.getErrorMessage());
    }

    @Override
    public void onResume() {
        super.onResume();
        mShowLoadCamera.set(false);
    }

    public void actionWIthVin() {
        // NONE has no case, so on that screen the action does nothing.
        switch (mScreenType) {
            case CHECK_VIN:
                moveToVinInfo();
                break;
            case ADD_VIN:
                getDataByVinCode();
                break;
        }
    }

    /**
     * Method call {@link VehicleVinInfoFragment} and send Vin id
     */
    private void moveToVinInfo() {
        // The field value is passed as it stands, without another validation; the keyboard is
        // hidden after the fragment is added.
        Utils.addFragment(Utils.getFragmentManager(getActivity()), VehicleVinInfoFragment.newInstance(mVinCode.get()));
        UIUtil.hideKeyboard(getActivity());
    }

    /**
     * Get data by Vin Code
     */
    private void getDataByVinCode() {
        // A null field means no code was ever set, so no request is made and the button state is
        // left as it is.
        if (mVinCode.get() == null) {
            return;
        }
        // Re-enabled in both onResponse and onFailure, so every reply unlocks the action again.
        mEnableCheckVinCode.set(false);

        ApiClient.build().dataByVinCode(mVinCode.get(), new BaseCallback<BaseResponse<VinCode>>(getActivity()) {
            @Override
            public void onResponse(Call<BaseResponse<VinCode>> call, Response<BaseResponse<VinCode>> response) {
                super.onResponse(call, response);
                // Success needs both a successful HTTP status and the body's own success flag.
                if (response.isSuccessful() && response.body().isSuccess()) {
                    VinCode vinCode = response.body().getData();
                    // A missing callback or null data skips delivery, but the fragment removal
                    // below still runs.
                    if (mSendVinInfoCallback != null && vinCode != null) {
                        mSendVinInfoCallback.sendVinInfo(vinCode);
                    }

                    Utils.removeFragment(Utils.getFragmentManager(getActivity()), VehicleDetailFragment.newInstance(-1));
                } else {
                    // The dialog appears only when the body reports failure and carries a message;
                    // other failures show nothing here beyond what BaseCallback does.
                    if (response.body() != null && !response.body().isSuccess() && response.body().getErrorMessage() != null) {
                        Utils.showErrorDialog(getActivity(), response.body().getErrorMessage());
                    }
                }
                mEnableCheckVinCode.set(true);
            }

            @Override
            public void onFailure(Call<BaseResponse<VinCode>> call, Throwable t) {
                super.onFailure(call, t);
                mEnableCheckVinCode.set(true);
            }
        });
    }


    /**
     * Check the permission for camera usage
     */
    public void moveToVinDetect() {

        checkCameraPermission(Utils.checkCameraPermissions(getActivity()));
    }

    /**
     * Request the camera permission if it is not granted
     *
     * @param isGranted - whether the camera permission is granted
     */
    private void checkCameraPermission(boolean isGranted) {
        if (!isGranted) {
            // 6112 is the request code that onRequestPermissionsResult matches to come back into
            // this method.
            Utils.requestCameraPermissions(getFragment(), 6112);
        } else {
            mShowLoadCamera.set(true);
            // The scanner opens at once, as the permission is granted; a read VIN fills the field.
            mScanner = new RalsatraScanner(getFragment(), "vin");
            // Each scan replaces the field and reruns validation, so a scanned VIN enables the
            // action just as an entered one does.
            mScanner.setResultListener((code, detectType, enterType) -> {
                mVinCode.set(code);
                verifyVinCode();
            });
            mScanner.open();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner exists only after the permission was granted; results arriving before that
        // are ignored.
        if (mScanner != null) mScanner.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 6112: {
                // Re-enters checkCameraPermission with the user's answer, so a grant opens the
                // scanner at once.
                checkCameraPermission(Utils.checkPermissionsGranted(grantResults));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Setup a callback for sending vin code
     *
     * @param sendVinInfoCallback - {@link SendVinInfoCallback}
     */
    public void setSendVinInfoCallback(SendVinInfoCallback sendVinInfoCallback) {
        mSendVinInfoCallback = sendVinInfoCallback;
    }

}
