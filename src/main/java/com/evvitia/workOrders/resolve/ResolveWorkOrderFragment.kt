/*
 * Shows a work order's resolve form and sends it: a work order that is not completed is resolved,
 * and a completed one has its resolve details edited. Every emission of viewModel.workOrder goes
 * through initView, which fills the fields, rebuilds the asset rows and wires the buttons. User
 * input collects in the fields, assetOdometerMap and attachmentUri until a button click hands it
 * to viewModel.resolveWO or editWO. The isResolved and isCanceled flows then call closeFragment.
 * The attachment, date and field state is written to the Bundle in onSaveInstanceState and read
 * back in onViewStateRestored, which also passes the work order back to viewModel.saveData.
 */
package com.evvitia.workOrders.resolve

import android.Manifest
import android.annotation.SuppressLint
import android.icu.util.TimeZone
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import android.content.Context
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.evvitia.R
import com.evvitia.api.models.CarType
import com.evvitia.api.models.WorkOrderEstimateRequest
import com.evvitia.api.models.WorkOrderResponse
import com.evvitia.binding_version.PhotoPickerDialog
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.alertDialog
import com.evvitia.binding_version.asPrice
import com.evvitia.binding_version.createImageFile
import com.evvitia.binding_version.getMimeType
import com.evvitia.binding_version.getUri
import com.evvitia.binding_version.getYearMakeModel
import com.evvitia.binding_version.hasCameraPermission
import com.evvitia.binding_version.toServerBoolean
import com.evvitia.binding_version.toServerStringBoolean
import com.evvitia.binding_version.odometer_view.DecimalDigitsInputFilter
import com.evvitia.databinding.FragmentResolveWorkOrderBinding
import com.evvitia.databinding.ItemAssetResolveBinding
import com.evvitia.extensions.date.convertServerDateToUserFormat
import com.evvitia.extensions.date.convertServerDateToUserMillis
import com.evvitia.extensions.date.convertUserDateToServerFormat
import com.evvitia.extensions.date.getCurrentDateTimeString
import com.evvitia.extensions.date.getCurrentServerDateTimeString
import com.evvitia.extensions.date.millisToDateString
import com.evvitia.models.Car
import com.evvitia.workOrders.workOrder.WorkOrderDetailsFragment
import com.evvitia.attributes.getDatePicker
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil

/**
 * Fragment for resolving or editing the resolve details of one work order; it is a Hilt entry
 * point so its view model can be provided through viewModels().
 */
