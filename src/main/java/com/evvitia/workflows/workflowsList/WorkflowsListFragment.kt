/*
 * Shows the workflow list next to the assigned asset and its user profile, and lets the user pick
 * or scan another asset, filter the list, and start, resume or comment on a workflow. A tap on a
 * workflow goes through the adapter's first callback into startOrResumeWorkflow, which either
 * opens the start screen or asks the server about a request that already exists. The adapter's
 * second callback opens a chat instead. Screen state lives in WorkflowsListViewModel: initFlows
 * collects its flows into the views, and results from the asset picker and the filter screen come
 * back through fragment result listeners and are passed into it. isLoading blocks repeated taps
 * while a request is pending, and a NetworkMonitor bound to the view lifecycle flips the offline
 * flag.
 */
package com.evvitia.workflows.workflowsList

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.evvitia.BuildConfig
import com.ralsatra.api_client.data.NetworkOptions
import com.ralsatra.api_client.data.Params
import com.ralsatra.vinscanner.screen.RalsatraScanner
import com.evvitia.R
import com.evvitia.activities.MainActivity
import com.evvitia.api.ApiClient
import com.evvitia.api.BaseCallback
import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.RequestStatusResponse
import com.evvitia.assets_list.AssetsListFragment
import com.evvitia.binding_version.DialogAction
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.profile.ProfileFragment
import com.evvitia.binding_version.vehicles.vehicle_detail.AssetDetailsFragment
import com.evvitia.binding_version.vehicles.vehicle_gallery.VehicleGalleryFragment
import com.evvitia.databinding.FragmentWorkflowsListBinding
import com.evvitia.helper.userPermission.UserPermissions
import com.evvitia.models.Car
import com.evvitia.models.Media
import com.evvitia.models.RequestData
import com.evvitia.models.Service
import com.evvitia.offline_mode.NetworkMonitor
import com.evvitia.offline_mode.OfflineModeManager
import com.evvitia.offline_mode.ui.OfflineFragment
import com.evvitia.workflows.startScreen.StartWorkflowFragment
import com.evvitia.workflows.workflowsList.adapters.CategorizedWorkflowsAdapter
import com.evvitia.workflows.workflowsList.comments.WorkflowsChatRepositoryFactory
import com.evvitia.workflows.workflowsList.filter.FilterData
import com.evvitia.workflows.workflowsList.filter.WorkflowsListFilterFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import roo.ai.chat.ui.ChatFragment
import roo.ai.chat.ui.CommentsTitleType

/**
 * Extending the generated Hilt_WorkflowsListFragment base is what lets viewModels() obtain a
 * Hilt-provided WorkflowsListViewModel.
 */
@AndroidEntryPoint
class WorkflowsListFragment : Hilt_WorkflowsListFragment(R.layout.fragment_workflows_list) {

