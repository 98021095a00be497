/*
 * Lets the user edit a profile's name, email, phone, photo and custom attributes, and submits the
 * result through EditProfileViewModel. The profile from the arguments is handed to the view model
 * in onViewCreated, and the screen is filled only when the view model's profile flow emits it to
 * initFlow, which calls initViews. Photos come from the camera, after a permission check, or from
 * a document picker; both paths copy the chosen file and pass its path to viewModel.updatePhoto.
 * The same picker also serves file-type custom attributes, told apart by whether
 * clickedAttributeId is set. Saving copies the edited fields into the profile, validates the
 * loaded custom attributes and, only if all pass, converts them to server values before calling
 * viewModel.saveProfile; a success emission then replaces this screen with ProfileFragment.
 */
package com.evvitia.binding_version.profile.edit

import android.Manifest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.evvitia.R
import com.evvitia.attributes.selectable.SelectableFragment
import com.evvitia.attributes.validation.AttributeException
import com.evvitia.attributes.validate
import com.evvitia.attributes.validateFile
import com.evvitia.attributes.transformAttributeValuesToServerValues
import com.evvitia.attributes.transformAttributeValuesListToServerValues
import com.evvitia.attributes.transformAttributeValuesUrlToServerValues
import com.evvitia.attributes.transformAttributeMultiSelectToServerValues
import com.evvitia.binding_version.PhotoPickerDialog
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.createImageFile
import com.evvitia.binding_version.getUri
import com.evvitia.binding_version.hasCameraPermission
import com.evvitia.binding_version.profile.ProfileFragment
import com.evvitia.databinding.FragmentEditProfileBinding
import com.evvitia.helper.userPermission.UserPermissions
import com.evvitia.models.Profile
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.IOException
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil

