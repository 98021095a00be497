/*
 * Shows one asset's details and leads the user on to related screens: service ordering, issues,
 * work orders, history, documents, comments and editing. On view creation the fragment binds the
 * layout and sets up the toolbar. It then starts collecting the view model's car, behavior,
 * navigation, error and loading flows, and asks the view model to load the asset either by VIN or
 * nickname or by its stored id. The detail buttons and the toolbar's navigation icon do not
 * navigate themselves; they post a NavigationAsset value to the view model, and the navigation
 * flow collected here hands it on. The binding exists only between onViewCreated and
 * onDestroyView, so every view access goes through binding?.run.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail

import android.content.Context
import android.icu.util.TimeZone
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.evvitia.BuildConfig
import com.ralsatra.api_client.data.NetworkOptions
import com.ralsatra.api_client.data.Params
import com.evvitia.R
import com.evvitia.activities.MainActivityViewModel
import com.evvitia.api.ApiClient
import com.evvitia.assets_list.AssetsListFragment
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.alertDialog
import com.evvitia.binding_version.getNicknameYearMakeModel
import com.evvitia.binding_version.navigation.SelectTabNavigationCallback
import com.evvitia.binding_version.vehicles.vehicle_detail.edit.EditAssetDetailsFragment
import com.evvitia.binding_version.vehicles.vehicle_gallery.VehicleGalleryFragment
import com.evvitia.binding_version.vehicles.vehicle_list.UpdatedVehicleListCallback
import com.evvitia.databinding.FragmentAssetDetailsBinding
import com.evvitia.documents.documentList.DocumentsFragment
import com.evvitia.extensions.date.convertServerDateToUserFormat
import com.evvitia.helper.userPermission.UserPermissions
import com.evvitia.history.OrdersListFragment
import com.evvitia.models.Car
import com.evvitia.models.CarGroup
import com.evvitia.models.Media
import com.evvitia.more_tab.issueManagement.IssueManagementListFragment
import com.evvitia.offline_mode.ui.OfflineFragment
import com.evvitia.workOrders.WorkOrdersFragment
import com.evvitia.workflows.workflowsList.WorkflowsListFragment
import com.google.android.material.chip.Chip
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import roo.ai.chat.ui.ChatFragment

/**
 * The layout id is passed to the superclass constructor, so the view is inflated for the fragment
 * and only bound here in onViewCreated.
 */
@AndroidEntryPoint
class AssetDetailsFragment : Hilt_AssetDetailsFragment(R.layout.fragment_asset_details) {

    companion object {
        const val ADD_NEW_VEHICLE_ACTION = -1
        const val PHOTOS_PERMISSIONS_REQUEST_CODE = 6112
        /**
         * Argument keys. A screen opened with an id carries VEHICLE_ID, while a screen opened by
         * VIN or nickname carries ASSET_VIN and ASSET_NICKNAME; both kinds carry IS_NEED_REPLACE.
         */
        const val VEHICLE_ID = "vehicleId"
        const val IS_NEED_REPLACE = "is_need_replace"
        /**
         * Any fragment result posted under this key on the parent fragment manager makes this
         * screen reload its asset.
         */
        const val BACK_REQUEST_KEY = "back_request_key"

        const val ASSET_VIN = "assetVin"
        const val ASSET_NICKNAME = "assetNickname"

        /**
         * Opens the screen for a known asset id. isNeedReplace defaults to false, so back simply
         * pops the back stack.
         */
        fun newInstance(vehicleId: Long, isNeedReplace: Boolean = false): AssetDetailsFragment {
            return AssetDetailsFragment().apply {
                arguments = bundleOf(VEHICLE_ID to vehicleId, IS_NEED_REPLACE to isNeedReplace)
            }
        }

        /**
         * Opens the screen by VIN and/or nickname. isNeedReplace defaults to true here, so back
         * replaces this screen with the asset list instead of popping. If both values are null,
         * onViewCreated falls back to getAsset just as the id variant does.
         */
        fun newInstance(
            assetVin: String? = null,
            assetNickname: String? = null,
            isNeedReplace: Boolean = true
        ): AssetDetailsFragment {
            return AssetDetailsFragment().apply {
                arguments = bundleOf(
                    ASSET_VIN to assetVin,
                    ASSET_NICKNAME to assetNickname,
                    IS_NEED_REPLACE to isNeedReplace
                )
            }
        }
    }

