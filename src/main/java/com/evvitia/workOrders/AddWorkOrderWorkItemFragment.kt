/*
 * Collects one new work item for a work order: a description, an optional asset, file attachments
 * and custom attribute values. It hands the finished item back as a fragment result. The view
 * model holds the item being built and exposes flows for the asset name, attachments, gallery and
 * document previews, attribute definitions and validity, which initFlow renders. Attribute views
 * request files or list choices through callbacks, and clickedAttributeId remembers which
 * attribute asked so each result reaches the right view. Submit checks required attributes first,
 * and only then copies values into the item and closes.
 */
package com.evvitia.workOrders

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.transition.Explode
import androidx.transition.TransitionManager
import com.evvitia.R
import com.evvitia.attachPicker.AttachmentsPicker
import com.evvitia.attachPicker.PickerTypeApp
import com.evvitia.attributes.selectable.SelectableFragment
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.getUri
import com.evvitia.binding_version.vehicles.vehicle_gallery.VehicleGalleryFragment
import com.evvitia.databinding.FragmentAddWorkOrderWorkItemBinding
import com.evvitia.more_tab.issueManagement.filter.FilterListFragment
import com.evvitia.more_tab.issueManagement.filter.FilterModel
import com.evvitia.more_tab.issueManagement.filter.FilterType
import com.evvitia.more_tab.issueManagement.filter.SelectionMode
import java.io.File
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil

const val WORK_ITEM_RESULT = "work_item_result"

class AddWorkOrderWorkItemFragment : Fragment(R.layout.fragment_add_work_order_work_item) {

    private var binding: FragmentAddWorkOrderWorkItemBinding? = null
    private val viewModel: AddWorkOrderItemViewModel by viewModels()

    /**
     * Built at construction, before any view exists. The first callback opens the attachment
     * picker, and the second lets the view model handle a tapped attachment.
     */
    private val adapter = AttachmentsAdapter(
        { addAttachment() },
        { viewModel.onAttachmentClicked(it) }
    )

    /**
     * Set just before a document or list selection starts and read when its result arrives; being
     * a single field, only the most recent request is tracked.
     */
    private var clickedAttributeId: Int? = null

