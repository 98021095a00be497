/*
 * Shows a filter screen where the user builds an asset filter from four kinds of entries: asset
 * types, categories, statuses and teams. Each chosen entry appears as a removable chip. The
 * fragment reads its starting filter from its arguments and hands it to AssetsFilterViewModel,
 * then asks the view model to load the choices. It collects the view model's flows: filterData
 * redraws every chip group, the four option flows fill adapters and build dropdown popups, and the
 * loading and error flows drive the spinner and dialogs. Picking an option copies currentFilters
 * with the new entry and pushes it back through setFilterData, so chips are redrawn from view
 * model state. Leaving through the toolbar sends an empty result under "filters_key", while
 * accepting sends currentFilters under "filters_bundle"; both then remove the fragment.
 */
package com.evvitia.assets_list.filter

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.evvitia.R
import com.evvitia.binding_version.DialogAction
import com.evvitia.binding_version.Utils
import com.evvitia.databinding.FragmentAssetsFilterBinding
import com.evvitia.models.CarCategory
import com.evvitia.models.CarGroup
import com.evvitia.models.CarStatus
import com.evvitia.models.VehicleType
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The layout id passed to the generated Hilt base class lets Fragment inflate the view, so this
 * class only binds to it in onViewCreated.
 */
@AndroidEntryPoint
class AssetsFilterFragment: Hilt_AssetsFilterFragment(R.layout.fragment_assets_filter) {

    /**
     * Set in onViewCreated and nulled in onDestroy; every use goes through binding?.let, so work
     * reached while it is null is skipped rather than crashing.
     */
    private var binding: FragmentAssetsFilterBinding? = null

    private val viewModel: AssetsFilterViewModel by viewModels()

