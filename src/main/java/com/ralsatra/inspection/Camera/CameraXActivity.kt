/*
 * Full-screen capture screen that shows a CameraX preview, takes photos, records videos up to
 * sixty seconds, or picks media from the gallery, then finishes with the results. The activity
 * renders uiState from CameraXViewModel and forwards user actions and capture callbacks back to
 * it. Camera work starts only after ProcessCameraProvider resolves in onCreate; each idle state
 * then rebuilds and rebinds the capture use case. A recorded video goes through
 * VideoPlayerActivity for approval before its path returns to the view model.
 */
package com.ralsatra.inspection.Camera

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Animatable
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.ralsatra.inspection.R
import com.ralsatra.inspection.Utils.setOnDebouncedClickListener
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Video.Player.View.VideoPlayerActivity
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile
import com.ralsatra.inspection.databinding.ActivityCameraXBinding
import com.ralsatra.inspection.glidesvg.SvgSoftwareLayerSetter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.common.util.concurrent.ListenableFuture

import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Request code for the video preview screen, matched again in onActivityResult.
 */
const val VIDEO_REQUEST_CODE = 21
const val EXTRA_MEDIA_FILE_PATH = "media_file_path"
const val EXTRA_IS_APPROVE = "is_approve"
const val EXTRA_VIDEO_FILE = "video_file"
/**
 * Gallery videos are checked against the millis value and live recordings against the seconds
 * value, 60000 / 1000 = 60.
 */
const val VIDEO_LENGTH_LIMIT_MILLIS = 60000
const val VIDEO_LENGTH_LIMIT_SECONDS = VIDEO_LENGTH_LIMIT_MILLIS / 1000

class CameraXActivity : AppCompatActivity() {

