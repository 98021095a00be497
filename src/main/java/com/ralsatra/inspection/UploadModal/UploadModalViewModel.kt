/*
 * Turns a MediaUploadManager's upload callbacks into a StateFlow of UploadState for the upload
 * modal to observe. Assigning uploadManager registers this view model as that manager's listener.
 * onProgress and onComplete then build, or copy, an in-progress snapshot from the manager's
 * counters and average speed. Once no upload is still in progress, onComplete and onFailure switch
 * the flow to a finished or failure state. retryUploads and uploadRemainingFiles restart failed
 * uploads and push a new state, and beforeDismiss detaches the listener; with no manager set,
 * counts read as zero.
 */
package com.ralsatra.inspection.UploadModal

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralsatra.inspection.MediaUploadManager.FileUploadListener
import com.ralsatra.inspection.MediaUploadManager.MediaUploadManager
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UploadModalViewModel : ViewModel(), FileUploadListener {
    private var _uploadManager: MediaUploadManager? = null

    var uploadManager: MediaUploadManager?
        get() {
            return _uploadManager
        }
        set(value) {
            // Skipping an equal value avoids registering twice; detaching the old manager first
            // stops it from calling into this instance after the swap.
            if (_uploadManager != value) {
                _uploadManager?.removePhotoUploadListener(this)
                _uploadManager = value;
                _uploadManager?.setFileUploadListener(this)
            }
        }

    /**
     * Stays unknown until the first callback or user action sets a state.
     */
    private val _state = MutableStateFlow<UploadState>(UploadStateUnknown)
    val state: StateFlow<UploadState> = _state

    /**
     * Intentionally empty: states change only on progress, completion, failure or user action.
     */
    override fun onStart() {
    }

    override fun onComplete(file: MediaFile) {
        // Without a manager this is the default UploadSpeedState: unmeasured, 0 Mbps, 0 s ETA.
        val avgSpeedState = _uploadManager?.averageUploadState ?: UploadSpeedState()
        if (this.stillHasInProgressUploads()) {
            // An existing in-progress snapshot is copied in place with update; any other state is
            // replaced by a fresh snapshot emitted from a coroutine.
            if (_state.value is UploadStateInProgress) {
                _state.update {
                    val state: UploadStateInProgress = it as UploadStateInProgress
                    state.copy(
                        uploaded = _uploadManager?.completedUploadsCount ?: 0,
                        progress = _uploadManager?.currentProgress ?: 0.0,
                        fullCount = _uploadManager?.allUploadsCount ?: 0,
                        speedState = avgSpeedState
                    )
                }
            } else {
                viewModelScope.launch {
                    _state.emit(
                        UploadStateInProgress(
                            uploaded = _uploadManager?.completedUploadsCount ?: 0,
                            progress = _uploadManager?.currentProgress ?: 0.0,
                            fullCount = _uploadManager?.allUploadsCount ?: 0,
                            speedState = avgSpeedState
                        )
                    )
                }
            }
        } else {
            // With nothing left in progress, one failed upload is enough to end in failure; for
            // example, 5 uploads with 1 failed emit UploadStateFailure.
            if (_uploadManager?.hasFailedUploads() == true) {
                viewModelScope.launch {
                    _state.emit(UploadStateFailure)
                }
            } else {
                viewModelScope.launch {
                    _state.emit(UploadStateFinished)
                }
            }
        }
    }

    override fun onFailure(file: MediaFile, message: String) {
        // A failure in the middle of a batch shows nothing; failure is emitted only when no upload
        // is still running, and only once.
        if (!this.stillHasInProgressUploads() && _state.value !is UploadStateFailure) {
            viewModelScope.launch {
                _state.emit(UploadStateFailure)
            }
        }
    }

    override fun onProgress(bytesCurrent: Long, bytesTotal: Long, progress: Double) {
        val avgSpeedState = _uploadManager?.averageUploadState ?: UploadSpeedState()
        // The callback's own byte counts are ignored; overall progress comes from the manager's
        // currentProgress.
        if (_state.value is UploadStateInProgress) {
            _state.update {
                val state: UploadStateInProgress = it as UploadStateInProgress
                // Only progress and speed change here; the uploaded and total counts refresh in
                // onComplete.
                state.copy(
                    progress = _uploadManager?.currentProgress ?: 0.0,
                    speedState = avgSpeedState
                )
            }
        } else {
            // The first progress event after an unknown, finished or retrying state builds a full
            // snapshot.
            viewModelScope.launch {
                _state.emit(
                    UploadStateInProgress(
                        uploaded = _uploadManager?.completedUploadsCount ?: 0,
                        progress = _uploadManager?.currentProgress ?: 0.0,
                        fullCount = _uploadManager?.allUploadsCount ?: 0,
                        speedState = avgSpeedState
                    )
                )
            }
        }
    }

    /**
     * Call before closing the modal so the manager stops delivering callbacks here.
     */
    fun beforeDismiss() {
        _uploadManager?.removePhotoUploadListener(this)
    }

    fun retryUploads(context: Context) {
        _uploadManager?.retryFailedFileUploads(context)
        viewModelScope.launch {
            // Retrying holds until the next progress or completion callback replaces it.
            _state.emit(UploadStateRetrying)
        }
    }

    /**
     * Shows an in-progress snapshot immediately from current counters instead of waiting for the
     * next callback.
     */
    fun uploadRemainingFiles(context: Context) {
        if (_uploadManager?.hasFailedUploads() == true) {
            _uploadManager?.retryFailedFileUploads(context)
        }
        val avgSpeedState = _uploadManager?.averageUploadState ?: UploadSpeedState()
        viewModelScope.launch {
            _state.emit(
                UploadStateInProgress(
                    uploaded = _uploadManager?.completedUploadsCount ?: 0,
                    progress = _uploadManager?.currentProgress ?: 0.0,
                    fullCount = _uploadManager?.allUploadsCount ?: 0,
                    speedState = avgSpeedState
                )
            )
        }
    }

    /**
     * False when no manager is assigned.
     */
    fun stillHasInProgressUploads(): Boolean = _uploadManager?.hasInProgressUploads() == true

    fun stillHasFailedFiles(): Boolean = _uploadManager?.hasFailedUploads() == true

    fun calculateQuality(bandwidth: Double): Int {
        // Tiers: below 10 gives 1, 10 up to but not including 100 gives 2, 100 and above gives 3;
        // for example, 45.0 gives 2.
        return if (bandwidth < 10) {
            1 // Low quality
        } else if (bandwidth >= 10 && bandwidth < 100) {
            2 // Medium quality
        } else {
            3 // High quality
        }
    }

}
