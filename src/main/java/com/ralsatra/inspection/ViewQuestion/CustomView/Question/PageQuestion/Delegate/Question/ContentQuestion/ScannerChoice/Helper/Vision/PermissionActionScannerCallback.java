package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Helper.Vision;

import android.content.Intent;

/**
 * The scanner question's side of the camera permission flow: start once permitted, and the results forwarded by the activity.
 */
public interface PermissionActionScannerCallback {
    void permissionActionScanner();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPhotoPermissionsResult(int requestCode, int[] grantResults);
}
