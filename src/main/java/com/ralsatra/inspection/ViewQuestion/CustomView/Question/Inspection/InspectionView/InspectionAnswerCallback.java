/*
 * Declares the callback through which question views report answers and comments, hand over
 * captured media and signatures, and ask for a scanner along with a permission callback.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionView;

import android.graphics.Bitmap;

import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Helper.Vision.PermissionActionScannerCallback;
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile;
import com.ralsatra.inspection.ViewQuestion.Model.Question;

public interface InspectionAnswerCallback {

    /**
     * Reports a question's answer as a string value, with two flags whose handling is left to the
     * implementer.
     */
    void inspectionAnswer(Question question, String value, boolean finished, boolean changedState);
    void inspectionScanner(PermissionActionScannerCallback actionScannerPermissionCallback);
    void inspectionComment(Question question, String comment);
    void inspectionCamera(MediaFile mediaFile, int cameraType);
    void inspectionSignature(MediaFile elementInfo, Bitmap preview);

}
