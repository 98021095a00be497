/*
 * Shows a searchable list of insight reports and opens a tapped report's link in a Custom Tab.
 * onViewCreated binds the layout, attaches the adapter, starts collectors on the view model's
 * insights, loading, error and errorLogOut flows, and wires the toolbar search view. Search text
 * goes to the view model, and results come back through the insights flow. Both the back press and
 * the toolbar navigation button swap this fragment for MoreFragment in content_view.
 */
package com.evvitia.insights.ui

import android.app.SearchManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.evvitia.R
import com.evvitia.activities.MainActivity
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.vehicles.vehicle_search_view.VehicleSearchCallback
import com.evvitia.binding_version.vehicles.vehicle_search_view.VehicleSearchView
import com.evvitia.databinding.FragmentInsightsListBinding
import com.evvitia.insights.ui.adapter.InsightsAdapter
import com.evvitia.more_tab.MoreFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class InsightsListFragment : Hilt_InsightsListFragment(R.layout.fragment_insights_list) {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so collectors use binding?.let and skip
     * UI updates once the view is gone.
     */
    private var binding: FragmentInsightsListBinding? = null
    private val viewModel: InsightsListViewModel by viewModels()
    /**
     * Created with the fragment rather than the view, so one adapter survives view recreation and
     * is reattached to each new RecyclerView.
     */
    private val adapter: InsightsAdapter = InsightsAdapter { openReport(it.link) }
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            closeScreen()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentInsightsListBinding.bind(view).apply {

            this.insightsRecyclerView.adapter = adapter

            this.toolbar.setNavigationOnClickListener { closeScreen() }
        }

        initFlows()
        initSearch()

        // Tied to viewLifecycleOwner, so back is intercepted only while this view exists and the
        // callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun initFlows() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The adapter gets new data even without a view, and the refresh is posted to the
            // RecyclerView so it runs on a later pass of the view's message queue.
            viewModel.insights.collectLatest {
                adapter.setData(it)
                binding?.let { _binding ->
                    _binding.insightsRecyclerView.post { adapter.notifyDataSetChanged() }
                    _binding.emptyListText.isVisible = it.isEmpty()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // While loading, the list and empty text are hidden. When loading ends, the empty text
            // stays hidden until the next insights emission sets it.
            viewModel.loading.collectLatest {
                binding?.let { _binding ->
                    _binding.loading.isVisible = it
                    _binding.insightsRecyclerView.isVisible = !it
                    if (it) _binding.emptyListText.isVisible = false
                }

            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.error.collectLatest {
                // Each emitted error opens its own dialog.
                Utils.showErrorDialog(requireContext(), it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.errorLogOut.collectLatest {
                // Pressing OK clears the logged-in flag before MainActivity starts, so it starts
                // in the logged-out state. SINGLE_TOP reuses MainActivity if it is already at the
                // top of the task.
                Utils.getErrorDialog(
                    requireContext(), resources.getString(R.string.token_expired_dialog_text),
                    android.R.string.ok
                ) { _, _ ->
                    val intent = Intent(requireContext(), MainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    Utils.setIsLogged(requireContext(), false)
                    startActivity(intent)
                }.show()
            }
        }

    }

    private fun initSearch() {
        // Does nothing unless binding is set, so it must run after the assignment in
        // onViewCreated. The cast fails if the search item's action view is not a
        // VehicleSearchView.
        binding?.let { binding ->
            val item = binding.toolbar.menu.findItem(R.id.menu_search)
            val searchView = item.actionView as VehicleSearchView
            searchView.queryHint = getString(R.string.search_label)

            val searchManager = requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
            searchView.setSearchableInfo(
                searchManager.getSearchableInfo(requireActivity().componentName)
            )

            searchView.setDebounce(500)

            searchView.setVehicleSearchCallback(object : VehicleSearchCallback {
                override fun openView() {
                    // The navigation icon is hidden while search is open and restored as a back
                    // arrow on close, and onSearchClosed then lets the view model reset its
                    // results.
                    binding.toolbar.navigationIcon = null
                }

                override fun closeView() {
                    binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
                    viewModel.onSearchClosed()
                }

                override fun changeText(text: String) {
                    viewModel.searchInsights(text)
                }
            })
        }
    }

    private fun openReport(link: String) {
        val customTabsIntent: CustomTabsIntent = CustomTabsIntent.Builder()
            .setShowTitle(true)
            .setUrlBarHidingEnabled(true)
            .setDownloadButtonEnabled(false)
            .setBookmarksButtonEnabled(false)
            .setColorScheme(CustomTabsIntent.COLOR_SCHEME_LIGHT)
            .build()

        // If no activity can handle the intent for the parsed link, the exception message is shown
        // as a dialog instead of crashing.
        try {
            customTabsIntent.launchUrl(requireActivity(), Uri.parse(link))
        } catch (e: ActivityNotFoundException) {
            Utils.showErrorDialog(requireContext(), e.localizedMessage)
        }
    }

    private fun closeScreen() {
        // The replace is not added to the back stack, so going back from MoreFragment does not
        // return here.
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.replace(R.id.content_view, MoreFragment.newInstance())
        transaction.commit()
    }

    companion object {
        fun newInstance(): InsightsListFragment {
            return InsightsListFragment()
        }
    }
}
