/*
 * Shows the user's assets as a paged, filterable, searchable list in one of two modes read from
 * the arguments. View mode opens other screens for a tapped asset, and pick mode hands the chosen
 * asset back to a parent or opens a workflows list with it. Taps from the list adapter become
 * NavigationAssetList events in AssetsListViewModel, and a collector in initFlows turns each event
 * into a fragment transaction. Filter data comes from saved preferences or the child filter
 * screen; each new value redraws the chips, is saved back and refreshes the adapter. A
 * NetworkMonitor tied to the view lifecycle rebuilds menu, search and filter when the connection
 * returns, or when it drops while offline data is saved.
 */
package com.evvitia.assets_list

import android.app.SearchManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.DefaultItemAnimator
import com.evvitia.BuildConfig
import com.ralsatra.api_client.data.NetworkOptions
import com.ralsatra.api_client.data.Params
import com.evvitia.R
import com.evvitia.activities.MainActivity
import com.evvitia.api.ApiClient
import com.evvitia.assets_list.filter.AssetFilterEntry
import com.evvitia.assets_list.filter.AssetsFilterFragment
import com.evvitia.assets_list.filter.FilterDataAssets
import com.evvitia.assets_list.filter.Relation
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.getNicknameYearMakeModel
import com.evvitia.binding_version.profile.ProfileFragment
import com.evvitia.binding_version.vehicles.vehicle_detail.AssetChatRepositoryFactory
import com.evvitia.binding_version.vehicles.vehicle_detail.AssetDetailsFragment
import com.evvitia.binding_version.vehicles.vehicle_detail.NavigationAssetList
import com.evvitia.binding_version.vehicles.vehicle_detail.edit.EditAssetDetailsFragment
import com.evvitia.binding_version.vehicles.vehicle_gallery.VehicleGalleryFragment
import com.evvitia.binding_version.vehicles.vehicle_search_view.VehicleSearchCallback
import com.evvitia.binding_version.vehicles.vehicle_search_view.VehicleSearchView
import com.evvitia.databinding.FragmentAssetsListBinding
import com.evvitia.documents.documentList.DocumentsFragment
import com.evvitia.helper.userPermission.UserPermissions
import com.evvitia.history.OrdersListFragment
import com.evvitia.models.AssetSort
import com.evvitia.models.Car
import com.evvitia.models.Media
import com.evvitia.more_tab.issueManagement.IssueManagementListFragment
import com.evvitia.offline_mode.NetworkMonitor
import com.evvitia.offline_mode.OfflineModeManager
import com.evvitia.offline_mode.ui.OfflineFragment
import com.evvitia.tasks.TasksListFragment
import com.evvitia.workflows.workflowsList.WorkflowsListFragment
import com.google.android.material.chip.Chip
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil
import roo.ai.chat.ui.ChatFragment
import roo.ai.chat.ui.CommentsTitleType
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Helper.Utils as InspectionUtils

/**
 * Hilt injects dependencies through the generated Hilt_AssetsListFragment base, which receives the
 * layout id, so the framework inflates the view and onViewCreated only binds it.
 */
@AndroidEntryPoint
class AssetsListFragment : Hilt_AssetsListFragment(R.layout.fragment_assets_list) {

