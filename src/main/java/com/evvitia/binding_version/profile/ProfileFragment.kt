/*
 * Shows the user's profile screen. It fills the views from the profile the view model emits and
 * sets button visibility from a combination of the loading and offline flows. onViewCreated
 * registers the back callback, starts the collectors in initFlow and then requests the profile.
 * When offline mode is enabled, a NetworkMonitor tied to the view lifecycle re-requests the
 * profile whenever connectivity changes. A null profile opens a single retry/cancel dialog instead
 * of filling the views. Every navigation goes through the activity's fragment manager into
 * content_view, and back pops the stack down through this fragment's entry.
 */
package com.evvitia.binding_version.profile

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.evvitia.R
import com.evvitia.Session
import com.evvitia.activities.MainActivityViewModel
import com.evvitia.binding_version.alertDialog
import com.evvitia.binding_version.checkInternetConnection
import com.evvitia.binding_version.checkPermissionsGranted
import com.evvitia.binding_version.checkStoragePermissions
import com.evvitia.binding_version.clear
import com.evvitia.binding_version.getAssignedAssetId
import com.evvitia.binding_version.getAssignedAssetName
import com.evvitia.binding_version.isOfflineModeEnabled
import com.evvitia.binding_version.removeHistoryFilters
import com.evvitia.binding_version.removeIssueManagementFilters
import com.evvitia.binding_version.removeWorkOrdersFilters
import com.evvitia.binding_version.requestStoragePermissions
import com.evvitia.binding_version.showErrorDialog
import com.evvitia.binding_version.profile.edit.EditProfileFragment
import com.evvitia.createPassword.CreateNewPasswordFragment
import com.evvitia.databinding.FragmentProfileBinding
import com.evvitia.documents.documentList.DocumentsFragment
import com.evvitia.extensions.userSettings.handleSuccessResponse
import com.evvitia.helper.userPermission.existOneOfPermission
import com.evvitia.helper.userPermission.existPermission
import com.evvitia.models.Profile
import com.evvitia.offline_mode.NetworkMonitor
import com.evvitia.offline_mode.OfflineModeManager
import com.evvitia.offline_mode.ui.OfflineModeSettingsFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment() {
    companion object {
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through binding?. and
     * emissions that arrive without a view do nothing.
     */
    private var binding: FragmentProfileBinding? = null
    internal val viewModel: ProfileViewModel by viewModels()
    internal val activityViewModel by activityViewModels<MainActivityViewModel>()
    /**
     * Plain cached copy of the offline mode setting, not a flow, updated only in initViews and
     * onLost; until then it stays false and the offline settings button stays hidden.
     */
    private var isOfflineEnabled = false

    /**
     * Lazy, so it is read from the context on first use, which needs the fragment attached; only
     * showMyDocuments reads it.
     */
    private val assetId: Long by lazy {
        requireContext().getAssignedAssetId()
    }

    private val assetName: String? by lazy {
        requireContext().getAssignedAssetName()
    }

    /**
     * Non-null while the offline dialog is open, so repeated null profiles don't stack dialogs;
     * both dialog buttons reset it to null.
     */
    private var offlineErrorDialog: androidx.appcompat.app.AlertDialog? = null

    /**
     * Enabled from creation, so system back always goes through onBackPressed, which restores the
     * nav bar before popping.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Hides the nav bar on every resume, including returns from replaced screens;
        // onBackPressed is what shows it again.
        activityViewModel.setNavBarVisibility(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        // binding was assigned on the line above, so the !! cannot fail here.
        return binding?.root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the callback is removed with the view and added again
        // when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        // Collectors start before the first request, so the result and the loading state are
        // already observed when they change.
        initFlow()
        // Offline is the inverse of the connectivity check, and getProfile receives the check
        // itself, true when online.
        viewModel.updateIsOffline(!requireContext().checkInternetConnection())
        viewModel.getProfile(requireContext().checkInternetConnection())
        // The monitor is attached only if offline mode is on when the view is created; enabling
        // the setting later has no effect until the view is recreated.
        if (requireContext().isOfflineModeEnabled())
            viewLifecycleOwner.lifecycle.addObserver(
                NetworkMonitor(
                    requireContext(),
                    object : NetworkMonitor.NetworkListener {
                        override fun onConnected(type: String?) {
                            viewModel.updateIsOffline(false)
                            // Skips a second request while one is still loading, reading the
                            // current value synchronously.
                            if (!viewModel.isLoading.value)
                                viewModel.getProfile(requireContext().checkInternetConnection())
                        }

                        override fun onLost() {
                            // Losing the connection switches to offline only when offline mode is
                            // on and saved data exists; otherwise the flags stay as they were.
                            if (requireContext().isOfflineModeEnabled()
                                && OfflineModeManager.getInstance().hasSavedData()
                            ) {
                                isOfflineEnabled = requireContext().isOfflineModeEnabled()
                                viewModel.updateIsOffline(true)
                                viewModel.getProfile(requireContext().checkInternetConnection())
                            }
                        }
                    }
                )
            )
    }

    /**
     * Runs for each non-null profile from the collector; setting the listeners again replaces the
     * old ones rather than adding more.
     */
    internal fun initViews(profile: Profile) {
        binding?.apply {
            profile.handleSuccessResponse(requireContext())
            isOfflineEnabled = requireContext().isOfflineModeEnabled()
            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
            // Evaluated once per bind: the edit item needs a connection at that moment plus both
            // permissions, and is not rechecked until the next profile arrives.
            toolbar.menu.findItem(R.id.menu_edit).isVisible =
                requireContext().checkInternetConnection() &&
                requireContext().existPermission("user-edit") && requireContext().existPermission(
                    "group-profile-update"
                )
            toolbar.setOnMenuItemClickListener {
                if (it.itemId == R.id.menu_edit) {
                    // replace, unlike the add used for settings, documents and help, removes this
                    // fragment's view while editing.
                    requireActivity().supportFragmentManager.beginTransaction().apply {
                        replace(R.id.content_view, EditProfileFragment.newInstance(profile))
                        addToBackStack(EditProfileFragment::class.simpleName)
                        commit()
                    }
                }
                false
            }
            buttonLogout.setOnClickListener { logout() }

            Glide.with(requireContext())
                .load(profile.picture)
                .into(imageViewProfile)

            // Shown if either name is non-empty; first name "A" with an empty last name gives the
            // text "A " with a trailing space.
            profileViewCompany.visibility = if (profile.firstName.isNotEmpty() || profile.lastName.isNotEmpty()) View.VISIBLE else View.GONE
            profileViewCompany.text = String.format("%s %s", profile.firstName, profile.lastName)
            imageViewMailIcon.visibility = if (profile.email.isNotEmpty()) View.VISIBLE else View.GONE
            profileEmailTxt.visibility = if (profile.email.isNotEmpty()) View.VISIBLE else View.GONE
            profileEmailTxt.text = profile.email
            // phone is nullable, so null and empty both hide the phone icon and text.
            imageViewPhoneIcon.visibility = if (!profile.phone.isNullOrEmpty()) View.VISIBLE else View.GONE
            profilePhoneTxt.visibility = if (!profile.phone.isNullOrEmpty()) View.VISIBLE else View.GONE
            profilePhoneTxt.text = profile.phone
            // Shown only when the profile is unverified and phone is non-null, which includes an
            // empty phone string.
            profileVerifiedTxt.visibility = if (profile.verified || profile.phone == null) View.GONE else View.VISIBLE
            customAttributes.fragmentManager = parentFragmentManager
            // Attributes are rebuilt only when the feature is on and some exist; otherwise the
            // view keeps whatever it already showed.
            if (profile.isCustomAttributesEnabled && !profile.attributes.isNullOrEmpty()) {
                customAttributes.clearAttributes()
                customAttributes.addAttributes(profile.attributes.values.toList(), false)
            }
            offlineModeSettingsBtn.setOnClickListener { showOfflineModeSettings() }
            documentsBtn.setOnClickListener {
                showMyDocuments()
            }
            buttonChangePassword.setOnClickListener { changePassword(profile.email) }
            buttonHelp.setOnClickListener {
                showHelpScreen()
            }
        }
    }

    private fun initFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished block when a newer profile arrives.
            viewModel.profile.collectLatest {
                it?.let {
                    initViews(it)
                } ?: run {
                    // Both callbacks clear the guard. Cancel leaves the screen and asks the
                    // activity to check the connection; retry requests again and recomputes the
                    // offline flag.
                    if(offlineErrorDialog == null) {
                        offlineErrorDialog = alertDialog(
                            title = R.string.error_label,
                            message = getString(R.string.offline_label),
                            positiveText = R.string.retry_label,
                            negativeText = R.string.cancel_label,
                            negativeCallback = {
                                offlineErrorDialog = null
                                onBackPressed()
                                activityViewModel.checkInternet()
                            },
                            positiveCallback = {
                                offlineErrorDialog = null
                                viewModel.getProfile(requireContext().checkInternetConnection())
                                viewModel.updateIsOffline(!requireContext().checkInternetConnection())
                            })
                        offlineErrorDialog?.show()
                    }
                }
                // Loading ends after every emission, null or not, which triggers the visibility
                // collector below.
                viewModel.updateLoading(false)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // combine emits a pair once both flows have a value, and again whenever either one
            // changes.
            viewModel.isLoading.combine(viewModel.isOffline) { isLoading, isOffline ->
                isLoading to isOffline
            }.collectLatest { (isLoading, isOffline) ->
                binding?.let {
                    it.loading.progressBar.isVisible = isLoading
                    // Example: loading false and offline true hides logout, documents and change
                    // password, and shows help and, if isOfflineEnabled, offline settings.
                    it.buttonLogout.visibility = if (!isLoading && !isOffline) View.VISIBLE else View.GONE
                    it.imageViewProfile.isVisible = !isLoading
                    // isOfflineEnabled is read only when a pair is emitted, so a change to it
                    // appears on the next loading or offline change.
                    it.offlineModeSettingsBtn.isVisible = isOfflineEnabled && !isLoading
                    it.documentsBtn.isVisible =
                        !isOffline && !isLoading && requireContext().existOneOfPermission(
                            "document-user",
                            "document-company",
                            "document-group",
                            "document-vehicle",
                        )
                    it.buttonChangePassword.isVisible = !isOffline && !isLoading
                    it.buttonHelp.isVisible = !isLoading
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each emitted error opens its own dialog; repeated errors are not merged.
            viewModel.error.collectLatest {
                requireContext().showErrorDialog(it)
            }
        }
    }

    private fun showOfflineModeSettings() {
        requireActivity().supportFragmentManager.beginTransaction().apply {
            add(
                R.id.content_view,
                OfflineModeSettingsFragment.newInstance()
            )
            addToBackStack(OfflineModeSettingsFragment::class.simpleName)
            commit()
        }
    }

    private fun changePassword(email: String) {
        requireActivity().supportFragmentManager.beginTransaction().apply {
            replace(
                R.id.content_view,
                CreateNewPasswordFragment.newInstance("", email, true)
            )
            addToBackStack(CreateNewPasswordFragment::class.simpleName)
            commit()
        }
    }

    private fun showMyDocuments() {
        // If permission is missing, the request is made and the documents screen opens later from
        // onRequestPermissionsResult.
        if (requestPermissionStorage()) {
            requireActivity().supportFragmentManager.beginTransaction().apply {
                add(
                    R.id.content_view,
                    DocumentsFragment.newInstance(assetName, assetId, true)
                )
                addToBackStack(DocumentsFragment::class.simpleName)
                commit()
            }
        }
    }

    // Storage permission is only requested below Android 13
    private fun requestPermissionStorage(): Boolean {
        // On Android 13 and above this always returns true without checking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !requireContext().checkStoragePermissions()) {
            requestStoragePermissions(6151)
            return false
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The same request code as requestPermissionStorage links the result here; a denial does
        // nothing.
        if (requestCode == 6151 && grantResults.checkPermissionsGranted()) {
            showMyDocuments()
        }
    }

    private fun showHelpScreen() {
        requireActivity().supportFragmentManager.beginTransaction().apply {
            add(
                R.id.content_view,
                HelpFragment.newInstance("action_view_help", false)
            )
            addToBackStack(HelpFragment::class.simpleName)
            commit()
        }
    }

    override fun onDestroyView() {
        // Cleared before super so that collectors firing during teardown skip UI work.
        binding = null
        super.onDestroyView()
    }

    internal fun onBackPressed() {
        activityViewModel.setNavBarVisibility(true)
        // Inclusive pop removes the latest entry named after this class together with everything
        // added above it.
        requireActivity().supportFragmentManager.popBackStack(ProfileFragment::class.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    private fun logout() {
        // The back stack and the stored filters are cleared first, while the context is still
        // used, and the session is ended last.
        requireActivity().supportFragmentManager.clear()
        requireContext().removeWorkOrdersFilters(-1L)
        requireContext().removeIssueManagementFilters(-1L)
        requireContext().removeHistoryFilters()
        Session.logout(requireContext())
    }

}