    /**
     * Non-null only while the view exists; it is set in onViewCreated and cleared in
     * onDestroyView.
     */
    private var binding: FragmentAssetDetailsBinding? = null
    /**
     * viewModel is scoped to this fragment and holds the asset. activityViewModel is shared with
     * the host activity and is used here only to show or hide its bottom navigation bar.
     */
    internal val viewModel: AssetDetailsViewModel by viewModels()
    private val activityViewModel: MainActivityViewModel by activityViewModels()

    /**
     * Set in onAttach only when the host context implements SelectTabNavigationCallback; otherwise
     * it stays null.
     */
    private var mSelectTabNavigationCallback: SelectTabNavigationCallback? = null
    /**
     * When non-null, it is passed on to the edit screen in openEditAsset.
     */
    private var mUpdatedVehicleListCallback: UpdatedVehicleListCallback? = null
    /**
     * Holds the indicator observer last registered on photoAdapter. initView compares identities
     * against it, so rendering the same view again does not register the same observer twice.
     */
    private var registeredIndicatorObserver: Any? = null
    /**
     * Bundle.getLong returns 0 when the key is absent, so a screen opened by VIN or nickname
     * yields 0 here. The value is null only when the fragment has no arguments at all.
     */
    private val vehicleId by lazy { arguments?.getLong(VEHICLE_ID) }
    private val isNeedReplace by lazy { arguments?.getBoolean(IS_NEED_REPLACE) ?: false }
    private val assetVin by lazy { arguments?.getString(ASSET_VIN) }
    private val assetNickname by lazy { arguments?.getString(ASSET_NICKNAME) }

    /**
     * Enabled from creation. onViewCreated registers it against viewLifecycleOwner, so it is
     * removed together with the view.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }

    /**
     * Created with the fragment, so requireContext() runs only inside the click lambda, never at
     * construction. A tapped photo is downloaded into the external cache under its file name. The
     * work runs in the view's lifecycle scope, so it is cancelled if the view is destroyed.
     * Without a connection, a dialog is shown instead.
     */
    private val photoAdapter = PhotoDetailsAdapter { fileUrl, fileName ->
        if (Utils.checkInternetConnection(requireContext())) {
            val filePath = "${requireContext().externalCacheDir?.absolutePath}/$fileName"
            val file = File(filePath)
            viewLifecycleOwner.lifecycleScope.launch {
                downloadAndShare(
                    url = fileUrl,
                    filePath = filePath,
                    file = file
                )
            }
        } else {
            alertDialog(
                message = getString(R.string.no_internet_label),
                positiveText = R.string.ok_label
            ).show()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SelectTabNavigationCallback) {
            mSelectTabNavigationCallback = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAssetDetailsBinding.bind(view)

        // Both calls go through `binding?.run`, so they must follow the bind above, or they
        // silently do nothing. They come before the lookups below: an answer emitted before the
        // flows are collected would be lost.
        initMenu()
        initFlow()

        // Any VIN or nickname argument takes precedence over the id. getAsset is given only the
        // current connection state and not vehicleId.
        when {
            (assetVin != null || assetNickname != null) -> {
                viewModel.getAssetFromDeeplink(
                    vin = assetVin,
                    nickname = assetNickname
                )
            }

            else -> {
                viewModel.getAsset(
                    hasInternetConnection = Utils.checkInternetConnection(requireContext())
                )
            }
        }
        // Child screens post BACK_REQUEST_KEY to have the asset refetched. This always uses
        // getAsset, even for a screen first opened by VIN or nickname. The listener is tied to
        // viewLifecycleOwner, so it goes away with the view.
        parentFragmentManager.setFragmentResultListener(BACK_REQUEST_KEY, viewLifecycleOwner) { _, _ ->
            viewModel.getAsset(
                hasInternetConnection = Utils.checkInternetConnection(requireContext())
            )
        }

        requireActivity()
            .onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, onBackPressedCallback)

        // Hides the host's nav bar while the details are shown; orderService turns it back on
        // before leaving.
        activityViewModel.setNavBarVisibility(false)

    }