    /**
     * Reads the Parcelable stored by newInstance under "filters". On API 33 and above the typed
     * overload is used; older versions use the deprecated call plus a safe cast. Missing arguments
     * or a value of another type fall back to a default FilterDataAssets().
     */
    private val filters: FilterDataAssets by lazy {
        arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("filters", FilterDataAssets::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>("filters") as? FilterDataAssets
            }
        } ?: FilterDataAssets()
    }

    /**
     * Each adapter starts empty and is filled by addAll when its option flow emits. addAll appends
     * to whatever the adapter already holds. Lazy creation defers requireContext until first use,
     * after the fragment is attached.
     */
    private val statusArrayAdapter: ArrayAdapter<CarStatus> by lazy {
        ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            mutableListOf()
        )
    }

    private val teamArrayAdapter: ArrayAdapter<CarGroup> by lazy {
        ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            mutableListOf()
        )
    }

    /**
     * Categories use DropdownAdapter instead of a plain ArrayAdapter; it is still passed to
     * createDropdown, which takes ArrayAdapter<T>.
     */
    private val categoryArrayAdapter: DropdownAdapter<CarCategory> by lazy {
        DropdownAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            mutableListOf()
        )
    }

    private val assetTypeArrayAdapter: ArrayAdapter<VehicleType> by lazy {
        ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            mutableListOf()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding must happen before initView and initFlows, because both do nothing while binding
        // is null.
        binding = FragmentAssetsFilterBinding.bind(view)

        initView()
        // lifecycleScope runs on Dispatchers.Main.immediate, so each launch reaches its collect
        // before this method returns. The collectors are therefore listening before setFilterData
        // and loadFiltersData below emit.
        initFlows()

        viewModel.setFilterData(filters)
        // The current connectivity check and the offline-mode setting are passed in; a retry from
        // the error dialog re-reads both instead of reusing these values.
        viewModel.loadFiltersData(
            Utils.checkInternetConnection(requireContext()),
            Utils.isOfflineModeEnabled(requireContext())
        )
    }

    private fun initView() {
        binding?.let { safeBinding ->
            safeBinding.toolbar.setNavigationOnClickListener {
                // An empty bundle marks a dismissal without changes, as opposed to the accept
                // button's bundle that carries "filters_bundle".
                parentFragmentManager.setFragmentResult("filters_key", bundleOf())
                hideFilterView()
            }

            safeBinding.filterContentView.resetFilterButton.setOnClickListener {
                // Chips are not touched here; they change only when filterData emits and
                // setFilters runs.
                viewModel.resetFilters()
            }

            safeBinding.filterContentView.acceptFilterButton.setOnClickListener {
                // currentFilters is stored as a Parcelable (FilterDataAssets is read back as one
                // in the filters property), and the listener receives it under "filters_bundle".
                parentFragmentManager.setFragmentResult(
                    "filters_key",
                    bundleOf("filters_bundle" to viewModel.currentFilters)
                )
                hideFilterView()
            }
        }
    }

    private fun initFlows() {
        binding?.let { safeBinding ->
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.filterData.collectLatest { setFilters(it) }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.loading.collectLatest { isLoading ->
                    safeBinding.loading.visibility = if (isLoading) View.VISIBLE else View.GONE
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // An empty message is replaced by the generic "something went wrong" string, so
                // the dialog always has text.
                viewModel.error.collectLatest { message ->
                    Utils.showErrorDialog(
                        requireContext(),
                        message.ifEmpty { getString(R.string.nfc_utils_message_something_went_wrong) }
                    )
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.errorRetry.collectLatest {
                    // The spinner is hidden before the dialog opens. Retry reloads with fresh
                    // connectivity flags; Cancel closes the screen without posting any fragment
                    // result, unlike the toolbar button.
                    viewModel.updateLoading(false)
                    Utils.showActionDialog(
                        requireContext(),
                        getString(R.string.nfc_utils_message_something_went_wrong),
                        object : DialogAction(
                            requireContext(),
                            R.string.retry_label,
                            R.string.cancel_label,
                        ) {
                            override fun onAccept() {
                                viewModel.loadFiltersData(
                                    Utils.checkInternetConnection(requireContext()),
                                    Utils.isOfflineModeEnabled(requireContext())
                                )
                            }

                            override fun onDecline() {
                                hideFilterView()
                            }

                        }
                    )
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // The spinner is turned off as soon as categories arrive; the other three option
                // collectors do the same after building their popups.
                viewModel.category.collectLatest { categories ->
                    categoryArrayAdapter.addAll(categories)
                    viewModel.updateLoading(false)

                    // A pick builds an AssetFilterEntry and adds it only if the list does not
                    // already contain an equal entry, using AssetFilterEntry's equals. For
                    // example, with one category chosen, picking a new one gives two entries, but
                    // picking the same one again leaves one entry. setFilterData is called in both
                    // cases.
                    val categoryDropdown = createDropdown(
                        safeBinding.filterContentView.categoryChipGroup,
                        categoryArrayAdapter
                    ) { _, _, position, _ ->
                        categoryArrayAdapter.getItem(position)?.let { category ->
                            val updatedCategories =
                                viewModel.currentFilters.categories.toMutableList().also { categories ->
                                    AssetFilterEntry(
                                        relation = Relation.Category,
                                        id = category.id,
                                        name = category.name
                                    ).takeIf { !categories.contains(it) }?.let {
                                        categories.add(it)
                                    }
                                }
                            viewModel.setFilterData(
                                viewModel.currentFilters.copy(
                                    categories = updatedCategories
                                )
                            )
                        }
                    }

                    // A tap on the chip group, not on a single chip, opens the popup anchored to
                    // that group.
                    safeBinding.filterContentView.categoryChipGroup.setOnClickListener {
                        categoryDropdown.show()
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Same flow as categories, but the entries carry Relation.AssetType and go into
                // assetsType.
                viewModel.assetType.collectLatest { types ->
                    assetTypeArrayAdapter.addAll(types)

                    val assetTypeDropdown =
                        createDropdown(
                            safeBinding.filterContentView.assetTypeChipGroup,
                            assetTypeArrayAdapter
                        ) { _, _, position, _ ->
                            assetTypeArrayAdapter.getItem(position)?.let { type ->
                                val updatedAssets =
                                    viewModel.currentFilters.assetsType.toMutableList().also { types ->
                                        AssetFilterEntry(
                                            relation = Relation.AssetType,
                                            id = type.id,
                                            name = type.name
                                        ).takeIf { !types.contains(it) }?.let {
                                            types.add(it)
                                        }
                                    }
                                viewModel.setFilterData(
                                    viewModel.currentFilters.copy(
                                        assetsType = updatedAssets
                                    )
                                )
                            }
                        }

                    safeBinding.filterContentView.assetTypeChipGroup.setOnClickListener {
                        assetTypeDropdown.show()
                    }

                    viewModel.updateLoading(false)
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Same flow as categories, but the entries carry Relation.Status and go into
                // statuses.
                viewModel.status.collectLatest { statuses ->
                    statusArrayAdapter.addAll(statuses)

                    val statusDropdown = createDropdown(
                        safeBinding.filterContentView.statusChipGroup,
                        statusArrayAdapter
                    ) { _, _, position, _ ->
                        statusArrayAdapter.getItem(position)?.let { status ->
                            val updatedStatuses =
                                viewModel.currentFilters.statuses.toMutableList().also { statuses ->
                                    AssetFilterEntry(
                                        relation = Relation.Status,
                                        id = status.id,
                                        name = status.name
                                    ).takeIf { !statuses.contains(it) }?.let {
                                        statuses.add(it)
                                    }
                                }
                            viewModel.setFilterData(
                                viewModel.currentFilters.copy(
                                    statuses = updatedStatuses
                                )
                            )
                        }
                    }

                    safeBinding.filterContentView.statusChipGroup.setOnClickListener {
                        statusDropdown.show()
                    }

                    viewModel.updateLoading(false)
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Same flow as categories, but the entries carry Relation.Team and go into teams.
                viewModel.teams.collectLatest { teams ->
                    teamArrayAdapter.addAll(teams)

                    val teamDropdown = createDropdown(
                        safeBinding.filterContentView.teamChipGroup,
                        teamArrayAdapter
                    ) { _, _, position, _ ->
                        teamArrayAdapter.getItem(position)?.let { team ->
                            val updatedTeams = viewModel.currentFilters.teams.toMutableList().also { teams ->
                                AssetFilterEntry(
                                    relation = Relation.Team,
                                    id = team.id,
                                    name = team.name
                                ).takeIf { !teams.contains(it) }?.let {
                                    teams.add(it)
                                }
                            }
                            viewModel.setFilterData(
                                viewModel.currentFilters.copy(
                                    teams = updatedTeams
                                )
                            )
                        }
                    }

                    safeBinding.filterContentView.teamChipGroup.setOnClickListener {
                        teamDropdown.show()
                    }

                    viewModel.updateLoading(false)
                }
            }
        }
    }

    /**
     * All four groups are cleared and rebuilt from the emitted data. Chips added through a
     * dropdown or removed by a close icon therefore end up matching the latest filterData.
     */
    private fun setFilters(filterData: FilterDataAssets) {
        binding?.let { safeBinding ->
            safeBinding.filterContentView.apply {
                assetTypeChipGroup.removeAllViews()
                categoryChipGroup.removeAllViews()
                statusChipGroup.removeAllViews()
                teamChipGroup.removeAllViews()

                filterData.assetsType.forEach {
                    assetTypeChipGroup.addView(createChipView(assetTypeChipGroup, it))
                }

                filterData.categories.forEach {
                    categoryChipGroup.addView(createChipView(categoryChipGroup, it))
                }

                filterData.statuses.forEach {
                    statusChipGroup.addView(createChipView(statusChipGroup, it))
                }

                filterData.teams.forEach {
                    teamChipGroup.addView(createChipView(teamChipGroup, it))
                }
            }
        }
    }

    /**
     * The caller's listener is wrapped so that the popup closes after every pick; the anchor
     * decides where the popup is shown.
     */
    private fun <T> createDropdown(
        anchor: ChipGroup,
        adapter: ArrayAdapter<T>,
        clickListener: AdapterView.OnItemClickListener
    ): ListPopupWindow =
        ListPopupWindow(requireContext()).apply {
            anchorView = anchor
            setAdapter(adapter)
            setOnItemClickListener { parent, view, position, id ->
                clickListener.onItemClick(parent, view, position, id)
                this.dismiss()
            }
        }

    /**
     * Inflates with the parent only for layout params (attachToRoot is false), so the caller adds
     * the chip. The cast requires filter_entry's root to be a Chip.
     */
    private fun createChipView(
        parent: ChipGroup,
        filterEntry: AssetFilterEntry
    ) = (LayoutInflater.from(requireContext())
        .inflate(R.layout.filter_entry, parent, false) as Chip)
        .apply {
            text = filterEntry.name
            setOnCloseIconClickListener {
                // Deletion is routed by the entry's relation to the matching view model call; any
                // other relation is ignored.
                when (filterEntry.relation) {
                    Relation.Team -> viewModel.deleteTeam(filterEntry)
                    Relation.Status -> viewModel.deleteStatus(filterEntry)
                    Relation.Category -> viewModel.deleteCategory(filterEntry)
                    Relation.AssetType -> viewModel.deleteAssetType(filterEntry)
                    else -> {}
                }
                // The chip is removed at once, without waiting for filterData; if the view model
                // then emits, setFilters rebuilds the group anyway.
                parent.removeView(it)

            }
        }

    private fun hideFilterView() {
        // Removes this fragment through the parent's manager; commit is asynchronous, so the
        // removal happens after the current click handler returns.
        parentFragmentManager.beginTransaction()
            .remove(this)
            .commit()
    }

    override fun onDestroy() {
        // Once binding is cleared, any later binding?.let block becomes a no-op.
        binding = null
        super.onDestroy()
    }

    companion object {
        /**
         * Stores the filter under "filters", the key the lazy filters property reads.
         */
        fun newInstance(filters: FilterDataAssets) = AssetsFilterFragment().apply {
            arguments = bundleOf("filters" to filters)
        }
    }
}