    /**
     * Registered as a field so it exists before the fragment starts, as the Activity Result API
     * requires. A cancelled pick delivers a null uri, which is still forwarded under uri.
     */
    private val openAttributeDocument = registerForActivityResult(
        ActivityResultContracts.OpenDocument()
    ) { uri: Uri? ->
        binding?.workItemAttributesLayout?.notifyViewById(
            clickedAttributeId, bundleOf("uri" to uri)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAddWorkOrderWorkItemBinding.bind(view)

        // Result of the child FilterListFragment from moveToAssetSelection. It restores the
        // toolbar and keeps only the first asset, or clears the asset when the list is empty.
        childFragmentManager.setFragmentResultListener("request_key", viewLifecycleOwner) { _, bundle ->
            binding?.toolbar?.visibility = View.VISIBLE
            val list = bundle.getParcelableArrayList<FilterModel>("bundle_key_asset").orEmpty()
            if (list.isNotEmpty()) viewModel.onAssetSelected(list[0]) else viewModel.onAssetSelected(null)
        }

        // Listens on the parent manager, where the attribute list picker is added. A missing list
        // counts as an empty selection and goes to the view for clickedAttributeId.
        parentFragmentManager.setFragmentResultListener("request_key_custom_attribute", viewLifecycleOwner) { _, bundle ->
            val list = bundle.getStringArrayList("bundle_key_custom_attribute") ?: arrayListOf()
            binding?.workItemAttributesLayout?.notifyViewById(
                clickedAttributeId,
                bundleOf("selected_list" to list)
            )
        }

        initView()
        initFlow()
        // Called after initFlow, so the attribute collector is already launched when loading
        // begins.
        viewModel.loadAttributes()
    }

    private fun initView() {
        // Returns early if the view has not been bound.
        with(binding ?: return) {
        toolbar.setNavigationOnClickListener {
            setFragmentResult(bundleOf())
            closeFragment()
        }

        assetSelectionEditText.setOnClickListener {
            // Hides the keyboard opened by the description field before the asset picker is added.
            UIUtil.hideKeyboard(requireContext(), descriptionEditText)
            moveToAssetSelection()
        }

        addAttachmentButton.setOnClickListener { addAttachment() }

        submitButton.setOnClickListener{
            val workItem = viewModel.workItem
            // The layout's four value maps are checked together. The returned entries are each
            // shown with showErrorForAttribute, and an empty result means no required attribute is
            // blank.
            binding?.workItemAttributesLayout?.let { attLayout ->
                val requiredErrors = viewModel.getEmptyRequiredAttributes(
                    requireContext(),
                    attLayout.attributeValues,
                    attLayout.attributeValuesList,
                    attLayout.attributeUrls,
                    attLayout.attributeListValues
                )
                if (requiredErrors.isEmpty()) {
                    // The server date format and time zone are passed to prepareAttributeValues
                    // for converting the attribute values.
                    val dateFormat = Utils.getServerDateFormat(requireContext())
                    val timeZone = Utils.getTimezone(requireContext())
                    // Null values are dropped before the non-null assertion, so the unwrap cannot
                    // fail. putAll overwrites any value already stored in the work item under the
                    // same key.
                    viewModel.prepareAttributeValues(attLayout.attributeValues, dateFormat, timeZone)?.let { workItem.attributes.putAll(it.filterValues { v -> v != null }.mapValues { (_, v) -> v!! }) }
                    // Each file list is copied into a mutable list before merging.
                    viewModel.prepareAttributeValuesWithList(attLayout.attributeValuesList)?.let {  workItem.fileAttributes.putAll(it.mapValues { (_, v) -> v.toMutableList() }) }
                    viewModel.prepareAttributeValuesUrl(attLayout.attributeUrls)?.let { workItem.urlAttributes.putAll(it) }
                    // If multiSelectAttributes is null, the safe call skips this merge entirely.
                    viewModel.prepareAttributeValuesMultiSelect(attLayout.attributeListValues)?.let { workItem.multiSelectAttributes?.putAll(it.mapValues { (_, v) -> v?.toMutableList() }) }
                    // The result is set before the screen is removed; the caller reads the item
                    // under work_item_result on request_work_order_item_key.
                    setFragmentResult(bundleOf("work_item_result" to workItem))
                    closeFragment()
                } else {
                    // Each failing attribute shows its own error, then one dialog reports that
                    // required fields are missing.
                    requiredErrors.forEach { entry -> attLayout.showErrorForAttribute(entry.key, entry.value) }
                    Utils.showErrorDialog(requireContext(),getString(R.string.required_fields_error_txt))
                }
            }
        }

        descriptionEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            // Each text change pushes the full text to the view model; a null sequence becomes a
            // null description.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                viewModel.onWorkItemDescriptionChanged(p0?.toString())
            }
            override fun afterTextChanged(p0: Editable?) {}
        })

        attachmentsRecyclerView.adapter = adapter

