/*
 * Immutable snapshot of one file's upload: transfer id, state, progress, byte counts and times,
 * each paired with the previous update's value so the helpers can report how much changed in a
 * single step.
 */
package com.ralsatra.inspection.MediaUploadManager

import com.ralsatra.inspection.UploadModal.UploadSpeedState
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile

data class MediaFileUpload(
    val transferId: String? = null,
    val state: OperationState = OperationState.NEW,
    val progress: Double = 0.0,
    val lastProgress: Double = 0.0,
    val totalBytes: Long,
    val loadedBytes: Long = 0,
    val lastLoadedBytes: Long = 0,
    val updateTime: Long = 0,
    val lastUpdateTime: Long = 0,
    val uploadSpeedState: UploadSpeedState = UploadSpeedState(),
    val file: MediaFile
) {
    fun getProgressDelta() = progress - lastProgress

    fun getBytesDelta() = loadedBytes - lastLoadedBytes

    /**
     * Dividing by 1e9 turns nanosecond times into seconds: 3_500_000_000 minus 1_000_000_000 gives
     * 2.5.
     */
    fun getUpdateTimeDelta() = (updateTime - lastUpdateTime) / 1e9
}
