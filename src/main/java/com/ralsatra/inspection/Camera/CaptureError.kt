/*
 * Failed capture outcome holding a readable reason.
 */
package com.ralsatra.inspection.Camera

data class CaptureError(val message: String) : CaptureResult()
