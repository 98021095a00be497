/*
 * Hosts every screen of the app in R.id.content_view and decides which fragment goes there. A
 * launch or new intent is routed in three ways. A deeplink URI is turned into
 * "notification_action" extras. Notification extras go straight to handleIntent. A plain launch
 * leads to login, the user guide or the default screen. Bottom-navigation selections all pass
 * through moveToScreen(item, action), and the currentAction and notificationData fields carry
 * deeplink or notification values into that call. initFlows collects MainActivityViewModel state,
 * NetworkMonitor reports connectivity to onConnected and onLost, and the single ralsatraInspection
 * field starts or resumes inspections whose results onActivityResult turns into the next screen.
 */
package com.evvitia.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.icu.util.TimeZone
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.provider.Settings
import android.util.Log
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.evvitia.BuildConfig
import com.ralsatra.inspection.BroadcastReceiver.InspectionEventsReceiver
import com.ralsatra.inspection.BroadcastReceiver.ReceiverCallback
import com.ralsatra.inspection.RalsatraInspection
import com.ralsatra.inspection.Repository.Issues.InspectionCallback
import com.ralsatra.inspection.Repository.Issues.Remote.VehicleInfoBody
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionActivity
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.SwipeableMediaView.Fullscreen.FullscreenMediaDialog
import com.ralsatra.inspection.ViewQuestion.Model.Actions
import com.ralsatra.inspection.ViewQuestion.Model.Answer
import com.ralsatra.inspection.ViewQuestion.Model.Inspection
import com.ralsatra.inspection.ViewQuestion.Model.InspectionOptions
import com.ralsatra.inspection.ViewQuestion.Model.NetworkOptions
import com.evvitia.R
import com.evvitia.Session
import com.evvitia.api.ApiClient
import com.evvitia.api.ErrorBody
import com.evvitia.api.constants.CUSTOMER_LOGIN_ERROR_CODE
import com.evvitia.api.models.ServerDateFormat
import com.evvitia.api.models.SignInRequestCallback
import com.evvitia.assets_list.AssetsListFragment
import com.evvitia.authorization.SignInFragment
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.clear
import com.evvitia.binding_version.daily_log.DailyLogFragment
import com.evvitia.binding_version.dialog.LoginError.LoginErrorDialog
import com.evvitia.binding_version.navigation.DeeplinkData
import com.evvitia.binding_version.navigation.DeeplinkUtils
import com.evvitia.binding_version.navigation.DefaultScreen
import com.evvitia.binding_version.navigation.NavigationItem
import com.evvitia.binding_version.vehicles.vehicle_detail.AssetChatRepositoryFactory
import com.evvitia.binding_version.vehicles.vehicle_detail.AssetDetailsFragment
import com.evvitia.databinding.ActivityNavigationBinding
import com.evvitia.dev.DevSettingsFragment
import com.evvitia.documents.documentList.DocumentsFragment
import com.evvitia.extensions.date.convertServerDateToUserFormat
import com.evvitia.helper.NotificationHelper
import com.evvitia.helper.SharedHelper
import com.evvitia.helper.appUpdate.RalsatraInAppUpdate
import com.evvitia.helper.userPermission.UserPermissions
import com.evvitia.history.OrdersListFragment
import com.evvitia.insights.ui.InsightsListFragment
import com.evvitia.models.Car
import com.evvitia.models.Issue
import com.evvitia.models.Media
import com.evvitia.models.OfflineReport
import com.evvitia.models.RequestData
import com.evvitia.models.Service
import com.evvitia.more_tab.MoreFragment
import com.evvitia.more_tab.issueManagement.IssueManagementListFragment
import com.evvitia.more_tab.issueManagement.chat.IssueChatRepositoryFactory
import com.evvitia.offline_mode.NetworkMonitor
import com.evvitia.offline_mode.OfflineModeManager
import com.evvitia.offline_mode.ui.OfflineFragment
import com.evvitia.offline_mode.ui.UnuploadedDataFragment
import com.evvitia.tasks.TasksChatRepositoryFactory
import com.evvitia.tasks.TasksListFragment
import com.evvitia.user_guide.UserGuideFragment
import com.evvitia.workOrders.WorkOrdersFragment
import com.evvitia.workOrders.chat.WorkOrderChatRepositoryFactory
import com.evvitia.workOrders.workOrder.WorkOrderDetailsFragment
import com.evvitia.worker.return_user.ReturnUserNotificationJob
import com.evvitia.workflows.startScreen.StartWorkflowFragment
import com.evvitia.workflows.workflowsList.WorkflowsListFragment
import com.evvitia.workflows.workflowsList.comments.WorkflowsChatRepositoryFactory
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil
import roo.ai.chat.api.ChatRepositoryFactory
import roo.ai.chat.ui.ChatFragment
import roo.ai.chat.ui.CommentsTitleType

