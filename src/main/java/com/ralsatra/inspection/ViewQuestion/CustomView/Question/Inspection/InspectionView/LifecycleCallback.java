package com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionView;

import android.content.Intent;

/**
 * Activity lifecycle and result calls forwarded to the inspection views.
 */
public interface LifecycleCallback {
    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
