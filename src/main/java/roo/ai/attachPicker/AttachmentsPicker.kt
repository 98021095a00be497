/*
 * Shows a bottom sheet that lets the user get one attachment URI from a camera photo, a camera
 * video or a system picker, and hands it back as a fragment result. A button click calls
 * startCamera or openFilePicker, and each launches one of the activity-result launchers. That
 * launcher's callback then ends in onSuccess, onCancel or onError, and all three dismiss the
 * sheet. startCamera and the capture callbacks share attachmentUri, which is kept in the saved
 * state. The permission callback reads requestedCaptureType to resume the capture the user asked
 * for.
 */
package roo.ai.attachPicker

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.evvitia.attachPicker.CameraCaptureType
import com.evvitia.attachPicker.PickerType
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import roo.ai.alertDialog
import roo.ai.chat.R
import roo.ai.chat.databinding.FragmentAttachmentsPickerBinding
import roo.ai.createImageFile
import roo.ai.createVideoFile
import roo.ai.getUri
import roo.ai.hasCameraPermission

class AttachmentsPicker : BottomSheetDialogFragment(R.layout.fragment_attachments_picker) {

    /**
     * On API 33 and above the typed getParcelable is used, and older versions use a cast instead.
     * Missing arguments, or a value of another type, fall back to ALL.
     */
    private val pickerType: PickerType by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(PICKER_TYPE, PickerType::class.java)
        } else {
            arguments?.getParcelable<Parcelable>(PICKER_TYPE) as? PickerType
        } ?: PickerType.ALL
    }

    /**
     * Stays null until onViewCreated binds the inflated layout.
     */
    private var binding: FragmentAttachmentsPickerBinding? = null
    /**
     * The URI of the file the camera writes into. It is set just before a capture launches,
     * because the capture contracts report only success or failure.
     */
    private var attachmentUri: Uri? = null
    /**
     * Remembers which capture button was tapped so the permission callback can resume it. If it is
     * null there, PHOTO is used.
     */
    private var requestedCaptureType: CameraCaptureType? = null

    /**
     * The visual media picker request, which is null for every type that includes PDF.
     * openFilePicker dereferences it only on its isOnlyMedia branch.
     */
    private val mediaRequest: PickVisualMediaRequest? by lazy {
        when (pickerType) {
            PickerType.PHOTO -> PickVisualMediaRequest(PickVisualMedia.ImageOnly)
            PickerType.VIDEO -> PickVisualMediaRequest(PickVisualMedia.VideoOnly)
            PickerType.PDF -> null
            PickerType.PHOTO_AND_VIDEO -> PickVisualMediaRequest(PickVisualMedia.ImageAndVideo)
            PickerType.PHOTO_AND_PDF, PickerType.ALL -> null
        }
    }

    private val openDocumentMimeTypes: Array<String> by lazy {
        when (pickerType) {
            PickerType.PHOTO -> arrayOf("image/*")
            PickerType.VIDEO -> arrayOf("video/*")
            PickerType.PDF -> arrayOf("application/pdf")
            PickerType.PHOTO_AND_VIDEO -> arrayOf("image/*", "video/*")
            PickerType.PHOTO_AND_PDF -> arrayOf("image/*", "application/pdf")
            PickerType.ALL -> arrayOf("image/*", "video/*", "application/pdf")
        }
    }

    /**
     * The launchers are created as field initializers so they are registered before the fragment
     * is created, which the Activity Result API requires.
     */
    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { result ->
            if (result) {
                // The contract returns only a Boolean, so the file location comes from
                // attachmentUri. That field is kept in the saved instance state across recreation.
                attachmentUri?.let { onSuccess(it) }
                    ?: onError("Can`t take a picture from camera")
            } else {
                onCancel()
            }
        }

    /**
     * Mirrors the photo launcher, but the camera records a video into attachmentUri.
     */
    private val takeVideoLauncher =
        registerForActivityResult(ActivityResultContracts.CaptureVideo()) { result ->
            if (result) {
                attachmentUri?.let { onSuccess(it) }
                    ?: onError("Can`t record a video from camera")
            } else {
                onCancel()
            }
        }

    /**
     * A null uri means the user closed the picker without choosing anything.
     */
    private val pickMediaFromGalleryLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                // Taking persistable read permission keeps access to the URI after this grant
                // would otherwise end.
                requireContext().contentResolver.takePersistableUriPermission(
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                onSuccess(uri)
            } else {
                onCancel()
            }
        }

    /**
     * Used for any mix that includes PDFs, and for whatever openFilePicker does not send to the
     * photo picker.
     */
    private val pickAllFromGalleryLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            if (uri != null) {
                requireContext().contentResolver.takePersistableUriPermission(
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                onSuccess(uri)
            } else {
                onCancel()
            }
        }

    /**
     * A denial does nothing here, so the sheet stays open and the user can tap again.
     */
    private val requestCameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                startCamera(requestedCaptureType ?: CameraCaptureType.PHOTO)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no saved state this keeps the current value, which is null on a fresh instance.
        attachmentUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedInstanceState?.getParcelable(ATTACHMENT_URI, Uri::class.java)
        } else {
            savedInstanceState?.getParcelable<Parcelable>(ATTACHMENT_URI) as? Uri
        } ?: attachmentUri
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null URI is stored as is and restores as null.
        outState.putParcelable(ATTACHMENT_URI, attachmentUri)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAttachmentsPickerBinding.bind(view).apply {
            // Each capture button is shown or hidden together with its divider, based on
            // pickerType.
            capturePhotoButton.isVisible = pickerType.displayPhotoPickerUI()
            capturePhotoButtonDivider.isVisible = pickerType.displayPhotoPickerUI()
            captureVideoButton.isVisible = pickerType.displayVideoPickerUI()
            captureVideoButtonDivider.isVisible = pickerType.displayVideoPickerUI()

            capturePhotoButton.setOnClickListener {
                startCamera(CameraCaptureType.PHOTO)
            }

            captureVideoButton.setOnClickListener {
                startCamera(CameraCaptureType.VIDEO)
            }

            selectFromGalleryButton.setOnClickListener {
                openFilePicker()
            }
        }
    }

    private fun startCamera(captureType: CameraCaptureType) {
        requestedCaptureType = captureType
        // Without permission, control goes to requestCameraPermissionLauncher, and its callback
        // calls this method again.
        if (hasCameraPermission(requireContext())) {
            when (captureType) {
                CameraCaptureType.PHOTO -> {
                    // The file is created first and then exposed as a URI the camera app can write
                    // to. That URI is stored before launch so the result callback can find it.
                    createImageFile(requireContext()).also { file ->
                        file.getUri(requireContext()).also {
                            attachmentUri = it
                            takePictureLauncher.launch(it)
                        }
                    }
                }
                CameraCaptureType.VIDEO -> {
                    // Follows the same order as the photo branch, using a video file and the video
                    // launcher.
                    createVideoFile(requireContext()).also { file ->
                        file.getUri(requireContext()).also {
                            attachmentUri = it
                            takeVideoLauncher.launch(it)
                        }
                    }
                }
            }
        } else {
            // Capture resumes from the permission callback once granted
            requestedCaptureType = captureType
            requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun openFilePicker() {
        // Media-only types go to the system photo picker, and the rest go to OpenDocument filtered
        // by openDocumentMimeTypes.
        if (pickerType.isOnlyMedia()) {
            pickMediaFromGalleryLauncher.launch(mediaRequest!!)
        } else {
            pickAllFromGalleryLauncher.launch(openDocumentMimeTypes)
        }
    }

    private fun onCancel() {
        dismiss()
    }

    /**
     * Listeners registered on the same FragmentManager for ATTACHMENTS_PICKER_REQUEST_KEY receive
     * the URI under ATTACHMENTS_PICKER_RESULT.
     */
    private fun onSuccess(uri: Uri) {
        setFragmentResult(
            ATTACHMENTS_PICKER_REQUEST_KEY,
            bundleOf(ATTACHMENTS_PICKER_RESULT to uri)
        )

        // Dismissing after the result is set means every path out of this sheet closes it.
        dismiss()
    }

    private fun onError(message: String) {
        // The alert is shown before the sheet is dismissed.
        alertDialog(message = message, positiveText = android.R.string.ok).show()
        dismiss()
    }

    companion object {
        /**
         * Callers use this key with setFragmentResultListener to receive the picked URI.
         */
        const val ATTACHMENTS_PICKER_REQUEST_KEY = "attachments_picker_request_key"
        const val ATTACHMENTS_PICKER_RESULT = "attachments_picker_result"
        private const val ATTACHMENTS_PICKER_TAG = "attachments_picker_tag"
        private const val PICKER_TYPE = "pickerType"
        private const val ATTACHMENT_URI = "attachmentUri"

        /**
         * Every instance is shown under the same tag.
         */
        fun show(pickerType: PickerType, fragmentManager: FragmentManager) {
            newInstance(pickerType).show(fragmentManager, ATTACHMENTS_PICKER_TAG)
        }

        /**
         * Build the fragment through this method, so pickerType is stored in its arguments.
         */
        fun newInstance(pickerType: PickerType): AttachmentsPicker {
            return AttachmentsPicker().apply {
                // The picker type lives in arguments so it survives recreation, unlike most of the
                // fields above.
                arguments = bundleOf(PICKER_TYPE to pickerType)
            }
        }
    }
}
