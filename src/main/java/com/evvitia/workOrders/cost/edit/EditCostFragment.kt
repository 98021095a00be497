/*
 * Lets a user edit the parts, labor and fee cost rows of one work-order problem and submit them as
 * a single estimate request. The problem, work order id and completed flag come from the
 * arguments, and the problem's existing cost entries are split by cost type into three local
 * lists. Three adapters render those lists, and the adapters' own lists are the live copies that
 * hold the user's edits. Part catalog, warehouse and performer pickers return their picks through
 * fragment results, which land on the row whose viewId matches. On submit, every row is validated
 * and flagged, the request is sent through the view model, and the returned work order is
 * published to the parent before the screen closes.
 */
package com.evvitia.workOrders.cost.edit

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.ralsatra.vinscanner.screen.RalsatraScanner
import com.evvitia.R
import com.evvitia.api.models.CostType
import com.evvitia.api.models.EstimateIncludesRequest
import com.evvitia.api.models.WorkOrderEstimateRequest
import com.evvitia.api.models.WorkOrderResponse
import com.evvitia.attributes.model.AttributeValue
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.getNicknameYearMakeModel
import com.evvitia.binding_version.toServerStringBoolean
import com.evvitia.databinding.FragmentEditCostBinding
import com.evvitia.models.WorkOrderCostPart
import com.evvitia.models.toWorkOrderCostPart
import com.evvitia.models.WorkOrderIssue
import com.evvitia.models.WorkOrderMaintenance
import com.evvitia.models.WorkOrderProblem
import com.evvitia.models.WorkOrderWorkItems
import com.evvitia.more_tab.issueManagement.filter.FilterListFragment
import com.evvitia.more_tab.issueManagement.filter.FilterModel
import com.evvitia.more_tab.issueManagement.filter.FilterType
import com.evvitia.more_tab.issueManagement.filter.SelectionMode
import com.evvitia.workOrders.Warehouse
import com.evvitia.workOrders.WarehouseQuantity
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EditCostFragment : Hilt_EditCostFragment(R.layout.fragment_edit_cost) {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null whenever the view does not
     * exist; every use goes through a null check.
     */
    private var binding: FragmentEditCostBinding? = null
    private val viewModel: EditCostViewModel by viewModels()
    /**
     * Controls the toolbar icon and title, the label versus add-button visibility, and whether a
     * result is published on back; the adapters read it through lambdas.
     */
    private val isEditMode = true
    private var scanner: RalsatraScanner? = null
    /**
     * Remembers which labor row opened the performer picker, because the "request_key" result
     * carries only the chosen performer and not the row.
     */
    private var selectedLaborViewId: String? = null
    /**
     * Last work order emitted by the view model; the back and toolbar handlers send it to the
     * parent under EDIT_COST_REQUEST_KEY.
     */
    private var workOrderUpdated: WorkOrderResponse? = null

    /**
     * Read lazily from the arguments: API 33 and above use the typed getParcelable, older versions
     * use the deprecated one with a safe cast. A missing or wrong-typed value yields null, and
     * then the header, the initial rows and submit are all skipped.
     */
    private val problemInit: WorkOrderProblem? by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(PROBLEM, WorkOrderProblem::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(PROBLEM) as? WorkOrderProblem
            }
        }
    }

    /**
     * Bundle.getInt returns 0 when the key is absent, so this is null only when there are no
     * arguments at all.
     */
    private val workOrderId: Int? by lazy {
        arguments?.getInt(WORK_ORDER_ID)
    }

    /**
     * Chooses which view-model call submit makes; it defaults to false when the flag or the
     * arguments are missing.
     */
    private val isCompleted: Boolean by lazy {
        arguments?.getBoolean(WORK_ORDER_IS_COMPLETED, false) ?: false
    }

    /**
     * Closes this screen on system back, then disables itself so the dispatcher does not route
     * later back presses here.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!isEditMode) parentFragmentManager.setFragmentResult(
                EDIT_COST_REQUEST_KEY,
                bundleOf(EDIT_COST_BUNDLE_KEY to workOrderUpdated)
            )
            closeFragment()
            this.isEnabled = false
        }
    }

    /**
     * Built eagerly because its lambdas only capture the fragment and need no context.
     */
    private val feeEditCostAdapter = FeeEditCostAdapter(
        onDeleteView = {
            deleteFeeView(it)
        },
        isEditMode = {
            isEditMode
        }
    )

    /**
     * Lazy because isWarehousePermission calls requireContext, which throws before the fragment is
     * attached; building it on first use in onViewCreated or later avoids that.
     */
    private val partsEditCostAdapter by lazy {
        PartsEditCostAdapter(
            isWarehousePermission = isWarehousePermission,
            onDeleteView = {
                deletePartView(it)
            },
            isEditMode = {
                isEditMode
            },
            selectPartName = {
                openFilterView(it.viewId, it.partsId, true)
            },
            selectPartNumber = {
                openFilterView(it.viewId, it.partsId)
            },
            selectPartWarehouse = {
                openWarehousesView(it.viewId, it.warehouseId, it.warehouseQuantity)
            },
        )
    }

    /**
     * The performer lambda forwards the row's viewId so the picker's result can be matched back to
     * this row.
     */
    private val laborEditCostAdapter = LaborEditCostAdapter(
        onDeleteView = {
            deleteLaborView(it)
        },
        onPerformerFieldClicked = { viewId, performer, performerType ->
            openPerformerSelectionView(viewId, performer, performerType)
        },
        isEditMode = {
            isEditMode
        }
    )

    /**
     * The three row lists below are working copies: each handler first refills one from its
     * adapter so that edits made in the rows are kept, then changes it and hands it back with
     * setData.
     */
    private val feeList = mutableListOf<Fee>()
    val partsList = mutableListOf<Part>()
    private val laborList = mutableListOf<Labor>()
    /**
     * Read once per fragment instance. It decides whether existing parts seed the catalog list,
     * and whether submit sends part and warehouse ids.
     */
    private val isWarehousePermission by lazy { Utils.getCompanyWarehousePermission(requireContext())}
    /**
     * Catalog parts known to the parts adapter, from existing entries, picks and scans. It is only
     * appended to and is passed in full on every setPartList call.
     */
    var partList = mutableListOf<WorkOrderCostPart>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must exist before initView and initFlows, since both read it and skip all their
        // work when it is null.
        binding = FragmentEditCostBinding.bind(view)
        initView()
        initFlows()
        // Tied to the view lifecycle so the callback drops when the view is destroyed;
        // onDestroyView also removes it explicitly.
        requireActivity().onBackPressedDispatcher.addCallback(
            this.viewLifecycleOwner,
            onBackPressedCallback
        )
        // Result from the part catalog. The row is found by PART_VIEW_ID_KEY, and the picked
        // part's name, number, id, tax, price and warehouse stock replace the row's values.
        parentFragmentManager.setFragmentResultListener(PART_BUNDLE, this.viewLifecycleOwner) { _, bundle ->
            val part = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(
                    PART_KEY,
                    WorkOrderCostPart::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(PART_KEY) as? WorkOrderCostPart
            }
            val viewId = bundle.getString(
                PART_VIEW_ID_KEY
            )

            if (part != null) {
                // Resync from the adapter first so edits in other rows survive the setData below.
                partsList.clear()
                partsList.addAll(partsEditCostAdapter.list)
                // If no row has the returned viewId, selectedPart is null, updatedPart is null,
                // and nothing is written.
                val selectedPart = partsList.firstOrNull { it.viewId == viewId }
                val position = partsList.indexOf(selectedPart)
                // The picked part goes into the catalog list even when no row matches.
                partList.add(part)
                // Quantity, cost and warehouse are cleared because they belonged to the previous
                // part. For example, a row with quantity 4 at warehouse 7 becomes quantity null
                // with no warehouse.
                val updatedPart = selectedPart?.copy(
                    name = part.description,
                    partNumber = part.partNo,
                    partsId = part.id,
                    quantity = null,
                    cost = null,
                    tax = part.tax,
                    price = part.price.toFloat(),
                    hasError = false,
                    warehouseQuantity = part.warehouseQuantity,
                    warehouseId = null,
                    warehouseName = null
                )
                // position is valid here because updatedPart can only be non-null when
                // selectedPart was found in partsList.
                if (updatedPart != null) {
                    partsList[position] = updatedPart
                    partsEditCostAdapter.setPartList(partList)
                    partsEditCostAdapter.setData(partsList)
                }
            }
        }

        // Result from the warehouse picker for one part row; a missing or unreadable warehouse
        // clears the row's warehouse instead of leaving the old one.
        parentFragmentManager.setFragmentResultListener(WAREHOUSE_BUNDLE, this.viewLifecycleOwner) { _, bundle ->
            val warehouse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(
                    WAREHOUSE_KEY,
                    Warehouse::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(WAREHOUSE_KEY) as? Warehouse
            }
            val viewId = bundle.getString(PART_VIEW_ID_KEY)

            partsList.clear()
            partsList.addAll(partsEditCostAdapter.list)
            val selectedPart = partsList.firstOrNull { it.viewId == viewId }
            val position = partsList.indexOf(selectedPart)
            // Only the warehouse id and name change; quantity, cost and price stay as the user
            // entered them.
            val updatedPart = if (warehouse != null) {
                selectedPart?.copy(
                    warehouseId = warehouse.id,
                    warehouseName = warehouse.name,
                )
            } else {
                selectedPart?.copy(
                    warehouseId = null,
                    warehouseName = null,
                )
            }

            if (updatedPart != null) {
                partsList[position] = updatedPart
                partsEditCostAdapter.setPartList(partList)
                partsEditCostAdapter.setData(partsList)
            }
        }

        // Result from FilterListFragment for the labor performer. The toolbar is shown again, then
        // the first selected assignee or vendor is applied to the row remembered in
        // selectedLaborViewId.
        parentFragmentManager.setFragmentResultListener(
            "request_key",
            this.viewLifecycleOwner
        ) { _, bundle ->
            binding?.toolbar?.visibility = View.VISIBLE
            // Missing lists become empty, so a result with no selection leaves the row untouched.
            val selectedLaborers =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelableArrayList("bundle_key_assignee", FilterModel::class.java) ?: emptyList()
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelableArrayList<FilterModel>("bundle_key_assignee") ?: emptyList()
            }

            val selectedVendors =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelableArrayList("bundle_key_vendor", FilterModel::class.java) ?: emptyList()
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelableArrayList<FilterModel>("bundle_key_vendor") ?: emptyList()
            }

            val filterType =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("bundle_key_type", FilterType::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("bundle_key_type") as? FilterType
            }

            // An assignee sets the user and clears the vendor, and a vendor does the reverse, so a
            // row keeps at most one performer from this path. Other filter types are ignored.
            when (filterType) {
                FilterType.Assignee -> {
                    if (selectedLaborers.isNotEmpty()) {
                        // The adapter's own list is searched because the local laborList may be
                        // stale until it is resynced.
                        val position = laborEditCostAdapter.getList().indexOfFirst { it.viewId == selectedLaborViewId }
                        if (position != -1) {
                            // Only index 0 is used, which matches the SINGLE selection mode set
                            // when the picker is opened.
                            val updatedLabor = laborEditCostAdapter.getList()[position].copy(
                                userId = selectedLaborers[0].id,
                                userName = selectedLaborers[0].name,
                                vendorId = null,
                                vendorName = null
                            )
                            (laborEditCostAdapter.getList() as MutableList<Labor>)[position] = updatedLabor
                        }
                        laborEditCostAdapter.notifyItemChanged(position)
                    }
                }
                FilterType.Vendor -> {
                    if (selectedVendors.isNotEmpty()) {
                        val position = laborEditCostAdapter.getList().indexOfFirst { it.viewId == selectedLaborViewId }
                        if (position != -1) {
                            val updatedLabor = laborEditCostAdapter.getList()[position].copy(
                                userId = null,
                                userName = null,
                                vendorId = selectedVendors[0].id,
                                vendorName = selectedVendors[0].name
                            )
                            (laborEditCostAdapter.getList() as MutableList<Labor>)[position] = updatedLabor
                        }
                        laborEditCostAdapter.notifyItemChanged(position)
                    }
                }
                else -> {}
            }
        }

        // Created in onViewCreated, and activity and permission results are forwarded to it below;
        // each decoded value triggers a part lookup in the view model.
        scanner = RalsatraScanner(this, "qr").also {
            it.setResultListener { rawValue, format, bitmap ->
                rawValue?.let { code ->
                    // The scanned code carries the part id after the first colon
                    val index = code.indexOf(":")
                    // With no colon, indexOf returns -1 and substring(0) keeps the whole code. For
                    // example, "P:123" gives "123" and "123" stays "123".
                    val partId = code.substring(index + 1)
                    viewModel.getPartByID(partId)
                }
            }
        }
    }

    /**
     * All collectors run in the view lifecycle scope, so they stop when the view is destroyed and
     * start again on the next onViewCreated.
     */
    private fun initFlows() {
        binding?.let { binding ->
            viewLifecycleOwner.lifecycleScope.launch {
                // The submit button is disabled while a request is loading, which prevents a
                // second submit.
                viewModel.isLoading.collectLatest {
                    binding.submitEstimateButton.isEnabled = !it
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.errorMessage.collectLatest {
                    Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Each emitted work order is stored, sent to the parent under
                // IS_EDIT_COST_REQUEST_KEY, and the screen is popped. This is the only path that
                // closes after a submit.
                viewModel.workOrder.collect {
                    workOrderUpdated = it
                    parentFragmentManager.setFragmentResult(
                        IS_EDIT_COST_REQUEST_KEY,
                        bundleOf(IS_EDIT_COST_BUNDLE_KEY to it)
                    )
                    closeFragment()
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.partError.collectLatest {
                    Toast.makeText(requireContext(), it?.values?.joinToString("\n"), Toast.LENGTH_SHORT).show()
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // A part found by scan is added to the catalog list and inserted as a new row at
                // the top, with quantity and cost left empty for the user to fill.
                viewModel.part.collectLatest { part ->
                    partList.add(part)
                    partsList.clear()
                    partsList.addAll(partsEditCostAdapter.list)
                    // Index 0 places the row first, the same as rows added with the add buttons.
                    partsList.add(
                        0, Part(
                            viewId = UUID.randomUUID().toString(),
                            name = part.description,
                            partNumber = part.partNo,
                            partsId = part.id,
                            quantity = null,
                            cost = null,
                            tax = part.tax,
                            price = part.price.toFloat(),
                            hasError = false,
                            warehouseQuantity = part.warehouseQuantity
                        )
                    )
                    partsEditCostAdapter.setPartList(partList)
                    partsEditCostAdapter.setData(partsList)
                }
            }
        }
    }

    /**
     * Sets up the toolbar and section visibility, then seeds the three lists from the problem and
     * wires the add, submit and scan controls.
     */
    private fun initView() {
        binding?.let { binding ->
            binding.toolbar.setNavigationOnClickListener {
                if (!isEditMode) parentFragmentManager.setFragmentResult(
                    EDIT_COST_REQUEST_KEY,
                    bundleOf(EDIT_COST_BUNDLE_KEY to workOrderUpdated)
                )

                closeFragment()
            }

            // Edit mode shows a cancel icon and the editing title; otherwise a back arrow and the
            // details title are shown.
            if (isEditMode) {
                binding.toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_cancel)
                binding.toolbar.title = getString(R.string.cost_editing_label)
            } else {
                binding.toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back)
                binding.toolbar.title = getString(R.string.cost_details_label)
            }

            // The static section labels and the add buttons are shown in opposite modes.
            binding.laborLabel.visibility = if (!isEditMode) View.VISIBLE else View.GONE
            binding.addLaborContainer.visibility = if (isEditMode) View.VISIBLE else View.GONE
            binding.partLabel.visibility = if (!isEditMode) View.VISIBLE else View.GONE
            binding.addPartsContainer.visibility = if (isEditMode) View.VISIBLE else View.GONE
            binding.feeLabel.visibility = if (!isEditMode) View.VISIBLE else View.GONE
            binding.addFeeContainer.visibility = if (isEditMode) View.VISIBLE else View.GONE
            binding.editText.visibility = View.GONE

            binding.feeRecyclerView.adapter = feeEditCostAdapter
            binding.partsRecyclerView.adapter = partsEditCostAdapter
            binding.laborRecyclerView.adapter = laborEditCostAdapter

            // Header shows the problem name and its asset. For work items the asset line is hidden
            // when there is no asset or its id is -1.
            problemInit?.let { problem ->
                binding.name.text = problem.name
                binding.assetNameYearModel.text = when (problem) {
                    is WorkOrderIssue -> problem.asset.getNicknameYearMakeModel()
                    is WorkOrderMaintenance -> problem.asset.getNicknameYearMakeModel()
                    is WorkOrderWorkItems -> {
                        binding.assetNameYearModel.visibility = if (problem.asset != null && problem.asset.id != -1L) View.VISIBLE else View.GONE
                        problem.asset?.getNicknameYearMakeModel()

                    }
                }
            }

            // includes maps a cost type id to its entries. Each entry becomes a row with a new
            // random viewId, which is the key that deletes, picks and scans use to find the row
            // again.
            problemInit?.includes?.let {
                for (includes in it) {
                    when (includes.key) {
                        CostType.PARTS.id -> {
                            includes.value.forEach {
                                // Existing parts seed the catalog list only with warehouse
                                // permission, but they always become rows.
                                if (isWarehousePermission) {
                                    partList.add(it.toWorkOrderCostPart())
                                }
                                partsList.add(
                                    Part(
                                        viewId = UUID.randomUUID().toString(),
                                        name = it.description,
                                        partNumber = it.partNo,
                                        partsId = it.partId,
                                        quantity = it.quantity,
                                        cost = it.total,
                                        price = it.price,
                                        tax = it.tax,
                                        hasError = false,
                                        warehouseId = it.warehouseId,
                                        warehouseName = it.warehouseName,
                                        warehouseQuantity = it.warehouseQuantity
                                    )
                                )
                            }
                        }
                        CostType.LABOR.id -> {
                            includes.value.forEach {
                                laborList.add(
                                    Labor(
                                        viewId = UUID.randomUUID().toString(),
                                        name = it.description,
                                        userId = it.userId,
                                        userName = it.userName,
                                        vendorId = it.vendorId,
                                        vendorName = it.vendorName,
                                        price = it.price,
                                        hours = it.hours,
                                        tax = it.tax,
                                        laborRate = it.laborRate,
                                        date = it.date,
                                        finishedAt = it.finishedAt,
                                        hasError = false,
                                        updatedAt = it.updatedAt
                                    )
                                )
                            }
                        }
                        CostType.FEE_COST.id -> {
                            includes.value.forEach {
                                feeList.add(
                                    Fee(
                                        viewId = UUID.randomUUID().toString(),
                                        name = it.description,
                                        amount = it.price,
                                        hasError = false
                                    )
                                )
                            }
                        }
                    }
                }
            }

            // The catalog list goes in before the parts rows, so the rows can be shown against a
            // filled catalog.
            partsEditCostAdapter.setPartList(partList)
            laborEditCostAdapter.setData(laborList)
            partsEditCostAdapter.setData(partsList)
            feeEditCostAdapter.setData(feeList)

            // Each add button resyncs its list from the adapter, inserts a blank row at index 0,
            // and resets the adapter, so new rows appear first and earlier edits are kept.
            binding.addLaborContainer.setOnClickListener {
                laborList.clear()
                laborList.addAll(laborEditCostAdapter.getList())
                laborList.add(
                    0, Labor(
                        viewId = UUID.randomUUID().toString(),
                        name = null,
                        price = null,
                        hours = null,
                        tax = null,
                        laborRate = null,
                        hasError = false
                    )
                )
                laborEditCostAdapter.setData(laborList)
            }

            binding.addPartsContainer.setOnClickListener {
                partsList.clear()
                partsList.addAll(partsEditCostAdapter.list)
                partsList.add(0,
                    Part(
                        viewId = UUID.randomUUID().toString(),
                        name = null,
                        partNumber = null,
                        partsId = null,
                        quantity = null,
                        cost = null,
                        tax = null,
                        price = null,
                        hasError = false
                    )
                )
                partsEditCostAdapter.setData(partsList)
            }

            binding.addFeeContainer.setOnClickListener {
                feeList.clear()
                feeList.addAll(feeEditCostAdapter.getList())
                feeList.add(0,
                    Fee(
                        viewId = UUID.randomUUID().toString(),
                        name = null,
                        amount = null,
                        hasError = false
                    )
                )
                feeEditCostAdapter.setData(feeList)
            }

            // hasNoErrors must run first: besides validating, it refreshes all three lists from
            // the adapters, and the create*EstimateIncludesList helpers read those lists.
            binding.submitEstimateButton.setOnClickListener {
                if (hasNoErrors()) {
                    workOrderId?.let { idWorkOrder ->
                        problemInit?.let { problem ->
                            if (isCompleted) {
                                viewModel.updateCostsForCompletedWorkOrder(
                                    idWorkOrder,
                                    listOf(
                                        WorkOrderEstimateRequest(
                                            objectType = if (problem is WorkOrderWorkItems) null else problem.type!!.type,
                                            itemId = if (problem is WorkOrderWorkItems) problem.id else null,
                                            objectId = when (problem) {
                                                is WorkOrderIssue -> problem.objectData.issueId
                                                is WorkOrderMaintenance -> problem.objectData.id
                                                is WorkOrderWorkItems -> null
                                            },
                                            off = problem.isIncludeInWO.toServerStringBoolean(),
                                            description = problem.description,
                                            includes = mapOf(
                                                Pair(CostType.PARTS.id, createPartEstimateIncludesList()),
                                                Pair(CostType.LABOR.id, createLaborEstimateIncludesList()),
                                                Pair(CostType.FEE_COST.id, createFeeEstimateIncludesList())
                                            ),
                                            attributes = if (problem is WorkOrderWorkItems) {
                                                // Work items send each attribute id mapped to its
                                                // initValue; issues and maintenance send no
                                                // attributes. For issues and maintenance, objectType
                                                // uses a non-null assertion on problem.type, so a
                                                // null type throws before anything is sent.
                                                problem.itemsAttributes?.associate { it.id to AttributeValue(it.initValue) } ?: emptyMap()
                                            } else {
                                                emptyMap()
                                            }
                                        )
                                    )
                                )
                            } else {
                                viewModel.updateIncludeInWorkOrder(
                                    idWorkOrder,
                                    listOf(
                                        WorkOrderEstimateRequest(
                                            objectType = if (problem is WorkOrderWorkItems) null else problem.type!!.type,
                                            itemId = if (problem is WorkOrderWorkItems) problem.id else null,
                                            objectId = when (problem) {
                                                is WorkOrderIssue -> problem.objectData.issueId
                                                is WorkOrderMaintenance -> problem.objectData.id
                                                is WorkOrderWorkItems -> null
                                            },
                                            off = problem.isIncludeInWO.toServerStringBoolean(),
                                            description = problem.description,
                                            includes = mapOf(
                                                Pair(CostType.PARTS.id, createPartEstimateIncludesList()),
                                                Pair(CostType.LABOR.id, createLaborEstimateIncludesList()),
                                                Pair(CostType.FEE_COST.id, createFeeEstimateIncludesList())
                                            ),
                                            attributes = if (problem is WorkOrderWorkItems) {
                                                problem.itemsAttributes?.associate { it.id to AttributeValue(it.initValue) } ?: emptyMap()
                                            } else {
                                                emptyMap()
                                            }
                                        )
                                    )
                                )
                            }
                        }
                    }
                }
            }

            // The scan control follows the same warehouse permission check as
            // isWarehousePermission, but reads it again from Utils.
            binding.scanQRContainer.visibility = if (Utils.getCompanyWarehousePermission(requireContext())) View.VISIBLE else View.GONE

            binding.scanQRContainer.setOnClickListener {
                scanner?.open()
            }
        }
    }

    /**
     * Validates every row, marks failing rows with hasError = true and pushes them back to the
     * adapters. It returns true only when no labor, part or fee row fails. All three sections are
     * checked even after one fails, so every error is shown at once.
     */
    private fun hasNoErrors(): Boolean {
        // When vendors are allowed, a labor row passes the name check if it has a name, a user or
        // a vendor. For example, an empty name with userId 5 passes.
        val vendorsInLaborEnabled = Utils.getVendorsInLaborEnabled(context)
        laborList.clear()
        laborList.addAll(laborEditCostAdapter.getList())
        val invalidLaborItems = laborList.filter { labor ->
            val isNameOrPerformerInvalid = if (vendorsInLaborEnabled) {
                (labor.name.isNullOrEmpty() && labor.userId == null && labor.vendorId == null)
            } else {
                labor.name.isNullOrEmpty()
            }
            // With the labor-rate permission, hours are required; otherwise price is required. For
            // example, a row with hours 2 and no price passes only when the permission is set.
            val isHoursOrHourlyRateInvalid = if (Utils.getCompanyLaborRatePermission(requireContext())) labor.hours == null else labor.price == null
            isNameOrPerformerInvalid || isHoursOrHourlyRateInvalid
        }
        if (invalidLaborItems.isNotEmpty()) {
            // indexOf finds the first element equal to the failing row, so each failing row is
            // replaced by a copy flagged with an error.
            invalidLaborItems.forEach { labor ->
                val index = laborList.indexOf(labor)
                laborList[index] = labor.copy(hasError = true)
            }
            laborEditCostAdapter.setData(laborList)
        }

        partsList.clear()
        partsList.addAll(partsEditCostAdapter.list)
        // A part row needs a name, a part number, a quantity and a cost; price and warehouse are
        // not checked.
        val invalidPartItems = partsList.filter { part ->
            part.name.isNullOrEmpty() || part.partNumber.isNullOrEmpty() || part.quantity == null || part.cost == null
        }
        if (invalidPartItems.isNotEmpty()) {
            invalidPartItems.forEach { part ->
                val index = partsList.indexOf(part)
                partsList[index] = part.copy(hasError = true)
            }
            partsEditCostAdapter.setData(partsList)
        }


        feeList.clear()
        feeList.addAll(feeEditCostAdapter.getList())

        val invalidFeeItems = feeList.filter { fee ->
            fee.name.isNullOrEmpty() || fee.amount == null
        }

        if (invalidFeeItems.isNotEmpty()) {
            invalidFeeItems.forEach { fee ->
                val index = feeList.indexOf(fee)
                feeList[index] = fee.copy(hasError = true)
            }
            feeEditCostAdapter.setData(feeList)
        }

        // For example, one fee row without an amount makes this false, even when every labor and
        // part row is valid.
        return invalidFeeItems.isEmpty() && invalidPartItems.isEmpty() && invalidLaborItems.isEmpty()
    }

    /**
     * The three delete helpers resync from the adapter and then remove by viewId, so only the
     * tapped row goes, even if another row holds the same values.
     */
    private fun deleteFeeView(fee: Fee) {
        feeList.clear()
        feeList.addAll(feeEditCostAdapter.getList())
        feeList.removeIf { it.viewId == fee.viewId }
        feeEditCostAdapter.setData(feeList)
    }

    private fun deletePartView(part: Part) {
        partsList.clear()
        partsList.addAll(partsEditCostAdapter.list)
        partsList.removeIf { it.viewId == part.viewId }
        partsEditCostAdapter.setData(partsList)
    }

    private fun deleteLaborView(labor: Labor) {
        laborList.clear()
        laborList.addAll(laborEditCostAdapter.getList())
        laborList.removeIf { it.viewId == labor.viewId }
        laborEditCostAdapter.setData(laborList)
    }

    /**
     * Maps each labor row to a request entry. A missing name becomes "", and a missing price or
     * tax becomes 0; hours and performer fields pass through as they are, including null.
     */
    private fun createLaborEstimateIncludesList(): List<EstimateIncludesRequest> {
        val list = mutableListOf<EstimateIncludesRequest>()
        laborList.forEach {
            list.add(
                EstimateIncludesRequest(
                    description = it.name.orEmpty(),
                    price = it.price ?: 0f,
                    tax = it.tax ?: 0f,
                    hours = it.hours,
                    userId = it.userId,
                    userName = it.userName,
                    vendorId = it.vendorId,
                    vendorName = it.vendorName,
                    date = it.date,
                    finishedAt = it.finishedAt,
                    updatedAt = it.updatedAt
                )
            )
        }
        return list
    }

    /**
     * With warehouse permission the part's unit price, part id and warehouse id are sent. Without
     * it, the row's cost is sent as price and both ids are null. For example, price 10 and cost 40
     * send 10 with permission and 40 without.
     */
    private fun createPartEstimateIncludesList(): List<EstimateIncludesRequest> {
        val list = mutableListOf<EstimateIncludesRequest>()
        // Quantity and part number pass through unchanged; validation has already required both.
        partsList.forEach {
            list.add(
                EstimateIncludesRequest(
                    description = it.name.orEmpty(),
                    partNo = it.partNumber,
                    quantity = it.quantity,
                    price = if (isWarehousePermission) it.price ?: 0f else it.cost ?: 0f,
                    tax = it.tax ?: 0f,
                    partId = if (isWarehousePermission) it.partsId else null,
                    warehouseId = if (isWarehousePermission) it.warehouseId else null
                )
            )
        }
        return list
    }

    /**
     * A fee sends only its name as the description and its amount as the price, with a missing
     * amount becoming 0.
     */
    private fun createFeeEstimateIncludesList(): List<EstimateIncludesRequest> {
        val list = mutableListOf<EstimateIncludesRequest>()
        feeList.forEach {
            list.add(
                EstimateIncludesRequest(
                    description = it.name.orEmpty(),
                    price = it.amount ?: 0f
                )
            )
        }
        return list
    }

    /**
     * Opens the part catalog for one row. isPartName distinguishes a name pick from a number pick,
     * and the row's viewId travels with it because the PART_BUNDLE listener matches rows by
     * PART_VIEW_ID_KEY.
     */
    private fun openFilterView(
        viewId: String,
        selectedPartId: Int? = null,
        isPartName: Boolean = false,
    ) {
        val supportFragmentManager = requireActivity().supportFragmentManager
        // The problem's asset id and asset type id are passed along, and both are null when there
        // is no problem.
        val assetId = problemInit?.assetId
        val assetTypeId = problemInit?.assetTypeId
        Utils.addFragment(
            supportFragmentManager,
            PartCatalogListFragment.newInstance(
                viewId,
                selectedPartId,
                isPartName,
                assetId,
                assetTypeId
            )
        )
    }

    /**
     * Opens the warehouse picker for one part row, with its current warehouse and its stock per
     * warehouse.
     */
    private fun openWarehousesView(
        viewId: String,
        selectedWarehouse: Long?,
        warehouseQuantity: Map<Long, Int>
    ) {
        val supportFragmentManager = requireActivity().supportFragmentManager
        // Each map entry becomes a WarehouseQuantity of key and value. For example, {3 to 5, 8 to
        // 0} gives two entries in map iteration order.
        val quantity = warehouseQuantity.map {
            WarehouseQuantity(it.key, it.value)
        }
        Utils.addFragment(
            supportFragmentManager,
            WarehousesListFragment.newInstance(
                viewId,
                selectedWarehouse,
                quantity
            )
        )
    }

    /**
     * Opens a single-choice FilterListFragment over this fragment's container and adds it to the
     * back stack. Its result is handled by the "request_key" listener in onViewCreated.
     */
    private fun openPerformerSelectionView(
        viewId: String,
        performer: LaborPerformer?,
        performerType: PerformerType,
    ) {
        // Must be set before the picker opens, because the result listener reads it to find the
        // row.
        selectedLaborViewId = viewId
        parentFragmentManager.beginTransaction().run {
            // TeamMember maps to Assignee and any other performer type maps to Vendor; the result
            // listener branches on the same two types.
            val filterType = if (performerType == PerformerType.TeamMember) FilterType.Assignee else FilterType.Vendor
            // An existing performer is preselected as one FilterModel marked selected; no
            // performer means nothing is preselected.
            val selectedParts = if (performer == null) {
                emptyList()
            } else {
                listOf(
                    FilterModel(performer.id, performer.name, FilterType.TaskCategory, true)
                )
            }
            // Sent to the picker as query parameters along with its request.
            val extras = mapOf("abilities[0]" to "wo-resolve")

            add(
                R.id.content_view,
                FilterListFragment.newInstance(
                    filterType,
                    selectedParts,
                    selectionMode = SelectionMode.SINGLE,
                    queryParams = extras
                )
            )
            addToBackStack("FilterListFragment")
            commit()
        }
    }

    /**
     * Pops the top entry of the parent's back stack; it is used by back, toolbar navigation and a
     * successful submit.
     */
    fun closeFragment() {
        parentFragmentManager.popBackStack()
    }

    /**
     * The binding is cleared so the old view is not held, and the back callback is removed along
     * with the view.
     */
    override fun onDestroyView() {
        binding = null
        onBackPressedCallback.remove()
        super.onDestroyView()
    }

    /**
     * Forwarded so the scanner can receive the result of the screen it launched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        scanner?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Forwarded so the scanner can act on the camera permission result it requested.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        scanner?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    companion object {
        const val EDIT_COST_BUNDLE_KEY = "edit_cost_bundle_key_id"
        const val EDIT_COST_REQUEST_KEY = "edit_cost_request_key"
        const val IS_EDIT_COST_BUNDLE_KEY = "is_edit_cost_bundle_key_id"
        const val IS_EDIT_COST_REQUEST_KEY = "is_edit_cost_request_key"

        const val PROBLEM = "problem"
        const val WORK_ORDER_ID = "idWorkOrder"
        const val WORK_ORDER_IS_COMPLETED = "isCompleted"
        const val PART_BUNDLE = "part_bundle"
        const val PART_KEY = "part_key"
        const val PART_VIEW_ID_KEY = "part_view_id_key"
        const val WAREHOUSE_BUNDLE = "warehouse_bundle"
        const val WAREHOUSE_KEY = "warehouse_key"

        /**
         * Packs the work order id, completed flag and problem into arguments under the keys that
         * the lazy properties above read back.
         */
        fun newInstance(
            workOrderId: Int,
            isCompleted: Boolean,
            problem: WorkOrderProblem,
        ): EditCostFragment {
            return EditCostFragment().apply {
                arguments = bundleOf(
                    WORK_ORDER_ID to workOrderId,
                    WORK_ORDER_IS_COMPLETED to isCompleted,
                    PROBLEM to problem
                )
            }
        }
    }
}
