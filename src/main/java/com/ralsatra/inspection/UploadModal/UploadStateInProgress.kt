/*
 * Holds an upload's progress: uploaded items out of fullCount, plus speed.
 */
package com.ralsatra.inspection.UploadModal

data class UploadStateInProgress(
    val uploaded: Int,
    val progress: Double,
    val fullCount: Int,
    val speedState:  UploadSpeedState
) : UploadState()