    /**
     * Renders a loaded asset onto the bound view and does nothing when the view is gone. behavior
     * changes labels and rows for the values "roo", "heavy" and "vin". Permissions and
     * connectivity are checked at render time, so button visibility does not follow later
     * connection changes until the next call.
     */
    internal fun initView(asset: Car, behavior: String) {
        binding?.run {
            val canCreateOrder = UserPermissions.existPermission(requireContext(), "history-assets")
            // History needs both the "history-assets" permission and a live connection.
            carHistoryBtn.isVisible = canCreateOrder && Utils.checkInternetConnection(requireContext())

            orderServiceBtn.isVisible = UserPermissions.existPermission(requireContext(), "vehicle-select-in-app")

            carDocumentsBtn.isVisible = Utils.checkInternetConnection(requireContext()) && UserPermissions.existPermission(requireContext(), "document-vehicle")
            // Issues also need the asset to report hasIssues, so an asset with no issues never
            // shows the button.
            viewIssuesBtn.isVisible = (Utils.checkInternetConnection(requireContext()) && UserPermissions.existPermission(requireContext(), "menu-issues") && asset.hasIssues)
            // Work orders need a connection, the "menu-wo" permission, maintenance enabled, and
            // hasWO or hasMyWO. For example, online with both settings true, hasWO false and
            // hasMyWO true still shows the button.
            viewWorkOrdersBtn.isVisible = (Utils.checkInternetConnection(requireContext()) && UserPermissions.existPermission(
                requireContext(),
                "menu-wo"
            ) && Utils.isMaintenanceEnabled(activity)) && (asset.hasWO || asset.hasMyWO)
            carCommentBtn.isVisible = Utils.checkInternetConnection(requireContext()) && UserPermissions.existPermission(requireContext(), "comment-view-car")

            // Each click only emits a NavigationAsset value; the navigation collector started in
            // initFlow decides what to open.
            orderServiceBtn.setOnClickListener {
                viewModel.setNavigation(NavigationAsset.OrderService)
            }

            viewIssuesBtn.setOnClickListener {
                viewModel.setNavigation(NavigationAsset.ViewIssues)
            }
            viewWorkOrdersBtn.setOnClickListener {
                viewModel.setNavigation(NavigationAsset.ViewWorkOrders)
            }

            carHistoryBtn.setOnClickListener {
                viewModel.setNavigation(NavigationAsset.CarHistory)
            }
            carDocumentsBtn.setOnClickListener {
                viewModel.setNavigation(NavigationAsset.AssetDocs)
            }
            carCommentBtn.setOnClickListener {
                viewModel.setNavigation(NavigationAsset.Comments)
            }

            // With no gallery pictures, the single asset.picture is loaded into the static image
            // view. Otherwise the pager, indicator and photo adapter are used and the static image
            // is hidden.
            if (asset.pictures.isEmpty()) {
                viewPager.isVisible = false
                indicator.isVisible = false
                carImage.isVisible = true
                Glide.with(requireContext()).load(asset.picture).into(carImage)
            } else {
                viewPager.isVisible = true
                indicator.isVisible = true
                viewPager.adapter = photoAdapter
                photoAdapter.setImagePaths(asset.pictures)
                indicator.setViewPager(viewPager)
                carImage.isVisible = false

                // Identity comparison: the observer is registered once per indicator instance, and
                // a new indicator, such as one from a recreated view, gets its own registration.
                if (registeredIndicatorObserver !== indicator.adapterDataObserver) {
                    photoAdapter.registerAdapterDataObserver(indicator.adapterDataObserver)
                    registeredIndicatorObserver = indicator.adapterDataObserver
                }
            }

            // For "roo" the title is the nickname. Otherwise it is year, maker and model, with a
            // model equal to "Other" in any case left out, e.g. 2020, Ford, "other" gives "2020
            // Ford " with a trailing space.
            toolbar.title = when (behavior) {
                "roo" -> asset.nickname

                else -> {
                    "${asset.year} ${asset.maker} ${if (asset.model.equals("Other", ignoreCase = true)) "" else asset.model}"
                }
            }

            // Each detail row follows the same pattern: the row is hidden when its value is null
            // or empty, and the label and text are set either way.
            vin.apply {
                container.isVisible = !asset.vin.isNullOrEmpty()
                title.text = getString(R.string.vin_placeholder)
                text.text = asset.vin
            }

            // "roo" assets show a different label for the nickname, asset number and make rows.
            nickname.apply {
                container.isVisible = !asset.nickname.isNullOrEmpty()
                title.text = getString(
                    when (behavior) {
                        "roo" -> R.string.roo_asset_name
                        else -> R.string.nickname_placeholder
                    }
                )
                text.text = asset.nickname
            }

            assetNumber.apply {
                container.isVisible = !asset.assetNumber.isNullOrEmpty()
                title.text = getString(
                    if (behavior == "roo") {
                        R.string.roo_asset_number
                    } else {
                        R.string.asset_number
                    }
                )
                text.text = asset.assetNumber
            }

            year.apply {
                container.isVisible = !asset.year.isNullOrEmpty()
                title.text = getString(R.string.model_year_placeholder)
                text.text = asset.year
            }

            maker.apply {
                container.isVisible = !asset.maker.isNullOrEmpty()
                title.text = getString(
                    if (behavior == "roo") {
                        R.string.roo_asset_make
                    } else {
                        R.string.make_placeholder
                    }
                )
                text.text = asset.maker
            }

            model.apply {
                container.isVisible = !asset.model.isNullOrEmpty()
                title.text = getString(R.string.model_placeholder)
                text.text = asset.model
            }

            trim.apply {
                // Trim is hidden for the exact value "Other"; unlike the title check, this
                // comparison is case-sensitive.
                container.isVisible = !asset.trim.isNullOrEmpty() && (asset.trim != "Other")
                title.text = getString(R.string.trim_placeholder)
                text.text = asset.trim
            }

            fuelType.apply {
                // Fuel type depends only on the VIN being invalid and behavior being "vin", not on
                // whether fuelType has a value.
                container.isVisible = asset.isVinInvalid && behavior == "vin"
                title.text = getString(R.string.fuel_placeholder)
                text.text = asset.fuelType
            }

            assetType.apply {
                // vehicleType, carStatus and carCategory may be null themselves, so their names
                // are read with safe calls and a null object hides the row.
                container.isVisible = !asset.vehicleType?.name.isNullOrEmpty()
                title.text = getString(R.string.car_type_label)
                text.text = asset.vehicleType?.name
            }

            assetStatus.apply {
                container.isVisible = !asset.carStatus?.name.isNullOrEmpty()
                title.text = getString(R.string.car_status_label)
                text.text = asset.carStatus?.name
            }
            assetCategory.apply {
                container.isVisible = !asset.carCategory?.name.isNullOrEmpty()
                title.text = getString(R.string.issue_category)
                text.text = asset.carCategory?.name
            }

            // Chips are removed before adding, so rendering the asset again does not duplicate its
            // groups.
            groupsGroup.isVisible = !asset.groups.isNullOrEmpty()
            groupsChips.removeAllViews()
            asset.groups?.forEach {
                val chip = createGroupChip(it)
                groupsChips.addView(chip)
            }

            chassis.apply {
                container.isVisible = !asset.chassis.isNullOrEmpty()
                title.text = getString(R.string.car_chassis)
                text.text = asset.chassis
            }

            engine.apply {
                container.isVisible = !asset.engine.isNullOrEmpty()
                title.text = getString(R.string.car_engine)
                text.text = asset.engine
            }

            license.apply {
                container.isVisible = !asset.license.isNullOrEmpty()
                title.text = getString(R.string.license_placeholder)
                text.text = asset.license
            }

            hours.apply {
                // Hours show only for "heavy" assets and are hidden for null or the text "0"; an
                // empty string is not excluded here.
                container.isVisible =
                    asset.hours != null && (asset.hours != "0") && (behavior == "heavy")

                title.text = getString(R.string.heavy_mileage_placeholder)
                text.text = asset.hours
            }

            mileage.apply {
                // Mileage is hidden for "heavy" assets, which show hours instead, and for "roo"
                // assets.
                container.isVisible =
                    !asset.mileage.isNullOrEmpty() && behavior != "heavy" && behavior != "roo"
                title.text = getString(R.string.mileage_placeholder)
                text.text = asset.mileage
            }

            // Read once for both date rows below: the user's date pattern, the server's time zone
            // from Utils, and the device's default zone as the target.
            val dateFormat = Utils.getServerDateFormat(requireContext()).date
            val serverTimeZoneId = Utils.getTimezone(requireContext())
            val softwareTimeZoneId = TimeZone.getDefault().id

            purchaseAt.apply {
                // The all-zero timestamp counts as no date. Text is set only when the row is
                // shown, and the !! relies on the same check being repeated just below.
                container.isVisible =
                    !asset.purchaseAt.isNullOrEmpty() && asset.purchaseAt != "0000-00-00 00:00:00"
                title.text = getString(R.string.into_service_on)
                if (!asset.purchaseAt.isNullOrEmpty() && asset.purchaseAt != "0000-00-00 00:00:00") {
                    text.text = convertServerDateToUserFormat(
                        serverDate = asset.purchaseAt!!, userPattern = dateFormat,
                        serverTimeZoneId = serverTimeZoneId,
                        userTimeZoneId = softwareTimeZoneId,
                    )
                }
            }

            decommissionDate.apply {
                container.isVisible =
                    !asset.decommissionDate.isNullOrEmpty() && asset.decommissionDate != "0000-00-00 00:00:00"
                title.text = getString(R.string.decommission_date_label)
                if (!asset.decommissionDate.isNullOrEmpty() && asset.decommissionDate != "0000-00-00 00:00:00") {
                    text.text = convertServerDateToUserFormat(
                        serverDate = "${asset.decommissionDate} 00:00:00",
                        userPattern = dateFormat,
                        serverTimeZoneId = serverTimeZoneId,
                        userTimeZoneId = softwareTimeZoneId,
                    )
                }
            }

            notes.apply {
                container.isVisible = !asset.notes.isNullOrEmpty()
                title.text = getString(R.string.roo_asset_description)
                text.text = asset.notes
            }

            manufactured.apply {
                container.isVisible = !asset.manufactured.isNullOrEmpty()
                title.text = getString(R.string.roo_asset_manufactured)
                text.text = asset.manufactured
            }

            suppliers.apply {
                container.isVisible = !asset.suppliers.isNullOrEmpty()
                title.text = getString(R.string.roo_asset_suppliers)
                text.text = asset.suppliers
            }

            runHours.apply {
                container.isVisible = !asset.runHours.isNullOrEmpty()
                title.text = getString(R.string.roo_asset_run_hours)
                text.text = asset.runHours
            }

            // The attribute view gets the parent fragment manager and is cleared before the map's
            // values are added, so each render starts from an empty list.
            customAttributes.run {
                fragmentManager = parentFragmentManager
                clearAttributes()
                asset.attributes?.values?.let {
                    addAttributes(it.toList(), false)
                }
            }
        }
    }


