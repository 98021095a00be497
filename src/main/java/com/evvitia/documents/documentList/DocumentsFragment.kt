/*
 * Shows two document lists, one for the user id stored under "user_id" and one for a vehicle, and
 * opens a detail screen when an item is tapped. Arguments are read lazily once, and the ids are
 * handed to DocumentsFragmentVM. Then many view-model flows are bound, inside the view lifecycle
 * scope, to view visibility, adapter data, swipe-refresh state and an error dialog. Each onResume
 * shows progress and asks the view model to load the page again. The back button and the toolbar's
 * navigation button both go through closeScreen, which either opens MoreFragment or pops a back
 * stack.
 */
package com.evvitia.documents.documentList

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvitia.R
import com.evvitia.activities.MainActivity
import com.evvitia.binding_version.Utils
import com.evvitia.databinding.FragmentDocumentsBinding
import com.evvitia.documents.documentDetail.DocumentDetailFragment
import com.evvitia.documents.model.DocumentModel
import com.evvitia.helper.SharedHelper
import com.evvitia.helper.userPermission.UserPermissions
import com.evvitia.more_tab.MoreFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil

@AndroidEntryPoint
class DocumentsFragment : Hilt_DocumentsFragment(R.layout.fragment_documents) {
    companion object {
        const val BUNDLE_ASSET_NAME = "asset_name"
        const val BUNDLE_BACK_TO_MORE = "bundle_back_to_more"
        const val BUNDLE_VEHICLE_ID = "vehicle_id"
        const val BUNDLE_LOAD_USER_DOCS = "load_user_docs"

        /**
         * Packs every argument into the bundle; assetName may be null, and backToMore is false
         * unless the caller asks for the More screen on close.
         */
        fun newInstance(
            assetName: String?, vehicleId: Long, loadUserDocs: Boolean,
            backToMore: Boolean = false
        ): DocumentsFragment {

            return DocumentsFragment().apply {
                arguments = bundleOf(
                    BUNDLE_ASSET_NAME to assetName,
                    BUNDLE_VEHICLE_ID to vehicleId,
                    BUNDLE_LOAD_USER_DOCS to loadUserDocs,
                    BUNDLE_BACK_TO_MORE to backToMore
                )
            }
        }
    }

    private var binding: FragmentDocumentsBinding? = null
    private val viewModel: DocumentsFragmentVM by viewModels()

    /**
     * A missing name becomes an empty string, so the title then ends in "()".
     */
    private val assetName by lazy {
        arguments?.getString(BUNDLE_ASSET_NAME).orEmpty()
    }

    private val backToMore by lazy {
        arguments?.getBoolean(BUNDLE_BACK_TO_MORE) ?: false
    }

    /**
     * Bundle.getLong returns 0 for an absent key, so -1 is only produced when there are no
     * arguments at all.
     */
    private val vehicleId by lazy {
        arguments?.getLong(BUNDLE_VEHICLE_ID) ?: -1L
    }

    /**
     * The true fallback only applies when arguments are null, because getBoolean returns false for
     * an absent key.
     */
    private val loadUserDocs by lazy {
        arguments?.getBoolean(BUNDLE_LOAD_USER_DOCS) ?: true
    }

    /**
     * Each list gets its own adapter, but taps from either one lead to the same detail screen.
     */
    private val driverDocumentsAdapter = DocumentsAdapter { openDocument(document = it) }
    private val vehicleDocumentsAdapter = DocumentsAdapter { openDocument(document = it) }