@AndroidEntryPoint
class EditProfileFragment : Hilt_EditProfileFragment() {
    /**
     * Read once, on first access. API 33 and above use the typed getParcelable overload; older
     * versions use the untyped one with a safe cast. In both cases a missing key or a value of
     * another type yields null.
     */
    private val profile: Profile? by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("profile", Profile::class.java)
            } else {
                it.getParcelable<Parcelable>("profile") as? Profile
            }
        }
    }

    internal val viewModel: EditProfileViewModel by viewModels()
    internal var binding: FragmentEditProfileBinding? = null
    /**
     * Target file for the camera. TakePicture reports only success, not where the image went, so
     * this Uri is kept across recreation through onSaveInstanceState and onCreate.
     */
    private var photoUri: Uri? = null
    /**
     * Id of the custom attribute whose file picker or selection list was opened last; the next
     * picker or fragment result is routed to that attribute's view.
     */
    internal var clickedAttributeId: Int? = null

    /**
     * When clickedAttributeId is set, the returned uri is forwarded to that attribute's view and
     * the id is cleared, even if the uri is null because the user cancelled. Otherwise the result
     * is a new profile photo, and a null uri is ignored.
     */
    internal val openDocument =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
                    if (clickedAttributeId != null) {
                        binding?.customAttributes?.notifyViewById(clickedAttributeId, bundleOf("uri" to uri))
                        clickedAttributeId = null
                    } else uri?.let { it ->
                        val photoFile = Utils.copyExternalFile(
                            requireContext(),
                            it
                        )
                        viewModel.updatePhoto(photoFile.absolutePath)
                    }
                }

    /**
     * The camera writes into photoUri, which takePhoto sets just before launch. On success that
     * file is copied and its path becomes the new photo; a cancelled or failed capture changes
     * nothing.
     */
    private val getCameraImage =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            if (isSuccess) {
                photoUri?.let { uri ->
                    val photoFile = Utils.copyExternalFile(
                        requireContext(),
                        uri
                    )
                    viewModel.updatePhoto(photoFile.absolutePath)
                }
            }
        }

    /**
     * A granted permission continues straight into takePhoto; a denial does nothing further.
     */
    private val requestCameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                takePhoto()
            }
        }

    /**
     * Enabled from the start, so system back goes through onBackPressed while the callback is
     * registered.
     */
    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        photoUri = savedInstanceState?.getParcelable<Parcelable>("photo_uri") as? Uri
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("photo_uri", photoUri)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentEditProfileBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with viewLifecycleOwner, so the callback is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        initFlow()
        // The views are filled through the profile flow collected in initFlow, not directly from
        // the arguments.
        profile?.let { viewModel.setProfile(it) }

        // Receives the list chosen in SelectableFragment and routes it to the attribute recorded
        // in clickedAttributeId. A missing list is passed on as an empty list rather than skipped.
        parentFragmentManager.setFragmentResultListener(
            "request_key_custom_attribute",
            viewLifecycleOwner
        ) { _, bundle ->
            val selectedList =
                bundle.getStringArrayList("bundle_key_custom_attribute") ?: arrayListOf()
            this.binding?.customAttributes?.notifyViewById(clickedAttributeId, bundleOf("selected_list" to selectedList))
        }
    }

    /**
     * Runs on every profile emission, so listeners are reattached and the text fields are
     * overwritten each time. The save listener captures this profile as the base that saveProfile
     * edits.
     */
    internal fun initViews(profile: Profile) {
        binding?.apply {
            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
            // Returns false for every item, including save, so the click is not reported as
            // consumed.
            toolbar.setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.menu_save) {
                    if (KeyboardVisibilityEvent.isKeyboardVisible(requireActivity())) {
                        UIUtil.hideKeyboard(requireActivity())
                    }
                    saveProfile(profile)
                }
                false
            }

            customAttributes.fragmentManager = parentFragmentManager

            // Users holding the user-edit permission get the attribute list fetched through the
            // view model, and it arrives via the attributes flow. Other users see the attributes
            // already stored in the profile, added directly here.
            if (profile.isCustomAttributesEnabled) {
                if (UserPermissions.existPermission(requireContext(), "user-edit")) {
                    // request attributes
                    viewModel.getCustomAttributes(profile.id)
                } else {
                    profile.attributes?.values?.toList()?.let {
                        customAttributes.addAttributes(
                            it,
                            false,
                            { attributeId ->
                                clickedAttributeId = attributeId
                                // File attributes accept any type, unlike the image-only filter
                                // used for the profile photo.
                                openDocument.launch(arrayOf("*/*"))
                            }
                        ) { attributeId, list, selectedList ->
                            clickedAttributeId = attributeId
                            // The selection list is added on top of content_view without removing
                            // this fragment; its choice comes back through the fragment result
                            // listener in onViewCreated.
                            parentFragmentManager.beginTransaction().apply {
                                add(
                                    R.id.content_view,
                                    SelectableFragment.newInstance(list, selectedList)
                                )
                            }.commit()
                        }
                    }
                }
            } else {
                customAttributes.clearAttributes()
            }

            Glide
                .with(requireContext())
                .load(profile.picture)
                .into(imageViewProfile)
            imageViewProfile.setOnClickListener { addProfilePhoto() }
            imageViewAddPhoto.setOnClickListener { addProfilePhoto() }
            firstName.setText(profile.firstName)
            lastName.setText(profile.lastName)
            email.setText(profile.email)
            phone.setText(profile.phone)
        }
    }

    /**
     * Starts one collector per view-model stream, each tied to the view lifecycle. collectLatest
     * cancels an unfinished block when a newer value arrives.
     */
    private fun initFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.profile.collectLatest { profile ->
                profile?.let {
                    initViews(profile)
                }
                // Loading is switched off after every profile emission, including a null one.
                viewModel.updateLoading(false)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The progress bar and the two photo views are shown alternately, so the photo cannot
            // be tapped while loading.
            viewModel.isLoading.collectLatest { isLoading ->
                binding?.let { binding ->
                    binding.loading.progressBar.isVisible = isLoading
                    binding.imageViewProfile.isVisible = !isLoading
                    binding.imageViewAddPhoto.isVisible = !isLoading
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each error opens a dialog and ends the loading state.
            viewModel.error.collectLatest { error ->
                Utils.showErrorDialog(requireContext(), error)
                viewModel.updateLoading(false)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each new list replaces the displayed attributes entirely. The callbacks mirror those
            // used in initViews for attributes taken from the profile.
            viewModel.attributes.collectLatest { attributes ->
                binding?.customAttributes?.clearAttributes()
                binding?.customAttributes?.addAttributes(
                    attributes,
                    false,
                    { attributeId ->
                        clickedAttributeId = attributeId
                        openDocument.launch(arrayOf("*/*"))
                    }
                ) { attributeId, list, selectedList ->
                    clickedAttributeId = attributeId
                    parentFragmentManager.beginTransaction().apply {
                        add(
                            R.id.content_view,
                            SelectableFragment.newInstance(list, selectedList)
                        )
                    }.commit()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Any emission, whatever its value, is treated as a completed save.
            viewModel.isSuccess.collectLatest {
                afterSave()
            }
        }
    }

    /**
     * The first option uses the camera, asking for permission first if needed; the second opens
     * the picker limited to images. Neither sets clickedAttributeId, so the image reaches the
     * photo branch only while that id is null.
     */
    private fun addProfilePhoto() {
        PhotoPickerDialog.build(
            requireActivity(),
            { _, _ ->
                if (hasCameraPermission(requireContext())) {
                    takePhoto()
                } else {
                    requestCameraPermissionLauncher.launch(
                        Manifest.permission.CAMERA
                    )
                }
            },
            { _, _ ->
                openDocument.launch(arrayOf("image/*"))
            }
        )
    }

    private fun takePhoto() {
        // An IOException while creating the file aborts the capture silently. photoUri is assigned
        // before launch so the result callback and the saved state can find the file.
        val photoFile: File? = try {
            createImageFile(requireContext())
        } catch (ex: IOException) {
            null
        }
        photoFile?.also {
            photoUri = it.getUri(requireContext())
            getCameraImage.launch(photoUri)
        }
    }

    override fun onDestroyView() {
        // The collectors, listeners and saveProfile reach binding through safe calls, so they skip
        // their view work once it is null.
        binding = null
        super.onDestroyView()
    }

    private fun onBackPressed() {
        UIUtil.hideKeyboard(requireActivity())
        // Pops back to and including the entry named after this class; it has an effect only if
        // the fragment was added to the back stack under that name.
        requireActivity().supportFragmentManager.popBackStack(EditProfileFragment::class.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    internal fun afterSave() {
        UIUtil.hideKeyboard(requireActivity())
        // Replaces whatever content_view holds with a fresh ProfileFragment, without adding a back
        // stack entry.
        requireActivity().supportFragmentManager.beginTransaction().apply {
            replace(
                R.id.content_view,
                ProfileFragment.newInstance()
            )
        }.commit()
    }

    /**
     * Edited text is layered onto the captured profile through copy. Attributes are validated and
     * converted only when the view model holds a non-empty attribute list; otherwise the profile
     * is saved with its attribute fields unchanged.
     */
    private fun saveProfile(profile: Profile) {
        var editedProfile: Profile = profile
        val customAttributesView = binding?.customAttributes

        // An empty field still overwrites the old value, with an empty string.
        binding?.firstName?.text?.toString()?.let { editedProfile = editedProfile.copy(firstName = it) }
        binding?.lastName?.text?.toString()?.let { editedProfile = editedProfile.copy(lastName = it) }
        binding?.email?.text?.toString()?.let { editedProfile = editedProfile.copy(email = it) }
        binding?.phone?.text?.toString()?.let { editedProfile = editedProfile.copy(phone = it) }

        if (viewModel.attributes.value.isNotEmpty() && customAttributesView != null) {
            var isValid = true
            val dateFormat = Utils.getServerDateFormat(requireContext())
            val timeZone = Utils.getTimezone(requireContext())

            // Values are read from the attribute view by id. Files, urls and multi-select lists
            // each have their own map, and every other type shares attributeValues.
            val attributeValues = customAttributesView.attributeValues.toMutableMap()
            val attributeValuesListRaw = customAttributesView.attributeValuesList
            val attributeUrls = customAttributesView.attributeUrls
            val attributeListValues = customAttributesView.attributeListValues

            // Checking continues after a failure, so every invalid attribute gets its error shown
            // in one pass.
            viewModel.attributes.value.forEach { attribute ->
                val validateResult = when (attribute.type) {
                    "file" -> {
                        attribute.validateFile(attributeValuesListRaw[attribute.id])
                    }
                    "url" -> {
                        attribute.validate(attributeUrls[attribute.id])
                    }
                    "mselect" -> {
                        attribute.validate(attributeListValues[attribute.id])
                    }
                    else -> {
                        attribute.validate(
                            attributeValues[attribute.id],
                            dateFormat,
                            timeZone
                        )
                    }
                }

                validateResult.exceptionOrNull()
                if (validateResult.isFailure) {
                    val validationException = validateResult.exceptionOrNull() as? AttributeException
                    // Formattable errors are rendered from their string resource and format
                    // arguments, while others pass the resource id straight to the view. A failure
                    // that is not an AttributeException shows no field error but still marks the
                    // form invalid.
                    if (validationException != null && validationException.formattable) {
                        val message = getString(
                            validationException.messageRes,
                            *validationException.formatArgs.toTypedArray()
                        )
                        customAttributesView.showErrorForAttribute(
                            attribute.id,
                            message
                        )
                    } else if (validationException != null) {
                        validationException.messageRes
                        customAttributesView.showErrorForAttribute(
                            attribute.id,
                            validationException.messageRes
                        )
                    }
                    // While a dialog is held, further failures in this or later saves open no new
                    // one; its button clears the reference.
                    if (attributeErrorDialog == null) {
                        attributeErrorDialog = Utils.getErrorDialog(
                            requireContext(),
                            getString(R.string.required_fields_error_txt),
                            R.string.ok_label
                        ) { _, _ -> attributeErrorDialog = null }
                        attributeErrorDialog?.show()
                    }
                    isValid = false
                }
            }

            // A single failed attribute stops the save, so nothing reaches the view model.
            if (!isValid) return

            // this code save attributeValues inside editedProfile
            editedProfile = editedProfile.copy(
                attributeValues = HashMap(
                    transformAttributeValuesToServerValues(
                        viewModel.attributes.value,
                        attributeValues,
                        dateFormat,
                        timeZone
                    )
                ),
                fileAttributeValuesList = HashMap(
                    transformAttributeValuesListToServerValues(
                        viewModel.attributes.value,
                        attributeValuesListRaw
                    )
                ),
                urlAttributeValues = HashMap(
                    transformAttributeValuesUrlToServerValues(
                        viewModel.attributes.value,
                        attributeUrls
                    )
                ),
                multiSelectAttributeValues = HashMap(
                    transformAttributeMultiSelectToServerValues(
                        viewModel.attributes.value,
                        attributeListValues
                    )
                )
            )
        }
        // The outcome arrives later through the isSuccess or error flow collected in initFlow.
        viewModel.saveProfile(editedProfile)
    }

    /**
     * Held so that validation failures open at most one error dialog at a time.
     */
    private var attributeErrorDialog: AlertDialog? = null

    companion object {
        const val PROFILE = "profile"
        /**
         * Stores the profile under PROFILE, the same key the lazy profile property reads back.
         */
        fun newInstance(profile: Profile) = EditProfileFragment().apply {
            arguments = bundleOf(PROFILE to profile)
        }
    }
}