    /**
     * Non-null only between onViewCreated and onDestroyView. Every use goes through
     * binding?.apply, so a callback arriving after the view is gone does nothing.
     */
    private var binding: FragmentWorkflowsListBinding? = null
    /**
     * Set when a workflow tap begins and cleared again on the failure, error and decline paths.
     * While it is true, further taps in the adapter are ignored, so one tap sends at most one
     * request.
     */
    internal var isLoading = false
    /**
     * Set by the scanner result listener. OfflineDataDialogAction.onDecline reads it to redisplay
     * the asset and then clears it.
     */
    internal var scanningAsset = false
    internal val viewModel: WorkflowsListViewModel by viewModels()
    /**
     * The first lambda handles a tap on a workflow. The second opens the comments for a workflow
     * and hides the bottom navigation bar.
     */
    internal val adapter = CategorizedWorkflowsAdapter({ service ->
        if (!isLoading) {
            isLoading = true
            viewModel.updateLoading(true)
            // The upload prompt needs all three conditions: offline mode is on, unuploaded data
            // exists, and a connection is available to upload it. For example, with offline mode
            // on and data pending but no network, the dialog is skipped and startOrResumeWorkflow
            // runs. In the dialog path isLoading stays true until a dialog button resets state.
            if (
                Utils.isOfflineModeEnabled(requireContext()) &&
                OfflineModeManager.getInstance().hasUnuploadedData() &&
                Utils.checkInternetConnection(requireContext())
            ) {
                Utils.showActionDialog(
                    requireContext(),
                    getString(R.string.load_offline_data_text),
                    OfflineDataDialogAction(
                        getString(R.string.upload_label),
                        getString(R.string.later_label)
                    )
                )
            } else startOrResumeWorkflow(service)
        }

    }, { service, workflowName ->
        openChatScreen(service, workflowName)
        (requireActivity() as MainActivity).viewModel.setNavBarVisibility(false)
    })
    /**
     * Assigned in onViewCreated. The two result overrides below forward to it, so they rely on the
     * view having been created first.
     */
    private lateinit var scanner: RalsatraScanner


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen counts as offline only when there is no connection and offline mode is
        // enabled. Without offline mode, a missing connection still leaves the flag false.
        viewModel.setIsOffline(!Utils.checkInternetConnection(requireContext()) && Utils.isOfflineModeEnabled(
            requireContext()
        ))
        viewModel.setPauseEnabled(Utils.isPauseEnabled(requireContext()))
        viewModel.setScanToStartEnabled(Utils.isScanToStartEnabled(requireContext()))
        // The monitor is registered on the view lifecycle, so it follows the view and not the
        // fragment. Both callbacks switch to the UI thread before they touch the view model.
        viewLifecycleOwner.lifecycle.addObserver(NetworkMonitor(
            requireContext(),
            object : NetworkMonitor.NetworkListener {
                override fun onConnected(type: String) {
                    requireActivity().runOnUiThread {
                        // Acting only on a real change avoids redisplaying the asset on repeated
                        // connect events.
                        if (viewModel.isOffline) {
                            viewModel.setIsOffline(false)
                            viewModel.tryDisplayAsset()
                        }
                    }
                }

                override fun onLost() {
                    // A lost connection switches to offline only if offline mode is enabled and
                    // saved data exists. Otherwise the offline flag stays unchanged.
                    if (
                        Utils.isOfflineModeEnabled(requireContext()) &&
                        OfflineModeManager.getInstance().hasSavedData()
                    )
                        requireActivity().runOnUiThread {
                            if (!viewModel.isOffline) {
                                viewModel.setIsOffline(true)
                                viewModel.tryDisplayAsset()
                            }
                        }

                }

            }
        ))
        binding = FragmentWorkflowsListBinding.bind(view)
        // The scanner gets manual input and the stored legacy-mode preference. Each scan marks
        // scanningAsset and passes the scanned text to the view model.
        scanner = RalsatraScanner(this, "all_barcodes").apply {
            setManualInputEnabled(true)
            setUseLegacyMode(Utils.getUseScannerLegacyMode(requireContext()))
            setResultListener { contents, barcode, _ ->
                scanningAsset = true
                viewModel.onAssetScanned(contents)
            }
        }
        // onVehicleRequested adds the asset picker on parentFragmentManager, so its result is
        // listened for on that manager. The listener is bound to the view lifecycle.
        parentFragmentManager.setFragmentResultListener(
            PICK_ASSET_REQUEST_KEY,
            viewLifecycleOwner
        )
        { _, bundle ->
            val asset = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                // From API 33 (TIRAMISU) the typed getParcelable is used. Older versions use the
                // deprecated call with a safe cast, so a bundle without a Car yields null.
                bundle.getParcelable(ASSET_BUNDLE_KEY, Car::class.java)
            else
                @Suppress("DEPRECATION")
                bundle.getParcelable(ASSET_BUNDLE_KEY) as? Car
            (requireActivity() as MainActivity).viewModel.setNavBarVisibility(true)
            // The navigation bar is restored whether or not an asset came back. Only a non-null
            // asset reaches the view model.
            if (asset != null) viewModel.onAssetChanged(asset)
        }
        // The filter screen is added on childFragmentManager in initView, so its result arrives
        // here. A missing FilterData resets to empty filters rather than keeping the previous
        // ones.
        childFragmentManager.setFragmentResultListener(
            FILTER_REQUEST_KEY,
            viewLifecycleOwner
        ) { _, bundle ->
            val filters = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                bundle.getParcelable(FILTER_BUNDLE_KEY, FilterData::class.java)
            else
                @Suppress("DEPRECATION")
                bundle.getParcelable(FILTER_BUNDLE_KEY) as? FilterData
            viewModel.setFilterData(filters ?: FilterData())
        }
        // Click listeners and flow collectors are set up before getUserDetails and tryDisplayAsset
        // start loading data.
        initView()
        initFlows()
        viewModel.getUserDetails()
        viewModel.tryDisplayAsset()
    }

    /**
     * Forwarded so the scanner receives results of activities it launched.
     * onRequestPermissionsResult below does the same for the permissions it requests.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        scanner.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        scanner.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Screens opened from here (profile, filters, chat, asset details) hide the navigation bar, so
     * it is shown again whenever this fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).viewModel.setNavBarVisibility(true)
    }

    private fun initView() {
        binding?.apply {
            workflowsListRecyclerView.adapter = adapter
            profileButton.setOnClickListener { openProfile() }
            // When online, the filter button shows if pausing is enabled or at least one workflow
            // category exists. When offline, it shows only if saved categories are present. For
            // example, online with pausing disabled and workflowCategoriesCount 0 hides it.
            filtersButton.visibility =
                if (Utils.checkInternetConnection(requireContext()))
                    if (Utils.isPauseEnabled(requireContext()) || MainActivity.workflowCategoriesCount > 0)
                        View.VISIBLE
                    else View.GONE
                else
                    if (
                        OfflineModeManager.getInstance().savedServiceCategories?.isNotEmpty() == true
                    ) View.VISIBLE else View.GONE
            // The filter screen is added over fragmentContainer without a back stack entry. It is
            // seeded with the asset type id (0 when none) and the current filter value.
            filtersButton.setOnClickListener {
                childFragmentManager.beginTransaction().apply {
                    add(
                        R.id.fragmentContainer,
                        WorkflowsListFilterFragment.newInstance(
                            viewModel.assignedAssetTypeId ?: 0L,
                            viewModel.filterData.value
                        )
                    )
                    commit()
                }
                hideNavigationBar()
            }
            // The swipe spinner is stopped at once. Progress is then shown through
            // viewModel.updateLoading while the assigned asset is fetched again.
            swipeRefreshService.setOnRefreshListener {
                viewModel.updateLoading(true)
                viewModel.getAssignedAsset()
                swipeRefreshService.isRefreshing = false
            }
            // The "vehicle-select-in-app" permission controls both the change button and whether
            // tapping the empty view opens the asset picker.
            buttonChangeAsset.visibility =
                if (UserPermissions.existPermission(
                        requireContext(),
                        "vehicle-select-in-app"
                    )
                ) View.VISIBLE else View.GONE
            buttonChangeAsset.setOnClickListener {
                onVehicleRequested()
            }
            emptyServicesView.isClickable =
                UserPermissions.existPermission(requireContext(), "vehicle-select-in-app")
            emptyServicesView.isEnabled =
                UserPermissions.existPermission(requireContext(), "vehicle-select-in-app")
            emptyServicesView.setOnClickListener {
                onVehicleRequested()
            }
            // The "vehicle-scan-qr-in-app" permission controls the scan button, which opens the
            // scanner set up in onViewCreated.
            buttonScanQr.visibility =
                if (UserPermissions.existPermission(context, "vehicle-scan-qr-in-app")) View.VISIBLE else View.GONE
            buttonScanQr.setOnClickListener {
                scanner.open()
            }
            textNickname.setOnClickListener { openAssetDetailsScreen() }
            textFullName.setOnClickListener { openAssetDetailsScreen() }
            cancelAssign.setOnClickListener {
                viewModel.clearSelectedAsset()
            }
            // Shown only when the user can neither pick nor scan an asset
            textNoPermissionsToAssign.visibility =
                if (!UserPermissions.existPermission(
                        context,
                        "vehicle-select-in-app"
                    ) &&
                    !UserPermissions.existPermission(context, "vehicle-scan-qr-in-app")
                )
                    View.VISIBLE
                else View.GONE
        }
    }

    /**
     * Each flow gets its own coroutine in the view's lifecycleScope, so every collector is
     * cancelled with the view. collectLatest abandons work on an older value once a newer one
     * arrives.
     */
    private fun initFlows() {
        binding?.apply {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.user.collectLatest { applyProfile(this@apply, it) }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.error.collectLatest { handleError(it) }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.filterData.collectLatest { applyFilters(it) }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.loading.collectLatest { updateLoading(it) }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.vehicle.collectLatest { applyAsset(this@apply, it) }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.visibleWorkflows.collectLatest { applyWorkflows(this@apply, it) }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // A new LoadingStateCollector is built for each emitted loading state.
                viewModel.workflowsLoading.collectLatest { LoadingStateCollector(this@apply, this@WorkflowsListFragment).emit(it) }
            }
        }
    }

    /**
     * The profile is added on the activity's manager over content_view and pushed to the back
     * stack, so Back returns to this list.
     */
    private fun openProfile() {
        requireActivity().supportFragmentManager
            .beginTransaction()
            .apply {
                add(R.id.content_view, ProfileFragment.newInstance(), ProfileFragment::class.java.simpleName)
                addToBackStack(ProfileFragment::class.java.simpleName)
                commit()
            }
        hideNavigationBar()
    }

    private fun hideNavigationBar() {
        (requireActivity() as MainActivity).viewModel.setNavBarVisibility(false)
    }

    /**
     * Rebuilds every chip from scratch. Status chips appear only when online, while category chips
     * always appear. Removing a chip deletes the item from the same FilterData list, stores the
     * remaining list under the asset type id (0 when none), and passes that FilterData back to the
     * view model.
     */
    internal fun setFilters(filters: FilterData) {
        binding?.apply {
            filtersChipGroup.removeAllViews()
            if (Utils.checkInternetConnection(requireContext())) {
                filters.status.forEach { item ->
                    filtersChipGroup.addView(
                        createChipView(filtersChipGroup, getString(item.key)) {
                            filters.status.remove(item)
                            Utils.setWorkflowsFilterStatus(
                                requireContext(),
                                viewModel.assignedAssetTypeId ?: 0L,
                                filters.status
                            )
                            viewModel.setFilterData(filters)
                        }
                    )
                }
            }
            filters.category.forEach { item ->
                filtersChipGroup.addView(
                    createChipView(filtersChipGroup, item.name ?: "") {
                        filters.category.remove(item)
                        Utils.setWorkflowsCategoriesFilter(
                            requireContext(),
                            viewModel.assignedAssetTypeId ?: 0L,
                            filters.category
                        )
                        viewModel.setFilterData(filters)
                    }
                )
            }
        }
    }

    /**
     * There are three cases. Offline with offline mode on but nothing saved shows OfflineFragment
     * and stops. Offline in any other case hides the offline snackbar and continues. Online goes
     * straight on. The picker opens with "action_pick" and is put on the back stack.
     */
    private fun onVehicleRequested() {
        viewModel.updateLoading(false)
        if (
            !Utils.checkInternetConnection(requireContext()) &&
            Utils.isOfflineModeEnabled(requireContext()) &&
            !OfflineModeManager.getInstance().hasSavedData()
        ) {
            Utils.addFragment(
                Utils.getFragmentManager(requireActivity()),
                OfflineFragment.newInstance()
            )
            return
        } else if (!Utils.checkInternetConnection(requireContext()))
            (requireActivity() as MainActivity).hideOfflineSnackbar()
        hideNavigationBar()
        parentFragmentManager
            .beginTransaction()
            .apply {
                add(R.id.content_view, AssetsListFragment.newInstance("action_pick"))
                setReorderingAllowed(true)
                addToBackStack(null)
                commit()
            }
    }

    /**
     * A service without a requestId opens the start screen directly when offline; when online it
     * first asks the server for a request already in progress. A service with a requestId is
     * resumed through the server.
     */
    private fun startOrResumeWorkflow(service: Service) {
        if (service.requestId.isNullOrEmpty()) {
            if (viewModel.isOffline) {
                openStartWorkflowScreen(service)
            } else
                ApiClient.build().checkRequestStatus(object :
                    BaseCallback<RequestStatusResponse>(requireContext()) {
                    override fun onResponse(
                        call: Call<RequestStatusResponse>,
                        response: Response<RequestStatusResponse>
                    ) {
                        super.onResponse(call, response)
                        isLoading = false
                        viewModel.updateLoading(false)
                        // Empty data means nothing is in progress, so the start screen opens.
                        // Otherwise a non-cancelable dialog offers to open the first entry in
                        // data.
                        if (response.isSuccessful && response.body()?.isSuccess == true) {
                            response.body()?.let {
                                if (it.data.isEmpty()) {
                                    openStartWorkflowScreen(service)
                                } else {
                                    val dialog = MaterialAlertDialogBuilder(requireContext())
                                        .setMessage("Oops! It seems that you already have a workflow in progress. Please finish, pause or cancel it if you would like to start a new one.")
                                        .setPositiveButton(
                                            "Open workflow"
                                        ) { _, _ ->
                                            if (isAdded && !isStateSaved && !requireActivity().isFinishing) {
                                                (requireActivity() as MainActivity).resumeSelfInspection(
                                                    it.data[0]
                                                )
                                            }
                                        }
                                        .setCancelable(false)
                                        .create()
                                    dialog.setCanceledOnTouchOutside(false)
                                    dialog.show()
                                }
                            }
                        }
                    }

                    override fun onFailure(call: Call<RequestStatusResponse>, t: Throwable) {
                        // A failure whose message is exactly "closed" skips the base callback's
                        // handling. Loading state is reset in both cases.
                        if (t.message != "closed")
                            super.onFailure(call, t)
                        isLoading = false
                        viewModel.updateLoading(false)
                    }
                })
        } else {
            ApiClient.build().resumeWorkflow(service.requestId, object : Callback<BaseResponse<RequestData>> {
                override fun onResponse(call: Call<BaseResponse<RequestData>>, response: Response<BaseResponse<RequestData>>) {
                    val responseBody = response.body()
                    // On success MainActivity takes over resuming the inspection. A failed HTTP
                    // response, a missing body or an unsuccessful body all show the "already
                    // resumed by other user" error and release the loading state.
                    if (response.isSuccessful && responseBody != null && responseBody.isSuccess) {
                        (requireActivity() as MainActivity).resumeSelfInspection(responseBody.data)
                    } else {
                        isLoading = false
                        viewModel.updateLoading(false)
                        Utils.showErrorDialog(
                            requireContext(),
                            "Oops - looks like this workflow is already resumed by other user."
                        )
                    }
                }

                override fun onFailure(call: Call<BaseResponse<RequestData>>, throwable: Throwable) {
                    // A network failure shows the throwable's message and frees the list for new
                    // taps.
                    Utils.showErrorDialog(requireContext(), throwable.message)
                    isLoading = false
                    viewModel.updateLoading(false)
                }
            })
        }
    }

    /**
     * Reads the stored status and category filters keyed by the asset type id (0 when none).
     * Missing lists become empty mutable lists, so chip removal in setFilters can modify them.
     */
    internal fun loadSavedFilters() {
        val filters = FilterData(
            (Utils.getWorkflowsFilterStatus(
                requireContext(),
                (viewModel.assignedAssetTypeId ?: 0L)
            ) ?: emptyList()).toMutableList(),
            (Utils.getWorkflowsCategoriesFilter(
                requireContext(),
                (viewModel.assignedAssetTypeId ?: 0L)
            ) ?: emptyList()).toMutableList()
        )
        viewModel.setFilterData(filters)
    }

    /**
     * The chip is inflated with attachToRoot false, and the caller adds it to the group. Its close
     * icon runs onDelete first and then removes the chip from the group.
     */
    private fun createChipView(parent: ChipGroup, name: String, onDelete: () -> Unit): Chip =
        (LayoutInflater.from(context).inflate(
            R.layout.filter_entry,
            parent,
            false
        ) as Chip).apply {
            text = name
            setOnCloseIconClickListener {
                onDelete()
                parent.removeView(it)
            }
        }

    /**
     * offline is computed when the screen opens, from the preference and the current connection,
     * not from viewModel.isOffline. A service whose behavior is "less" gets no asset id. The
     * replace runs only while the fragment is added and its state is not saved, which avoids
     * committing after onSaveInstanceState. Loading is cleared either way.
     */
    private fun openStartWorkflowScreen(service: Service) {
        val offline = (Utils.isOfflineModeEnabled(requireContext()) &&
                !Utils.checkInternetConnection(requireContext()))
        if (!isStateSaved && isAdded) {
            parentFragmentManager
                .beginTransaction()
                .apply {
                    replace(
                        R.id.content_view,
                        if (service.behavior == "less")
                            StartWorkflowFragment.newInstance(service.id, null, offline)
                        else
                            StartWorkflowFragment.newInstance(
                                service.id,
                                viewModel.assignedAssetID,
                                offline
                            ),
                        "start_workflow"
                    )
                    commit()
                }
            (requireActivity() as MainActivity).viewModel.setNavBarVisibility(false)
        }
        viewModel.updateLoading(false)
    }

    /**
     * Nothing opens when no asset is assigned, yet the navigation bar is hidden regardless. The
     * details screen replaces content_view and goes on the back stack.
     */
    private fun openAssetDetailsScreen() {
        viewModel.assignedAssetID?.let {
            // Nothing opens when no asset is assigned.
            AssetDetailsFragment.newInstance(it, false).also { assetDetailsFragment ->
                parentFragmentManager
                    .beginTransaction()
                    .apply {
                        replace(R.id.content_view, assetDetailsFragment, "asset_details")
                        addToBackStack("AssetDetailsFragment")
                    }.commit()
            }
        }
        (requireActivity() as MainActivity).viewModel.setNavBarVisibility(false)
    }

    /**
     * The chat repository receives the app version, app name, device ANDROID_ID, a base URL
     * formatted from ApiClient.HOST with the stored server and port, and the current token. The
     * chat screen also gets the user id, the mentions setting, and whether the user holds
     * "comment-add-service-type".
     */
    private fun openChatScreen(workflowId: Long, workflowName: String) {
        val repository = WorkflowsChatRepositoryFactory(
            workflowId,
            NetworkOptions(
                Params(
                    BuildConfig.VERSION_NAME,
                    getString(R.string.app_name),
                    Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)
                ),
                String.format(ApiClient.HOST, Utils.getServer(requireContext()), Utils.getPort(requireContext())),
                ApiClient.getToken()
            ),
            workflowName
        )
        // Its datetime pattern is passed to the chat so comment times follow the server's format.
        val dateFormat = Utils.getServerDateFormat(requireContext())
        val chatFragment = ChatFragment.newInstance(
            Utils.getUserId(requireContext()).toLong(),
            repository,
            Utils.isMentionsEnabled(requireContext()),
            UserPermissions.existPermission(requireContext(), "comment-add-service-type"),
            CommentsTitleType.WORKFLOW_TYPE,
            dateFormat.datetime
        ).apply {
            // Media items opened from a comment are each wrapped in Media and shown in a gallery
            // dialog on this fragment's parent manager.
            setExternalMediaViewListener {
                VehicleGalleryFragment.newInstance(
                    ArrayList<Media>().apply {
                        it.forEach { item -> add(Media(item)) }
                    }
                ).show(this@WorkflowsListFragment.parentFragmentManager, "comment_gallery")
            }
        }
        // The chat replaces content_view and is pushed to the back stack, so Back returns to this
        // list.
        parentFragmentManager
            .beginTransaction()
            .apply {
                replace(R.id.content_view, chatFragment, "chat")
                addToBackStack(ChatFragment::class.java.simpleName)
                commit()
            }
    }

    /**
     * The binding is dropped before super so that collectors or callbacks finishing later find
     * null and skip view work.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Keys shared with the screens that exchange results with this fragment, plus the argument
     * keys used by newInstance.
     */
    companion object {
        const val OFFLINE_KEY = "is_offline_key"
        const val ASSET_BUNDLE_KEY = "asset_bundle_key"
        const val PICK_ASSET_REQUEST_KEY = "pick_asset_request_key"
        const val FILTER_BUNDLE_KEY = "filter_bundle_key"
        const val FILTER_REQUEST_KEY = "filter_request_key"
        const val TAG = "WorkflowsListFragment"
        fun newInstance(isOffline: Boolean) = WorkflowsListFragment().apply {
            arguments = bundleOf(
                OFFLINE_KEY to isOffline
            )
        }
        /**
         * ASSET_BUNDLE_KEY carries a Long id here, while the pick-asset result bundle uses the
         * same key for a Car.
         */
        fun newInstance(isOffline: Boolean, assetId: Long) = WorkflowsListFragment().apply {
            arguments = bundleOf(
                OFFLINE_KEY to isOffline,
                ASSET_BUNDLE_KEY to assetId
            )
        }
    }

    // Offers to upload offline data before a workflow is opened
    internal inner class OfflineDataDialogAction(
        positiveText: String,
        negativeText: String
    ) : DialogAction(positiveText, negativeText) {

        /**
         * If a scan is pending, this clears the flag and redisplays the asset. It always frees the
         * list for new taps and clears the loading state.
         */
        override fun onDecline() {
            if (scanningAsset) {
                scanningAsset = false
                viewModel.tryDisplayAsset()
            }
            isLoading = false
            viewModel.updateLoading(false)
        }

        /**
         * Marks the activity as online and switches it there. isLoading is not reset on this path.
         */
        override fun onAccept() {
            (requireActivity() as MainActivity).viewModel.setIsOffline(false)
            (requireActivity() as MainActivity).switchToOnline()
        }
    }

}
