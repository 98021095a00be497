/*
 * View model for manual VIN entry. On-screen Buttons append their uppercased text to the
 * observable vin, an ImageButton deletes the last character, and GO passes the code to the result
 * callback. verifyVinCode cuts the input to the maximum length and updates validVin and enableGo.
 * A tap sound plays on Button presses and on clearing, and the player is released in onDestroy.
 */
package com.ralsatra.vinscanner.screen.manualEnter;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.ralsatra.vinscanner.R;
import com.evvitia.models.ValidVinCodeModel;
import com.ralsatra.vinscanner.new_scanner.Utils;
import com.ralsatra.vinscanner.new_scanner.vin.VinCodeValidator;
import com.ralsatra.vinscanner.screen.base.fragment.BaseFragmentViewModel;
import com.ralsatra.vinscanner.screen.processingVin.ResultCallback;

public class ManualEnterFragmentVM extends BaseFragmentViewModel<ManualEnterFragment> {

    /**
     * Starts empty so clickButton's StringBuilder never receives null from the initial value.
     */
    public final ObservableField<String> vin = new ObservableField<>("");
    /**
     * Starts as valid with no message, so no error shows before anything is typed.
     */
    public final ObservableField<ValidVinCodeModel> validVin = new ObservableField<>(new ValidVinCodeModel(true, null));
    public final ObservableBoolean enableGo = new ObservableBoolean(false);

    private final static String GO_BUTTON = "GO";

    private MediaPlayer mMediaPlayer;
    private ResultCallback mResultCallback;

    public ManualEnterFragmentVM(ManualEnterFragment manualEnterFragment) {
        super(manualEnterFragment);
        // Created once per view model and reused for every tap until onDestroy releases it.
        mMediaPlayer = MediaPlayer.create(getActivity(), R.raw.ring_tap_standart);
    }

    public void onNavigationIconClicked(View view){
        getActivity().onBackPressed();
    }

    /**
     * Example: with vin "1HG", pressing a Button labelled "a" sets vin to "1HGA"; a GO press with
     * a callback set returns the current vin entered as "text" and "manual" without changing it.
     */
    public void clickButton(View view){
        StringBuilder stringBuilder = new StringBuilder(vin.get());
        if(view instanceof Button){
            mMediaPlayer.start();
            String text = ((Button)view).getText().toString().toUpperCase();
            if(text.equals(GO_BUTTON)){
                if(mResultCallback != null){
                    mResultCallback.result(vin.get(), "text", "manual");
                    return;
                }
            }
            // Without a result callback the button text is appended like any other key
            vin.set(stringBuilder.append(text).toString());
        } else if(view instanceof ImageButton){
            // An empty vin is left unchanged instead of deleting from an empty builder.
            if(!stringBuilder.toString().isEmpty()){
                vin.set(stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString());
            }
        }
    }

    public void verifyVinCode(){
        String vinString = vin.get();
        if(vinString == null){
            return;
        }
        // Input that is too long is shortened and not validated in this call; validity is only
        // recomputed on a later call with the shortened value.
        if(vinString.length() > VinCodeValidator.MAX_COUNT_VIN_CODE){
            vin.set(vinString.substring(0, VinCodeValidator.MAX_COUNT_VIN_CODE));
            return;
        }
        boolean empty = vinString.isEmpty();
        // Empty input counts as valid with no message, so clearing the field removes any error.
        validVin.set(empty ? new ValidVinCodeModel(true, null) : Utils.validationVinCode(getActivity(), vin.get()));
        // GO is enabled only for non-empty input that passes validation.
        boolean enable = !empty && validVin.get().isSuccessful();
        enableGo.set(enable);
    }

    /**
     * Plays the tap sound, resets vin to the string resource, and always returns true.
     */
    public boolean deleteVin(){
        mMediaPlayer.start();
        vin.set(Utils.getString(getActivity(),R.string.empty));
        return true;
    }

    @Override
    public void onDestroy() {
        // The player is released before the base teardown runs, so no sound can play after
        // destroy.
        mMediaPlayer.release();
        super.onDestroy();
    }

    /**
     * Without this callback, GO does not submit; its label is appended to vin like any other key.
     */
    public void setVinResultCallback(ResultCallback mResultCallback) {
        this.mResultCallback = mResultCallback;
    }
}
