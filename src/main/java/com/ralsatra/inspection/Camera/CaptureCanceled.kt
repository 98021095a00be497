/*
 * Singleton result reported when the camera screen returns RESULT_CANCELED.
 */
package com.ralsatra.inspection.Camera

object CaptureCanceled : CaptureResult()
