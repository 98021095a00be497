/*
 * Successful capture outcome with question id, approval flag and result strings.
 */
package com.ralsatra.inspection.Camera

data class CaptureSuccess(
    val questionId: String?,
    val isApprove: Boolean,
    val results: MutableList<String>?
) : CaptureResult()