@AndroidEntryPoint
@SuppressLint("NonConstantResourceId")
class MainActivity : Hilt_MainActivity(R.layout.activity_navigation), DevSettingsFragment.OnFragmentListener,
    SignInRequestCallback.AuthCallback, NetworkMonitor.NetworkListener, ReceiverCallback {

    /**
     * State shared by all instances, reachable without an activity reference. This lets the static
     * showDialog be called from networking code that holds no Context.
     */
    companion object {
        /**
         * Remembers the last token-expired dialog so that a second 400 or 401 arriving while it is
         * still on screen returns early instead of stacking another dialog.
         */
        private var errorDialog: AlertDialog? = null
        /**
         * Set in onCreate and cleared in onDestroy. get() can therefore return null, and every use
         * below goes through ?. so a missing activity yields null arguments rather than a crash at
         * the call site.
         */
        private var activityReference: WeakReference<MainActivity>? = null
        /**
         * Both default to 0.0. actionAfterInspectionClosed reads them when it asks the view model
         * for the services list. Nothing in this class assigns them, so callers elsewhere must set
         * them for a real position to be sent.
         */
        var latitude = 0.0
        var longitude = 0.0
        var workflowCategoriesCount = 0


        /**
         * Picks a dialog by HTTP code. A 401 or 400 shows the token-expired dialog, whose OK logs
         * the user out and restarts this activity. A 403 shows a titled dialog. Any other code
         * shows a plain error dialog with the server message. Every path runs against whatever
         * activity the weak reference still holds.
         */
        @SuppressLint("NewApi")
        fun showDialog(error: ErrorBody) {
            try {
                // For example, code 400 or 401 takes this branch. Code 403 with an empty title
                // shows nothing at all, and code 500 falls through to showErrorDialog with
                // error.message.
                if (error.code == HttpURLConnection.HTTP_UNAUTHORIZED || error.code == HttpURLConnection.HTTP_BAD_REQUEST) {
                    if (errorDialog != null && errorDialog!!.isShowing) {
                        return
                    }
                    errorDialog = Utils.getErrorDialog(
                        activityReference?.get(),
                        activityReference?.get()?.resources?.getString(R.string.token_expired_dialog_text), android.R.string.ok
                    ) { _: DialogInterface?, _: Int ->
                        val mainIntent =
                            Intent(activityReference?.get(), MainActivity::class.java)
                        // SINGLE_TOP reuses the running instance when it is on top, so onNewIntent
                        // gets an intent with no data and no extras. initIntent then takes its
                        // last branch, and because the user was just marked as not logged in, it
                        // opens the user guide or the sign-in screen.
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        // The logged-out flag is written before startActivity, so the intent
                        // routing triggered by the restart already sees the user as logged out.
                        Utils.setIsLogged(activityReference?.get(), false)
                        activityReference?.get()?.startActivity(mainIntent)
                    }
                    errorDialog?.show()
                } else if (error.code == HttpURLConnection.HTTP_FORBIDDEN) {
                    // Both fields must be non-empty. A 403 that lacks either a title or a message
                    // produces no dialog at all.
                    if (error.title.isNotEmpty() && error.message.isNotEmpty()) {
                        Utils.showTitleDialog(activityReference?.get(), error.title, error.message)
                    }
                } else {
                    Utils.showErrorDialog(activityReference?.get(), error.message)
                }

            } catch (e: Exception) {
                // Any failure while building or showing the dialog, such as a window that is gone,
                // is only logged with its message, and the caller continues normally.
                Log.e("MainActivity", "Error showing dialog: ${e.message}")
            }
        }
    }

    /**
     * Carries an id or name taken from the current intent until moveToScreen or a direct fragment
     * replacement uses it. Each consumer sets it back to null so a later tab switch does not
     * reopen the same item.
     */
    private var notificationData: String? = null
    /**
     * At most one offline snackbar is kept. showOfflineSnackbar builds a new one only when none is
     * currently shown, and hideOfflineSnackbar dismisses it.
     */
    private var snackbar: Snackbar? = null
    /**
     * Created by the first start or resume call and reused afterwards, with setInspectionOptions
     * replacing its options on each later call.
     */
    private var ralsatraInspection: RalsatraInspection? = null
    /**
     * Lets handleIntent pass an action such as "open_task" through the navigation listener into
     * moveToScreen(item, action). That call sets it back to null at its end.
     */
    private var currentAction: String? = null
    /**
     * Set to null in onDestroy. Every access uses ?. or ?.let, so UI updates that arrive after
     * destruction are skipped.
     */
    internal var binding: ActivityNavigationBinding? = null
    val viewModel: MainActivityViewModel by viewModels()
    private var inAppUpdate: RalsatraInAppUpdate? = null
    /**
     * Holds the single registered inspection-events receiver. registerEventReceiver unregisters
     * the previous one before creating a new one.
     */
    private var eventsReceiver: InspectionEventsReceiver? = null
    var errorDialog: AlertDialog? = null
    /**
     * Created together with the activity because it takes this as its argument. It is only queried
     * from onResume.
     */
    private val notificationHelper = NotificationHelper(this)
    /**
     * The launcher is registered as a field initializer, which places the registration before the
     * activity is started, as the Activity Result API requires. Only a denial has an effect: it
     * shows an explanatory dialog.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (!isGranted) {
                Utils.showTitleDialog(
                    this,
                    "Oops!",
                    getString(R.string.notification_permissions_message)
                )
            }
        }

    /**
     * Runs in a fixed order: publish the weak reference, inflate and attach the binding, set up
     * window insets, start the flow collectors, set up the menu, update the security provider and
     * attach the network monitor. Only then is the launch intent routed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Published first so that showDialog, which any failed request may call, can find an
        // activity as soon as creation begins.
        activityReference = WeakReference(this)

        // Initialize view binding first
        binding = ActivityNavigationBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // Setting both flags to false asks for light-coloured status and navigation bar icons,
        // which suit a dark background behind the bars.
        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.apply {
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = false
        }

        // Edge-to-edge padding for backgroundView
        binding?.backgroundView?.let { view ->
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                val systemBars = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()
                )
                // The padding is the union of the system-bar and keyboard insets, so content is
                // pushed above the on-screen keyboard as well. For example, an open keyboard 800
                // px tall gives a bottom padding of 800 instead of the navigation bar height.
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                // The insets are returned unconsumed, so child views still receive them.
                insets
            }
        }

        // No bottom inset padding for bottomNavigationView
        binding?.navigationView?.let { view ->
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                val paddingLeft = v.paddingLeft
                // Keeps the view's current left, top and right padding but forces the bottom to 0
                // on every inset pass, whatever the navigation bar height.
                val paddingTop = v.paddingTop
                val paddingRight = v.paddingRight
                v.setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    0
                )
                insets
            }
        }

        // The collectors start here, ahead of initIntent, whose branches already drive the view
        // model through signIn, updateLoading and getAssetFromDeeplink.
        initFlows()
        // Sets menu visibility from the permissions stored at this point. isLogged calls it again
        // after login so that freshly loaded permissions apply.
        initView()
        try {
            // Asks Google Play services to update the security provider. Both failure kinds are
            // only printed, and startup continues with whatever provider is present.
            ProviderInstaller.installIfNeeded(this)
        } catch (e: GooglePlayServicesRepairableException) {
            e.printStackTrace()
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
        }
        // The observer is tied to this activity's lifecycle and reports connectivity to
        // onConnected and onLost on this activity.
        lifecycle.addObserver(NetworkMonitor(this, this))
        // Only a first creation routes the intent. After recreation the fragment manager restores
        // its own fragments, and routing again would replace them.
        if (savedInstanceState == null) initIntent(intent)
    }
    /**
     * Checked on every resume. The check fires when notifications are disabled for the app, or
     * when on API 33+ POST_NOTIFICATIONS has not been granted. It then either asks for the
     * permission again or points the user to the system settings.
     */
    override fun onResume() {
        super.onResume()
        if (!notificationHelper.checkNotificationsAreEnabled() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && checkSelfPermission(
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED)
        ) {
            // The runtime request is launched only when the system says a rationale should be
            // shown, which is after an earlier denial. Otherwise, and only if notifications are
            // disabled outright, the settings dialog is offered.
            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else if (!notificationHelper.checkNotificationsAreEnabled()) {
                Utils.showTitleDialog(
                    this,
                    getString(R.string.oops_label),
                    getString(R.string.notification_permissions_message)
                ) { di: DialogInterface?, _: Int ->
                    di?.dismiss()
                    // Opens the notification settings page of this app. The package extra selects
                    // which app's page is shown.
                    startActivity(
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(
                            Settings.EXTRA_APP_PACKAGE,
                            packageName
                        )
                    )
                }
            }
        }

    }

    /**
     * Chooses among three sources. A URI is parsed by DeeplinkUtils and translated by host prefix
     * into a new Intent with "notification_action" extras for handleIntent, or handed to the view
     * model for asset lookup. An intent with extras goes straight to handleIntent. Anything else
     * leads to the logged-in flow, the user guide or sign-in.
     */
    private fun initIntent(intent: Intent?, isOnNewIntent: Boolean = false) {
        if (intent?.data != null) {
            // The listener receives a possibly null DeeplinkData. When it is null, none of the
            // branches below match and nothing happens.
            DeeplinkUtils.parse(intent.data, object : DeeplinkUtils.DeeplinkParserResultListener {
                override fun onResult(data: DeeplinkData?) {
                    // A fresh Intent shadows the parameter, so only the extras put below reach
                    // handleIntent. The deeplink URI itself is not passed on.
                    val intent = Intent()
                    // Hosts are tested in order with startsWith, and the first match wins. "open"
                    // alone is compared with equality at the end, so a host like "open_wo" never
                    // reaches that branch.
                    if (data != null && data.host.startsWith("autologin")) {
                        // The first path segment is the value passed to signIn. The outcome comes
                        // back through the AuthCallback methods onAuthorized or onAuthorizeError,
                        // since this activity is passed as the callback.
                        if (data.segments.isNotEmpty() && data.segments[0] != null) {
                            data.segments[0]?.let {
                                // Stores the first 8 characters of a random UUID. A UUID string
                                // such as "3f2a9c1e-..." gives "3f2a9c1e". It is written before
                                // sign-in starts.
                                Utils.setAppUuid(
                                    baseContext,
                                    UUID.randomUUID().toString().substring(0, 8)
                                )
                                viewModel.signIn(it, baseContext, this@MainActivity)
                                // The loading indicator stays up until onAuthorized or one of the
                                // onAuthorizeError variants calls updateLoading(false).
                                viewModel.updateLoading(true)
                            }
                        }
                    } else if (data != null && data.host.startsWith("create-password")) {
                        if (data.segments.size > 1) {
                            val email = data.segments[0]
                            val token = data.segments[1]
                            // The navigation bar is hidden while the password screen shows, and
                            // the transaction goes on the back stack under "SignInFragment".
                            viewModel.setNavBarVisibility(false)
                            val fragTransaction = supportFragmentManager.beginTransaction()
                            fragTransaction.replace(
                                R.id.content_view,
                                SignInFragment.newInstance(token, email, true),
                                "SignInFragment"
                            )
                            fragTransaction.addToBackStack("SignInFragment")
                            fragTransaction.commit()
                        }
                    } else if (data != null && data.host.startsWith("open_wo")) {
                        if (data.params.isNotEmpty()) {
                            // Needs a "wo" parameter. A link with other parameters but no "wo"
                            // does nothing.
                            val woId = data.getParam("wo")
                            if (woId != null) {
                                intent.putExtra("notification_action", "open_wo")
                                intent.putExtra("work_order_id", woId)
                                handleIntent(intent, isOnNewIntent)
                            }
                        }
                    } else if (data != null && data.host.startsWith("open_issue")) {
                        if (data.params.isNotEmpty()) {
                            val issueId = data.getParam("issue")
                            if (issueId != null) {
                                intent.putExtra("notification_action", "open_issue")
                                intent.putExtra("issue_id", issueId)
                                handleIntent(intent, isOnNewIntent)
                            }
                        }
                    } else if (data != null && data.host.startsWith("open_task")) {
                        if (data.params.isNotEmpty()) {
                            val taskId = data.getParam("task")
                            if (taskId != null) {
                                intent.putExtra("notification_action", "open_task_by_id")
                                intent.putExtra("task_id", taskId)
                                handleIntent(intent, isOnNewIntent)
                            }
                        }
                    } else if (data != null && data.host.startsWith("open_asset")) {
                        if (data.params.isNotEmpty()) {
                            // "asset" is preferred over "asset_id". Failing both, "vin" and then
                            // "nickname" are tried, and the first one present picks the extra that
                            // handleIntent will look for.
                            val assetId = data.getParam("asset") ?: data.getParam("asset_id")
                            val vin = data.getParam("vin")
                            val nickName = data.getParam("nickname")
                            if (assetId != null) {
                                intent.putExtra("notification_action", "open_asset_by_id")
                                intent.putExtra("asset_id", assetId)
                                handleIntent(intent, isOnNewIntent)
                            } else if (vin != null) {
                                intent.putExtra("notification_action", "open_asset_by_vin")
                                intent.putExtra("asset_vin", vin)
                                handleIntent(intent, isOnNewIntent)
                            } else if (nickName != null) {
                                intent.putExtra("notification_action", "open_asset_by_nickname")
                                intent.putExtra("asset_nickname", nickName)
                                handleIntent(intent, isOnNewIntent)
                            }
                        }
                    } else if (data != null && data.host.startsWith("select_workflow")) {
                        if (data.params.isNotEmpty()) {
                            // Only a direct asset id is routed immediately. A vin or nickname is
                            // handed, with the half-built intent, to the view model to resolve the
                            // asset, and no "asset_id" extra is put here in those cases.
                            val assetId = data.getParam("asset_id")
                            val vin = data.getParam("vin")
                            val nickName = data.getParam("nickname")
                            if (assetId != null) {
                                intent.putExtra("notification_action", "select_workflow")
                                intent.putExtra("asset_id", assetId)
                                handleIntent(intent, isOnNewIntent)
                            } else if (vin != null) {
                                intent.putExtra("notification_action", "select_workflow")
                                viewModel.getAssetFromDeeplink(vin, null, intent)
                            } else if (nickName != null) {
                                intent.putExtra("notification_action", "select_workflow")
                                viewModel.getAssetFromDeeplink(null, nickName, intent)
                            }
                        }
                    } else if (data != null && data.host.startsWith("start_workflow")) {
                        if (data.params.isNotEmpty()) {
                            val assetId = data.getParam("asset")
                            val workflowId = data.getParam("workflow")
                            val vin = data.getParam("vin")
                            val nickName = data.getParam("nickname")
                            // workflowId may be null and is still put as an extra. handleIntent's
                            // "start_workflow" case only opens StartWorkflowFragment when that
                            // extra is non-null. The final else keeps a workflow link without any
                            // asset reference working.
                            if (assetId != null) {
                                intent.putExtra("notification_action", "start_workflow")
                                intent.putExtra("asset_id", assetId)
                                intent.putExtra("workflow_id", workflowId)
                                handleIntent(intent, isOnNewIntent)
                            } else if (vin != null) {
                                intent.putExtra("notification_action", "start_workflow")
                                intent.putExtra("workflow_id", workflowId)
                                viewModel.getAssetFromDeeplink(vin, null, intent)
                            } else if (nickName != null) {
                                intent.putExtra("notification_action", "start_workflow")
                                intent.putExtra("workflow_id", workflowId)
                                viewModel.getAssetFromDeeplink(null, nickName, intent)
                            } else {
                                intent.putExtra("notification_action", "start_workflow")
                                intent.putExtra("workflow_id", workflowId)
                                handleIntent(intent, isOnNewIntent)
                            }
                        }
                    } else if (data != null && data.host.startsWith("edit_workflow")) {
                        if (data.params.isNotEmpty()) {
                            // The "request" parameter becomes "request_id", which handleIntent
                            // uses to reopen that report for editing.
                            val request = data.getParam("request")
                            if (request != null) {
                                intent.putExtra("notification_action", "edit_workflow")
                                intent.putExtra("request_id", request)
                                handleIntent(intent, isOnNewIntent)
                            }
                        }
                    }else if (data != null && data.host == "open") {
                        if (Utils.isLogged(this@MainActivity)) isLogged() else {
                            // The absence of the "pref_need_user_guide" key selects the user
                            // guide. Once any value is stored under that key, the sign-in screen
                            // is shown instead.
                            if (!Utils.containsKey(
                                    this@MainActivity,
                                    "pref_need_user_guide"
                                )
                            ) {
                                val fragTransaction = supportFragmentManager.beginTransaction()
                                fragTransaction.replace(
                                    R.id.content_view,
                                    UserGuideFragment.newInstance()
                                )
                                // The guide is not added to the back stack, unlike the sign-in
                                // screen opened by goToSignInScreen.
                                fragTransaction.commit()
                            } else goToSignInScreen()
                        }
                    }
                }
            })
        } else if (intent != null && intent.extras != null) {
            // Notification taps and deeplink-built intents both arrive here with their
            // "notification_action" extra.
            handleIntent(intent, isOnNewIntent)
        } else {
            // Same decision as the deeplink "open" host: logged in, first-run guide, or sign-in.
            if (Utils.isLogged(this)) isLogged() else {
                if (!Utils.containsKey(this, "pref_need_user_guide")) {
                    val fragTransaction = supportFragmentManager.beginTransaction()
                    fragTransaction.replace(R.id.content_view, UserGuideFragment.newInstance())
                    fragTransaction.commit()
                } else goToSignInScreen()
            }
        }
    }

    /**
     * Runs after login, whether from an earlier session or onAuthorized. Online, it restores the
     * API token, loads user info, registers the inspection receiver and lets the view model pick
     * the next screen. Offline, it resumes a pending offline inspection if one exists and
     * otherwise opens the stored default screen.
     */
    private fun isLogged() {
        initView()
        if (Utils.isOfflineModeEnabled(this)) {
            // Per-user storage root. A user id of 42 gives "<filesDir>/offline/42/". It must run
            // before the OfflineModeManager.getInstance() calls further down.
            OfflineModeManager.init(
                "${filesDir.absolutePath}/offline/${Utils.getUserId(this)}/"
            )
        }
        if (Utils.checkInternetConnection(this)) {
            // The token is handed to the view model before getUserInfo, which needs it.
            viewModel.setToken(Utils.getToken(this))
            Log.d("Navigation", "onResume: " + ApiClient.getToken())
            viewModel.updateLoading(true)
            viewModel.getUserInfo(Utils.getUserId(this), Utils.getToken(this))
            registerEventReceiver()
            // The navigation bar is hidden while user info and request status load. Later flow
            // emissions decide when it reappears.
            viewModel.setNavBarVisibility(false)
            viewModel.checkRequestStatusLogged()
            // When no default screen is stored, DefaultScreen.Default.key is used, so findByKey
            // always gets a key.
            viewModel.setDefaultScreen(
                DefaultScreen.findByKey(
                    Utils.getDefaultScreen(this) ?: DefaultScreen.Default.key
                )
            )
        } else {
            if (Utils.isOfflineModeEnabled(this) && OfflineModeManager.getInstance()
                    .hasSavedData()
            ) {
                // This is the value startSelfInspection stored when it created an offline request.
                // The same value also serves as that request's answers directory.
                val inProgress = Utils.getInProgressOfflineService(this)
                if (inProgress != null) {
                    val offlineRequest =
                        OfflineModeManager.getInstance().getRequest(inProgress)
                    if (offlineRequest != null) {
                        // Builds a minimal RequestData from the saved request: request id, service
                        // id and service name. Other fields keep their defaults.
                        val requestData =
                            RequestData()
                        requestData.setId(offlineRequest.settings.requestId)
                        requestData.setServiceId(offlineRequest.serviceId)
                        requestData.setServiceName(offlineRequest.serviceName)
                        resumeSelfInspection(requestData)
                    } else {
                        // The stored pointer names a request that can no longer be found, so the
                        // pointer is removed to stop every later offline login from trying it
                        // again.
                        Utils.deleteInProgressOfflineService(this)
                    }
                } else {
                    // No pending inspection: show the navigation bar, stop loading and open the
                    // default screen locally, since no view model request can be made while
                    // offline.
                    viewModel.setNavBarVisibility(true)
                    viewModel.updateLoading(false)
                    openDefaultScreen(
                        DefaultScreen.findByKey(
                            Utils.getDefaultScreen(this) ?: DefaultScreen.Default.key
                        )
                    )
                }
            } else {
                viewModel.setNavBarVisibility(true)
                viewModel.updateLoading(false)
                openDefaultScreen(
                    DefaultScreen.findByKey(
                        Utils.getDefaultScreen(this) ?: DefaultScreen.Default.key
                    )
                )
            }
        }
    }



    /**
     * Hides the navigation bar and puts the sign-in screen on the back stack under the tag
     * "SignInFragment".
     */
    private fun goToSignInScreen() {
        viewModel.setNavBarVisibility(false)
        val fragTransaction = supportFragmentManager.beginTransaction()
        fragTransaction.replace(
            R.id.content_view,
            SignInFragment.newInstance(),
            "SignInFragment"
        )
        fragTransaction.addToBackStack("SignInFragment")
        fragTransaction.commit()
    }

    /**
     * Listens for three inspection actions. Unregistering first keeps a single registration even
     * though isLogged can run several times.
     */
    private fun registerEventReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.ralsatra.inspection.change_service_status")
        intentFilter.addAction("com.ralsatra.inspection.change_provider_status")
        intentFilter.addAction("com.ralsatra.inspection.handle_socket_internal_event")
        unregisterEventReceiver()
        eventsReceiver = InspectionEventsReceiver(this)
        // On API 33 and above the overload with an export flag is used, and RECEIVER_EXPORTED is
        // chosen, so broadcasts from outside the app can also reach this receiver. Older versions
        // use the overload without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(
            eventsReceiver, intentFilter,
            RECEIVER_EXPORTED
        ) else registerReceiver(eventsReceiver, intentFilter)
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     * That case is only printed, and the field is cleared only after a successful unregister.
     */
    private fun unregisterEventReceiver() {
        try {
            if (eventsReceiver != null) {
                unregisterReceiver(eventsReceiver)
                eventsReceiver = null
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /**
     * Installs the single bottom-navigation listener, which hides the keyboard and routes the
     * chosen item through moveToScreen together with any pending currentAction. Three tabs are
     * shown only with permissions: cars needs "vehicle-select-in-app", tasks needs the company
     * setting plus "menu-tasks", and work orders needs "menu-wo" plus maintenance enabled.
     */
    private fun initView() {
        binding?.let { binding ->
            binding.navigationView.setOnItemSelectedListener { item ->
                if (KeyboardVisibilityEvent.isKeyboardVisible(this)) {
                    UIUtil.hideKeyboard(this)
                }
                // NavigationItem.fromValue maps the menu id back to a NavigationItem. Selections
                // made in code through moveToScreen(item) arrive through this same listener.
                moveToScreen(NavigationItem.fromValue(item.itemId), currentAction)
                // Returning true displays the item as selected.
                true
            }
            binding.navigationView.menu.findItem(R.id.navigation_cars).isVisible =
                    UserPermissions.existPermission(this, "vehicle-select-in-app")
            binding.navigationView.menu.findItem(R.id.navigation_tasks).isVisible =
                    Utils.getShowCompanyTasks(this) && UserPermissions.existPermission(
                    this,
                    "menu-tasks"
                )
            binding.navigationView.menu.findItem(R.id.navigation_work_orders).isVisible =
                    UserPermissions.existPermission(
                    this,
                    "menu-wo"
                ) && Utils.isMaintenanceEnabled(this)
            binding.version.text = BuildConfig.VERSION_NAME
        }
    }

    /**
     * Each view model stream gets its own coroutine in lifecycleScope. The coroutines are
     * cancelled only when the activity is destroyed, so they keep collecting while it is stopped.
     * collectLatest cancels an unfinished handler when a newer value arrives.
     */
    private fun initFlows() {
        lifecycleScope.launch {
            viewModel.isLoading.collectLatest { setLoadingVisibility(it) }
        }
        lifecycleScope.launch {
            viewModel.error.collectLatest { showErrorDialog(it) }
        }
        lifecycleScope.launch {
            viewModel.navigateTo.collectLatest { moveToScreenIfReady(it) }
        }
        lifecycleScope.launch {
            viewModel.badge.collectLatest { updateTasksBadge(it) }
        }
        lifecycleScope.launch {
            viewModel.isNavBarVisible.collectLatest { updateNavigationVisibility(it) }
        }
        lifecycleScope.launch {
            viewModel.workflowCategoriesCount.collectLatest { updateWorkflowCategoriesCount(it) }
        }
        lifecycleScope.launch {
            viewModel.openDefaultScreen.collectLatest { dispatchDefaultScreen(it) }
        }
        lifecycleScope.launch {
            viewModel.workflowNavigation.collectLatest { handleWorkflowNavigation(it) }
        }
        lifecycleScope.launch {
            viewModel.deeplinkAssetNavigation.collectLatest { handleIntentFlow(it) }
        }
        lifecycleScope.launch {
            viewModel.checkInternet.collectLatest { updateOfflineSnackbar() }
        }
    }

    /**
     * Updates are forwarded to inAppUpdate first. For the inspection request, every result shows
     * the navigation bar again, clears the return-user notification data, reads the Actions extra
     * and then branches on the result code. All branches except token expiry end in
     * actionAfterInspectionClosed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        inAppUpdate?.onActivityResult(requestCode, resultCode, data)
        // Result of the inspection screen
        if (requestCode == 6) {
            viewModel.setNavBarVisibility(true)
            ReturnUserNotificationJob.clearServiceData(this)
            // With no result intent, a default Actions() is used. With an intent that lacks the
            // "options" extra, actions is null. On API 33+ the typed getParcelableExtra overload
            // is used.
            val actions =
                if (null != data) if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) data.getParcelableExtra(
                    "options",
                    Actions::class.java
                ) else data.getParcelableExtra<Actions>("options") else Actions()
            when (resultCode) {
                RESULT_OK -> {
                    // Offline completion: the saved request is stamped with the current time in
                    // "yyyy/MM/dd HH:mm:ss" form, and only then is the pointer deleted, because
                    // the stamp looks the request up through that pointer.
                    if (!Utils.checkInternetConnection(this) && Utils.isOfflineModeEnabled(
                            this
                        )
                    ) {
                        OfflineModeManager.getInstance().updateRequestFinishDate(
                            Utils.getInProgressOfflineService(this),
                            Utils.formatToday("yyyy/MM/dd HH:mm:ss")
                        )
                        Utils.deleteInProgressOfflineService(this)
                        showOfflineSnackbar()
                    }
                    actionAfterInspectionClosed(actions)
                    viewModel.updateLoading(false)
                    // The tasks badge is refreshed only online, since updateTasksCount goes to the
                    // server.
                    if (Utils.checkInternetConnection(this)) {
                        viewModel.updateTasksCount()
                    }
                }
                // A cancelled offline inspection is discarded together with its pointer.
                // Navigation follows only when actions is non-null, which includes the default
                // Actions() built when the result intent is null.
                RESULT_CANCELED -> {
                    if (Utils.isOfflineModeEnabled(this)) {
                        val inProgress = Utils.getInProgressOfflineService(this)
                        if (inProgress != null) {
                            OfflineModeManager.getInstance().deleteRequest(inProgress)
                            Utils.deleteInProgressOfflineService(this)
                        }
                    }
                    if (actions != null) {
                        actionAfterInspectionClosed(actions)
                        viewModel.updateLoading(false)
                        if (Utils.checkInternetConnection(this)) {
                            viewModel.updateTasksCount()
                        }
                    }
                }
                // Inspection has no questions
                InspectionActivity.RESULT_NO_QUESTIONS -> {
                    // Cleaned up the same way as a cancel, then the no-questions message is shown
                    // before navigating on.
                    if (Utils.isOfflineModeEnabled(this)) {
                        val inProgress = Utils.getInProgressOfflineService(this)
                        if (inProgress != null) {
                            OfflineModeManager.getInstance().deleteRequest(inProgress)
                            Utils.deleteInProgressOfflineService(this)
                        }
                    }
                    Utils.showErrorDialog(
                        this,
                        R.string.map_dialog_message_not_inspection_questions
                    )
                    actionAfterInspectionClosed(actions)
                    viewModel.updateLoading(false)
                    if (Utils.checkInternetConnection(this)) {
                        viewModel.updateTasksCount()
                    }
                }
                // Account token expired
                InspectionActivity.RESULT_TOKEN_EXPIRED -> {
                    // The user is logged out and sent to sign-in first, then the dialog is shown.
                    // Its OK restarts this activity with SINGLE_TOP, which routes to sign-in again
                    // through onNewIntent.
                    Utils.setIsLogged(this, false)
                    goToSignInScreen()
                    Utils.getErrorDialog(
                        this,
                        resources.getString(R.string.token_expired_dialog_text),
                        android.R.string.ok
                    ) { dialog: DialogInterface, buttonId: Int ->
                        val mainIntent =
                            Intent(
                                this,
                                MainActivity::class.java
                            )
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        Utils.setIsLogged(this, false)
                        startActivity(mainIntent)
                    }.show()
                }
                // Closed with a follow-up action
                InspectionActivity.RESULT_CLOSED_WITH_ACTION -> {
                    actionAfterInspectionClosed(actions)
                    viewModel.updateLoading(false)
                    if (Utils.checkInternetConnection(this)) {
                        viewModel.updateTasksCount()
                    }
                }
            }
        }
    }

    /**
     * The binding is cleared first so that flow or callback work running during teardown finds
     * null and skips UI updates. clear() empties the shared companion reference, whichever
     * instance it currently points to.
     */
    override fun onDestroy() {
        binding = null
        unregisterEventReceiver()
        activityReference?.clear()
        super.onDestroy()
    }

    /**
     * A successful sign-in from the autologin deeplink or the sign-in screen continues into the
     * logged-in bootstrap.
     */
    override fun onAuthorized() {
        viewModel.updateLoading(false)
        isLogged()
    }

    /**
     * CUSTOMER_LOGIN_ERROR_CODE gets its own dialog fragment, and every other code shows the
     * server message. BadTokenException is caught because the window may no longer be attached
     * when the result arrives.
     */
    override fun onAuthorizeError(code: Int, message: String?) {
        viewModel.updateLoading(false)
        try {
            if (code == CUSTOMER_LOGIN_ERROR_CODE)
                LoginErrorDialog.newInstance().show(supportFragmentManager, "LoginErrorDialog")
            else
                Utils.showErrorDialog(this, message)
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
        }
    }

    /**
     * This variant and onAuthorizeErrorHideLogin only stop the loading indicator. They show no
     * message.
     */
    override fun onAuthorizeError(errorScope: HashMap<String, String>) {
        viewModel.updateLoading(false)
    }

    override fun onAuthorizeErrorHideLogin() {
        viewModel.updateLoading(false)
    }

    /**
     * Removes the dev settings fragment and rebuilds ApiClient from scratch, so settings changed
     * in that screen are used by the next request.
     */
    override fun onFragmentCloseCalled(fragment: Fragment) {
        supportFragmentManager.beginTransaction().remove(fragment).commit()
        ApiClient.destroy()
        ApiClient.init(this, false)
    }

    /**
     * Runs before onCreate. A non-empty "locale" value, such as "de", becomes Locale("de"). It is
     * set as the process-wide default LocaleList and applied through a configuration context, so
     * resources resolve in that language. A missing or empty value leaves the base context
     * unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        val language = SharedHelper.getKey(newBase, "locale")
        if (newBase != null && language != null && language.isNotEmpty()) {
            // This is the configuration object of newBase's resources, and setLocales below
            // changes it in place before createConfigurationContext copies it.
            val configuration = newBase.resources.configuration
            val locale: Locale = Locale(language)
            val localeList = LocaleList(locale)
            LocaleList.setDefault(localeList)

            configuration.setLocales(localeList)
            val context = newBase.createConfigurationContext(configuration)
            super.attachBaseContext(ContextWrapper(context))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    /**
     * ApiClient is reinitialised and given the stored token before anything else uses the network.
     * UI work is posted with runOnUiThread, since the monitor may call from another thread. An
     * upload prompt appears only when auto upload is on and unuploaded offline data exists.
     */
    override fun onConnected(type: String?) {
        ApiClient.init(this, false)
        ApiClient.setToken(Utils.getToken(this))
        runOnUiThread {
            hideOfflineSnackbar()
            if (SharedHelper.getBoolKey(this, "auto_upload_setting")) {
                // Two combinations prompt. The Wi-Fi-only preference on with a "wi-fi" connection
                // uses UnuploadedDataAction. The preference off with a "cellular" connection uses
                // UnuploadedDataAlternateAction. The preference on with cellular, or off with
                // Wi-Fi, shows no prompt.
                if (SharedHelper.getBoolKey(
                        this,
                        "wifi_update_setting"
                    ) && type == "wi-fi"
                ) {
                    if (Utils.isOfflineModeEnabled(this@MainActivity)) {
                        val offlineModeManager = OfflineModeManager.getInstance()
                        // getInstance() is checked for null here, since offline storage may not
                        // have been initialised yet in this session.
                        if (offlineModeManager != null && offlineModeManager.hasUnuploadedData()) {
                            val offlineDataAlert = getString(R.string.load_offline_data_text)
                            val upload = getString(R.string.upload_label)
                            val later = getString(R.string.later_label)
                            Utils.showActionDialog(
                                this,
                                offlineDataAlert,
                                UnuploadedDataAction(this, upload, later)
                            )
                        }
                    }
                } else if (!SharedHelper.getBoolKey(
                        this,
                        "wifi_update_setting"
                    ) && type == "cellular"
                ) {
                    if (Utils.isOfflineModeEnabled(this@MainActivity)) {
                        val offlineModeManager = OfflineModeManager.getInstance()
                        if (offlineModeManager != null && offlineModeManager.hasUnuploadedData()) {
                            val offlineDataAlert = getString(R.string.load_offline_data_text)
                            val upload = getString(R.string.upload_label)
                            val later = getString(R.string.later_label)
                            Utils.showActionDialog(
                                this,
                                offlineDataAlert,
                                UnuploadedDataAlternateAction(this, upload, later)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * With offline mode and saved data, the app can keep working. The snackbar appears only over
     * WorkflowsListFragment and is hidden elsewhere. Without saved offline data, the whole content
     * is replaced by OfflineFragment.
     */
    override fun onLost() {
        if (Utils.isOfflineModeEnabled(this) && OfflineModeManager.getInstance().hasSavedData()) {
            if (Utils.getFragment(Utils.getFragmentManager(this)) is WorkflowsListFragment) {
                showOfflineSnackbar()
            } else {
                hideOfflineSnackbar()
            }
        } else {
            showOfflineFragment()
        }
    }

    /**
     * OfflineFragment is not added to the back stack, so Back does not return to the screen it
     * replaced.
     */
    fun showOfflineFragment() {
        val fragment = OfflineFragment.newInstance()
        showFragment(fragment, false)
    }

    /**
     * Leaves the offline display for the upload of what was saved offline.
     */
    fun switchToOnline() {
        // The snackbar and navigation bar are removed before the upload screen takes over the
        // content area.
        hideOfflineSnackbar()
        viewModel.setNavBarVisibility(false)
        showFragment(UnuploadedDataFragment.newInstance(), false)
    }

    /**
     * Delegates to Utils.replaceFragment. The flag decides whether Back returns to the previous
     * screen.
     */
    fun showFragment(fragment: Fragment?, addToBackStack: Boolean) {
        Log.d("nav", "showFragment: $fragment")
        Utils.replaceFragment(supportFragmentManager, fragment, addToBackStack)
    }


    /**
     * isOnNewIntent = true tells openChat that the activity already shows a screen, so it does not
     * push a workflows list beneath the chat.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        initIntent(intent, true)
    }

    /**
     * Dispatches on the "notification_action" extra. Tab targets store their id in
     * notificationData and select a tab. Chat targets build a ChatRepositoryFactory from the
     * numeric id and a token-refreshed copy of the view model's network options. Detail targets
     * replace the content directly. A missing action opens the default screen, and an unknown
     * action does nothing.
     */
    fun handleIntent(intent: Intent, isOnNewIntent: Boolean) {
        val extras = intent.extras
        if (extras != null) {
            // String keys come from deeplinks (via initIntent) or notification payloads. A
            // non-null value that matches no case falls through without any effect.
            when (intent.extras?.getString("notification_action")) {
                "open_assets" -> {
                    moveToScreen(NavigationItem.VEHICLES)
                }

                "open_visible_tab" -> {
                    // The list opens in offline form only when there is no connection and offline
                    // mode is enabled.
                    Utils.replaceFragment(
                        supportFragmentManager, WorkflowsListFragment.newInstance(
                            !Utils.checkInternetConnection(this) && Utils.isOfflineModeEnabled(
                                this
                            )
                        )
                    )
                }

                "open_task" -> {
                    // The name is parked and the action recorded, so that selecting the tab
                    // reaches moveToScreen(TASKS, "open_task"). For example, task_name "Oil" ends
                    // in TasksListFragment.newInstance("Oil"), and both fields are then cleared.
                    notificationData = intent.extras?.getString("task_name")
                    if (null != notificationData) {
                        currentAction = intent.extras!!.getString("notification_action")
                        moveToScreen(NavigationItem.TASKS)
                    }
                }

                "open_task_by_id" -> {
                    // The id is converted with toLong in moveToScreen, so it must be a decimal
                    // number; for example, "17" opens TasksListFragment.newInstance(17L).
                    notificationData = intent.extras?.getString("task_id")
                    if (null != notificationData) {
                        currentAction = intent.extras!!.getString("notification_action")
                        moveToScreen(NavigationItem.TASKS)
                    }
                }

                "open_wo" -> {
                    // Without the work-order permission or maintenance enabled, the notification
                    // is ignored. An empty id opens the list, a non-empty one opens the details,
                    // and the stored value is cleared in both cases.
                    if (UserPermissions.existPermission(this, "menu-wo") && Utils.isMaintenanceEnabled(
                            this
                        )
                    ) {
                        notificationData = intent.extras?.getString("work_order_id")
                        if (null != notificationData) {
                            if (notificationData!!.isEmpty()) {
                                moveToScreen(NavigationItem.WORK_ORDERS)
                            } else {
                                Utils.replaceFragment(
                                    supportFragmentManager,
                                    WorkOrderDetailsFragment.newInstance(notificationData!!)
                                )
                            }
                            notificationData = null
                        }
                    }
                }

                "edit_workflow" -> {
                    // Reopens an existing report for editing. A new RalsatraInspection is built
                    // just for this, separate from the ralsatraInspection field, with comment
                    // permissions and the server datetime format taken from the current user.
                    val requestId = intent.extras?.getString("request_id")
                    if (requestId != null) {
                        val serverDateFormat = Utils.getServerDateFormat(this)
                        val options = InspectionOptions()
                        options.setInspectionId(requestId)
                        options.setInspectionName("Report edit")
                        options.setReinspection(true)
                        options.setLanguage(SharedHelper.getKey(this, "locale"))
                        options.setCommentViewWorkflow(
                            UserPermissions.existPermission(this, "comment-view-request")
                        )
                        options.setCommentAddWorkflow(
                            UserPermissions.existPermission(this, "comment-add-request")
                        )
                        options.setMetricSystemFormat(serverDateFormat.datetime)
                        options.setNetworkOptions(prepareNetworkOptions())
                        val inspection = RalsatraInspection(this, options)
                        inspection.startReinspection(
                            false,
                            HandleIntentInspectionCallback(inspection, this)
                        )
                    }

                }

                "open_issue" -> {
                    // With an issue id, the More tab is selected and the id goes to
                    // MoreFragment.newInstance. Without an id, the issue list opens directly.
                    // Without the permission, nothing happens.
                    if (UserPermissions.existPermission(this, "issue-management-in-app")) {
                        notificationData = intent.extras?.getString("issue_id")
                        if (null != notificationData) {
                            currentAction = intent.extras!!.getString("notification_action")
                            moveToScreen(NavigationItem.MORE)
                        } else {
                            Utils.replaceFragment(
                                supportFragmentManager,
                                IssueManagementListFragment.newInstance()
                            )
                        }
                    }
                }

                "open_documents" -> {
                    // Opens the documents of the asset currently assigned to the user.
                    Utils.replaceFragment(
                        supportFragmentManager, DocumentsFragment.newInstance(
                            Utils.getAssignedAssetName(this),
                            Utils.getAssignedAssetId(this), true
                        )
                    )
                }

                "workflow_comment" -> {
                    // With a default of "", a missing workflow name becomes an empty string, so
                    // the notification id decides whether the chat opens. The id must parse with
                    // toLong.
                    notificationData = intent.extras?.getString("workflow_id")
                    val workflowName = intent.extras?.getString("workflow_name","")
                    if (null != notificationData  && workflowName!=null) {
                        // copy replaces only the token, so the chat uses the token stored now
                        // rather than the one held when networkOptions was built.
                        val options = viewModel.networkOptions
                            .copy(token = Utils.getToken(this))
                        val repositoryFactory =
                            WorkflowsChatRepositoryFactory(
                                notificationData!!.toLong(),
                                options,
                                workflowName
                            )
                        viewModel.setNavBarVisibility(false)
                        // Cleared before openChat so a later tab selection does not pick up this
                        // id.
                        notificationData = null
                        openChat(
                            repositoryFactory,
                            UserPermissions.existPermission(this, "comment-add-request"),
                            CommentsTitleType.WORKFLOW_TYPE,
                            isOnNewIntent = isOnNewIntent
                        )
                    }
                }

                "open_wo_comment" -> {
                    // Anyone can open the work-order chat. The "comment-add-work-order" permission
                    // only decides whether new comments can be added.
                    notificationData = intent.extras?.getString("work_order_id")
                    if (null != notificationData) {
                        val options =
                            viewModel.networkOptions.copy(token = Utils.getToken(this))
                        val repositoryFactory =
                            WorkOrderChatRepositoryFactory(notificationData!!.toLong(), options)
                        viewModel.setNavBarVisibility(false)
                        notificationData = null
                        openChat(
                            repositoryFactory,
                            UserPermissions.existPermission(this, "comment-add-work-order"), isOnNewIntent = isOnNewIntent
                        )
                    }
                }

                "open_issue_comment" -> {
                    // Issue chat requires "issue-management-in-app". Without it, an error dialog
                    // appears and its button opens the stored default screen.
                    if (UserPermissions.existPermission(this, "issue-management-in-app")) {
                        notificationData = intent.extras?.getString("issue_id")
                        if (null != notificationData) {
                            val options =
                                viewModel.networkOptions.copy(token = Utils.getToken(this))
                            val repositoryFactory =
                                IssueChatRepositoryFactory(notificationData!!.toLong(), options)
                            viewModel.setNavBarVisibility(false)
                            notificationData = null
                            openChat(
                                repositoryFactory,
                                UserPermissions.existPermission(this, "comment-add-issue"), isOnNewIntent = isOnNewIntent
                            )
                        }
                    } else {
                        Utils.showErrorDialog(
                            this,
                            getString(R.string.no_permissions_granted)
                        ) { _: DialogInterface?, _: Int ->

                        val defaultScreen = Utils.getDefaultScreen(this@MainActivity) ?: DefaultScreen.Default.key
                            openDefaultScreen(DefaultScreen.findByKey(defaultScreen))

                        }
                    }
                }

                "open_asset_comment" -> {
                    // Asset chat notifications carry the id under "car_id". The id must parse with
                    // toLong.
                    notificationData = intent.extras?.getString("car_id")
                    if (null != notificationData) {
                        val options =
                            viewModel.networkOptions.copy(token = Utils.getToken(this))
                        val repositoryFactory =
                            AssetChatRepositoryFactory(notificationData!!.toLong(), options)
                        viewModel.setNavBarVisibility(false)
                        notificationData = null
                        openChat(
                            repositoryFactory,
                            UserPermissions.existPermission(this, "comment-add-car"), isOnNewIntent = isOnNewIntent
                        )
                    }
                }

                "open_task_comment" -> {
                    notificationData = intent.extras?.getString("task_id")
                    if (null != notificationData) {
                        val options =
                            viewModel.networkOptions.copy(token = Utils.getToken(this))
                        val repositoryFactory =
                            TasksChatRepositoryFactory(notificationData!!.toLong(), options)
                        viewModel.setNavBarVisibility(false)
                        notificationData = null
                        // Task chat always allows adding comments; no permission is checked.
                        openChat(repositoryFactory, true, isOnNewIntent = isOnNewIntent)
                    }
                }

                "open_asset_by_id" -> {
                    // The id must parse with toLong and is opened through the id overload of
                    // AssetDetailsFragment.newInstance.
                    notificationData = intent.extras?.getString("asset_id")
                    if (null != notificationData) {
                        Utils.replaceFragment(
                            supportFragmentManager,
                            AssetDetailsFragment.newInstance(notificationData!!.toLong(), true)
                        )
                        notificationData = null
                    }
                }

                "open_asset_by_vin" -> {
                    // The VIN is passed as is to the VIN overload, with no numeric conversion.
                    notificationData = intent.extras?.getString("asset_vin")
                    if (null != notificationData) {
                        Utils.replaceFragment(
                            supportFragmentManager,
                            AssetDetailsFragment.newInstance(notificationData)
                        )
                        notificationData = null
                    }
                }

                "open_asset_by_nickname" -> {
                    notificationData = intent.extras?.getString("asset_nickname")
                    if (null != notificationData) {
                        Utils.replaceFragment(
                            supportFragmentManager,
                            AssetDetailsFragment.newInstance(null, notificationData)
                        )
                        notificationData = null
                    }
                }

                "select_workflow" -> {
                    // Opens the workflows list for that asset, in offline form when there is no
                    // connection and offline mode is enabled, and pushes it on the back stack so
                    // Back returns to the previous screen.
                    notificationData = intent.extras?.getString("asset_id")
                    Log.d("MainActivity", "handleIntent ASSET_ID: $notificationData")
                    if (null != notificationData) {
                        val fragTransaction = supportFragmentManager.beginTransaction()
                        Log.d("MainActivity", "handleIntent commit")
                        fragTransaction.replace(
                            R.id.content_view, WorkflowsListFragment.newInstance(
                                !Utils.checkInternetConnection(this) && Utils.isOfflineModeEnabled(
                                    this
                                ), notificationData!!.toLong()
                            )
                        )
                        fragTransaction.addToBackStack("WorkflowsListFragment")
                        fragTransaction.commit()
                    }
                }

                "start_workflow" -> {
                    notificationData = intent.extras?.getString("workflow_id")
                    val notificationAssetId = intent.extras?.getString("asset_id")
                    // The start screen is not stacked again when it is already current. The asset
                    // id is optional and passed as null when absent, and the source is "default".
                    // notificationData is cleared whether or not the screen opened.
                    if ((Utils.getFragment(supportFragmentManager) !is StartWorkflowFragment) && null != notificationData) {
                        val fragTransaction = supportFragmentManager.beginTransaction()
                        fragTransaction.replace(
                            R.id.content_view,
                            StartWorkflowFragment.newInstance(
                                notificationData!!.toLong(),
                                if (notificationAssetId != null) notificationAssetId.toLong() else null,
                                !Utils.checkInternetConnection(this) && Utils.isOfflineModeEnabled(
                                    this
                                ),
                                "default"
                            )
                        )
                        fragTransaction.addToBackStack(StartWorkflowFragment::class.simpleName)
                        fragTransaction.commit()
                        viewModel.setNavBarVisibility(false)
                    }
                    notificationData = null
                }

                // An intent with extras but no action key opens the stored default screen.
                null -> {
                    val defaultScreen = Utils.getDefaultScreen(this@MainActivity) ?: DefaultScreen.Default.key
                    openDefaultScreen(DefaultScreen.findByKey(defaultScreen))
                }
            }
        } else {
            // With no extras at all, the same three-way choice as a plain launch applies. The
            // logged-in path raises the loading indicator, and openDefaultScreen lowers it again.
            if (Utils.isLogged(this)) {
                viewModel.updateLoading(true)
                val defaultScreen = Utils.getDefaultScreen(this@MainActivity) ?: DefaultScreen.Default.key
                openDefaultScreen(DefaultScreen.findByKey(defaultScreen))
            } else {

                if (!Utils.containsKey(this, "pref_need_user_guide")) {
                    val fragTransaction = supportFragmentManager.beginTransaction()
                    fragTransaction.replace(R.id.content_view, UserGuideFragment.newInstance())
                    fragTransaction.commit()
                } else goToSignInScreen()
            }
        }
    }

    /**
     * Opens a chat over the current content. Unless the activity was already running
     * (isOnNewIntent), a workflows list is first pushed so Back from the chat lands there. The
     * ChatFragment gets the user id, the repository factory, the mention setting, the add-comment
     * permission, the title type and the server datetime format. Tapping media inside it opens a
     * fullscreen dialog.
     */
    private fun openChat(
        repositoryFactory: ChatRepositoryFactory,
        isAddComment: Boolean,
        commentsTitleType: CommentsTitleType = CommentsTitleType.OTHER,
        isOnNewIntent: Boolean
    ) {
        if (!isOnNewIntent) {
            val fragTransaction = supportFragmentManager.beginTransaction()
            fragTransaction.replace(
                R.id.content_view, WorkflowsListFragment.newInstance(
                    !Utils.checkInternetConnection(this) && Utils.isOfflineModeEnabled(
                        this
                    )
                )
            )
            fragTransaction.addToBackStack("WorkflowsListFragment")
            fragTransaction.commit()
        }
        // The server's datetime format drives how the chat formats message times.
        val serverDateFormat = Utils.getServerDateFormat(this)
        val fragment = ChatFragment.newInstance(
            Utils.getUserId(this).toLong(),
            repositoryFactory,
            Utils.isMentionsEnabled(this),
            isAddComment,
            commentsTitleType,
            serverDateFormat.datetime
        )
        fragment.setExternalMediaViewListener { mediaUrls ->
            val dialog = FullscreenMediaDialog()
            dialog.arguments =
                FullscreenMediaDialog.createArguments(mediaUrls,0,0L)
            dialog.show(
                Utils.getFragmentManager(this),
                "FullscreenMediaDialog"
            )
        }
        val fragTransaction = supportFragmentManager.beginTransaction()
        fragTransaction.replace(R.id.content_view, fragment)
        fragTransaction.addToBackStack(ChatFragment::class.java.simpleName)
        fragTransaction.commit()
    }

    /**
     * Stops loading and opens the requested screen when its permissions or settings allow.
     * Otherwise it recurses with DefaultScreen.Default, which has no condition and selects the
     * SERVICE tab, so the recursion ends after at most one extra call.
     */
    fun openDefaultScreen(screen: DefaultScreen) {
        viewModel.updateLoading(false)
        when (screen) {

            DefaultScreen.Default -> moveToScreen(NavigationItem.SERVICE)

            DefaultScreen.Home -> {
                moveToScreen(NavigationItem.SERVICE)
                if (UserPermissions.existPermission(this, "menu-wo") && Utils.isMaintenanceEnabled(
                        this
                    )
                ) {
                    moveToScreen(NavigationItem.WORK_ORDERS)
                } else {
                    openDefaultScreen(DefaultScreen.Default)
                }
            }
            DefaultScreen.WorkOrders -> {
                if (UserPermissions.existPermission(this, "menu-wo") && Utils.isMaintenanceEnabled(
                        this
                    )
                ) {
                    moveToScreen(NavigationItem.WORK_ORDERS)
                } else {
                    openDefaultScreen(DefaultScreen.Default)
                }
            }
            DefaultScreen.Assets -> {
                if (UserPermissions.existPermission(this, "vehicle-select-in-app")) {
                    moveToScreen(NavigationItem.VEHICLES)
                } else {
                    openDefaultScreen(DefaultScreen.Default)
                }
            }
            DefaultScreen.Tasks -> {
                if (Utils.getShowCompanyTasks(this) && UserPermissions.existPermission(this,"menu-tasks")) {
                    moveToScreen(NavigationItem.TASKS)
                } else {
                    openDefaultScreen(DefaultScreen.Default)
                }
            }
            // History, Issues, Documents, DailyLog and Insights are not bottom tabs. Their
            // fragments replace the content directly, without changing the selected tab.
            DefaultScreen.History -> {
                if (UserPermissions.existPermission(this, "history-assets")) {
                    Utils.replaceFragment(
                        supportFragmentManager,
                        OrdersListFragment.newInstance(true)
                    )
                } else {
                    openDefaultScreen(DefaultScreen.Default)
                }
            }
            DefaultScreen.Issues -> {
                if (UserPermissions.existPermission(
                        this,
                        "issue-management-in-app"
                    ) && UserPermissions.existPermission(this, "menu-issues")
                ) {
                    Utils.replaceFragment(
                        supportFragmentManager,
                        IssueManagementListFragment.newInstance()
                    )
                } else {
                    openDefaultScreen(DefaultScreen.Default)
                }
            }

            DefaultScreen.Documents -> {
                if (UserPermissions.existOneOfPermission(
                        this,
                        "document-user",
                        "document-company",
                        "document-group",
                        "document-vehicle"
                    )
                ) {
                    Utils.replaceFragment(
                        supportFragmentManager, DocumentsFragment.newInstance(
                            null,
                            -1,
                            true,
                            true
                        )
                    )
                } else {
                    openDefaultScreen(DefaultScreen.Default)
                }
            }

            DefaultScreen.DailyLog -> {
                if (Utils.getShowCompanyDailyLog(this)) {
                    Utils.replaceFragment(
                        supportFragmentManager,
                        DailyLogFragment.newInstance()
                    )
                } else {
                    openDefaultScreen(DefaultScreen.Default)
                }
            }
            DefaultScreen.Insights -> {
                if (Utils.getInsightsEnabled(this) && UserPermissions.existPermission(this,"menu-report")) {
                    Utils.replaceFragment(
                        supportFragmentManager, InsightsListFragment.newInstance()
                    )

                } else {
                    openDefaultScreen(DefaultScreen.Default)
                }
            }
        }
    }

    /**
     * A position of -1 means the item has no tab, and nothing happens. Otherwise the tab at that
     * position is selected, and the initView listener does the actual screen change.
     */
    fun moveToScreen(item: NavigationItem) {
        binding?.let { binding ->
            if (item.position != -1 && binding.navigationView.menu.getItem(item.position) != null) {
                binding.navigationView.setSelectedItemId(binding.navigationView.menu.getItem(item.position).getItemId())
            }
        }
    }

    /**
     * Picks the fragment for a tab from connectivity and offline state. Any pending
     * notificationData and action are consumed for the tasks and More tabs, and currentAction is
     * always cleared at the end.
     */
    private fun moveToScreen(item: NavigationItem, action: String?) {
        if (item.menuId == R.id.navigation_service) {
            // && binds tighter than ||, so the test reads: online, or (offline mode on and saved
            // data present). Online, the view model's checkRequestStatus decides the screen.
            // Offline with saved data, the offline workflows list and the snackbar are shown.
            if (Utils.checkInternetConnection(this) || Utils.isOfflineModeEnabled(this) && OfflineModeManager.getInstance()
                    .hasSavedData()
            ) {
                if (Utils.checkInternetConnection(this)) {
                    viewModel.checkRequestStatus()
                } else {
                    if (!Utils.checkInternetConnection(this)) {
                        showOfflineSnackbar()
                    }
                    showFragment(
                        WorkflowsListFragment.newInstance(
                            !Utils.checkInternetConnection(this) && Utils.isOfflineModeEnabled(
                                this
                            )
                        ), true
                    )
                }
            } else {
                // Offline without usable saved data: the snackbar is dropped and OfflineFragment
                // takes the content area.
                if (!Utils.checkInternetConnection(this)) {
                    hideOfflineSnackbar()
                    showOfflineFragment()
                }
            }
        } else if (item.menuId == R.id.navigation_work_orders) {
            hideOfflineSnackbar()
            // Work orders have no offline form, so losing the connection always shows
            // OfflineFragment here.
            if (Utils.checkInternetConnection(this)) {
                viewModel.setNavBarVisibility(true)
                showFragment(WorkOrdersFragment.newInstance(), false)
            } else {
                showOfflineFragment()
            }
        } else if (item.menuId == R.id.navigation_cars) {
            hideOfflineSnackbar()
            // A non-null action, such as "action_pick", is forwarded to the assets list.
            if (Utils.checkInternetConnection(this) || Utils.isOfflineModeEnabled(this) && OfflineModeManager.getInstance().hasSavedData()) {
                if (action != null) {
                    showFragment(AssetsListFragment.newInstance(action), false)
                } else {
                    showFragment(AssetsListFragment.newInstance(), false)
                }
                viewModel.setNavBarVisibility(true)
            } else {
                // OfflineFragment is shown only when offline mode is on without saved data. When
                // offline mode is off and there is no connection, the current screen stays as it
                // is.
                if (!Utils.checkInternetConnection(this) && Utils.isOfflineModeEnabled(
                        this
                    ) && !OfflineModeManager.getInstance().hasSavedData()
                ) {
                    showOfflineFragment()
                }
            }
        } else if (item.menuId == R.id.navigation_tasks) {
            hideOfflineSnackbar()
            if (Utils.checkInternetConnection(this)) {
                viewModel.setNavBarVisibility(true)
                // Three cases: no parked value gives the plain list, "open_task" gives the list
                // for a task name, and "open_task_by_id" gives the list for a numeric id. The two
                // parked cases clear notificationData and currentAction.
                if (null == notificationData) {
                    showFragment(TasksListFragment.newInstance(), false)
                } else if (action == "open_task") {
                    notificationData?.let {
                        showFragment(TasksListFragment.newInstance(it), false)
                    }
                    currentAction = null
                    notificationData = null
                } else if (action == "open_task_by_id") {
                    notificationData?.let {
                        showFragment(
                            TasksListFragment.newInstance(it.toLong()),
                            false
                        )
                    }
                    currentAction = null
                    notificationData = null
                }
            } else {
                showOfflineFragment()
            }
        } else if (item.menuId == R.id.navigation_more) {
            hideOfflineSnackbar()
            if (Utils.checkInternetConnection(this) || Utils.isOfflineModeEnabled(this) && OfflineModeManager.getInstance()
                    .hasSavedData()
            ) {
                viewModel.setNavBarVisibility(true)
                // A parked issue id is passed to MoreFragment and then cleared.
                if (null == notificationData) {
                    showFragment(MoreFragment.newInstance(), false)
                } else {
                    notificationData?.let {
                        showFragment(MoreFragment.newInstance(it), false)
                    }
                    notificationData = null
                }
            } else {
                if (!Utils.checkInternetConnection(this) && Utils.isOfflineModeEnabled(
                        this
                    ) && !OfflineModeManager.getInstance().hasSavedData()
                ) {
                    showOfflineFragment()
                }
            }
        }
        // Cleared for every item, including tabs that never read it.
        currentAction = null
    }

    /**
     * Does nothing while a snackbar is already shown. The plain offline text is replaced by a
     * longer message when the device is offline, a last upload date exists, offline mode is on and
     * unuploaded data remains. The date is converted from the server datetime format to
     * "MM/dd/yyyy hh:mm a" in the device time zone.
     */
    fun showOfflineSnackbar() {
        if (snackbar == null || snackbar != null && !snackbar!!.isShown) {
            var offlineMessage = getString(R.string.offline_text)
            val lastUpdate = Utils.getLastUploadDate(this)
            if (!Utils.checkInternetConnection(this) && lastUpdate != null && Utils.isOfflineModeEnabled(
                    this
                ) && OfflineModeManager.getInstance().hasUnuploadedData()
            ) {
                val sdf: ServerDateFormat = Utils.getServerDateFormat(this)
                val tz: String = TimeZone.getDefault().id
                val uploadedDateString: String
                // An empty stored date yields an empty string in the message rather than a
                // conversion attempt.
                uploadedDateString = if (lastUpdate.isNotEmpty()) {
                    lastUpdate.convertServerDateToUserFormat(sdf.datetime, tz, tz, "MM/dd/yyyy hh:mm a")
                } else ""
                offlineMessage = getString(R.string.offline_data_check_connection) + " " + getString(
                    R.string.offline_last_update,
                    uploadedDateString
                )
            }
            // Without a binding, no new snackbar is built, and the calls below act on the previous
            // instance, if any.
            binding?.let { binding ->
                snackbar = Snackbar.make(
                    binding.root, offlineMessage,
                    Snackbar.LENGTH_INDEFINITE
                )
                // Anchoring to the navigation view keeps the snackbar above the bottom bar instead
                // of covering it.
                snackbar?.setAnchorView(binding.navigationView)
                snackbar?.setAction(
                    "HIDE"
                ) { snackbar?.dismiss() }
            }
            snackbar?.setAnchorViewLayoutListenerEnabled(false)
            snackbar?.setTextMaxLines(3)
            snackbar?.setGestureInsetBottomIgnored(true)
            snackbar?.show()
            // The first child of the snackbar layout gets its top margin forced to 0 on every
            // inset pass, so status-bar insets do not push the message down.
            val view = snackbar?.view as Snackbar.SnackbarLayout
            view.getChildAt(0)
                .setOnApplyWindowInsetsListener { v, insets ->
                    val params = v.layoutParams as ViewGroup.MarginLayoutParams
                    params.topMargin = 0
                    v.layoutParams = params
                    insets
                }
        }
    }

    fun hideOfflineSnackbar() {
        if (snackbar != null && snackbar!!.isShown) snackbar!!.dismiss()
    }

    /**
     * Host and port come from the stored server settings. The token is read from ApiClient at call
     * time, so each inspection gets the token that is current when it starts.
     */
    private fun prepareNetworkOptions(): NetworkOptions {
        val networkOptions = NetworkOptions()
        networkOptions.setHost(Utils.getServer(this))
            .useUserApi(true)
            .setApiToken(ApiClient.getToken())
            .setPort(Utils.getPort(this))
        return networkOptions
    }

    /**
     * Reopens the offline inspection named by the stored pointer. Paths are built as servicesDir +
     * "/" + serviceId, so service 12 gives ".../12". The inspection is marked resumed, cancelable
     * and not finishable, and user and permission settings come from the stored session. On
     * success it launches the inspection screen, whose result comes back to onActivityResult. On
     * error it restores the navigation bar and stops loading.
     */
    fun resumeSelfInspection(requestData: RequestData) {
        viewModel.updateLoading(true)
        viewModel.setNavBarVisibility(false)
        val options = InspectionOptions()
        options.setNetworkOptions(prepareNetworkOptions())
            .setInOfflineMode(
                Utils.isOfflineModeEnabled(this) && !Utils.checkInternetConnection(
                    this
                )
            )
            .setInspectionId(requestData.id)
            .setInspectionName(requestData.serviceName)
            .setAnswersDir(Utils.getInProgressOfflineService(this))
            .setRootDir(
                OfflineModeManager.getInstance().getServicesDir() + "/" + requestData.serviceId
            )
            .setMediaDir(
                OfflineModeManager.getInstance().getMediaDir() + "/" + requestData.serviceId
            )
            .setCountNotAnsweredTurboGraphics(requestData.aatgMode != 0)
            .setLastAnswerId(requestData.lastAnswerId)
            .setResolvable(
                UserPermissions.existPermission(
                    this,
                    "inspection-issue-remove"
                )
            )
            .setLanguage(SharedHelper.getKey(this, "locale"))
            .setFinishable(false)
            .setCancelable(true)
            .setResumed(true)
            .setDebugVariants(false)
        val serverDateFormat = Utils.getServerDateFormat(this)
        options.setUserName(Utils.getUserName(this))
        options.setUserId(Utils.getUserId(this).toLong())
        options.setRelatedResolveEnabled(Utils.isRelationalResolveEnabled(this))
        options.setForceStartScan(Utils.getUserSettings(this).forceScannerForRelatedId)
        options.setVerificationFlowEnabled(Utils.isQAFlowEnabled(this))
        options.setCanResolveIssues(
            UserPermissions.existPermission(this, "issue-resolve")
        )
        options.setMentionEnabled(Utils.isMentionsEnabled(this))
        options.setCommentViewWorkflow(
            UserPermissions.existPermission(this, "comment-view-request")
        )
        options.setCommentAddWorkflow(
            UserPermissions.existPermission(this, "comment-add-request")
        )
        options.setMetricSystemFormat(serverDateFormat.datetime)
        if (ralsatraInspection == null) {
            ralsatraInspection =
                RalsatraInspection(this, options)
        } else {
            ralsatraInspection!!.setInspectionOptions(options)
        }
        ralsatraInspection?.resumeSelfInspection(object : InspectionCallback {
            override fun onIssuesReady(inspection: Inspection?) {
                // The library calls back asynchronously, so the field is checked again before the
                // screen is launched.
                if (ralsatraInspection != null) {
                    initReturnUserData(requestData.serviceName)
                    ralsatraInspection?.startInspectionActivity(
                        inspection, this@MainActivity
                    )
                }
            }

            override fun onError(errorCode: Int, message: String?) {
                Utils.showErrorDialog(this@MainActivity, message)
                viewModel.setNavBarVisibility(true)
                viewModel.updateLoading(false)
            }
        })
    }

    /**
     * Records the running service name for ReturnUserNotificationJob. onActivityResult clears it
     * with clearServiceData once the inspection screen returns.
     */
    private fun initReturnUserData(serviceName: String) {
        ReturnUserNotificationJob.enterServiceData(this, serviceName)
    }

    /**
     * Same setup as resumeSelfInspection, but marked as a finishable reinspection. Unlike that
     * method, it neither raises the loading indicator nor hides the navigation bar before
     * starting.
     */
    fun resumeReinspection(requestData: RequestData) {
        val options = InspectionOptions()
        options.setNetworkOptions(prepareNetworkOptions())
            .setInOfflineMode(
                Utils.isOfflineModeEnabled(this) && !Utils.checkInternetConnection(
                    this
                )
            )
            .setInspectionId(requestData.id)
            .setInspectionName(requestData.serviceName)
            .setAnswersDir(Utils.getInProgressOfflineService(this))
            .setRootDir(
                OfflineModeManager.getInstance().getServicesDir() + "/" + requestData.serviceId
            )
            .setMediaDir(
                OfflineModeManager.getInstance().getMediaDir() + "/" + requestData.serviceId
            )
            .setCountNotAnsweredTurboGraphics(requestData.aatgMode != 0)
            .setLastAnswerId(requestData.lastAnswerId)
            .setResolvable(
                UserPermissions.existPermission(
                    this,
                    "inspection-issue-remove"
                )
            )
            .setLanguage(SharedHelper.getKey(this, "locale"))
            .setFinishable(true)
            .setCancelable(true)
            .setResumed(true)
            .setReinspection(true)
            .setDebugVariants(false)
            .setMentionEnabled(Utils.isMentionsEnabled(this))
        val serverDateFormat = Utils.getServerDateFormat(this)
        options.setForceStartScan(
            Utils.getUserSettings(this).forceScannerForRelatedId
        )
        options.setUserName(Utils.getUserName(this))
        options.setUserId(Utils.getUserId(this).toLong())
        options.setRelatedResolveEnabled(Utils.isRelationalResolveEnabled(this))
        options.setVerificationFlowEnabled(Utils.isQAFlowEnabled(this))
        options.setCanResolveIssues(
            UserPermissions.existPermission(this, "issue-resolve")
        )
        options.setMentionEnabled(Utils.isMentionsEnabled(this))
        options.setCommentViewWorkflow(
            UserPermissions.existPermission(this, "comment-view-request")
        )
        options.setCommentAddWorkflow(
            UserPermissions.existPermission(this, "comment-add-request")
        )
        options.setMetricSystemFormat(serverDateFormat.datetime)
        if (ralsatraInspection == null) {
            ralsatraInspection = RalsatraInspection(this, options)
        } else {
            ralsatraInspection!!.setInspectionOptions(options)
        }
        ralsatraInspection?.resumeReinspection(object : InspectionCallback {
            override fun onIssuesReady(inspection: Inspection?) {
                if (ralsatraInspection != null) {
                    initReturnUserData(requestData.serviceName)
                    ralsatraInspection?.startInspectionActivity(
                        inspection, this@MainActivity
                    )
                }
            }

            override fun onError(errorCode: Int, message: String?) {
                Utils.showErrorDialog(this@MainActivity, message)
                viewModel.setNavBarVisibility(true)
                viewModel.updateLoading(false)
            }
        })
    }

    /**
     * Completes the caller's options with user, permission and format settings and reuses the
     * shared inspection object. When offline with offline mode on, it first creates a local
     * request, stores it as the in-progress pointer, optionally prefills answers, and updates the
     * asset's mileage and hours. The inspection is then started online or offline alike.
     */
    fun startSelfInspection(
        body: VehicleInfoBody,
        options: InspectionOptions,
        assetId: Long,
        serviceId: Long,
        source: String?,
    ) {
        val serverDateFormat = Utils.getServerDateFormat(this)
        options.setUserName(Utils.getUserName(this))
        options.setUserId(Utils.getUserId(this).toLong())
        options.setRelatedResolveEnabled(Utils.isRelationalResolveEnabled(this))
        options.setForceStartScan(
            Utils.getUserSettings(this).forceScannerForRelatedId
        )
        options.setVerificationFlowEnabled(Utils.isQAFlowEnabled(this))
        options.setCanResolveIssues(
            UserPermissions.existPermission(this, "issue-resolve")
        )
        options.setOriginalSource(source)
        options.setMentionEnabled(Utils.isMentionsEnabled(this))
        options.setCommentViewWorkflow(
            UserPermissions.existPermission(this, "comment-view-request")
        )
        options.setCommentAddWorkflow(
            UserPermissions.existPermission(this, "comment-add-request")
        )
        options.setMetricSystemFormat(serverDateFormat.datetime)
        if (ralsatraInspection == null) {
            ralsatraInspection =
                RalsatraInspection(this, options)
        } else {
            ralsatraInspection!!.setInspectionOptions(options)
        }
        if (!Utils.checkInternetConnection(this) && Utils.isOfflineModeEnabled(
                this
            )
        ) {
            // Looks up the saved service with the given id. Optional.get() throws
            // NoSuchElementException when it is absent, so the service must have been saved for
            // offline use beforehand.
            val offlineService = Utils.offlineServicesToServices(
                OfflineModeManager.getInstance().getSavedServices()
            )
                .stream()
                .filter { service: Service? -> service != null && service.id == serviceId }
                .findFirst()
                .get()
            var car: Car? = null
            // -1L is the caller's value for "no asset", and the request is then created with a
            // null car.
            if (assetId != -1L) {
                car = OfflineModeManager.getInstance().getAsset(assetId)
            }
            val inProgress =
                OfflineModeManager.getInstance().createRequest(this, body, car, offlineService)
            // The pointer is stored before the inspection starts, because isLogged,
            // onActivityResult and onError below all rely on it to find or remove this request.
            Utils.setInProgressOfflineService(this, inProgress)
            options.setAnswersDir(inProgress)
            if (options.prefillAnswers()) {
                val completedRequests =
                    OfflineModeManager.getInstance().getCompletedRequests()
                // Answers of the latest matching report take precedence over the asset's open issues
                var answersCopied = false
                if (!completedRequests.isEmpty()) {
                    // reverse works in place on the returned list, so the loop visits it from its
                    // end, and the first report that matches in that order is copied.
                    Collections.reverse(completedRequests)
                    for (report: OfflineReport? in completedRequests) {
                        // A report matches when it has the same service and either the same asset
                        // or no asset at all. For service 5 and asset 9, reports (5, asset 9) and
                        // (5, no asset) match, while (5, asset 3) does not.
                        if (report!!.requestData.serviceId == serviceId && (report.requestData.asset != null && report.requestData.asset!!.id == assetId || report.requestData.asset == null)) {
                            OfflineModeManager.getInstance().copyAnswersToLPA(
                                report.filePath, options.answersDir
                            )
                            answersCopied = true
                            break
                        }
                    }
                }
                if (!answersCopied) {
                    // Fallback: each open issue of the car becomes a negative answer for every
                    // uuid that also appears in the service's issues.json. The answer carries the
                    // issue's comment, attachment URLs and value. Answers are keyed by uuid, so a
                    // uuid shared by two issues keeps the later one.
                    val answers = HashMap<String?, Answer?>()
                    val issuesSet = OfflineModeManager.getInstance()
                        .getRawIssuesSet("${options.rootDir}/issues.json")
                    if (car != null && car.issues != null) {
                        for (issue: Issue? in car.issues) {
                            for (key: String? in issue!!.uuids) {
                                if (OfflineModeManager.getInstance()
                                        .isInIssuesSet(issuesSet, key)
                                ) {
                                    val answer = Answer(key, false)
                                    answer.setComment(issue.comment)
                                    if (issue.attachments != null && !issue.attachments.isEmpty()) {
                                        val medias = ArrayList<String?>()
                                        for (media: Media? in issue.attachments) {
                                            medias.add(media!!.url)
                                        }
                                        answer.setMedias(medias)
                                    }
                                    answer.setValue(issue.answer)
                                    answer.setIssue(true)
                                    answers[key] = answer
                                }
                            }
                        }
                    }
                    // The file name is appended directly to answersDir, so the directory value
                    // must end with a separator; for example, ".../req1/" gives
                    // ".../req1/answers.json".
                    if (!answers.isEmpty()) {
                        OfflineModeManager.getInstance().saveAnswers(
                            answers, options.answersDir + "answers.json"
                        )
                    }
                }
            }
            // The mileage and hours entered for this inspection are written back to the locally
            // saved asset, which also becomes the last used asset.
            if (car != null) {
                car.mileage = body.mileage
                car.hours = body.hours
                OfflineModeManager.getInstance().saveLastAsset(this, car)
                OfflineModeManager.getInstance().updateAsset(
                    car, body.mileage, body.hours
                )
            }
        }
        ralsatraInspection?.startSelfInspection(body, object : InspectionCallback {
            override fun onIssuesReady(inspection: Inspection?) {
                // The view model is told about success or failure before anything else, so its
                // start-workflow state reflects the outcome.
                viewModel.updateIsInspectionStarted(MainActivityViewModel.StartWorkflowBehavior.START_WORKFLOW_SUCCESS)
                initReturnUserData(body.serviceName)
                ralsatraInspection?.startInspectionActivity(
                    inspection, this@MainActivity
                )

            }

            override fun onError(errorCode: Int, message: String?) {
                viewModel.updateIsInspectionStarted(MainActivityViewModel.StartWorkflowBehavior.START_WORKFLOW_ERROR)
                // Offline failures undo the local request. If offline storage has not been
                // initialised yet, it is initialised with the per-user path first, so the delete
                // can find the request. The pointer is removed in either case.
                if (Utils.isOfflineModeEnabled(this@MainActivity) && !Utils.checkInternetConnection(
                        this@MainActivity
                    )
                ) {
                    val inProgress = Utils.getInProgressOfflineService(this@MainActivity)
                    if (OfflineModeManager.getInstance() != null && inProgress != null) {
                        OfflineModeManager.getInstance().deleteRequest(inProgress)
                    } else if (inProgress != null) {
                        OfflineModeManager.init(
                            "${filesDir.absolutePath}/offline/${Utils.getUserId(this@MainActivity)}/"
                        )
                        OfflineModeManager.getInstance().deleteRequest(inProgress)
                    }
                    Utils.deleteInProgressOfflineService(this@MainActivity)
                }
                Utils.showErrorDialog(this@MainActivity, message)
                viewModel.updateLoading(false)
            }
        })
    }

    /**
     * Reads the inspection's OnFinish value. "next:<serviceId>" asks the view model for services
     * for that id, online only. Named targets open their screens when permitted and otherwise fall
     * back to moveToHistory. With no actions or no OnFinish value, history opens only when online.
     */
    private fun actionAfterInspectionClosed(actions: Actions?) {
        if (actions != null && actions.OnFinish() != null) {
            if (actions.OnFinish().startsWith("next:")) {
                viewModel.setNavBarVisibility(false)
                // substring(5) drops the five characters of "next:", so "next:42" gives the
                // service id "42".
                val serviceId = actions.OnFinish().substring(5)
                // An asset id of 0 means the inspection had no asset, and the user's assigned
                // asset is used instead.
                if (actions.assetId != 0L) {
                    if (Utils.checkInternetConnection(this)) {
                        viewModel.getServicesList(
                            latitude,
                            longitude,
                            actions.assetId,
                            serviceId
                        )
                    } else {
                        moveToScreen(NavigationItem.SERVICE)
                    }
                } else {
                    val assetId = Utils.getAssignedAssetId(this)
                    if (Utils.checkInternetConnection(this)) {
                        viewModel.getServicesList(
                            latitude,
                            longitude,
                            assetId,
                            serviceId
                        )
                    } else {
                        moveToScreen(NavigationItem.SERVICE)
                    }
                }
            } else {
                when (actions.OnFinish()) {
                    "logout" -> {
                        // The fragment stack is cleared before the session ends, so no screen of
                        // the previous user stays behind.
                        supportFragmentManager.clear()
                        Session.logout(this)
                    }

                    "wo_screen" -> {
                        if (Utils.isMaintenanceEnabled(this)) {
                            moveToScreen(NavigationItem.WORK_ORDERS)
                        } else {
                            moveToHistory()
                        }
                    }

                    "select_service" -> moveToScreen(NavigationItem.SERVICE)
                    "asset-detail_page" -> {
                        if (actions.assetId != 0L && UserPermissions.existPermission(
                                this,
                                "vehicle-select-in-app"
                            )
                        ) Utils.addFragment(
                            Utils.getFragmentManager(this),
                            AssetDetailsFragment.newInstance(actions.assetId, true)
                        ) else {
                            moveToScreen(NavigationItem.SERVICE)
                        }
                    }

                    "workflow_selection_on_last_asset" -> {
                        if (actions.assetId != 0L) {
                            val fragment = WorkflowsListFragment.newInstance(
                                !Utils.checkInternetConnection(this) && Utils.isOfflineModeEnabled(
                                    this
                                ), actions.assetId
                            )
                            Utils.replaceFragment(
                                Utils.getFragmentManager(this),
                                fragment
                            )
                        } else {
                            moveToHistory()
                        }
                    }

                    "asset_selection" -> {
                        if (UserPermissions.existPermission(
                                this,
                                "vehicle-select-in-app"
                            )
                        ) Utils.replaceFragment(
                            Utils.getFragmentManager(this),
                            AssetsListFragment.newInstance("action_pick")
                        ) else {
                            moveToHistory()
                        }
                    }

                    "assets_page" -> {
                        if (UserPermissions.existPermission(this, "vehicle-select-in-app")) {
                            moveToScreen(NavigationItem.VEHICLES)
                        } else {
                            moveToHistory()
                        }
                    }

                    "tasks_screen" -> {
                        if (Utils.getShowCompanyTasks(this) && UserPermissions.existPermission(this,"menu-tasks")) {
                            moveToScreen(NavigationItem.TASKS)
                        } else {
                            moveToHistory()
                        }
                    }

                    "", "default" -> moveToHistory()
                }
            }
        } else {
            // Offline with no follow-up action, the current screen is kept.
            if (Utils.checkInternetConnection(this)) {
                moveToHistory()
            }
        }
    }

    /**
     * The orders history needs both the "history-assets" permission and a connection. Otherwise
     * the workflows list opens, in offline form when offline mode is on.
     */
    private fun moveToHistory() {
        if (UserPermissions.existPermission(
                this,
                "history-assets"
            ) && Utils.checkInternetConnection(this)
        ) {
            Utils.replaceFragment(
                Utils.getFragmentManager(this),
                OrdersListFragment.newInstance()
            )
        } else {
            Utils.replaceFragment(
                Utils.getFragmentManager(this),
                WorkflowsListFragment.newInstance(
                    !Utils.checkInternetConnection(this) && Utils.isOfflineModeEnabled(
                        this
                    )
                )
            )
        }
    }

    override fun onEventReceived(event: String, extras: Bundle) {

    }
}
