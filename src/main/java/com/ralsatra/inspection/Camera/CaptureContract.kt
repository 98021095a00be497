/*
 * Activity result contract that starts CameraXActivity with the request as a parcelable extra and
 * turns its result into a CaptureResult. A canceled result maps to CaptureCanceled, OK with an
 * intent maps to CaptureSuccess, and anything else, including OK without an intent, maps to
 * CaptureError.
 */
package com.ralsatra.inspection.Camera

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

open class CaptureContract<I : CaptureRequest> : ActivityResultContract<I, CaptureResult>() {

    override fun createIntent(context: Context, input: I): Intent {
        val result = Intent(context, CameraXActivity::class.java)
        result.putExtra(CAPTURE_REQUEST_BUNDLE_KEY, input)
        return result
    }

    override fun parseResult(resultCode: Int, intent: Intent?): CaptureResult {
        return when (resultCode) {
            RESULT_CANCELED -> CaptureCanceled
            RESULT_OK -> {
                // These keys have the same values as the literals CameraXActivity writes. A
                // missing approval flag reads as false, and a missing list reads as null.
                intent?.let {
                    val questionId = it.getStringExtra(QUESTION_ID_KEY)
                    val isApprove = it.getBooleanExtra(EXTRA_IS_APPROVE, false)
                    val result = it.getStringArrayListExtra(CAPTURE_RESULTS_KEY)
                    CaptureSuccess(questionId, isApprove, result)
                } ?: CaptureError("Result intent is empty")
            }
            else -> CaptureError("Cannot parse result from camera!")
        }
    }
}
