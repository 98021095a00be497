package com.ralsatra.inspection.MediaUploadManager

import com.ralsatra.inspection.UploadModal.UploadSpeedState
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile

/**
 * Helpers that build and advance MediaFileUpload values; each returns a new copy and leaves its
 * argument untouched, so callers must keep the result.
 */
object Upload {
    /* Creates FileUpload from file */
    fun createFileUpload(
        totalBytes: Long,
        updateTime: Long,
        mediaFile: MediaFile
    ) = MediaFileUpload(totalBytes = totalBytes, updateTime = updateTime, file = mediaFile)

    fun setTransferId(fileUpload: MediaFileUpload, transferId: String) =
        fileUpload.copy(transferId = transferId)

    /**
     * Shifts the current progress, bytes and time into the last* fields before writing the new
     * ones, so the deltas cover only this step: loaded 400 then 1000 gives getBytesDelta 600. The
     * state is not changed here.
     */
    fun updateProgress(
        fileUpload: MediaFileUpload,
        progress: Double, loadedBytes: Long, updateTime: Long,
        totalBytes: Long
    ) =
        fileUpload.copy(
            progress = progress, lastProgress = fileUpload.progress,
            totalBytes = totalBytes,
            loadedBytes = loadedBytes, lastLoadedBytes = fileUpload.loadedBytes,
            updateTime = updateTime, lastUpdateTime = fileUpload.updateTime
        )

    fun updateSpeedState(
        fileUpload: MediaFileUpload,
        state: UploadSpeedState,
    ) = fileUpload.copy(uploadSpeedState = state)

    /**
     * Zeroes every counter and resets speed tracking, but keeps transferId and file.
     */
    fun setStateFailed(fileUpload: MediaFileUpload) =
        fileUpload.copy(
            state = OperationState.FAILED, progress = 0.0, lastProgress = 0.0,
            totalBytes = 0, loadedBytes = 0, lastLoadedBytes = 0, updateTime = 0, lastUpdateTime = 0,
            uploadSpeedState = UploadSpeedState()
        )

    /**
     * Changes only the state; progress and byte fields stay as they were.
     */
    fun changeState(fileUpload: MediaFileUpload, state: OperationState) = fileUpload.copy(
        state = state
    )
}
