/*
 * Shows a bottom sheet that lets the user capture a photo or video with the camera or pick a file,
 * then hands the chosen content URI back to the caller as a fragment result. The PickerTypeApp in
 * the arguments decides which capture buttons are visible and whether the gallery button opens the
 * visual media picker or the document picker. Camera buttons go through startCamera, which asks
 * for CAMERA permission when needed and stores the target URI in attachmentUri before launching.
 * Each launcher callback ends in onSuccess, onCancel or onError, and all three dismiss the sheet.
 */
package com.evvitia.attachPicker

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.CaptureVideo
import androidx.activity.result.contract.ActivityResultContracts.OpenDocument
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageAndVideo
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VideoOnly
import androidx.activity.result.contract.ActivityResultContracts.TakePicture
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.evvitia.R
import com.evvitia.binding_version.alertDialog
import com.evvitia.binding_version.createImageFile
import com.evvitia.binding_version.createVideoFile
import com.evvitia.binding_version.getUri
import com.evvitia.binding_version.hasCameraPermission
import com.evvitia.databinding.FragmentAttachmentsPickerBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AttachmentsPicker : BottomSheetDialogFragment(R.layout.fragment_attachments_picker) {

    private var binding: FragmentAttachmentsPickerBinding? = null
    /**
     * Capture type of the latest camera request, kept so the permission callback can resume it; it
     * is not written to the saved state.
     */
    private var requestedCaptureType: CameraCaptureTypeApp? = null

    /**
     * Read once from the arguments set by newInstance; the lookup is split by API level because
     * the typed getParcelable exists only from API 33, and a missing or mismatched value falls
     * back to ALL.
     */
    private val pickerTypeApp by lazy {
        arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(PICKER_TYPE, PickerTypeApp::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable<Parcelable>(PICKER_TYPE) as? PickerTypeApp
            }
        } ?: PickerTypeApp.ALL
    }

    /**
     * Non-null only for the three types that isOnlyMedia accepts; types that include PDF get null
     * because the visual media picker handles only images and videos.
     */
    private val mediaRequest by lazy {
        when (pickerTypeApp) {
            PickerTypeApp.PHOTO -> PickVisualMediaRequest(ImageOnly)
            PickerTypeApp.VIDEO -> PickVisualMediaRequest(VideoOnly)
            PickerTypeApp.PHOTO_AND_VIDEO -> PickVisualMediaRequest(ImageAndVideo)
            PickerTypeApp.PHOTO_AND_PDF,
            PickerTypeApp.PDF,
            PickerTypeApp.ALL -> null
        }
    }

    private val openDocumentMimeTypes by lazy {
        when (pickerTypeApp) {
            PickerTypeApp.PHOTO -> arrayOf("image/*")
            PickerTypeApp.VIDEO -> arrayOf("video/*")
            PickerTypeApp.PDF -> arrayOf("application/pdf")
            PickerTypeApp.PHOTO_AND_PDF -> arrayOf("image/*", "application/pdf")
            PickerTypeApp.PHOTO_AND_VIDEO -> arrayOf("image/*", "video/*")
            PickerTypeApp.ALL -> arrayOf("image/*", "video/*", "application/pdf")
        }
    }

    /**
     * Target URI for the current camera capture, set before the camera launches; it is saved and
     * restored across recreation so the result callback still knows where the file was written.
     */
    private var attachmentUri: Uri? = null

    /**
     * Launchers are property initializers because registerForActivityResult must run before the
     * fragment is created. TakePicture reports only true or false, so the URI comes from
     * attachmentUri, and success with no stored URI is reported as an error.
     */
    private val takePictureLauncher =
        registerForActivityResult(TakePicture()) { result ->
            if (result) {
                attachmentUri
                    ?.let(::onSuccess)
                    ?: run { onError("Can`t take a picture from camera") }
            } else {
                onCancel()
            }
        }

    /**
     * Same flow as the photo launcher, using the video file URI.
     */
    private val takeVideoLauncher =
        registerForActivityResult(CaptureVideo()) { result ->
            if (result) {
                attachmentUri
                    ?.let(::onSuccess)
                    ?: run { onError("Can`t record a video from camera") }
            } else {
                onCancel()
            }
        }

    /**
     * A null result means the user backed out; persistable read permission is taken before
     * reporting so the caller can open the URI later.
     */
    private val pickMediaFromGalleryLauncher =
        registerForActivityResult(PickVisualMedia()) { result ->
            result?.let {
                requireContext()
                    .contentResolver
                    .takePersistableUriPermission(result, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                onSuccess(it)
            } ?: onCancel()
        }

    /**
     * Document picker, used whenever PDFs may be chosen; its result is handled the same way as the
     * media picker's.
     */
    private val pickAllFromGalleryLauncher =
        registerForActivityResult(OpenDocument()) { result ->
            result?.let {
                requireContext()
                    .contentResolver
                    .takePersistableUriPermission(result, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                onSuccess(it)
            } ?: onCancel()
        }

    /**
     * On grant the stored capture type is resumed, defaulting to PHOTO if none is set; on denial
     * nothing happens and the sheet stays open.
     */
    private val requestCameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                startCamera(requestedCaptureType ?: CameraCaptureTypeApp.PHOTO)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the pending capture URI, or null if none was saved.
        attachmentUri = savedInstanceState?.getString(ATTACHMENT_URI)?.let(Uri::parse)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(ATTACHMENT_URI, attachmentUri?.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAttachmentsPickerBinding.bind(view)

        binding?.run {
            // For example PDF hides both capture buttons and their dividers, leaving only the
            // gallery button, while PHOTO_AND_VIDEO shows both.
            capturePhotoButton.isVisible = pickerTypeApp.displayPhotoPickerUI()
            capturePhotoButtonDivider.isVisible = pickerTypeApp.displayPhotoPickerUI()
            captureVideoButton.isVisible = pickerTypeApp.displayVideoPickerUI()
            captureVideoButtonDivider.isVisible = pickerTypeApp.displayVideoPickerUI()

            capturePhotoButton.setOnClickListener { startCamera(CameraCaptureTypeApp.PHOTO) }
            captureVideoButton.setOnClickListener { startCamera(CameraCaptureTypeApp.VIDEO) }
            selectFromGalleryButton.setOnClickListener { openFilePicker() }
        }
    }

    private fun startCamera(captureType: CameraCaptureTypeApp) {
        requestedCaptureType = captureType

        // The file is created and its URI stored before launching so the callback can report it;
        // without permission the request launcher runs and its callback calls startCamera again.
        if (hasCameraPermission(requireContext())) {
            when (captureType) {
                CameraCaptureTypeApp.PHOTO -> {
                    val uri = createImageFile(requireContext()).getUri(requireContext())
                    attachmentUri = uri
                    takePictureLauncher.launch(uri)
                }
                CameraCaptureTypeApp.VIDEO -> {
                    val uri = createVideoFile(requireContext()).getUri(requireContext())
                    attachmentUri = uri
                    takeVideoLauncher.launch(uri)
                }
            }
        } else {
            requestedCaptureType = captureType
            requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun openFilePicker() {
        when {
            // isOnlyMedia is true exactly for the types where mediaRequest is non-null, which is
            // what keeps the !! from throwing.
            pickerTypeApp.isOnlyMedia() -> pickMediaFromGalleryLauncher.launch(mediaRequest!!)
            else -> pickAllFromGalleryLauncher.launch(openDocumentMimeTypes)
        }
    }

    private fun onCancel() {
        dismiss()
    }

    private fun onSuccess(uri: Uri) {
        // Listeners of ATTACHMENTS_PICKER_REQUEST_KEY read the Uri under
        // ATTACHMENTS_PICKER_RESULT.
        val result = bundleOf(ATTACHMENTS_PICKER_RESULT to uri)
        setFragmentResult(ATTACHMENTS_PICKER_REQUEST_KEY, result)
        dismiss()
    }

    private fun onError(error: String) {
        alertDialog(
            message = error,
            positiveText = R.string.ok_label
        ).show()
        dismiss()
    }

    companion object {
        private const val PICKER_TYPE = "pickerType"
        /**
         * Bundle key for attachmentUri in the saved state.
         */
        private const val ATTACHMENT_URI = "attachmentUri"

        const val ATTACHMENTS_PICKER_REQUEST_KEY = "attachments_picker_request_key"
        const val ATTACHMENTS_PICKER_RESULT = "attachments_picker_result"
        private const val ATTACHMENTS_PICKER_TAG = "attachments_picker_tag"

        /**
         * Entry point for callers; the fixed tag names the sheet in the fragment manager.
         */
        fun show(pickerTypeApp: PickerTypeApp, fragmentManager: FragmentManager) {
            newInstance(pickerTypeApp).show(fragmentManager, ATTACHMENTS_PICKER_TAG)
        }

        fun newInstance(pickerTypeApp: PickerTypeApp): AttachmentsPicker {
            val fragment = AttachmentsPicker()
            // The type travels in the arguments so it survives fragment recreation.
            fragment.arguments = bundleOf(PICKER_TYPE to pickerTypeApp)

            return fragment
        }
    }
}
