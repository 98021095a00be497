/*
 * Base of every capture outcome, plus the result intent keys.
 */
package com.ralsatra.inspection.Camera

sealed class CaptureResult

const val QUESTION_ID_KEY = "question_id_key"
const val CAPTURE_RESULTS_KEY = "capture_results_key"