    companion object {
        const val FRAGMENT_ACTION_MODE = "fragment_action_mode"
        const val ACTION_VIEW = "action_view"
        const val ACTION_PICK = "action_pick"
        const val UPDATE_KEY = "update_key"
        /**
         * Any string is accepted as action, but handleItemClick only has branches for ACTION_VIEW
         * and ACTION_PICK, so with any other value a row tap does nothing.
         */
        fun newInstance(action: String = ACTION_VIEW): AssetsListFragment {
            val fragment = AssetsListFragment()
            val args = bundleOf(FRAGMENT_ACTION_MODE to action)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Scoped to this fragment, so filter, search and sort state outlive configuration changes and
     * are dropped when the fragment is removed.
     */
    val viewModel: AssetsListViewModel by viewModels()

    /**
     * Null outside the view's lifetime: set in onViewCreated and cleared in onDestroyView, which
     * is why every UI step below goes through binding?. and does nothing once the view is gone.
     */
    private var binding: FragmentAssetsListBinding? = null

    /**
     * Read lazily on first use, after arguments have been set; a missing argument means view mode.
     */
    private val actionMode by lazy {
        arguments?.getString(FRAGMENT_ACTION_MODE) ?: ACTION_VIEW
    }

    /**
     * Registered only in pick mode. A back press reports null as the chosen asset, then the
     * callback disables itself so a later back press goes to the dispatcher's next handler.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Log.e("TAG", "handleOnBackPressed: $isEnabled")
            if (actionMode == ACTION_PICK) {
                returnSelectedVehicle(null)
            }
            isEnabled = false
        }
    }


   /**
    * Each lambda only posts a NavigationAssetList event; the navigation itself runs in the
    * collector in initFlows. The first lambda handles the row tap and the others handle per-row
    * actions. Comments and CarHistory carry only the asset id, and the rest carry the whole Car.
    */
   private val adapter = AssetListAdapter(
        AssetComparator, {
            viewModel.setNavigation(NavigationAssetList.OnDetailsPage(it))
        },
        { viewModel.setNavigation(NavigationAssetList.OrderService(it)) },
        { viewModel.setNavigation(NavigationAssetList.Comments(it.id)) },
        { viewModel.setNavigation(NavigationAssetList.CarHistory(it.id)) },
        { viewModel.setNavigation(NavigationAssetList.ViewIssues(it)) },
        { viewModel.setNavigation(NavigationAssetList.AssetDocs(it)) }
    )

    /**
     * Only view mode shows the bottom bar again on return. Inside with, the name viewModel
     * resolves to the activity's view model rather than this fragment's, because the with receiver
     * takes precedence over the enclosing class.
     */
    override fun onResume() {
        super.onResume()
        if (actionMode == ACTION_VIEW) {
            with(requireActivity() as MainActivity) {
                viewModel.setNavBarVisibility(true)
            }
        }
    }

    /**
     * initFlows launches the filterData collector before loadSavedFilter pushes the saved filters,
     * so that first value reaches setFilters and the adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentAssetsListBinding.bind(view)

        if (!Utils.checkInternetConnection(requireContext())) {
            loadSavedFilter()
        }

        initView()
        initFlows()
        loadSavedFilter()
        initMenu()
        initSearch()

        // The child filter screen reports back under filters_key. The toolbar and bottom bar
        // hidden by openFilterView are shown again, then the parsed filters go to the view model.
        childFragmentManager.setFragmentResultListener(
            "filters_key",
            viewLifecycleOwner
        ) { _, bundle ->
            binding?.toolbar?.visibility = View.VISIBLE
            (requireActivity() as MainActivity).viewModel.setNavBarVisibility(true)
            // API 33 added the typed getParcelable. Older versions use the deprecated untyped call
            // with a safe cast, so a value of the wrong type gives null rather than an exception.
            val filters = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("filters_bundle", FilterDataAssets::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("filters_bundle") as? FilterDataAssets
            }
            viewModel.setFilterData(filters)
        }

        // The callback is bound to the view lifecycle owner, so the dispatcher also drops it when
        // the view is destroyed.
        if (actionMode == ACTION_PICK)
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        // UI rebuilds are posted with runOnUiThread because they touch views and menu items.
        // Re-running initSearch recomputes the add item's visibility for the new connection state.
        viewLifecycleOwner.lifecycle.addObserver(NetworkMonitor(requireActivity(), object : NetworkMonitor.NetworkListener {
            override fun onConnected(type: String) {
                requireActivity().runOnUiThread {
                    initMenu()
                    initSearch()
                    loadSavedFilter()
                }
            }

            // On loss, the screen is rebuilt only when offline mode is on and saved offline data
            // exists; otherwise the current menu and filters stay as they were.
            override fun onLost() {
                if (Utils.isOfflineModeEnabled(requireActivity()) && OfflineModeManager.getInstance().hasSavedData()) {
                    requireActivity().runOnUiThread {
                        initMenu()
                        initSearch()
                        loadSavedFilter()
                    }
                }
            }
        }))
    }

    private fun initView() {
        binding?.apply {
            assetsRecyclerView.adapter = adapter
            assetsRecyclerView.itemAnimator = DefaultItemAnimator()
            // Pull to refresh hides the swipe spinner at once and shows the layout's own progress
            // bar through updateLoading. Online, it asks the view model whether any asset exists,
            // and the answer arrives through hasAssets; offline, it just reloads the pages.
            swipeRefreshLayout.setOnRefreshListener {
                viewModel.updateLoading(true)
                swipeRefreshLayout.isRefreshing = false
                if (Utils.checkInternetConnection(requireContext()))
                    viewModel.checkEmptyList()
                else
                    adapter.refresh()
            }
            // Hidden until a finished load returns zero rows; see the load state collector in
            // initAssetFlow.
            emptySearchStateLayout.setVisible(false)
            assetPermissions.addButton.setOnClickListener { openAssetDetailFragment() }
        }
    }

    private fun initFlows() {
        binding?.apply {
            // Every collector here runs in the view lifecycle scope, so all of them are cancelled
            // when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                // hasAssets chooses among three states. With no assets and no vehicle-add
                // permission, only the help text is shown. With no assets but the permission, an
                // add button is also shown, and only while online. With assets, the help is hidden
                // and paged collection starts.
                viewModel.hasAssets.collectLatest { hasAssets ->
                    val hasPermission =
                        UserPermissions.existPermission(context, "vehicle-add")
                    if (!hasPermission  && !hasAssets) {
                        assetPermissions.container.visibility = View.VISIBLE
                        assetPermissions.textViewTextHelp.text = getString(R.string.no_vehicles_label_without_permission)
                        return@collectLatest
                    }
                    if (!hasAssets) {
                        assetPermissions.container.visibility = View.VISIBLE
                        assetPermissions.textViewTextHelp.text = getString(R.string.no_vehicles_label)
                        assetPermissions.addButton.visibility =
                            if (Utils.checkInternetConnection(requireContext()))
                                View.VISIBLE
                            else View.GONE
                        assetPermissions.addButton.isClickable = true
                    } else {
                        assetPermissions.container.visibility = View.GONE
                        initAssetFlow()
                        adapter.refresh()
                    }
                }
            }
            // Online, paged assets are collected only once hasAssets reports true. Offline,
            // collection starts at once. The check starts after hasAssets is collected, so its
            // answer is not lost.
            if (Utils.checkInternetConnection(requireContext()))
                viewModel.checkEmptyList()
            else
                initAssetFlow()

            viewLifecycleOwner.lifecycleScope.launch {
                // The same progress bar is driven by pull to refresh, paging load state, filter
                // changes and errors.
                viewModel.loading.collectLatest {
                    loadingStateLayout.progressBar.visibility =
                        if (it) View.VISIBLE else View.GONE
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // An error ends the loading indicator before the dialog opens, so the spinner does
                // not stay behind the dialog.
                viewModel.error.collectLatest {
                    viewModel.updateLoading(false)
                    Utils.showErrorDialog(requireContext(), it)
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Each filter value is drawn as chips and saved, so loadSavedFilter gets it back
                // next time. The loading flag is cleared and the pages are reloaded with the new
                // filters.
                viewModel.filterData.collectLatest {
                    setFilters(it)
                    Utils.setAssetListFilters(requireContext(), it)
                    viewModel.updateLoading(false)
                    adapter.refresh()
                }
            }
            with(viewModel) {
                viewLifecycleOwner.lifecycleScope.launch {
                    navigation.collectLatest {
                        // Each event maps to one screen-opening method below; ViewWorkOrders is
                        // ignored on this screen.
                        when (it) {
                            is NavigationAssetList.CarHistory -> showCarHistory(it.id)
                            is NavigationAssetList.Comments -> openComments(it.id)
                            is NavigationAssetList.OnDetailsPage -> handleItemClick(it.car)
                            is NavigationAssetList.OrderService -> orderService(it.car)
                            is NavigationAssetList.ViewIssues -> viewIssues(it.car)
                            is NavigationAssetList.AssetDocs -> showAssetDocs(it.car)
                            is NavigationAssetList.ViewWorkOrders -> Unit
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts two collectors. One feeds pages from viewModel.assets into the adapter, and the other
     * feeds the adapter's load state into the progress bar and the empty-search layout.
     */
    internal fun initAssetFlow() {
        binding?.apply {
            viewLifecycleOwner.lifecycleScope.launch {
                // collect, not collectLatest: a submitData cancelled while it diffs (two quick
                // refreshes) leaves the old rows on screen though the adapter holds the new list.
                viewModel.assets.collect {

                    adapter.submitData(it)
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                adapter.loadStateFlow.collect { loadState ->
                    viewModel.updateLoading(loadState.refresh is LoadState.Loading)

                    // Shown only when a refresh has finished with zero rows; during Loading or on
                    // Error it stays hidden. For example, a search matching nothing ends with
                    // refresh NotLoading and itemCount 0, so the layout appears.
                    emptySearchStateLayout.setVisible(
                        loadState.refresh is LoadState.NotLoading &&
                                adapter.itemCount == 0
                    )
                }
            }

        }
    }

    private fun initMenu() {
        binding?.apply {
            // Every click returns true, so the item counts as handled even when its id matches
            // none of the branches; the search item works through its action view instead.
            toolbar.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.menu_sort -> {
                        showSortDialog()
                    }

                    R.id.menu_filter -> {
                        openFilterView()
                    }

                    R.id.menu_add -> {
                        openAssetDetailFragment()
                    }
                }
                true
            }
            toolbar.setNavigationOnClickListener { onNavIconPressed() }
        }
    }

    /**
     * Rows are listed in AssetSort.values() order. The checked row is viewModel.sortBy, and a
     * tapped position is mapped back by matching it to AssetSort.index, so each index must equal
     * its constant's position in the list. A position with no match passes null. Tapping a row
     * only calls onSortByChanged; onSortAccepted runs only from Apply, so dismissing the dialog
     * skips it.
     */
    private fun showSortDialog() {
        val items = AssetSort.values().map { getString(it.sortName) }
        AlertDialog.Builder(requireContext(), R.style.FleetDialogTheme)
            .setTitle(R.string.sort_dialog_title)
            .setSingleChoiceItems(
                ArrayAdapter(
                    requireContext(),
                    android.R.layout.simple_list_item_single_choice,
                    items
                ),
                viewModel.sortBy
            ) { _, which ->
                viewModel.onSortByChanged(AssetSort.values().firstOrNull { it.index == which })
            }
            .setPositiveButton(R.string.apply_label) { _, _ ->
                viewModel.onSortAccepted()
            }.show()
    }

    /**
     * Hides the toolbar and bottom bar while the filter screen is added over the list in the child
     * container; both return when the filters_key result arrives. The transaction adds no back
     * stack entry.
     */
    private fun openFilterView() {
        binding?.toolbar?.visibility = View.GONE
        (requireActivity() as MainActivity).viewModel.setNavBarVisibility(false)
        childFragmentManager.commit {
            add(R.id.fragmentContainer, AssetsFilterFragment.newInstance(viewModel.getFilters()))
        }

    }

    // In pick mode only assets that are in service may be chosen.
    private fun loadSavedFilter() {
        // Falls back to a new FilterDataAssets when nothing is saved. The mode overwrites any
        // saved flag, so view mode always resets onlyInActiveStatus to null.
        viewModel.setFilterData(
            (Utils.getAssetListFilters(requireContext()) ?: FilterDataAssets()).also {
                it.onlyInActiveStatus = if (actionMode == ACTION_PICK) 1 else null
            }
        )
    }

    /**
     * Rebuilds the chip group from scratch on each value: the sort chip first, then teams, asset
     * types, statuses and categories, in that order.
     */
    private fun setFilters(filterData: FilterDataAssets) {
        binding?.apply {
            filtersChipGroup.isVisible = true
            filtersChipGroup.removeAllViews()
            filterData.sort.let { v ->
                filtersChipGroup.addView(
                    createChipView(
                        AssetFilterEntry(
                            Relation.Sort, v.index.toLong(), getString(v.sortName)
                        )
                    )
                )
            }

            fun addChip(list: List<AssetFilterEntry>) {
                list.forEach {
                    filtersChipGroup.addView(createChipView(it))
                }
            }

            addChip(filterData.teams)
            addChip(filterData.assetsType)
            addChip(filterData.statuses)
            addChip(filterData.categories)
        }

    }

    /**
     * Inflated with the chip group as parent for its layout params but not attached; setFilters
     * adds it to the group.
     */
    private fun createChipView(entry:AssetFilterEntry): Chip {
        val chip = LayoutInflater.from(requireContext()).inflate(
            R.layout.filter_entry,
            binding?.filtersChipGroup,
            false
        ) as Chip
        // A sort chip shows the sort title followed by the sort name and has no close icon.
        if (entry.relation == Relation.Sort && entry.id != -1L){
            chip.text = "${getString(R.string.sort_dialog_title)} ${entry.name}"
            chip.isCloseIconVisible = false
            return chip
        }
        when (entry.relation) {
            Relation.Team -> {
                chip.text = getString(R.string.car_group_label) + ": "+entry.name
            }

            Relation.Category -> {
                chip.text = getString(R.string.issue_category_label)+ " " + entry.name
            }

            Relation.Status -> {
                chip.text = getString(R.string.issue_filter_status_label)+": " + entry.name
            }

            Relation.AssetType -> {
                chip.text = getString(R.string.car_type_label) + ": "+entry.name
            }

            else -> Unit
        }
        chip.isCloseIconVisible = true

        // Closing a chip removes its entry through the view model method for its relation, and the
        // chip view is dropped at once rather than waiting for the next redraw.
        chip.setOnCloseIconClickListener {
            when (entry.relation) {
                Relation.Team -> {
                    viewModel.deleteTeam(entry)
                }

                Relation.Category -> {
                    viewModel.deleteCategory(entry)
                }

                Relation.AssetType -> {
                    viewModel.deleteAssetType(entry)
                }

                Relation.Status -> {
                    viewModel.deleteStatus(entry)
                }

                else -> Unit
            }
            binding?.filtersChipGroup?.removeView(it)

        }

        return chip
    }

    /**
     * Inside WorkflowsListFragment or TasksListFragment, the result goes back under
     * pick_asset_request_key and the parent's back stack is popped; a null vehicle means back was
     * pressed without a choice. Under any other parent, the activity content is replaced by a
     * workflows list whose first argument is true when there is no connection.
     */
    private fun returnSelectedVehicle(vehicle: Car?) {
        if (this.parentFragment != null && this.parentFragment is WorkflowsListFragment) {

            setFragmentResult(
                "pick_asset_request_key",
                bundleOf("asset_bundle_key" to vehicle)
            )
            parentFragmentManager.popBackStack()
        } else if (parentFragment != null && parentFragment is TasksListFragment) {
            setFragmentResult(
                "pick_asset_request_key",
                bundleOf("asset_bundle_key" to vehicle)
            )
            parentFragmentManager.popBackStack()
        } else {
            requireActivity().supportFragmentManager.commit {
                replace(
                    R.id.content_view, vehicle?.let {
                        WorkflowsListFragment.newInstance(
                            !Utils.checkInternetConnection(context),
                            it.id
                        ) ?: WorkflowsListFragment.newInstance(
                            !Utils.checkInternetConnection(context)
                        )
                    } ?: WorkflowsListFragment.newInstance(!Utils.checkInternetConnection(context))
                )
            }
        }
    }

    /**
     * View mode hides the bottom bar, keyboard and toolbar, then opens details with a back stack
     * entry so back returns here. Pick mode refuses an asset only when carStatus.isActive is
     * explicitly false; a null carStatus or null isActive still lets the asset be returned.
     */
    internal fun handleItemClick(item: Car) {
        when (actionMode) {
            ACTION_VIEW -> {
                (requireActivity() as MainActivity).viewModel.setNavBarVisibility(false)
                UIUtil.hideKeyboard(requireActivity())
                binding?.toolbar?.visibility = View.GONE
                this.parentFragmentManager.commit {
                    replace(
                        R.id.content_view,
                        AssetDetailsFragment.newInstance(item.id, true),
                        "AssetDetailsFragment"
                    )
                    setReorderingAllowed(true)
                    addToBackStack("AssetDetailsFragment")
                }
            }

            ACTION_PICK -> {
                if (item.carStatus?.isActive == false) {
                    InspectionUtils.showErrorDialog(
                        requireContext(),
                        R.string.out_of_service_asset_error_message
                    )
                    return
                }
                returnSelectedVehicle(item)
            }
        }
    }

    /**
     * Looks up the search view and menu items on every call, so the network monitor can run it
     * again safely.
     */
    private fun initSearch() {
        binding?.apply {
            val searchView = toolbar.menu.findItem(R.id.menu_search).actionView as VehicleSearchView
            searchView.queryHint = getString(R.string.search_label)
            val searchManager =
                requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager

            val sortBy = toolbar.menu.findItem(R.id.menu_sort)
            val filter = toolbar.menu.findItem(R.id.menu_filter)
            val addAsset = toolbar.menu.findItem(R.id.menu_add)
            // Add is shown only with the vehicle-add permission and a live connection.
            addAsset.isVisible =
                UserPermissions.existPermission(
                    requireContext(),
                    "vehicle-add"
                ) && Utils.checkInternetConnection(requireContext())

            // Ties the search view to the activity's searchable configuration from the system
            // SearchManager.
            searchView.setSearchableInfo(
                searchManager.getSearchableInfo(
                    requireActivity().componentName
                )
            )
            // Text changes reach changeText only after the debounce set here, so fast typing
            // triggers one reload instead of one per key.
            searchView.setDebounce(500)
            searchView.setVehicleSearchCallback(object : VehicleSearchCallback {
                // While searching, the add, sort and filter items and the profile navigation icon
                // are hidden. closeView restores them, clears the search text and reloads the
                // list.
                override fun openView() {
                    addAsset.isVisible = false
                    sortBy.isVisible = false
                    filter.isVisible = false
                    toolbar.navigationIcon = null
                }

                override fun closeView() {
                    addAsset.isVisible = UserPermissions.existPermission(
                        requireContext(),
                        "vehicle-add"
                    ) && Utils.checkInternetConnection(requireContext())
                    sortBy.isVisible = true
                    filter.isVisible = true
                    toolbar.setNavigationIcon(R.drawable.ic_profile)
                    viewModel.setSearchText(null)
                    adapter.refresh()
                }

                // The new text is set before the refresh, so the reload uses it.
                override fun changeText(text: String) {
                    viewModel.setSearchText(text)
                    adapter.refresh()
                }
            })
        }
    }

    /**
     * Builds chat network options from the app version, app name, the device's ANDROID_ID, a host
     * formatted from the saved server and port, and the current token, then opens a ChatFragment
     * for the asset's comments. Posting is allowed only with the comment-add-car permission.
     */
    internal fun openComments(id: Long) {
        (requireActivity() as MainActivity).viewModel.setNavBarVisibility(false)
        val options = NetworkOptions(
            Params(
                BuildConfig.VERSION_NAME,
                getString(R.string.app_name),
                Settings.Secure.getString(
                    requireContext().contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            ),
            String.format(ApiClient.HOST, Utils.getServer(requireContext()), Utils.getPort(requireContext())),
            ApiClient.getToken()
        )
        val serverDateFormat = Utils.getServerDateFormat(requireContext())
        val fragment = ChatFragment.newInstance(
            Utils.getUserId(requireContext()).toLong(),
            AssetChatRepositoryFactory(id, options),
            Utils.isMentionsEnabled(requireContext()),
            UserPermissions.existPermission(requireContext(), "comment-add-car"),
            CommentsTitleType.OTHER,
            serverDateFormat.datetime
        )
        // Media opened from the chat is wrapped into Media objects and shown in a gallery dialog.
        fragment.setExternalMediaViewListener { list ->
            VehicleGalleryFragment.newInstance(list.mapTo(ArrayList<Media>()) { Media(it) }).show(
                parentFragmentManager,
                "comment_gallery"
            )
        }

        // Replaces the content with a back stack entry, so back returns to the list.
        parentFragmentManager.commit {
            replace(R.id.content_view, fragment, "chat")
            setReorderingAllowed(true)
            addToBackStack(ChatFragment::class.java.simpleName)
        }
    }

    /**
     * Does nothing while offline. The title is the nickname, or Utils.vehicleName when the
     * nickname is null or empty.
     */
    internal fun showAssetDocs(car: Car) {
        if (Utils.checkInternetConnection(requireContext())) {
            val name =
                car.nickname.takeUnless { it.isNullOrEmpty() } ?: Utils.vehicleName(car)
            Utils.addFragment(
                Utils.getFragmentManager(requireActivity()),
                DocumentsFragment.newInstance(name, car.id, false, false)
            )
        }
    }

    /**
     * Online, opens order history with a back stack entry and hides the bottom bar. Offline, it
     * shows the offline screen instead and leaves the bar visible.
     */
    internal fun showCarHistory(id: Long) {
        if (Utils.checkInternetConnection(requireContext())) {
            Utils.replaceFragment(
                Utils.getFragmentManager(requireActivity()),
                OrdersListFragment.newInstance(id), true
            )
            (requireActivity() as MainActivity).viewModel.setNavBarVisibility(false)
        } else {
            Utils.replaceFragment(
                Utils.getFragmentManager(requireActivity()),
                OfflineFragment.newInstance()
            )
        }
    }

    /**
     * An asset whose isActive is false is refused in both modes before anything else. In pick mode
     * the asset is returned instead of opening workflows. Otherwise the list opens in offline form
     * only when there is no connection and offline mode is enabled; if newInstance returns null,
     * nothing opens.
     */
    internal fun orderService(car: Car) {

        if (car.carStatus?.isActive == false) {
            InspectionUtils.showErrorDialog(
                requireContext(),
                R.string.out_of_service_asset_error_message
            )
            return
        }
        if (actionMode == ACTION_PICK) {
            returnSelectedVehicle(car)
            return
        }

        val fragment = WorkflowsListFragment.newInstance(
            !Utils.checkInternetConnection(requireContext()) && Utils.isOfflineModeEnabled(
                requireContext()
            ),
            car.id
        )

        fragment?.let {
            Utils.replaceFragment(parentFragmentManager, it, false)
        }
    }

    /**
     * Hides the bottom bar and opens the issue list for this asset, passing its id and
     * getNicknameYearMakeModel, with a back stack entry.
     */
    internal fun viewIssues(car: Car) {
        (requireActivity() as MainActivity).viewModel.setNavBarVisibility(false)
        Utils.replaceFragment(
            Utils.getFragmentManager(requireActivity()), IssueManagementListFragment.newInstance(
                car.id,
                car.getNicknameYearMakeModel()
            ), true
        )
    }

    /**
     * Reached from both the add menu item and the empty-state add button; the editor gets a null
     * first argument.
     */
    private fun openAssetDetailFragment() {
        Utils.replaceFragment(
            requireActivity().supportFragmentManager,
            EditAssetDetailsFragment.newInstance(null, true)
        )
        (requireActivity() as MainActivity).viewModel.setNavBarVisibility(false)
    }

    /**
     * The navigation icon opens the profile screen with addFragment over the list and hides the
     * bottom bar.
     */
    private fun onNavIconPressed() {
        Utils.addFragment(
            requireActivity().supportFragmentManager,
            ProfileFragment.newInstance()
        )
        (requireActivity() as MainActivity).viewModel.setNavBarVisibility(false)
    }

    override fun onDestroyView() {
        // The adapter is detached before the binding is dropped, so the RecyclerView lets go of it
        // while the view is torn down. The back callback is then removed explicitly.
        binding?.assetsRecyclerView?.adapter = null
        binding = null
        onBackPressedCallback.remove()
        super.onDestroyView()
    }

}