@AndroidEntryPoint
class ResolveWorkOrderFragment : Hilt_ResolveWorkOrderFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; it is null at any other
     * time.
     */
    private var _binding: FragmentResolveWorkOrderBinding? = null
    /**
     * Nullable on purpose: result callbacks and collectors that run after the view is gone hit a
     * null binding, and their ?. chains do nothing.
     */
    private val binding get() = _binding

    private val viewModel: ResolveWorkOrderViewModel by viewModels()

    /**
     * Either the document picked by the user or the file the camera was told to write into; it is
     * read at submit time, where it is copied to a local file and its MIME type looked up.
     */
    private var attachmentUri: Uri? = null
    /**
     * Set after a successful pick or capture; on restore it is checked together with attachmentUri
     * to choose between the add button and the uploaded label.
     */
    private var isSuccessPhoto: Boolean = false
    /**
     * True only once the date picker has returned a date; while false, submit ignores the date
     * field and sends the current server time.
     */
    private var isDatePicked: Boolean = false
    /**
     * Maps asset id to the odometer or hours text typed for it; it is seeded in createAssetView
     * and kept current by each row's watcher, and sent as null when empty.
     */
    private val assetOdometerMap: HashMap<Long, String> = HashMap()

    /**
     * The result is the chosen URI, or null when the user backs out. It is stored either way, so
     * backing out leaves attachmentUri null while the views keep their current state.
     */
    private val openDocument =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            if (uri != null) {
                binding?.addAttachment?.isVisible = false
                binding?.uploadedFileLabel?.isVisible = true
                isSuccessPhoto = true
            } else {
                isSuccessPhoto = false
            }
            attachmentUri = uri
        }

    /**
     * TakePicture only reports success or failure, so the target URI must already be in
     * attachmentUri (takePhoto sets it). On failure the URI is dropped and the add button returns.
     */
    private val getCameraImage =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (success) {
                isSuccessPhoto = true
                binding?.addAttachment?.isVisible = false
                binding?.uploadedFileLabel?.isVisible = true
            } else {
                binding?.addAttachment?.isVisible = true
                binding?.uploadedFileLabel?.isVisible = false
                isSuccessPhoto = false
                attachmentUri = null
            }
        }

    /**
     * A granted permission goes straight on to takePhoto; a denial does nothing.
     */
    private val requestCameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                takePhoto()
            }
        }

    /**
     * Starts enabled so the system back press closes this fragment through backPress.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            backPress()

            // Disabled after one use, so any later back press falls through to the dispatcher's
            // other handlers.
            isEnabled = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = FragmentResolveWorkOrderBinding.inflate(inflater, container, false)

        // Not null here, because it was assigned on the line above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the callback is dropped with the view; onDestroyView
        // removes it explicitly as well.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )

        // Must run after onCreateView has set the binding, because initFlows and the initView it
        // triggers read it.
        initFlows()
    }


    /**
     * Fills the whole form from one work order. A null work order leaves the form as it is, apart
     * from the toolbar navigation. Each call replaces the field texts and click listeners, so the
     * latest emission decides them all.
     */
    @SuppressLint("SetTextI18n")
    private fun initView(workOrder: WorkOrderResponse?) {
        binding?.apply {
            workOrder?.let {
                // A work order that is not completed shows its id in the title. A completed one
                // shows the resolving label as the title and moves the id to the subtitle.
                toolbar.title = when (!workOrder.isCompletedStatus) {
                    true -> getString(R.string.work_order_with_id, workOrder.id)
                    false -> getString(R.string.resolving_information_label)
                }

                if (workOrder.isCompletedStatus) {
                    toolbar.subtitle = getString(R.string.work_order_with_id, workOrder.id)
                }

                // The name is shown only for a work order that is not completed and has a
                // non-empty title.
                workOrderName.isVisible = !workOrder.isCompletedStatus && !workOrder.title.isNullOrEmpty()
                workOrderName.setText(workOrder.title)

                // These three values drive every date conversion on this screen. Server strings
                // are parsed with serverFormat and moved from serverTimeZone to the device zone
                // for display, and back again on submit.
                val serverFormat = Utils.getServerDateFormat(requireContext())
                val serverTimeZone = Utils.getTimezone(requireContext())
                val deviceTimeZone = TimeZone.getDefault().id
                // With the company backdate setting on, an editable date field is shown; otherwise
                // the date is a read-only text.
                val backdate = Utils.getCompanyWorkOrderBackdate(requireContext())
                if (backdate) {
                    resolveDateText.isVisible = false
                    resolveDateLabel.isVisible = false
                    resolveDateSelectionLayout.isVisible = true
                    // A completed work order shows its stored resolvedAt in device time; any other
                    // shows the current device date and time, both in the datetime pattern.
                    resolveDateSelectionEditText.setText(
                        when (it.isCompletedStatus) {
                            true -> it.resolvedAt?.convertServerDateToUserFormat(
                                format = serverFormat.datetime,
                                serverTimeZone,
                                deviceTimeZone
                            )

                            false -> getCurrentDateTimeString(
                                deviceTimeZone,
                                serverFormat.datetime
                            )
                        },
                    )

                    // Latest issue report date; the resolve date can't be picked before it
                    var latestIssueDate: Long? = null
                    // Keeps the largest reportedAt across all issues, in millis; it stays null
                    // when no issue has a report date.
                    it.issues?.forEach { issue ->
                        issue.objectData.reportedAt?.let {
                            val reportedAtMillis = it.convertServerDateToUserMillis(serverTimeZone, deviceTimeZone)
                            if (latestIssueDate == null) {
                                latestIssueDate = reportedAtMillis
                            } else {
                                if (latestIssueDate!! < reportedAtMillis) {
                                    latestIssueDate = reportedAtMillis
                                }
                            }
                        }
                    }

                    // Whole days between the latest report and now. For example, a report 30 hours
                    // old gives 1 and enables the picker, while one 20 hours old gives 0. With no
                    // report date the subtraction starts from 0, giving a large positive count.
                    val daysDiff = TimeUnit.MILLISECONDS.toDays(Calendar.getInstance().timeInMillis - (latestIssueDate ?: 0L)).toInt()
                    if (daysDiff > 0) {
                        // The picker opens at today and is bounded by the latest report date.
                        resolveDateSelectionEditText.setOnClickListener {
                            openResolveDateSelectionScreen(
                                resolveDate = Date().time,
                                issueReportedAtMillis = latestIssueDate
                            )
                        }
                    } else {
                        // Less than a full day since the latest report leaves nothing earlier to
                        // pick, so the same read-only text as the non-backdate path is shown.
                        resolveDateSelectionLayout.isVisible = false
                        resolveDateLabel.isVisible = true
                        resolveDateText.isVisible = true
                        resolveDateText.text = when (it.isCompletedStatus) {
                            true -> it.resolvedAt?.convertServerDateToUserFormat(
                                format = serverFormat.datetime,
                                serverTimeZone,
                                deviceTimeZone
                            )

                            false -> getCurrentDateTimeString(
                                deviceTimeZone,
                                serverFormat.datetime
                            )
                        }
                    }
                } else {
                    resolveDateSelectionLayout.isVisible = false
                    resolveDateLabel.isVisible = true
                    resolveDateText.isVisible = true
                    resolveDateText.text = when (it.isCompletedStatus) {
                        true -> it.resolvedAt?.convertServerDateToUserFormat(
                            format = serverFormat.datetime,
                            serverTimeZone,
                            deviceTimeZone
                        )

                        false -> getCurrentDateTimeString(deviceTimeZone, serverFormat.datetime)
                    }
                }

                // With no assignee name and a work order that is not completed, the signed-in
                // user's name is shown. Otherwise it is the assignee's name for an assigned work
                // order, the resolver's name for a completed one, or nothing.
                resolvedByText.text =
                    if (workOrder.assignee?.name == null && !workOrder.isCompletedStatus) Utils.getUserName(
                        requireContext()
                    ) else {
                        if (workOrder.assignee != null && workOrder.isAssignedStatus) workOrder.assignee.name
                        else if (workOrder.isCompletedStatus) workOrder.resolvedBy?.name
                        else null
                    }

                costLayout.prefixText = Utils.getCurrencySymbol(requireContext())

                // A completed work order shows the stored resolve amount, and any other shows its
                // total cost, both formatted by asPrice.
                costField.setText(
                    if (workOrder.isCompletedStatus) {
                        workOrder.resolve?.amount?.asPrice()
                    } else {
                        workOrder.totalCost.asPrice()
                    }
                )

                // The cost can be edited only for completed or open work orders.
                costField.isEnabled = workOrder.isCompletedStatus || workOrder.isOpenStatus

                // Sets the text color explicitly, so it is the same black whether or not the field
                // is enabled.
                costField.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_black))

                assetInfoContainer.isVisible = !workOrder.assets.isNullOrEmpty()

                // These setText calls run on every emission and replace whatever was in the
                // fields.
                trackingCodeField.setText(workOrder.trackingNo)
                costInfoField.setText(workOrder.resolve?.costInfo)
                notesField.setText(workOrder.resolve?.notes)

                // A completed work order that already has an invoice starts with the uploaded
                // label in place of the add button.
                if (workOrder.isCompletedStatus && !workOrder.invoice.isNullOrEmpty()) {
                    addAttachment.isVisible = false
                    uploadedFileLabel.isVisible = true
                }

                // The first dialog callback takes a photo, asking for camera permission first if
                // needed; the second opens the document picker limited to images and PDFs.
                addAttachment.setOnClickListener {
                    PhotoPickerDialog.build(
                        requireActivity(),
                        { _, _ ->
                            if (hasCameraPermission(requireContext())) {
                                takePhoto()
                            } else {
                                requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                            }
                        }, { _, _ ->
                            openDocument.launch(
                                arrayOf("image/*", "application/pdf")
                            )
                        }
                    )
                }

                // Tapping the uploaded label discards the pending attachment and brings back the
                // add button.
                uploadedFileLabel.setOnClickListener {
                    uploadedFileLabel.isVisible = false
                    addAttachment.isVisible = true
                    attachmentUri = null
                }

                // initView runs on every work order emission, so the old asset rows are cleared to
                // avoid duplicates.
                // Asset rows share view ids, so their view state is not saved or restored.
                assetInfoContainer.isSaveFromParentEnabled = false
                assetInfoContainer.removeAllViews()
                // createAssetView also writes each asset's current reading into assetOdometerMap
                // as it builds the row.
                workOrder.assets?.forEach {
                    assetInfoContainer.addView(createAssetView(it, requireContext()))
                }

                // For a completed work order Cancel just leaves the screen. Otherwise it asks the
                // view model to cancel by uuid, and the isCanceled collector then closes the
                // fragment.
                cancelButton.setOnClickListener {
                    if (workOrder.isCompletedStatus) {
                        backPress()
                    } else {
                        viewModel.cancelWO(workOrder.uuid)
                    }
                }

                // A completed work order gets a Submit button that sends an edit rather than a
                // resolve.
                if (workOrder.isCompletedStatus) {
                    resolveButton.text = getString(R.string.submit_button_label)
                    resolveButton.setOnClickListener {
                        val attachmentRequest: String?
                        val mimeType: String?
                        if (attachmentUri != null) {
                            // The picked content is copied into a file and that file's path is
                            // sent; when nothing was picked, both the path and the MIME type stay
                            // null.
                            attachmentRequest = Utils.copyExternalFile(
                                requireContext(),
                                attachmentUri!!
                            ).absolutePath

                            mimeType = getMimeType(
                                requireContext(),
                                attachmentUri!!
                            )
                        } else {
                            attachmentRequest = null
                            mimeType = null
                        }

                        // Only the picker writes date-only text, while the prefilled text uses the
                        // datetime pattern; isDatePicked therefore ensures the text matches the
                        // date pattern used here. The picked day is sent at 12:00, parsed with the
                        // date pattern plus " HH:mm" and converted to the server zone. Without
                        // backdate, the stored resolvedAt is kept, falling back to the current
                        // time.
                        val workOrderRequestDate = if (Utils.getCompanyWorkOrderBackdate(requireContext())) {
                            if (
                                resolveDateSelectionEditText.text?.toString() != null &&
                                isDatePicked &&
                                resolveDateSelectionEditText.text?.toString().isNullOrEmpty().not()
                            ) {
                                (resolveDateSelectionEditText.text?.toString() + " 12:00").convertUserDateToServerFormat(
                                    inputServerPattern = serverFormat.date + " HH:mm",
                                    serverTimeZone,
                                    deviceTimeZone
                                )
                            } else {
                                getCurrentServerDateTimeString(serverTimeZone)
                            }
                        } else {
                            workOrder.resolvedAt ?: getCurrentServerDateTimeString(serverTimeZone)
                        }

                        viewModel.editWO(
                            uuid = workOrder.id.toString(),
                            attachment = if (attachmentRequest != null || (workOrder.isCompletedStatus && !workOrder.invoice.isNullOrEmpty())) {
                                attachmentRequest
                            } else {
                                ""
                            },
                            attachmentMimeType = mimeType ?: "image/*",
                            mileage = assetOdometerMap.ifEmpty { null },
                            trackingNo = trackingCodeField.text?.toString(),
                            notes = notesField.text?.toString(),
                            costInfo = costInfoField.text?.toString(),
                            amount = costField.text?.toString()?.toFloatOrNull() ?: 0f,
                            resolveDate = workOrderRequestDate,
                            estimates = createEstimatesRequest(workOrder)
                        )
                    }
                } else {
                    // A work order still waiting on services gets an alert and no request is made.
                    resolveButton.setOnClickListener {
                        if (!workOrder.isWaitingServices) {
                            val attachmentRequest: String?
                            val mimeType: String?
                            if (attachmentUri != null) {
                                attachmentRequest = Utils.copyExternalFile(
                                    requireContext(),
                                    attachmentUri!!
                                ).absolutePath

                                mimeType = getMimeType(
                                    requireContext(),
                                    attachmentUri!!
                                )
                            } else {
                                attachmentRequest = null
                                mimeType = null
                            }

                            // Same date rule as the edit path, except that without backdate the
                            // current server time is always sent.
                            val workOrderRequestDate = if (Utils.getCompanyWorkOrderBackdate(requireContext())) {
                                if (
                                    resolveDateSelectionEditText.text?.toString() != null &&
                                    isDatePicked &&
                                    resolveDateSelectionEditText.text?.toString().isNullOrEmpty().not()
                                ) {
                                    (resolveDateSelectionEditText.text?.toString() + " 12:00").convertUserDateToServerFormat(
                                        inputServerPattern = serverFormat.date + " HH:mm",
                                        serverTimeZone,
                                        deviceTimeZone
                                    )
                                } else {
                                    getCurrentServerDateTimeString(serverTimeZone)
                                }
                            } else {
                                getCurrentServerDateTimeString(serverTimeZone)
                            }

                            // An assigned work order is resolved by its uuid, any other by its
                            // numeric id as text. The resolver name falls back to the signed-in
                            // user.
                            viewModel.resolveWO(
                                uuid = if (workOrder.isAssignedStatus) {
                                    workOrder.uuid
                                } else {
                                    workOrder.id.toString()
                                },
                                attachment = attachmentRequest,
                                attachmentMimeType = mimeType ?: "image/*",
                                mileage = assetOdometerMap.ifEmpty { null },
                                resolverName = workOrder.assignName ?: Utils.getUserName(
                                    requireContext()
                                ),
                                trackingNo = trackingCodeField.text?.toString(),
                                notes = notesField.text?.toString(),
                                costInfo = costInfoField.text?.toString(),
                                amount = costField.text?.toString()?.toFloatOrNull() ?: 0f,
                                resolveDate = workOrderRequestDate,
                                estimates = createEstimatesRequest(workOrder)
                            )
                        } else {
                            alertDialog(
                                message = getString(R.string.complete_workflow_message),
                                positiveText = R.string.ok_label
                            ).show()
                        }
                    }
                }
            }

            // Wired outside the null check, so back navigation works even before a work order
            // arrives.
            toolbar.setNavigationOnClickListener {
                backPress()
            }
        }
    }

    /**
     * Launches one collector per view model flow in the view lifecycle scope, so each stops when
     * the view is destroyed; collectLatest drops a handler still running when a newer value
     * arrives.
     */
    private fun initFlows() {
        binding?.apply {
            viewLifecycleOwner.lifecycleScope.launch {
                // Every work order emission rebuilds the form, asset rows included.
                viewModel.workOrder.collectLatest {
                    initView(it)
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.isLoading.collectLatest {
                    loading.root.isVisible = it
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Empty or null messages are skipped, so clearing the error shows no toast.
                viewModel.errorMessage.collectLatest {
                    if (!it.isNullOrEmpty()) {
                        Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Both cancel and resolve success lead to the same details screen.
                viewModel.isCanceled.collectLatest {
                    if (it) {
                        closeFragment()
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.isResolved.collectLatest {
                    if (it) {
                        closeFragment()
                    }
                }
            }
        }
    }

    /**
     * Builds one asset row without a parent and registers its reading in assetOdometerMap. Rows of
     * type ROO_ASSET hide the reading field, HEAVY_ASSET rows use hours, and all others use
     * mileage. The reading's text watcher is attached in every case.
     */
    private fun createAssetView(asset: Car, context: Context): View {
        val binding = ItemAssetResolveBinding.inflate(LayoutInflater.from(context))

        binding.apply {
            assetNameText.setText(asset.nickname)
            ymmVinLabel.text = if (asset.vin.isNullOrEmpty()) {
                asset.getYearMakeModel()
            } else {
                asset.getYearMakeModel() + ", " + asset.vin
            }

            odometerHourLayout.isVisible =
                asset.vehicleType?.type != CarType.ROO_ASSET.id

            // Seeding the map with the current reading, or an empty string when it is null, means
            // an asset the user never touches is still sent.
            if (asset.vehicleType?.type != CarType.ROO_ASSET.id) {
                odometerHourField.setText(
                    if (asset.vehicleType?.type == CarType.HEAVY_ASSET.id) {
                        assetOdometerMap[asset.id] = asset.hours ?: ""
                        asset.hours
                    } else {
                        assetOdometerMap[asset.id] = asset.mileage ?: ""
                        asset.mileage
                    }
                )
            }

            // The input filter arguments depend on type: HEAVY_ASSET gets 5 and 1, million-plus
            // odometer types get 7 and 1, and the rest get 6 and 1.
            if (asset.vehicleType?.type != CarType.ROO_ASSET.id) {
                odometerHourField.filters = arrayOf(
                    if (asset.vehicleType?.type == CarType.HEAVY_ASSET.id) DecimalDigitsInputFilter(
                        5,
                        1
                    ) else {
                        if (asset.vehicleType?.isMillionPlusOdometerType == true) {
                            DecimalDigitsInputFilter(
                                7,
                                1
                            )
                        } else {
                            DecimalDigitsInputFilter(
                                6,
                                1
                            )
                        }
                    }
                )
            }

            odometerHourField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Clearing the field removes the asset from the map, so only assets with non-empty
                // text remain in it.
                override fun afterTextChanged(editable: Editable?) {
                    if (!editable.isNullOrEmpty()) {
                        assetOdometerMap[asset.id] = editable.toString()
                    } else {
                        assetOdometerMap.remove(asset.id)
                    }
                }

            })
        }

        return binding.root
    }

    /**
     * Creates a file for the photo and launches the camera on its URI. An IOException leaves the
     * file null, and then nothing is launched. The current work order is passed to saveData before
     * the camera opens, and the URI is stored first because the camera result carries only a
     * boolean.
     */
    private fun takePhoto() {
        var photoFile: File? = null

        try {
            photoFile = createImageFile(requireContext())
        } catch (ignored: IOException) {
        }

        if (photoFile != null) {
            viewModel.saveData(viewModel.workOrder.value)
            val uri = photoFile.getUri(requireContext())
            attachmentUri = uri
            getCameraImage.launch(uri)
        }
    }

    /**
     * Builds one estimate entry for each issue, maintenance and work item that has at least one
     * estimate, in that order, taking the off flag from its first estimate. Issues send their
     * issueId and maintenances their object id, while work items send only itemId with no object
     * type or id. Nothing with estimates gives an empty list.
     */
    private fun createEstimatesRequest(workOrder: WorkOrderResponse): MutableList<WorkOrderEstimateRequest> {
        val estimates = mutableListOf<WorkOrderEstimateRequest>()

        workOrder.issues?.forEach {
            if (it.estimates.isNotEmpty()) {
                estimates.add(
                    WorkOrderEstimateRequest(
                        objectType = it.type.type,
                        objectId = it.objectData.issueId,
                        off = it.estimates.first().off.toServerBoolean().toServerStringBoolean(),
                        description = it.description,
                        includes = null
                    )
                )
            }
        }

        workOrder.maintenances?.forEach {
            if (it.estimates.isNotEmpty()) {
                estimates.add(
                    WorkOrderEstimateRequest(
                        objectType = it.type.type,
                        objectId = it.objectData.id,
                        off = it.estimates.first().off.toServerBoolean().toServerStringBoolean(),
                        description = it.description,
                        includes = null
                    )
                )
            }
        }

        workOrder.workItems?.forEach {
            if (it.estimates.isNotEmpty()) {
                estimates.add(
                    WorkOrderEstimateRequest(
                        objectType = null,
                        itemId = it.id,
                        objectId = null,
                        off = it.estimates.first().off.toServerBoolean().toServerStringBoolean(),
                        description = it.description,
                        includes = null
                    )
                )
            }
        }

        return estimates
    }

    /**
     * Hides the keyboard, then shows a date picker limited to the range from the latest issue
     * report to today. PointBackward.now rejects future dates, PointForward rejects dates before
     * the report, and allOf requires a date to pass both. A null report time becomes 0, which sets
     * no practical lower bound.
     */
    private fun openResolveDateSelectionScreen(
        resolveDate: Long,
        issueReportedAtMillis: Long?
    ) {
        UIUtil.hideKeyboard(requireActivity())

        val validators: ArrayList<CalendarConstraints.DateValidator> = ArrayList()
        validators.add(DateValidatorPointBackward.now())
        validators.add(DateValidatorPointForward.from(issueReportedAtMillis ?: 0L))
        val validator = CompositeDateValidator.allOf(validators)
        val serverFormat = Utils.getServerDateFormat(requireContext())
        val dateConstraint = CalendarConstraints.Builder()
            .setValidator(validator)
            .setOpenAt(resolveDate)
            .setStart(issueReportedAtMillis ?: 0L)
            .setEnd(resolveDate)
            .build()
        // A picked date is written in the date-only pattern and marks isDatePicked, which switches
        // submit to the picked-day branch.
        val datePicker =
            getDatePicker(resolveDate, dateConstraint) {
                if (it != null) {
                    isDatePicked = true
                    binding?.resolveDateSelectionEditText?.setText(it.millisToDateString(serverFormat.date))
                }
            }
        datePicker.show(
            parentFragmentManager, "date_picker"
        )
    }

    /**
     * Replaces whatever is in content_view with the details screen for the current work order id,
     * or an empty id string when there is none.
     */
    fun closeFragment() {
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(
                R.id.content_view,
                WorkOrderDetailsFragment.newInstance(viewModel.workOrder.value?.id?.toString() ?: "")
            )
            .commit()
    }

    /**
     * Removes this fragment through Utils.removeFragment on the activity's fragment manager.
     */
    private fun backPress() {
        Utils.removeFragment(requireActivity().supportFragmentManager, this@ResolveWorkOrderFragment)
    }

    /**
     * Keys for the saved-state Bundle; WORK_ORDER is also the key of the argument set by
     * newInstance.
     */
    companion object {
        const val WORK_ORDER = "work_order"
        const val COST_URI = "cost_uri"
        const val IS_SUCCESS_PHOTO = "is_success_photo"
        const val IS_DATE_PICKED = "is_date_picked"
        const val RESOLVE_DATE = "resolve_date"
        const val TRACKING_CODE = "tracking_code"
        const val COST = "cost"
        const val COST_INFO = "cost_info"
        const val NOTES = "notes"

        /**
         * Passes the work order as a Parcelable argument under WORK_ORDER.
         */
        fun newInstance(workOrder: WorkOrderResponse): ResolveWorkOrderFragment {
            val fragment = ResolveWorkOrderFragment()
            fragment.arguments = bundleOf(
                WORK_ORDER to workOrder,
            )

            return fragment
        }
    }

    override fun onDestroyView() {
        // Cleared first, so callbacks that arrive late find no views; the back callback is removed
        // as well.
        _binding = null
        onBackPressedCallback.remove()

        super.onDestroyView()
    }

    /**
     * Saves the view model's work order, the attachment URI, both flags and five field texts; a
     * field whose view is gone is saved as an empty string.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(WORK_ORDER, viewModel.workOrder.value)
        outState.putParcelable(COST_URI, attachmentUri)
        outState.putBoolean(IS_SUCCESS_PHOTO, isSuccessPhoto)
        outState.putBoolean(IS_DATE_PICKED, isDatePicked)
        outState.putString(RESOLVE_DATE, binding?.resolveDateSelectionEditText?.text?.toString() ?: "")
        outState.putString(TRACKING_CODE, binding?.trackingCodeField?.text?.toString() ?: "")
        outState.putString(COST, binding?.costField?.text?.toString() ?: "")
        outState.putString(COST_INFO, binding?.costInfoField?.text?.toString() ?: "")
        outState.putString(NOTES, binding?.notesField?.text?.toString() ?: "")

        super.onSaveInstanceState(outState)
    }

    /**
     * Runs after the framework has restored view state, so the texts set here replace what the
     * views restored. Android 13 and later use the typed getParcelable; older versions use the
     * deprecated call with a safe cast, which yields null on a type mismatch.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        savedInstanceState?.let {
            attachmentUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(COST_URI, Uri::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(COST_URI) as? Uri
            }
            isSuccessPhoto = it.getBoolean(IS_SUCCESS_PHOTO, false)
            isDatePicked = it.getBoolean(IS_DATE_PICKED, false)
            viewModel.saveData(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(WORK_ORDER, WorkOrderResponse::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Parcelable>(WORK_ORDER) as? WorkOrderResponse
                }
            )
            binding?.resolveDateSelectionEditText?.setText(it.getString(RESOLVE_DATE, ""))
            binding?.trackingCodeField?.setText(it.getString(TRACKING_CODE, ""))
            binding?.costField?.setText(it.getString(COST, ""))
            binding?.costInfoField?.setText(it.getString(COST_INFO, ""))
            binding?.notesField?.setText(it.getString(NOTES, ""))

            // The uploaded label is shown only when a capture or pick succeeded and its URI
            // survived; any other case shows the add button.
            if (isSuccessPhoto && attachmentUri != null) {
                binding?.addAttachment?.isVisible = false
                binding?.uploadedFileLabel?.isVisible = true
            } else {
                binding?.addAttachment?.isVisible = true
                binding?.uploadedFileLabel?.isVisible = false
            }
        }
    }

}