        // The attribute layout gets the parent fragment manager, the same one the list picker
        // below is added to.
        workItemAttributesLayout.fragmentManager = parentFragmentManager
    }
    }

    private fun initFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectedAssetName.collectLatest { assetName ->
                binding?.assetSelectionEditText?.setText(assetName)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collect rather than collectLatest, so each attachment list is applied in order. The
            // standalone add button shows only while the list is empty, and the list only while it
            // is not.
            viewModel.workItemAttachments.collect { attachments ->
                binding?.attachmentsRecyclerView?.visibility =
                    if (attachments.isNotEmpty()) View.VISIBLE else View.GONE
                binding?.addAttachmentButton?.visibility =
                    if (attachments.isNotEmpty()) View.GONE else View.VISIBLE
                adapter.setItems(attachments, true)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission opens a new gallery dialog with a copy of the list.
            viewModel.workItemGalleryItems.collectLatest { list ->
                VehicleGalleryFragment.newInstance(ArrayList(list))
                    .show(childFragmentManager, "work_order_gallery")
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The stored file path becomes a uri opened with a view intent; the read grant lets
            // the receiving app open that uri.
            viewModel.workItemSelectedDocFile.collectLatest { filePath ->
                val file = File(filePath)
                val uri = file.getUri(requireContext())
                val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                requireActivity().startActivity(intent)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.workOrderItemAttributes.collectLatest { attributes ->
                binding?.workItemAttributesLayout?.removeAllViews()
                // File attributes record their id and open the document picker for any MIME type.
                // List attributes record their id and add a SelectableFragment over content_view
                // in the parent manager.
                binding?.workItemAttributesLayout?.addAttributes(
                    attributes,
                    true,
                    { clickedAttributeId = it; openAttributeDocument.launch(arrayOf("*/*")) },
                    { attId, listItems, selectedListItems ->
                        clickedAttributeId = attId
                        parentFragmentManager.commit {
                            add(
                                R.id.content_view,
                                SelectableFragment.newInstance(listItems, selectedListItems)
                            )
                        }
                    }
                )
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The submit bar fades in or out over 300 ms and is visible only while the view model
            // reports the work item as valid.
            viewModel.isValidWorkItem.collectLatest { isValid ->
                binding?.let { bind ->
                    val explode = Explode().apply {
                        addTarget(bind.submitButtonLayout)
                        setDuration(300)
                    }
                    TransitionManager.beginDelayedTransition(bind.root, explode)
                    bind.submitButtonLayout.visibility = if (isValid) View.VISIBLE else View.GONE
                }
            }
        }
    }

    private fun addAttachment() {
        // Registered on the activity's fragment manager each time the picker opens. A new
        // registration for the same key replaces the old one, and the listener is removed when
        // this view is destroyed.
        requireActivity().supportFragmentManager.apply {
            setFragmentResultListener("attachments_picker_request_key", viewLifecycleOwner) { _, result ->
                val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    result.getParcelable("attachments_picker_result", Uri::class.java)
                else result.getParcelable("attachments_picker_result") as? Uri
                uri?.let {
                    val path = Utils.copyExternalFile(requireContext(), it).absolutePath
                    val mime = requireContext().contentResolver.getType(it) ?: "image/*"
                    viewModel.onWorkItemAttachAdded(path, mime)
                }
            }
            // this is the activity's fragment manager from the apply block, the same one the
            // listener above is registered on.
            AttachmentsPicker.show(PickerTypeApp.ALL, this)
        }
    }

    private fun moveToAssetSelection() {
        binding?.toolbar?.visibility = View.GONE
        // The chosen asset, if any, becomes the single preselected entry.
        val selectedAsset = viewModel.selectedAsset?.let { listOf(it) }.orEmpty()
        childFragmentManager.commit {
            add(
                R.id.fragmentContainer,
                FilterListFragment.newInstance(FilterType.Asset,selectedAsset,
                    emptyList(), selectionMode = SelectionMode.SINGLE)
            )
        }
    }

    private fun setFragmentResult(bundle: Bundle) {
        // Posts to the manager that Utils returns for the activity, under the same key the
        // selection screen uses.
        Utils.getFragmentManager(requireActivity())
            .setFragmentResult("request_work_order_item_key", bundle)
    }

    private fun closeFragment() {
        Utils.removeFragment(Utils.getFragmentManager(requireActivity()), this)
    }

    companion object {
        @JvmStatic
        fun newInstance(workOrderId: Int, item: WorkOrderItem): AddWorkOrderWorkItemFragment {
            return AddWorkOrderWorkItemFragment().apply {
                arguments = bundleOf(
                    "work_order_id" to workOrderId,
                    "item_type" to item
                )
            }
        }
    }
}
