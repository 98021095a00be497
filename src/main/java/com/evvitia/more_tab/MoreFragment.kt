/*
 * Shows the "more" tab: a profile header plus cards that open the profile, daily log, history,
 * documents, help, issue and insights screens. onViewCreated binds the view, builds an offline
 * snackbar, sets each card's visibility from stored permissions and settings, starts collecting
 * the view model's flows and then asks it for the profile. Opening a card pushes another fragment
 * and hides the activity's navigation bar, and onResume shows it again. The profile collector
 * caches the profile, which the documents card needs before it opens. binding and snackbar belong
 * to the current view and are cleared in onDestroyView.
 */
package com.evvitia.more_tab

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evvitia.R
import com.evvitia.activities.MainActivity
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.daily_log.DailyLogFragment
import com.evvitia.binding_version.profile.HelpFragment
import com.evvitia.binding_version.profile.ProfileFragment
import com.evvitia.databinding.FragmentMoreBinding
import com.evvitia.documents.documentDetail.DocumentDetailFragment
import com.evvitia.documents.documentList.DocumentsFragment
import com.evvitia.helper.userPermission.UserPermissions
import com.evvitia.history.OrdersListFragment
import com.evvitia.insights.ui.InsightsListFragment
import com.evvitia.models.Profile
import com.evvitia.more_tab.issueManagement.IssueManagementListFragment
import com.evvitia.offline_mode.OfflineModeManager
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MoreFragment : Fragment(R.layout.fragment_more) {
    /**
     * Set in onViewCreated and nulled in onDestroyView, so every method reaches views through
     * binding?.let and does nothing while no view exists.
     */
    private var binding: FragmentMoreBinding? = null
    private val viewModel: MoreViewModel by viewModels()

    /**
     * Built for each view in onViewCreated and cleared in onDestroyView. LENGTH_INDEFINITE keeps it
     * up until dismissed.
     */
    private var snackbar: Snackbar? = null
    /**
     * Last profile emitted by viewModel.profile; stays null until the first emission, and
     * showMyDocuments returns early while it is null.
     */
    private var profile: Profile? = null
    /**
     * Read once from the arguments; null when the fragment was built with the no-argument
     * newInstance.
     */
    private val issueId by lazy { arguments?.getString(ISSUE_ID_KEY) }

    companion object {
        const val ISSUE_ID_KEY = "issue_id_key"
        fun newInstance() = MoreFragment()
        /**
         * The id goes into the arguments bundle rather than a field, so it is still there when the
         * fragment is recreated.
         */
        fun newInstance(issueId: String) = MoreFragment().apply {
            arguments = bundleOf(ISSUE_ID_KEY to issueId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentMoreBinding.bind(view)
        // Built before initView because initView may call showOfflineSnackbar, which would do
        // nothing with a null snackbar.
        snackbar = Snackbar.make(view, getString(R.string.offline_title_label), Snackbar.LENGTH_INDEFINITE)
        initView()
        initFlows()
        // The first flag is the current connectivity; the second is true only when offline mode is
        // enabled and OfflineModeManager reports saved data. The flow collectors are already
        // running when this request is made.
        viewModel.getProfile(
            Utils.checkInternetConnection(requireContext()),
            Utils.isOfflineModeEnabled(requireContext()) && OfflineModeManager.getInstance()
                .hasSavedData()
        )

        // With an issue id, the issue list for that id replaces content_view at once and goes on
        // the back stack, so Back returns to this tab.
        issueId?.let {
            requireActivity().supportFragmentManager.beginTransaction().apply {
                replace(
                    R.id.content_view,
                    IssueManagementListFragment.newInstance(it),
                    "IssueManagementListFragment"
                )
                addToBackStack("IssueManagementListFragment")
                commit()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).viewModel.setNavBarVisibility(true)
        (requireActivity() as MainActivity).binding?.root?.setPadding(0, 0, 0, 0)
    }

    private fun showOfflineSnackbar() {
        // Skips when there is no view or the snackbar is already up, so repeated calls never stack
        // or re-show it.
        if (binding == null || snackbar?.isShown == true) return

        snackbar?.apply {
            setAnchorView((requireActivity() as MainActivity).binding?.navigationView)
            setAnchorViewLayoutListenerEnabled(false)
            setTextMaxLines(3)
            setGestureInsetBottomIgnored(true)
            show()
            (view as Snackbar.SnackbarLayout).getChildAt(0).setOnApplyWindowInsetsListener { v, insets ->
                val params = v.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = 0
                v.layoutParams = params
                insets
            }
        }
    }

    private fun hideOfflineSnackbar() {
        // Dismisses only a visible snackbar; with a null snackbar the safe calls make this a
        // no-op.
        if (snackbar?.isShown == true) snackbar?.dismiss()
    }

    private fun initView() {
        binding?.let { b ->
            b.dailyLogCard.isVisible = Utils.getShowCompanyDailyLog(requireContext())
            // requestPermissionStorage can also launch the storage permission request, and
            // onRequestPermissionsResult then recomputes this card's visibility.
            b.documentsCard.isVisible = requestPermissionStorage() && UserPermissions.existOneOfPermission(requireContext(), "document-user", "document-company", "document-group", "document-vehicle")
            b.historyCard.isVisible = UserPermissions.existPermission(requireContext(), "history-assets")
            b.issueCard.isVisible = UserPermissions.existPermission(requireContext(), "issue-management-in-app") && UserPermissions.existPermission(requireContext(), "menu-issues")
            // Offline, the history, documents, daily log and issue cards are disabled and covered
            // with a placeholder foreground, while profile, help and insights stay usable. Nothing
            // here re-enables them; a freshly created view starts enabled again.
            if (!Utils.checkInternetConnection(requireContext())) {
                b.historyCard.isEnabled = false
                b.historyCard.foreground = ContextCompat.getDrawable(requireContext(), R.drawable.disable_placeholder_white)
                b.documentsCard.isEnabled = false
                b.documentsCard.foreground = ContextCompat.getDrawable(requireContext(), R.drawable.disable_placeholder_white)
                b.dailyLogCard.isEnabled = false
                b.dailyLogCard.foreground = ContextCompat.getDrawable(requireContext(), R.drawable.disable_placeholder_white)
                b.issueCard.isEnabled = false
                b.issueCard.foreground = ContextCompat.getDrawable(requireContext(), R.drawable.disable_placeholder_white)
                showOfflineSnackbar()
            } else {
                hideOfflineSnackbar()
            }

            // Each navigating card swaps the fragment through Utils.replaceFragment and then hides
            // the navigation bar; only the help card omits the third true argument.
            b.profileCard.setOnClickListener {
                Utils.replaceFragment(
                    (requireActivity() as AppCompatActivity).supportFragmentManager,
                    ProfileFragment.newInstance(),
                    true
                )
                hideNavigationBar()
            }

            b.dailyLogCard.setOnClickListener {
                Utils.replaceFragment(
                    requireActivity().supportFragmentManager,
                    DailyLogFragment.newInstance(),
                    true
                )
                hideNavigationBar()
            }

            b.historyCard.setOnClickListener {
                Utils.replaceFragment(
                    requireActivity().supportFragmentManager,
                    OrdersListFragment.newInstance(true),
                    true
                )
                hideNavigationBar()
            }

            b.documentsCard.setOnClickListener {
                // Goes through showMyDocuments, which also checks the permission and whether a
                // profile has loaded.
                showMyDocuments()
            }

            b.helpCard.setOnClickListener {
                Utils.replaceFragment(
                    (requireActivity() as AppCompatActivity).supportFragmentManager,
                    HelpFragment.newInstance("action_view_help", true)
                )
                hideNavigationBar()
            }

            b.issueCard.isVisible = UserPermissions.existPermission(requireContext(), "issue-management-in-app") && UserPermissions.existPermission(requireContext(), "menu-issues")
            // Uses the same container, tag and back-stack name as the issue-id transaction in
            // onViewCreated, but without an issue id.
            b.issueCard.setOnClickListener {
                requireActivity().supportFragmentManager.beginTransaction().apply {
                    replace(
                        R.id.content_view,
                        IssueManagementListFragment.newInstance(),
                        "IssueManagementListFragment"
                    )
                    addToBackStack("IssueManagementListFragment")
                    commit()
                }
                hideNavigationBar()
            }

            // Shown only when the menu-report permission exists and insights are enabled in the
            // stored settings.
            b.insightsCard.isVisible = UserPermissions.existPermission(
                requireContext(),
                "menu-report"
            ) && Utils.getInsightsEnabled(requireContext())

            b.insightsCard.setOnClickListener {
                Utils.replaceFragment(
                    (requireActivity() as AppCompatActivity).supportFragmentManager,
                    InsightsListFragment.newInstance(),
                    true
                )
                hideNavigationBar()
            }
        }
    }

    /**
     * All collectors run in the view lifecycle scope, so they stop when the view is destroyed;
     * collectLatest cancels an unfinished block when a newer value arrives.
     */
    private fun initFlows() {
        binding?.let { b ->
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.error.collectLatest {
                    // Loading is cleared before the dialog so the spinner does not stay behind it.
                    viewModel.updateLoading(false)
                    Utils.showErrorDialog(requireContext(), it)
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // The emitted value is ignored; the dialog always shows the offline label.
                viewModel.emptyProfileError.collectLatest {
                    Utils.showErrorDialog(requireContext(), getString(R.string.offline_label))
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.isLoading.collectLatest {
                    b.loading.isVisible = it
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.profile.collectLatest {
                    Glide.with(requireContext())
                        .applyDefaultRequestOptions(
                            RequestOptions.placeholderOf(
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.ic_profile_placeholder
                                )
                            )
                        )
                        .load(it.picture)
                        .into(b.imageViewProfile)
                    b.userNameText.text = it.name
                    b.emailText.text = it.email
                    // A null phone becomes "" through orEmpty, so the field is hidden; for
                    // example, null or "" hides it and "555" shows it.
                    b.phoneText.isVisible = it.phone.orEmpty().isNotEmpty()
                    b.phoneText.text = it.phone
                    // Caching here is what lets showMyDocuments proceed.
                    profile = it
                    viewModel.updateLoading(false)
                }
            }
        }
    }

    /**
     * Reversed by onResume when this fragment is shown again.
     */
    private fun hideNavigationBar() {
        (requireActivity() as MainActivity).viewModel.setNavBarVisibility(false)
    }

    private fun showMyDocuments() {
        // Does nothing when storage permission is missing (the request may have just been
        // launched) or the profile has not arrived yet.
        if (!requestPermissionStorage() || profile == null) return
        val fragment = DocumentsFragment.newInstance(
            Utils.getAssignedAssetName(requireContext()),
            Utils.getAssignedAssetId(requireContext()),
            true,
            true
        )
        // The assigned asset's name and id come from Utils; the documents screen replaces this one
        // and goes on the back stack like the other cards.
        Utils.replaceFragment((requireActivity() as AppCompatActivity).supportFragmentManager, fragment, true)
        hideNavigationBar()
    }

    /**
     * Returns false, after launching the storage permission request with DocumentDetailFragment's
     * request code, only below API 33 when Utils.checkStoragePermissions fails. On API 33 and up
     * it returns true without checking, for example true on API 34 and false on API 30 without the
     * grant.
     */
    private fun requestPermissionStorage(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !Utils.checkStoragePermissions(
                requireContext()
            )
        ) {
            Utils.requestStoragePermissions(this, DocumentDetailFragment.STORAGE_PERMISSIONS_REQUEST_CODE)
            return false
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only answers the storage request code used above; a grant recomputes documents
        // visibility from the document permissions, and a denial hides the card.
        if (requestCode == DocumentDetailFragment.STORAGE_PERMISSIONS_REQUEST_CODE) {
            binding?.let { b ->
                if (Utils.checkPermissionsGranted(grantResults)) {
                    b.documentsCard?.isVisible = UserPermissions.existOneOfPermission(context, "document-user", "document-company", "document-group", "document-vehicle")
                } else {
                    b.documentsCard?.isVisible = false
                }
            }
        }
    }

    override fun onDestroyView() {
        // The snackbar was made on this view, so it is dismissed and dropped before binding is
        // cleared; afterwards the guarded methods all do nothing.
        snackbar?.dismiss()
        snackbar = null
        binding = null
        super.onDestroyView()
    }
}