    /**
     * The single picker wraps a possibly null Uri into a zero- or one-item list so both pickers
     * share validateMediaFromGallery; an empty list means the picker was dismissed.
     */
    private val singleMediaPicker = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        validateMediaFromGallery(uri?.let { listOf(it) } ?: emptyList())
    }
    /**
     * Allows up to 10 items per pick.
     */
    private val multiMediaPicker = registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(10)) { uri ->
        validateMediaFromGallery(uri)
    }

    private val viewModel: CameraXViewModel by viewModels()

    /**
     * Set to null in onDestroy; every use goes through a safe call, so view updates after destroy
     * are skipped.
     */
    private var binding: ActivityCameraXBinding? = null

    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    /**
     * Null until the provider future resolves, so bindPreview binds nothing before then.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Camera from the latest bindToLifecycle, used for flash queries and torch control.
     */
    private var camera: Camera? = null

    /**
     * The photo or video use case currently bound with the preview. capturePhoto and captureVideo
     * cast it to the type they need, and build one from the cached settings if it is still null.
     */
    private var captureUseCase: UseCase? = null

    /**
     * Copies of the latest state values, used when a use case is built outside prepareCamera and
     * when compressing gallery photos.
     */
    var qualityPhoto: Quality = Quality.FHD
    var qualityVideo: Quality = Quality.FHD
    var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCameraXBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // Light appearance is turned off for both bars, so their icons are drawn light.
        val insetsController = WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = false
        }

        binding?.cameraLayout?.let { cameraLayout ->
            ViewCompat.setOnApplyWindowInsetsListener(cameraLayout) { view, insets ->
                val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

                // Only top and bottom padding follow the system bar insets; left and right padding
                // keep their current values.
                view.setPadding(view.paddingLeft, systemInsets.top, view.paddingRight, systemInsets.bottom)

                // The insets are returned unconsumed, so child views still receive them.
                insets
            }
        }

        cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main executor once the provider exists. State collection starts
        // before onCameraReady is signalled, so the first state it triggers is not missed.
        cameraProviderFuture.addListener ({
            cameraProvider = cameraProviderFuture.get()
            bindUiState()
            bindView()
            viewModel.onCameraReady()
        }, ContextCompat.getMainExecutor(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // VIDEO_REQUEST_CODE is the request code passed in moveToVideoPreview. A missing path extra is
            // forwarded as an empty string.
            VIDEO_REQUEST_CODE -> {
                // The literal key media_file_path has the same value as EXTRA_MEDIA_FILE_PATH. Any
                // result other than OK, including pressing back, counts as a cancel.
                if (resultCode == RESULT_OK) viewModel.onPreviewResultApproved(data?.getStringExtra("media_file_path") ?: "")
                else viewModel.onPreviewResultCanceled()
            }
        }
    }

    /**
     * Leaving the screen turns the torch off, then stops and closes any active recording. Clearing
     * the field makes isRecording false at once.
     */
    override fun onPause() {
        switchFlashState(false)
        recording?.let { it.stop() }
        recording?.let { it.close() }
        recording = null
        super.onPause()
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    private fun bindView() {
        binding?.run {
            // Closing finishes with RESULT_CANCELED directly, without going through the view
            // model.
            closeButton.setOnClickListener {
                finishWithResult(RESULT_CANCELED)
            }
            flashButton.setOnCheckedChangeListener { _, isChecked ->
                switchFlashState(isChecked)
            }
            galleryButton.setOnClickListener {
                viewModel.onPickFromGalleryClicked()
            }
            captureButton.setOnDebouncedClickListener {
                // While recording, a tap stops it, but only once the start animation has finished.
                // Otherwise it requests a new capture, unless the state is already
                // StateCaptureStart, which blocks a second start.
                if (isRecording() && !(captureButton.drawable as Animatable).isRunning) {
                    stopRecording()
                } else if (viewModel.uiState.value !is StateCaptureStart) {
                    viewModel.onCaptureRequest(filesDir.absolutePath)
                }
            }
            changeCameraButton.setOnDebouncedClickListener {
                viewModel.onCameraChanged()
            }
            // Only the checked event is forwarded, so the uncheck of the previous button does not
            // reach the view model. Any id other than the photo button means video.
            changeCaptureModeGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
                if (isChecked) {
                    val captureXType = if (checkedId == R.id.photo_capture_mode_button) CaptureXType.PHOTO
                    else CaptureXType.VIDEO
                    viewModel.onCaptureTypeChanged(captureXType)
                }
            }
        }
    }

    private fun bindUiState() {
        binding?.let {
            lifecycleScope.launch {
                // collectLatest drops a state when a newer one arrives. The handlers below do not
                // suspend, so each runs to completion.
                viewModel.uiState.collectLatest {
                    when (it) {
                        is StateIdleCapture -> {
                            // Quality and lens are cached for later use-case rebuilds and gallery
                            // compression.
                            qualityPhoto = it.qualityPhoto
                            qualityVideo = it.qualityVideo
                            cameraSelector = it.selectedCameraXType.toCameraSelector()
                            prepareCamera(state = it)
                        }
                        is StatePickMedia -> {
                            qualityPhoto = it.qualityPhoto
                            // Only photo quality is cached here, since it sets the compression
                            // level in validateMediaFromGallery.
                            pickMediaFromGallery(it.captureXType, it.singleMediaRequest)
                        }
                        is StateCaptureStart -> {
                            capture(it.photoPath, it.captureXType)
                        }
                        is StateCanceled -> {
                            finishWithResult(RESULT_CANCELED)
                        }
                        is StateCaptureDone -> {
                            // The literal keys match QUESTION_ID_KEY, EXTRA_IS_APPROVE and
                            // CAPTURE_RESULTS_KEY, which CaptureContract.parseResult reads back.
                            val data = Intent().apply {
                                putExtra("question_id_key", it.questionId)
                                putExtra("is_approve", it.isApprove)
                                putStringArrayListExtra("capture_results_key", ArrayList(it.results))
                            }
                            finishWithResult(RESULT_OK, data)
                        }
                        is StateVideoRecordStarted -> {
                            updateViewForVideoRecordStarted()
                        }
                        is StateVideoRecordInProgress -> {
                            updateTimerView(duration = it.duration)
                        }
                        is StateVideoCaptureDone -> {
                            moveToVideoPreview(videoPath = it.videoPath)
                        }
                        is StateUnknown -> {}
                    }
                }
            }

        }
        }

    /**
     * Resets the controls for an idle state and rebinds the camera with a freshly built photo or
     * video use case. The visibility of the tip, gallery and switch buttons follows the state.
     */
    fun prepareCamera(state: StateIdleCapture) {
        binding?.run {
            tipMessageView.apply {
                isVisible = !state.message.isNullOrBlank()
                setMessage(state.message)
            }
            timerText.isVisible = false
            closeButton.isVisible = true
            galleryButton.isVisible = state.isGalleryEnabled
            // Switch visibility comes from the requested cameraXType, while binding uses
            // selectedCameraXType; only the DEFAULT types allow switching.
            changeCameraButton.isVisible = state.cameraXType.switchAllowed
            captureButton.setImageDrawable(AppCompatResources.getDrawable(this@CameraXActivity, getResourceForType(state.selectedCaptureXType)))
            // In video mode, the video overlay SVG is loaded and the button's record animation is
            // reset, so the next start plays from its first frame. Photo mode loads the photo
            // overlay instead. A null or empty overlay hides overlayView.
            if (state.selectedCaptureXType == CaptureXType.VIDEO) {
                state.videoOverlay?.let {
                    Glide.with(this@CameraXActivity)
                        .`as`(PictureDrawable::class.java)
                        .listener(SvgSoftwareLayerSetter())
                        .load(it)
                        .into(overlayView)
                }
                overlayView.isVisible = !state.videoOverlay.isNullOrEmpty()
                (captureButton.drawable as AnimatedVectorDrawable).reset()
            } else {
                state.photoOverlay?.let {
                    Glide.with(this@CameraXActivity)
                        .`as`(PictureDrawable::class.java)
                        .listener(SvgSoftwareLayerSetter())
                        .load(it)
                        .into(overlayView)
                }
                overlayView.isVisible = !state.photoOverlay.isNullOrEmpty()
            }
            // The mode group is hidden unless the request allows ANY, but it is still checked to
            // match the selected type.
            changeCaptureModeGroup.isGone = state.captureXType != CaptureXType.ANY
            changeCaptureModeGroup.check(
                if (state.selectedCaptureXType == CaptureXType.PHOTO) R.id.photo_capture_mode_button
                else R.id.video_capture_mode_button
            )
            // Each idle state replaces the previous use case with a new one, built from that
            // state's quality and lens.
            captureUseCase = if (state.selectedCaptureXType == CaptureXType.PHOTO) buildImageCapture(quality = state.qualityPhoto)
            else buildVideoCapture(quality = state.qualityVideo, cameraSelector = state.selectedCameraXType.toCameraSelector())
            captureUseCase?.let { bindPreview(previewView, it, state.selectedCameraXType.toCameraSelector()) }
        }
    }

    /**
     * unbindAll runs first, so only this capture use case and a new preview stay bound. If binding
     * throws, the error is printed and camera keeps its previous value.
     */
    private fun bindPreview(
        previewView: PreviewView,
        captureUseCase: UseCase,
        cameraSelector: CameraSelector,
    ) {
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(previewView.surfaceProvider)
        try {
            cameraProvider?.unbindAll()
            camera = cameraProvider?.bindToLifecycle(this, cameraSelector, captureUseCase, preview)
            // A newly bound camera starts with the torch off, and the flash toggle is re-evaluated
            // for the new lens.
            switchFlashState(isTurnedOn = false)
            changeFlashIconVisibility()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hides the mode, lens, gallery, close and tip views during recording and shows the timer
     * starting at 00:00.
     */
    fun updateViewForVideoRecordStarted() {
        binding?.apply {
            changeCaptureModeGroup.isVisible = false
            changeCameraButton.isVisible = false
            galleryButton.isVisible = false
            closeButton.isVisible = false
            tipMessageView.isVisible = false
            timerText.isVisible = true
            timerText.text = "00:00"
        }
    }

    /**
     * Shows the text exactly as the state supplies it.
     */
    fun updateTimerView(duration: String) {
        binding?.timerText?.text = duration
    }

    /**
     * The result returns through onActivityResult with VIDEO_REQUEST_CODE. Casting MediaFile to
     * Parcelable selects the Parcelable overload of putExtra.
     */
    fun moveToVideoPreview(videoPath: String) {
        startActivityForResult(
            Intent(this, VideoPlayerActivity::class.java).apply {
                putExtra("video_file", MediaFile().apply {
                    filePath = videoPath } as Parcelable)
            }
            , VIDEO_REQUEST_CODE
        )
    }

    /**
     * The picker offers images, videos or both, following captureXType.
     */
    fun pickMediaFromGallery(captureXType: CaptureXType, singleMediaRequest: Boolean) {
        val request = PickVisualMediaRequest(captureXType.toMediaType())
        if (singleMediaRequest) singleMediaPicker.launch(request)
        else multiMediaPicker.launch(request)
    }

    private fun changeFlashIconVisibility() {
        binding?.flashButton?.run {
            // Shown only when the bound camera reports a flash unit; with no camera bound it is
            // hidden.
            isVisible = camera?.cameraInfo?.hasFlashUnit() == true
        }
    }

    /**
     * Does nothing when no camera is bound or the lens has no flash unit, so onPause can call it
     * before binding.
     */
    private fun switchFlashState(isTurnedOn: Boolean) {
        if (camera?.cameraInfo?.hasFlashUnit() == true) {
            camera?.cameraControl?.enableTorch(isTurnedOn)
        }
    }

    /**
     * The JPEG level comes from toJpegQuality, so FHD gives 90. Capture mode favours image quality
     * over latency.
     */
    private fun buildImageCapture(quality: Quality): ImageCapture = ImageCapture.Builder()
        .setJpegQuality(quality.toJpegQuality())
        .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
        .build()

    private fun buildVideoCapture(quality: Quality, cameraSelector: CameraSelector): VideoCapture<Recorder> {
        // Requests the exact quality; if the device lacks it, CameraX picks the closest lower
        // quality, or else the closest higher one.
        val qualitySelector: QualitySelector = QualitySelector.from(
            /* quality = */ quality,
            /* fallbackStrategy = */ FallbackStrategy.lowerQualityOrHigherThan(quality)
        )
        val recorder: Recorder = Recorder.Builder()
            .setQualitySelector(qualitySelector)
            .build()
        return VideoCapture.withOutput(recorder)
    }

    /**
     * Any type other than PHOTO, including ANY, records video. The button's start animation is
     * started before recording begins.
     */
    fun capture(path: String, captureXType: CaptureXType) {
        if (captureXType == CaptureXType.PHOTO) {
            capturePhoto(path)
        } else {
            (binding?.captureButton?.drawable as? Animatable)?.start()
            captureVideo(path)
        }
    }

    /**
     * Writes the photo straight to path and reports that path on success. On error, a dialog is
     * shown and the view model hears of it only after the user taps OK.
     */
    private fun capturePhoto(path: String) {
        val outputOptions = ImageCapture.OutputFileOptions.Builder(File(path)).build()
        if (captureUseCase == null) captureUseCase = buildImageCapture(quality = qualityPhoto)
        // Requires the current use case to be an ImageCapture, which prepareCamera builds for
        // PHOTO mode.
        val imageCapture = (captureUseCase as ImageCapture)
        imageCapture.takePicture(outputOptions, ContextCompat.getMainExecutor(this), object  : ImageCapture.OnImageSavedCallback {
            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                viewModel.onPhotoCaptureDone(path)
            }

            override fun onError(error: ImageCaptureException) {
                error.printStackTrace()
                displayCaptureError("${error.message ?: error.stackTrace}") {
                    viewModel.onCaptureError()
                }
            }
        })
    }

    /**
     * Non-null from start until Finalize, onPause or an error; isRecording reads only this field.
     */
    private var recording: Recording? = null
    private fun captureVideo(path: String) {
        // Orientation stays locked while recording and is unlocked again in the Finalize branch.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        Log.e("TAG", "captureVideo: ${resources.configuration.orientation}", )

        val outputOptions = FileOutputOptions.Builder(File(path)).build()
        if (captureUseCase == null) captureUseCase = buildVideoCapture(quality = qualityVideo, cameraSelector = cameraSelector)
        var recorder = (captureUseCase as VideoCapture<Recorder>).output
        recording = recorder.prepareRecording(this, outputOptions).apply {
            // Audio is recorded only if RECORD_AUDIO is already granted; otherwise the video has
            // no sound track.
            if (PermissionChecker.checkSelfPermission(this@CameraXActivity, Manifest.permission.RECORD_AUDIO) == PermissionChecker.PERMISSION_GRANTED) {
                withAudioEnabled()
            }
        }.start(ContextCompat.getMainExecutor(this@CameraXActivity)) { recordEvent ->
            when (recordEvent) {
                is VideoRecordEvent.Start -> {
                    viewModel.onVideoRecordStarted()
                }
                is VideoRecordEvent.Status -> {
                    // Status events repeat while recording. Nanoseconds are truncated to whole
                    // seconds, so 59.9 s reads as 59.
                    val duration = TimeUnit.NANOSECONDS.toSeconds(recordEvent.recordingStats.recordedDurationNanos)
                    // At 60 seconds the recording is stopped once, and the event that triggers the
                    // stop is not sent as progress. The flag keeps later status events from
                    // calling stop again until Finalize clears it; those later events still go to
                    // the view model as progress.
                    if (duration >= VIDEO_LENGTH_LIMIT_SECONDS && !tryStopRecording) {
                        tryStopRecording = true
                        stopRecording()
                    } else {
                        viewModel.onVideoRecordInProgress(duration = duration)
                    }
                }
                is VideoRecordEvent.Finalize -> {
                    // Finalize arrives for both normal and failed endings, so the stop flag and
                    // orientation are reset on both paths.
                    tryStopRecording = false
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    // On error, the recording is released before the dialog; the view model is
                    // told only after the user taps OK.
                    if (recordEvent.hasError()) {
                        recording?.close()
                        recording = null
                        displayCaptureError("Error code: ${recordEvent.error}") {
                            viewModel.onCaptureError()
                        }
                    } else {
                        // The path is handed to the view model and the recording handle released.
                        viewModel.onVideoRecordDone(path)
                        recording?.close()
                        recording = null
                    }
                }
            }
        }
    }

    /**
     * Only a non-null recording handle counts as recording; the Start event is not checked.
     */
    private fun isRecording(): Boolean = recording != null

    /**
     * Set when the one-minute limit triggers a stop, and cleared on Finalize.
     */
    private var tryStopRecording = false

    /**
     * Stopping does not return the file; the path is handed over in the Finalize event. The button
     * then switches to the end-of-record animation and plays it.
     */
    private fun stopRecording() {
        recording?.stop()
        binding?.captureButton?.apply {
            setImageDrawable(AppCompatResources.getDrawable(this@CameraXActivity, R.drawable.anim_end_record))
        }
        (binding?.captureButton?.drawable as? AnimatedVectorDrawable)?.start()
    }

    /**
     * Checks picked items before handing them to the view model. Each Uri first gets persistable
     * read access. Videos are kept but measured against the 60000 ms limit, photos are
     * recompressed unless the quality is UHD, and other types pass through unchanged.
     */
    private fun validateMediaFromGallery(uris: List<Uri>) {
        val videosWithLengthLongerThanOneMinute = arrayListOf<Uri>()
        val uriList = arrayListOf<Uri>()
        // An empty list comes from a dismissed picker and is reported as a cancel.
        if (uris.isEmpty()) {
            viewModel.onMediaPickCanceled()
        } else {
            uris.forEach { rawUri ->
                rawUri.makePersist(contentResolver)

                if (rawUri.isVideoUri(contentResolver)) {
                    uriList.add(rawUri)
                    // A video whose length cannot be read returns null and stays in the list.
                    getVideoLength(rawUri, this)?.also {
                        // The millis limit matches the one-minute limit stated in the dialog text. The video
                        // was already added to uriList above and is filtered out later.
                        if (it > VIDEO_LENGTH_LIMIT_MILLIS) videosWithLengthLongerThanOneMinute.add(rawUri)
                    }
                } else if (rawUri.isPhotoUri(contentResolver)) {
                    // UHD keeps the original. Any other quality writes a JPEG copy at its level,
                    // so HD gives 80. The original Uri is kept if compression returns null.
                    val finalUri = if (qualityPhoto == Quality.UHD) rawUri
                    else compressImage(rawUri, qualityPhoto) ?: rawUri
                    uriList.add(finalUri)
                } else {
                    uriList.add(rawUri)
                }
            }
            if (videosWithLengthLongerThanOneMinute.isNotEmpty()) {
                var fileNames = ""
                // When the provider gives no display name, the Uri path is used; each name goes on
                // its own line.
                videosWithLengthLongerThanOneMinute.forEach { uri ->
                    fileNames += (uri.getFileName(contentResolver) ?: uri.path) + "\n"
                }
                displayVideoLengthError(fileNames) {
                    // filterNot can drop the too-long videos because they were added to uriList as
                    // the same Uri objects.
                    viewModel.onMediaPicked(uris = uriList.filterNot { videosWithLengthLongerThanOneMinute.contains(it) }, context = this)
                }
            } else {
                viewModel.onMediaPicked(uris = uriList, context = this)
            }
        }
    }

    /**
     * Decodes the whole image into memory and writes it as a JPEG into a new cache file, then
     * returns a file Uri for it. Returns null when the stream cannot be opened or decoded. The
     * default SD quality gives level 70.
     */
    fun compressImage(imageUri: Uri, quality: Quality = Quality.SD): Uri? {
        val inputStream = contentResolver.openInputStream(imageUri) ?: return null
        val originalBitmap: Bitmap? = BitmapFactory.decodeStream(inputStream)
        inputStream.close()
        // The stream could not be decoded as an image
        if (originalBitmap == null) return null

        // createTempFile gives each call a unique name under cacheDir.
        val tempFile = File.createTempFile("compressed_", ".jpg", cacheDir)

        FileOutputStream(tempFile).use { out ->
            originalBitmap.compress(Bitmap.CompressFormat.JPEG, quality.toJpegQuality(), out)
        }

        return Uri.fromFile(tempFile)
    }

    /**
     * No dialog appears once the activity is finishing or destroyed, so onClick never runs then
     * and the remaining picked media are not sent. Touches outside the dialog do not dismiss it,
     * and onClick runs only from the OK button.
     */
    private fun displayVideoLengthError(names: String, onClick: (Unit) -> Unit) {
        if (isFinishing || isDestroyed) return
        MaterialAlertDialogBuilder(this)
            .setTitle("Error")
            .setMessage("Videos\n$names\ncan`t be added because their duration are longer than 1 minute.")
            .setPositiveButton(android.R.string.ok) { _, _ -> onClick(Unit) }
            .create().also {
                it.setCanceledOnTouchOutside(false)
                it.show()
            }
    }

    /**
     * Uses the same guard as the video-length dialog. Without the dialog, onCaptureError is never
     * called.
     */
    private fun displayCaptureError(message: String, onClick: (Unit) -> Unit) {
        if (isFinishing || isDestroyed) return
        MaterialAlertDialogBuilder(this)
            .setTitle("Error")
            .setMessage("Cannot complete capture. Please try again.\n The reason is:\n$message")
            .setPositiveButton(android.R.string.ok) { _, _ -> onClick(Unit) }
            .create().also {
                it.setCanceledOnTouchOutside(false)
                it.show()
            }
    }

    /**
     * Used by both the cancel and done paths. It sets the code along with the extras when given,
     * and the code alone otherwise, then finishes.
     */
    fun finishWithResult(resultCode: Int, result: Intent? = null) {
        result?.also { setResult(resultCode, result) } ?: let { setResult(resultCode) }
        finish()
    }
}
