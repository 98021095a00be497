/*
 * Drives a camera capture screen as a state machine, publishing CameraUiState values through a
 * StateFlow that the UI observes while reporting events back through the on* handlers. A
 * CaptureRequest read from saved state fixes the options, and init derives the starting camera,
 * capture mode and initial state from it. That initial state is held until onCameraReady and
 * replaces only StateUnknown. The mutable selections currentCameraType and currentCaptureType feed
 * every idle state that is built. Handlers that read the request do nothing when it is absent.
 */
package com.ralsatra.inspection.Camera

import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralsatra.inspection.Utils.FileUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class CameraXViewModel(savedStateHandle: SavedStateHandle): ViewModel() {

    /**
     * Null when the key is missing from saved state; initState then stays StateUnknown.
     */
    private val captureRequest: CaptureRequest? = savedStateHandle.get<CaptureRequest>("capture_request_bundle_key")

    private val _uiState = MutableStateFlow<CameraUiState>(StateUnknown)
    val uiState: StateFlow<CameraUiState> = _uiState

    private var currentCaptureType: CaptureXType = CaptureXType.PHOTO
    private var currentCameraType: CameraXType = CameraXType.BACK
    /**
     * Computed once in init and emitted only by onCameraReady.
     */
    private var initState: CameraUiState = StateUnknown
    /**
     * Last reported recording duration, used to drop repeated ticks; reset to 0 when recording
     * ends or fails.
     */
    private var videoDuration: Long = 0L

    init {
        // A disabled camera goes straight to media picking; otherwise BACK_DEFAULT and BACK map to
        // BACK and any other type to FRONT, while PHOTO and ANY start in PHOTO mode and other
        // types in VIDEO.
        captureRequest?.let { captureRequest ->
            initState =
                if (captureRequest.isCameraDisabled) StatePickMedia(captureRequest.captureXType, captureRequest.isSingleMediaRequest, captureRequest.qualityPhoto.quality)
                else {
                    currentCameraType =
                        if (captureRequest.cameraXType == CameraXType.BACK_DEFAULT || captureRequest.cameraXType == CameraXType.BACK) CameraXType.BACK else CameraXType.FRONT
                    currentCaptureType =
                        if (captureRequest.captureXType == CaptureXType.PHOTO || captureRequest.captureXType == CaptureXType.ANY) CaptureXType.PHOTO
                        else CaptureXType.VIDEO
                    // Must follow both assignments above, since createIdleState copies the current
                    // selections.
                    createIdleState(captureRequest)
                }
        }
    }

    fun onCameraReady() {
        // The guard stops a later ready call from resetting the screen once it has left
        // StateUnknown.
        if (uiState.value is StateUnknown) viewModelScope.launch { _uiState.emit(this@CameraXViewModel.initState) }
    }

    fun onCaptureRequest(filesDirPath: String) {
        captureRequest?.apply {
            // The file name is built from the request and question ids plus the media type of the
            // active mode, then handed to the UI in StateCaptureStart.
            val imagePath =
                createFileForCapture(filesDirPath, requestId, questionId, currentCaptureType.mediaType)
            viewModelScope.launch { _uiState.emit(StateCaptureStart(imagePath, currentCaptureType)) }
        }
    }

    fun onVideoRecordStarted() {
        viewModelScope.launch { _uiState.emit(StateVideoRecordStarted) }
    }

    fun onVideoRecordInProgress(duration: Long) {
        // Equal durations are skipped, so reports of 3000, 3000, 4000 emit only two timer updates.
        if (duration != videoDuration) {
            videoDuration = duration
            val timerText = getTimerText(duration)
            viewModelScope.launch {
                // The state is read inside the coroutine: the first tick turns
                // StateVideoRecordStarted into InProgress, later ticks copy the existing one, and
                // ticks in any other state are dropped.
                uiState.value.let {
                    if (it is StateVideoRecordStarted) {
                        _uiState.emit(StateVideoRecordInProgress(timerText))
                    } else if (it is StateVideoRecordInProgress) {
                        _uiState.update { (it as StateVideoRecordInProgress).copy(timerText) }
                    }
                }
            }
        }
    }

    fun onPreviewResultApproved(path: String) {
        captureRequest?.apply {
            viewModelScope.launch {
                // isApprove is true whenever the request carries a non-null message.
                _uiState.emit(
                    StateCaptureDone(
                        questionId,
                        isApprove = message != null,
                        results = listOf(path)
                    )
                )
            }
        }
    }
    fun onPreviewResultCanceled() {
        captureRequest?.apply {
            // Returns to idle with the current camera and mode selections kept.
            viewModelScope.launch { _uiState.emit(createIdleState(this@apply)) }
        }
    }

    fun onVideoRecordDone(path: String) {
        // Without this reset, a first tick of the next recording that equals the last one would be
        // skipped.
        videoDuration = 0L
        viewModelScope.launch { _uiState.emit(StateVideoCaptureDone(path)) }
    }

    fun onPhotoCaptureDone(path: String) {
        captureRequest?.apply {
            viewModelScope.launch {
                _uiState.emit(
                    StateCaptureDone(
                        questionId,
                        isApprove = message != null,
                        results = listOf(path)
                    )
                )
            }
        }
    }

    fun onCaptureError() {
        videoDuration = 0L
        captureRequest?.apply {
            viewModelScope.launch { _uiState.emit(createIdleState(this@apply)) }
        }
    }

    fun onPickFromGalleryClicked() {
        captureRequest?.apply {
            viewModelScope.launch {
                _uiState.emit(
                    StatePickMedia(
                        captureXType,
                        isSingleMediaRequest,
                        qualityPhoto.quality
                    )
                )
            }
        }
    }

    fun onMediaPicked(uris: List<Uri>, context: Context) {
        captureRequest?.apply {
            // Uris whose copy yields null are dropped, so results can be shorter than uris, or
            // empty.
            val capturePaths =
                uris.mapNotNull { uri -> FileUtils.copyExternalFile(context, requestId, uri)?.absolutePath }
            viewModelScope.launch {
                _uiState.emit(
                    StateCaptureDone(
                        questionId,
                        isApprove = this@apply.message != null,
                        results = capturePaths
                    )
                )
            }
        }
    }

    fun onMediaPickCanceled() {
        captureRequest?.apply {
            // With the camera disabled there is no idle screen to return to, so canceling ends the
            // flow.
            val cameraState =
                if (isCameraDisabled) StateCanceled
                else createIdleState(this)
            viewModelScope.launch { _uiState.emit(cameraState) }
        }
    }

    fun onCameraChanged() {
        // The toggle is kept even outside idle and shows up in the next idle state built.
        currentCameraType = currentCameraType.invert()
        if (uiState.value is StateIdleCapture) {
            viewModelScope.launch {
                _uiState.update { (it as StateIdleCapture).copy(selectedCameraXType = currentCameraType) }
            }
        }
    }

    fun onCaptureTypeChanged(captureXType: CaptureXType) {
        // Emits only when the mode actually changes.
        if (currentCaptureType != captureXType) {
            currentCaptureType = captureXType
            viewModelScope.launch {
                _uiState.update { (it as StateIdleCapture).copy(selectedCaptureXType = currentCaptureType) }
            }

        }
    }

    /**
     * Pairs the request's allowed types with the currently selected ones; the quality values are
     * unwrapped from the request's quality settings.
     */
    private fun createIdleState(captureRequest: CaptureRequest) = StateIdleCapture(
        isGalleryEnabled = !captureRequest.isGalleryDisabled,
        captureXType = captureRequest.captureXType,
        cameraXType = captureRequest.cameraXType,
        selectedCameraXType = currentCameraType,
        selectedCaptureXType = currentCaptureType,
        qualityVideo = captureRequest.qualityVideo.quality,
        qualityPhoto = captureRequest.qualityPhoto.quality,
        photoOverlay = captureRequest.photoOverlay,
        videoOverlay = captureRequest.videoOverlay,
        message = captureRequest.message
    )
}