    /**
     * Starts four collectors in the view lifecycle scope, so they stop when the view is destroyed.
     * combine emits only after carModel and behavior have each produced a value, and then again on
     * every change of either. collectLatest cancels unfinished handling of an older value when a
     * newer one arrives.
     */
    private fun initFlow() {
        binding?.run {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.carModel.combine(
                    viewModel.behavior,
                    ::carTextPair
                ).collectLatest { applyCarTextPair(it) }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.navigation.collectLatest { handleNavigationAsset(it) }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.error.collectLatest { showErrorAndGoBack(it) }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // The binding is passed explicitly as this@run, because inside launch the receiver
                // is the coroutine scope.
                viewModel.loading.collectLatest { setLoadingVisibility(this@run, it) }
            }
        }
    }

    /**
     * Menu visibility is decided once, when the view is created: the edit item appears only when
     * online and with the "vehicle-edit" permission. The item listener returns true for every
     * item, so each click counts as handled.
     */
    private fun initMenu() {
        binding?.run {
            toolbar.menu.findItem(R.id.menu_edit).isVisible =
                Utils.checkInternetConnection(requireContext()) &&
                        UserPermissions.existPermission(requireContext(), "vehicle-edit")
            toolbar.setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.menu_edit) {
                    openEditAsset()
                }
                true
            }
            // The toolbar back arrow is routed through the view model, just like the detail
            // buttons, instead of calling onBackPressed directly.
            toolbar.setNavigationOnClickListener {
                viewModel.setNavigation(NavigationAsset.OnBackPress)
            }
        }
    }

    private fun openEditAsset() {
        val currentCar = viewModel.carModel.value
        val car = currentCar.copy(
            purchaseAt = if (!currentCar.purchaseAt.isNullOrEmpty() && currentCar.purchaseAt != "0000-00-00 00:00:00") {
                Utils.formatDate(
                    currentCar.purchaseAt,
                    "yyyy-MM-dd HH:mm:ss",
                    "MM/dd/yyyy"
                )
            } else {
                ""
            },
            decommissionDate = Utils.formatDate(
                currentCar.decommissionDate,
                "yyyy-MM-dd",
                "MM/dd/yyyy"
            )
        )
        // The edit screen is created from the asset id alone and is added through the
        // activity-level fragment manager from Utils.
        val fragment = EditAssetDetailsFragment.newInstance(car.id)
        mUpdatedVehicleListCallback?.let {
            fragment.setUpdatedVehicleListCallback(callback = it)
        }
        Utils.addFragment(Utils.getFragmentManager(requireActivity()), fragment)
    }

    /**
     * An asset whose status id is not -1 and whose status reports inactive is blocked with an
     * error dialog. A null status passes, because null == false is false, and so does a status
     * with id -1.
     */
    internal fun orderService() {
        if (viewModel.carModel.value.carStatus?.id != -1L &&
            viewModel.carModel.value.carStatus?.isActive() == false
        ) {
            Utils.showErrorDialog(requireContext(), R.string.out_of_service_asset_error_message)
            return
        }
        activityViewModel.setNavBarVisibility(true)

        // When hosted inside a workflow list, the screen acts as a picker: it returns the whole
        // asset under "pick_asset_request_key" and removes itself. Otherwise it replaces itself
        // with a workflow list, in offline mode only when there is no connection and offline mode
        // is enabled.
        if (parentFragment != null && parentFragment is WorkflowsListFragment) {
            setFragmentResult("pick_asset_request_key", bundleOf("asset_bundle_key" to  viewModel.carModel.value))
            parentFragmentManager.beginTransaction().remove(this).commit()
        } else {
            Utils.replaceFragment(
                parentFragmentManager,
                WorkflowsListFragment.newInstance(
                    !Utils.checkInternetConnection(requireContext()) && Utils.isOfflineModeEnabled(
                        requireContext()
                    ),
                    viewModel.carModel.value.id
                ),
                false
            )
        }
    }

    /**
     * Opens the issue list filtered to this asset, labelled with the asset's combined nickname,
     * year, make and model.
     */
    internal fun viewIssues() {
        Utils.addFragment(
            Utils.getFragmentManager(requireActivity()),
            IssueManagementListFragment.newInstance(viewModel.carModel.value.id , viewModel.carModel.value.getNicknameYearMakeModel())
        , true)
    }

    /**
     * Replaces the activity's content view and adds the transaction to the back stack under the
     * same tag, so back returns to this screen.
     */
    internal fun viewWorkOrders() {
        requireActivity().supportFragmentManager.commit {
            replace(
                R.id.content_view,
                WorkOrdersFragment.newInstance(
                    viewModel.carModel.value.id,
                    viewModel.carModel.value.getNicknameYearMakeModel()
                ),
                "WorkOrdersFragment"
            ).addToBackStack("WorkOrdersFragment")
        }
    }

    /**
     * Online, the order history is added for this asset. Offline, the offline screen replaces the
     * current one instead.
     */
    internal fun showCarHistory() {
        if (Utils.checkInternetConnection(requireContext())) {
            Utils.addFragment(
                Utils.getFragmentManager(requireActivity()),
                OrdersListFragment.newInstance(viewModel.carModel.value.id), true
            )
        } else {
            Utils.replaceFragment(
                Utils.getFragmentManager(requireActivity()),
                OfflineFragment.newInstance()
            )
        }
    }

    /**
     * Does nothing when offline. The documents title is the nickname when it is non-empty; an
     * empty or null nickname falls back to Utils.vehicleName.
     */
    internal fun showAssetDocs() {
        if (Utils.checkInternetConnection(requireContext())) {
            Utils.addFragment(
                Utils.getFragmentManager(requireActivity()),
                DocumentsFragment.newInstance(
                    viewModel.carModel.value.nickname?.run {
                        if (isNotEmpty())
                            this
                        else
                            Utils.vehicleName(viewModel.carModel.value)
                    } ?: Utils.vehicleName(viewModel.carModel.value),
                    viewModel.carModel.value.id,
                    false,
                    false
                )
            )
        }
    }

    /**
     * Posts "update_key" to the parent fragment manager before leaving, so a listener there gets
     * the result even when this screen is replaced. Screens created with isNeedReplace swap in the
     * asset list; all others pop back.
     */
    fun onBackPressed() {
        parentFragmentManager.setFragmentResult("update_key", bundleOf())
        if (isNeedReplace) {
            Utils.replaceFragment(
                Utils.getFragmentManager(requireActivity()),
                AssetsListFragment.newInstance("action_view"), false
            )
        } else {
            parentFragmentManager.popBackStack()
        }
    }


    /**
     * The chip id is the group id narrowed with toInt(), so ids beyond the Int range wrap around.
     */
    private fun createGroupChip(item: CarGroup): Chip {
        val myChip = Chip(requireContext())
        myChip.id = item.id.toInt()
        myChip.text = item.name
        return myChip
    }

    override fun onDestroyView() {
        // Cleared before super so that any later flow or click callback finds null and its
        // binding?.run does nothing.
        binding = null
        super.onDestroyView()
    }

    internal fun openComments() {
        // Uses the id it was opened with; one opened by VIN or nickname has none (0), so it uses
        // the id of the loaded asset.
        (vehicleId?.takeIf { it != 0L } ?: viewModel.carModel.value.id).let { vehicleId ->
            val factory = AssetChatRepositoryFactory(
                id = vehicleId, networkOptions = NetworkOptions(
                    params = Params(
                        version = BuildConfig.VERSION_NAME,
                        appName = getString(R.string.app_name),
                        deviceId = Settings.Secure.getString(
                            requireContext().contentResolver,
                            Settings.Secure.ANDROID_ID
                        )
                    ),
                    baseUrl = String.format(ApiClient.HOST, Utils.getServer(requireContext()), Utils.getPort(requireContext())),
                    token = ApiClient.getToken()
                )
            )

            // Adding comments depends on the "comment-add-car" permission, and timestamps use the
            // server's datetime pattern.
            val fragment = ChatFragment.newInstance(
                userId = Utils.getUserId(requireContext()).toLong(),
                factory = factory,
                isMentionsEnabled = Utils.isMentionsEnabled(requireContext()),
                isAddComment = UserPermissions.existPermission(requireContext(), "comment-add-car"),
                metricSystemFormat = Utils.getServerDateFormat(requireContext()).datetime
            )

            // Media links in the chat open in the vehicle gallery dialog, with each URL wrapped as
            // a Media item.
            fragment.setExternalMediaViewListener { mediaUrls ->
                VehicleGalleryFragment
                    .newInstance(mediaUrls.mapTo(ArrayList()) { Media(it) })
                    .show(parentFragmentManager, "comment_gallery")
            }

            // Replaces the activity content and records a back stack entry named after
            // ChatFragment, so back returns to the details.
            requireActivity().supportFragmentManager.commit {
                replace(R.id.content_view, fragment, ChatFragment::class.java.simpleName)
                setReorderingAllowed(true)
                addToBackStack(ChatFragment::class.java.simpleName)
            }
        }
    }

}
