/*
 * Holds the main screen's UI state as state flows and event streams, and turns the activity's
 * calls into API requests whose results come back through these flows. Retrofit callbacks are
 * wrapped into coroutines so request-status checks can return a WorkflowNavigation target. The
 * activity then either emits that target or falls back to a navigation item or the stored default
 * screen. _isLoading is raised before a request and lowered in its callbacks. The internal flows
 * are also emitted by top-level helpers in this package.
 */
package com.evvitia.activities

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralsatra.api_client.data.NetworkOptions
import com.evvitia.R
import com.evvitia.api.ApiClient
import com.evvitia.api.models.RequestStatusResponse
import com.evvitia.api.models.SignInRequestCallback
import com.evvitia.api.socket.ProviderStatus
import com.evvitia.assets_list.filter.FilterKeyAssetList
import com.evvitia.binding_version.navigation.DefaultScreen
import com.evvitia.binding_version.navigation.NavigationItem
import com.evvitia.models.RequestData
import com.evvitia.activities.setToken as setApiClientToken
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hilt supplies the application context, which is used only to read string resources, so it does
 * not hold an activity.
 */
@HiltViewModel
class MainActivityViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    val apiClient: ApiClient,
    val networkOptions: NetworkOptions
) : ViewModel() {

    /**
     * Each update goes through viewModelScope.launch, so the new value lands after the calling
     * function returns, not at once.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    /**
     * These shared flows have no replay, so an emit while nothing collects is lost rather than
     * queued.
     */
    internal val _error = MutableSharedFlow<String>()
    val error: SharedFlow<String> = _error

    internal val _isNavBarVisible = MutableStateFlow(true)
    val isNavBarVisible: StateFlow<Boolean> = _isNavBarVisible

    /**
     * As a StateFlow it skips equal values, so setting the same item twice in a row does not
     * notify collectors again.
     */
    private val _navigateTo = MutableStateFlow(NavigationItem.NONE)
    val navigateTo: StateFlow<NavigationItem> = _navigateTo

    internal val _badge = MutableSharedFlow<Int>()
    val badge: SharedFlow<Int> = _badge

    internal val _workflowCategoriesCount = MutableSharedFlow<Int>()
    val workflowCategoriesCount: SharedFlow<Int> = _workflowCategoriesCount

    /**
     * These are the results of checkRequestStatusSuspend; a null result there means no workflow
     * target was found.
     */
    sealed class WorkflowNavigation {
        data class StartWorkflow(val requestId: String) : WorkflowNavigation()
        data class ResumeSelfInspection(val data: RequestData) : WorkflowNavigation()
        data class ResumeReinspection(val data: RequestData) : WorkflowNavigation()
        data class StartWorkflowWithService(val serviceId: Long, val assetId: Long?) : WorkflowNavigation()
        object LogOutError : WorkflowNavigation()
        object WorkflowsList : WorkflowNavigation()
    }
    internal val _workflowNavigation = MutableSharedFlow<WorkflowNavigation>()
    val workflowNavigation: SharedFlow<WorkflowNavigation> = _workflowNavigation

    enum class StartWorkflowBehavior {
        NONE,
        START_WORKFLOW_ERROR,
        START_WORKFLOW_SUCCESS
    }

    private val _isInspectionStarted = MutableStateFlow(StartWorkflowBehavior.NONE)
    val isInspectionStarted: StateFlow<StartWorkflowBehavior> = _isInspectionStarted

    /**
     * Being a StateFlow, it always has a value, so first() in checkRequestStatusLogged returns the
     * current screen without waiting.
     */
    internal val _defaultScreen = MutableStateFlow<DefaultScreen>(DefaultScreen.Default)

    private val _openDefaultScreen = MutableSharedFlow<DefaultScreen>()
    val openDefaultScreen: SharedFlow<DefaultScreen> = _openDefaultScreen

    private val _deeplinkAssetNavigation = MutableSharedFlow<Intent>()
    val deeplinkAssetNavigation: SharedFlow<Intent> = _deeplinkAssetNavigation

    private val _checkInternet = MutableSharedFlow<Unit>()
    val checkInternet: SharedFlow<Unit> = _checkInternet

    private val _isOffline = MutableStateFlow(false)
    val isOffline: StateFlow<Boolean> = _isOffline

    fun setIsOffline(offline: Boolean) = viewModelScope.launch { _isOffline.emit(offline) }

    fun updateLoading(isLoading: Boolean) = viewModelScope.launch {
        _isLoading.value = isLoading
    }

    fun setNavBarVisibility(isVisible: Boolean) = viewModelScope.launch {
        _isNavBarVisible.value = isVisible
    }

    fun navBarNavigation(navigationItem: NavigationItem) = viewModelScope.launch {
        _navigateTo.value = navigationItem
    }

    fun checkInternet() = viewModelScope.launch {
        _checkInternet.emit(Unit)
    }

    /**
     * The arguments are in a different order from this method's own, so the call goes to the other
     * signIn function instead of calling itself.
     */
    fun signIn(token: String, context: Context, callback: SignInRequestCallback.AuthCallback) =
        viewModelScope.launch {
            signIn(context, token, callback)
        }

    /**
     * The import alias keeps this member from resolving to itself and recursing.
     */
    fun setToken(token: String) = viewModelScope.launch {
        setApiClientToken(token)
    }

    fun setDefaultScreen(screen: DefaultScreen) = viewModelScope.launch {
        _defaultScreen.emit(screen)
    }

    /**
     * A null target sends the user to SERVICE; any non-null target, including LogOutError and
     * WorkflowsList, is emitted as is.
     */
    fun checkRequestStatus(): Job = viewModelScope.launch {
        val deferred = async { checkRequestStatusSuspend() }
        val nav = deferred.await()
        if (nav != null) {
            _workflowNavigation.emit(nav)
        } else {
            _navigateTo.emit(NavigationItem.SERVICE)
        }
    }

    fun checkRequestStatusLogged(): Job = viewModelScope.launch {
        val nav = checkRequestStatusSuspend()
        // awaitAll holds back navigation until both the default screen and the resolved status
        // are read.
        listOf(
            async { checkRequestStatusLoggedDefaultScreen().value },
            async { nav?.let { checkRequestStatusLoggedNavigation(it) } }
        ).awaitAll()
        // WorkflowsList counts as no target here, so an empty or failed status check opens the
        // stored default screen.
        if (nav != null && nav != WorkflowNavigation.WorkflowsList) {
            _workflowNavigation.emit(nav)
        } else {
            _openDefaultScreen.emit(_defaultScreen.first())
        }
    }

    /**
     * suspendCoroutine pauses the caller until a Retrofit callback calls resume; each branch below
     * resumes exactly once.
     */
    suspend fun checkRequestStatusSuspend(): WorkflowNavigation? = suspendCoroutine { cont ->
        updateLoading(true)
        apiClient.checkRequestStatus(object :
            Callback<RequestStatusResponse> {
            override fun onResponse(
                call: Call<RequestStatusResponse>,
                response: Response<RequestStatusResponse>
            ) {
                updateLoading(false)
                val body = response.body()
                // A response is only used when HTTP succeeds, a body is present and the body
                // reports success; anything else goes to the else branch.
                if (response.isSuccessful && body != null && body.isSuccess) {
                    viewModelScope.launch {
                        checkRequestStatusSuspendOnResponseBadge(body)
                    }
                    // Only the first request in data is checked. With an empty list the result is
                    // WorkflowsList.
                    val nav = if (body.data.isEmpty()) {
                        WorkflowNavigation.WorkflowsList
                    } else {
                        val request = body.data[0]
                        // Only status 2 or 5 can give a target. For example, status 5 with
                        // providerStatus 4 gives ResumeSelfInspection, and status 1 gives null.
                        if (request.status == 2 || request.status == 5) {
                            when (request.providerStatus) {
                                ProviderStatus.PROVIDER_STATUS_REINSPECTION -> WorkflowNavigation.ResumeReinspection(request)
                                4 -> WorkflowNavigation.ResumeSelfInspection(request)
                                3 -> WorkflowNavigation.StartWorkflow(request.id)
                                else -> null
                            }
                        } else {
                            null
                        }
                    }
                    cont.resume(nav)
                } else {
                    // The badge gets the size of the failed body's data list, or 0 when there is
                    // no body, then the workflows list is returned.
                    viewModelScope.launch {
                        _badge.emit(body?.data?.size ?: 0)
                    }
                    cont.resume(WorkflowNavigation.WorkflowsList)
                }
            }

            override fun onFailure(call: Call<RequestStatusResponse>, t: Throwable) {
                updateLoading(false)
                // A failure whose message is exactly "closed" skips the failure helper and returns
                // LogOutError. Any other failure is handed to the helper and returns null.
                if (t.message != "closed") {
                    viewModelScope.launch {
                        checkRequestStatusSuspendOnFailure(t)
                    }
                }
                if (t.message == "closed") {
                    cont.resume(WorkflowNavigation.LogOutError)
                } else {
                    cont.resume(null)
                }
            }
        })
    }

    /**
     * userId must parse as a Long; a non-numeric id throws inside the launched coroutine before
     * any request is sent.
     */
    fun getUserInfo(userId: String, token: String) = viewModelScope.launch {
        apiClient.getFullUserInfo(userId.toLong(), token, GetUserInfoCallback(this@MainActivityViewModel))
    }

    /**
     * Uses the same status endpoint as checkRequestStatusSuspend but only refreshes counts. It
     * neither raises the loading flag nor returns a navigation target.
     */
    fun updateTasksCount() {
        apiClient.checkRequestStatus(object :
            Callback<RequestStatusResponse> {
            override fun onResponse(
                call: Call<RequestStatusResponse>,
                response: Response<RequestStatusResponse>
            ) {
                val body = response.body()
                if (response.isSuccessful && body != null && body.isSuccess) {
                    viewModelScope.launch {
                        updateTasksCountResponse(body)
                    }
                }
            }

            override fun onFailure(call: Call<RequestStatusResponse>, t: Throwable) {
                updateLoading(false)
                if (t.message != "closed") {
                    viewModelScope.launch {
                        updateTasksCountFailure(t)
                    }
                }
            }
        })
    }

    /**
     * The callback gets serviceId and assetId along with this view model, so it can emit results
     * into the flows above.
     */
    fun getServicesList(
        latitude: Double,
        longitude: Double,
        assetId: Long,
        serviceId: String
    ) {
        apiClient.getServicesList(
            latitude,
            longitude,
            assetId,
            ServicesListCallback(serviceId, this, assetId)
        )
    }

    fun updateIsInspectionStarted(data: StartWorkflowBehavior) = viewModelScope.launch {
        _isInspectionStarted.emit(data)
    }

    /**
     * Runs on Dispatchers.IO because execute() below blocks the thread until the response arrives.
     */
    fun getAssetFromDeeplink(vin: String? = null, nickname: String? = null, intent: Intent) = viewModelScope.launch(Dispatchers.IO) {
        try {
            updateLoading(true)
            val params = mutableMapOf<String, String>()
            // Asks only for the first page in ascending order, with optional VIN and nickname
            // filters; a null filter is left out of the map.
            params[FilterKeyAssetList.PAGE.key] = "1"
            params[FilterKeyAssetList.ORDER.key] = "asc"
            vin?.let { params[FilterKeyAssetList.VIN.key] = it }
            nickname?.let { params[FilterKeyAssetList.NICKNAME.key] = it }
            val response = apiClient.getAssets(params).execute()

            val assets = response.body()?.cars
            updateLoading(false)
            // An empty Intent is emitted before the error message, so the collector can tell that
            // no asset was found.
            if (assets.isNullOrEmpty()) {
                _deeplinkAssetNavigation.emit(Intent())
                _error.emit(ContextCompat.getString(context, R.string.not_exist_vehicle))
            } else {
                // Only the first matching asset is used, and its id is passed as a string extra on
                // the caller's intent.
                intent.putExtra("asset_id", assets.first().id.toString())
                _deeplinkAssetNavigation.emit(intent)
            }
        } catch (e: Throwable) {
            updateLoading(false)
            _navigateTo.emit(NavigationItem.SERVICE)
        }
    }
}
