/*
 * Hosts the scanner fragment and turns the first code it reports into this activity's result. On
 * each resume a new fragment replaces the current one. Its callback finishes the activity with
 * RESULT_OK and the code stored under VISION_DETECT_VIN_CODE_EXTRA.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Screen.ProcessingVin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Helper.Utils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Screen.ScanVin.ScanFragment;

public class ProcessingActivity extends AppCompatActivity {

    /**
     * Key under which the caller reads the scanned code from the result intent.
     */
    public static final String VISION_DETECT_VIN_CODE_EXTRA = "vision_detect_vin_code_extra";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_processing);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ScanFragment cameraFragment = ScanFragment.newInstance();
        cameraFragment.setVinResultCallback(vin -> {
            Intent result = new Intent();
            result.putExtra(VISION_DETECT_VIN_CODE_EXTRA, vin);
            setResult(Activity.RESULT_OK, result);
            finish();
        });
        Utils.replaceFragment(getSupportFragmentManager(), cameraFragment);
    }

    @Override
    public void onBackPressed() {
        // Back also reports RESULT_OK, but with an empty intent, so Scanner.parseResult passes its
        // listener a null code.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }
}