    /**
     * Enabled from creation; it is registered with viewLifecycleOwner, so it is removed when the
     * view is destroyed.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            closeScreen()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentDocumentsBinding.bind(view)
        // -1 is passed when no id is stored under "user_id".
        viewModel.setDriverId(driverId = SharedHelper.getKey(requireContext(), "user_id")?.toLong() ?: -1)
        // Without the "document-vehicle" permission, the view model gets -1 even if a vehicle id
        // was passed in. The title logic in initView still uses the raw argument.
        viewModel.setVehicleId(
            vehicleId = if (
                UserPermissions.existPermission(
                    requireContext(), "document-vehicle"
                )
            ) vehicleId else -1
        )
        // binding must already be set, because both helpers run inside binding?.apply and would
        // silently do nothing on null.
        initView()
        initFlow()
        viewModel.prepareForLoadData()

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )
    }

    private fun initView() {
        binding?.apply {
            toolbar.setNavigationOnClickListener { closeScreen() }
            vehicleDocuments.recyclerViewDocuments.adapter = vehicleDocumentsAdapter
            // -1 gives the plain title. Otherwise the asset name is appended in parentheses: for
            // vehicleId 5 and name "Van", loadUserDocs true gives the assigned-asset label plus "
            // (Van)", and false gives the asset title plus " (Van)".
            vehicleDocuments.textViewTitle.text =
                if (vehicleId == -1L) getString(R.string.asset_documents_title)
                else if (loadUserDocs) "${getString(R.string.assigned_asset_label)}" + " (${assetName})"
                else "${getString(R.string.asset_documents_title)}" + " (${assetName})"
            vehicleDocuments.recyclerViewDocuments.layoutManager =
                LinearLayoutManager(requireContext())
            vehicleDocuments.recyclerViewDocuments.itemAnimator = DefaultItemAnimator()
            driverDocuments.recyclerViewDocuments.adapter = driverDocumentsAdapter
            driverDocuments.textViewTitle.text = getString(R.string.team_member_document_title)
            driverDocuments.recyclerViewDocuments.layoutManager =
                LinearLayoutManager(requireContext())
            driverDocuments.recyclerViewDocuments.itemAnimator = DefaultItemAnimator()
            // The spread turns the resource IntArray into the vararg colors.
            swipeRefresh.setColorSchemeColors(*resources.getIntArray(R.array.refreshColors))
            // The refresh text and the swipe gesture call different view-model methods.
            textViewRefresh.setOnClickListener { viewModel.refresh() }
            swipeRefresh.setOnRefreshListener { viewModel.onRefresh() }
        }
    }

    /**
     * Every collector runs in the view lifecycle scope, so all of them stop when the view is
     * destroyed.
     */
    private fun initFlow() = binding?.apply {
        viewLifecycleOwner.lifecycleScope.launch {
            // combine only emits after both flows have produced a value, then again on each
            // change. The block is visible only while its flag is true and no progress is shown.
            viewModel.visibleVehicle
                .combine(viewModel.showProgress) { visible, progress -> visible to progress }
                .collect { (visible, progress) ->
                    vehicleDocuments.blockDocumentsContainer.visibility =
                        if (visible && !progress) View.VISIBLE else View.GONE
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.visibleDriver
                .combine(viewModel.showProgress) { visible, progress -> visible to progress }
                .collect { (visible, progress) ->
                    driverDocuments.blockDocumentsContainer.visibility =
                        if (visible && !progress) View.VISIBLE else View.GONE
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.showProgress.collect { progressBar.visibility = if (it) View.VISIBLE else View.GONE }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Every "null" in the message, matched case-insensitively, is replaced with a
            // localized text; "Failed: NULL" becomes "Failed: " followed by that text.
            viewModel.isErrorMessageShow.collect { (show, message) ->
                val text = if (message.contains("null", true))
                    message.replace("null", getString(R.string.documents_text_view_info_error), true)
                else message

                showErrorDialog(show, text)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isRefreshEnable.collect { swipeRefresh.isEnabled = it }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isRefreshing.collect { swipeRefresh.isRefreshing = it }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.showInfo.collect { groupDocumentInfo.visibility = if (it) View.VISIBLE else View.GONE }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.showRefresh.collect { textViewRefresh.visibility = if (it) View.VISIBLE else View.GONE }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.driverList.collect { driverDocumentsAdapter.setData(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.vehicleList.collect { vehicleDocumentsAdapter.setData(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Only true reacts; a later false leaves the info text and image as they were.
            viewModel.showErrorState.collect { if (it) processErrorState() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.showEmptyState.collect { if (it) processEmptyState() }
        }
    }

    private fun closeScreen() {
        // With backToMore, the nav bar is shown again, the screen is replaced by MoreFragment, and
        // the method returns without hiding the keyboard.
        if (backToMore) {
            (requireActivity() as MainActivity).viewModel.setNavBarVisibility(isVisible = true)
            Utils.replaceFragment(
                Utils.getFragmentManager(requireActivity()),
                MoreFragment.newInstance()
            )

            return
        } else UIUtil.hideKeyboard(requireActivity())

        // The parent's stack is popped when it has entries. Otherwise the activity's stack is
        // popped up to and including the entry named "DocumentsFragment".
        if (parentFragmentManager.backStackEntryCount != 0) {

            parentFragmentManager.popBackStack()

            return
        } else
            requireActivity().supportFragmentManager.popBackStack(
                DocumentsFragment::class.simpleName,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
    }

    /**
     * Runs on every resume, so the lists reload each time the fragment comes back to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        viewModel.setShowProgress(showProgress = true)
        viewModel.loadPage()
    }

    /**
     * In the error state swipe refresh is turned off, and the text comes from the view model's
     * stored error message.
     */
    private fun processErrorState() {
        binding?.apply {
            viewModel.stateSwipeRefresh(isEnable = false)
            textViewInfo.text = viewModel.getErrorMessage().toString()
            imageViewInfo.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_error_documents)
            )
        }
    }

    /**
     * In the empty state swipe refresh stays on, so the user can pull to try again.
     */
    private fun processEmptyState() {
        binding?.apply {
            viewModel.stateSwipeRefresh(isEnable = true)
            textViewInfo.text = getString(R.string.documents_text_view_info)
            imageViewInfo.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_empty_documents)
            )
        }
    }

    /**
     * Dismissing the dialog sets the flag back to false through the view model.
     */
    private fun showErrorDialog(show: Boolean, textInfo: String) {
        if (show) {
            Utils.showErrorDialog(
                requireContext(), textInfo
            ) { _, _ -> viewModel.setIsErrorMessageShow(false) }
        }
    }

    /**
     * The detail screen is added through the activity's fragment manager on top of this one.
     */
    private fun openDocument(document: DocumentModel) {
        Utils.addFragment(
            requireActivity().supportFragmentManager,
            DocumentDetailFragment.newInstance(
                document = document
            )
        )
    }

    /**
     * binding is cleared before super, so later callbacks that go through binding?. do nothing
     * once the view is gone.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

}
