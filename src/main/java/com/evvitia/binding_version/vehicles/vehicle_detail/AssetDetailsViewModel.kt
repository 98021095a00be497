/*
 * Loads one vehicle's details for a detail screen and publishes the result through flows: the car,
 * a display behavior string, a loading flag, and one-shot error and navigation events. getAsset
 * fetches the vehicle by vehicleId from the API when online, or from offline saved data when not.
 * Both paths end in fillVehicleData, which picks the behavior and emits the car and then the
 * behavior. getAssetFromDeeplink searches by VIN or nickname and replaces vehicleId with the first
 * match before emitting OpenAssetAfterSearch, so a later getAsset call loads that match.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvitia.RalsatraApp
import com.evvitia.R
import com.evvitia.api.ApiClient
import com.evvitia.api.models.CarType
import com.evvitia.api.models.CarResponse
import com.evvitia.assets_list.filter.FilterKeyAssetList
import com.evvitia.binding_version.Utils
import com.evvitia.helper.userBehaviours.UserBehaviors
import com.evvitia.models.Car
import com.evvitia.offline_mode.OfflineModeManager
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@HiltViewModel
class AssetDetailsViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    val apiClient: ApiClient,
    stateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Falls back to -1 when the saved state has no "vehicleId". It is a var because
     * getAssetFromDeeplink overwrites it.
     */
    private var vehicleId = stateHandle.get<Long>("vehicleId") ?: -1L

    private val _carModel = MutableStateFlow(Car())
    val carModel: StateFlow<Car> = _carModel

    private val _behavior = MutableStateFlow("none")
    val behavior: StateFlow<String> = _behavior

    /**
     * Has no replay, so an event emitted while nothing is collecting is dropped rather than
     * delivered later.
     */
    private val _navigation = MutableSharedFlow<NavigationAsset>()
    val navigation: SharedFlow<NavigationAsset> = _navigation

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    private val _error = MutableSharedFlow<String>()
    val error: SharedFlow<String> = _error

    /**
     * Emits inside viewModelScope so that callers do not need to be in a coroutine.
     */
    fun setNavigation(navigationAsset: NavigationAsset) = viewModelScope.launch {
        _navigation.emit(navigationAsset)
    }

    fun updateLoading(isLoading: Boolean) = viewModelScope.launch {
        _loading.emit(isLoading)
    }

    /**
     * Sets loading to true first. Each branch below clears it again, whether the request succeeds,
     * fails or runs offline.
     */
    fun getAsset(hasInternetConnection: Boolean) {
        updateLoading(true)
        if (hasInternetConnection) {
            apiClient.getCarDetails(vehicleId, object : Callback<CarResponse> {
                override fun onResponse(
                    call: Call<CarResponse>,
                    response: Response<CarResponse>
                ) {
                    if (response.isSuccessful) {
                        val body = response.body()
                        val car = body?.car
                        if (car != null && body.isSuccess) {
                            // A non-empty disabledAt is reported as a missing vehicle, and the car
                            // is not shown.
                            if (car.disabledAt.isNullOrEmpty()) {
                                fillVehicleData(car)
                            } else {
                                viewModelScope.launch {
                                    _error.emit(ContextCompat.getString(context, R.string.not_exist_vehicle))
                                }
                            }
                        } else {
                            viewModelScope.launch {
                                // Uses the body's errorMessage when present, otherwise the
                                // generic error message.
                                _error.emit(response.body()?.errorMessage ?: ContextCompat.getString(context, R.string.generic_error))
                            }
                        }
                    } else {
                        viewModelScope.launch {
                            _error.emit(ContextCompat.getString(context, R.string.not_exist_vehicle))
                        }
                    }
                    // Runs after all three response branches, so loading is cleared on errors as
                    // well.
                    updateLoading(false)
                }

                override fun onFailure(call: Call<CarResponse>, t: Throwable) {
                    updateLoading(false)
                    // A failure whose message is exactly "closed" clears loading but emits no
                    // error.
                    if (t.message != "closed") {
                        viewModelScope.launch {
                            _error.emit(ContextCompat.getString(context, R.string.not_exist_vehicle))
                        }
                    }
                }

            })
        } else {
            // When offline mode is off, no data is saved, or no saved asset matches vehicleId,
            // nothing is emitted and no error is raised.
            updateLoading(false)
            if (Utils.isOfflineModeEnabled(context) && OfflineModeManager.getInstance().hasSavedData()) {
                OfflineModeManager.getInstance().getAsset(vehicleId)?.let {
                    fillVehicleData(it)
                }
            }
        }
    }

    /**
     * For example, a CAR-type vehicle whose user has the "ymm" behavior but not "vin" ends with
     * behavior "vehicle". Any unmatched type gives "none".
     */
    private fun fillVehicleData(car: Car) = viewModelScope.launch {
        val type = car.vehicleType?.type
        val behaviourState = when (type) {
            CarType.CAR.id -> {
                changeBehaviorByType("default")
            }
            CarType.HEAVY_ASSET.id -> {
                changeBehaviorByType("heavy")
            }
            CarType.ROO_ASSET.id -> {
                changeBehaviorByType("roo")
            }
            else -> {
                "none"
            }
        }
        // The car is emitted before the behavior, so a collector reacting to behavior can already
        // read the new car from carModel.value.
        _carModel.emit(car)
        _behavior.emit(behaviourState)
    }

    /**
     * Maps "roo" and "heavy" to themselves. For "default", it checks the user's stored behaviors
     * in a fixed order: vin, ymm, assigned_heavy or sn, then roo. The first match wins, and "none"
     * is returned if nothing matches.
     */
    private fun changeBehaviorByType(type: String): String {
        return when (type) {
            "roo" -> {
                "roo"
            }
            "heavy" -> {
                "heavy"
            }
            "default" -> {
                when {
                    UserBehaviors.existBehavior(RalsatraApp.getAppContext(), "vin") -> {
                        "vin"
                    }
                    UserBehaviors.existBehavior(RalsatraApp.getAppContext(), "ymm") -> {
                        "vehicle"
                    }
                    UserBehaviors.existBehavior(RalsatraApp.getAppContext(), "assigned_heavy")
                            || UserBehaviors.existBehavior(RalsatraApp.getAppContext(), "sn") -> {
                        "heavy"
                    }
                    UserBehaviors.existBehavior(RalsatraApp.getAppContext(), "roo") -> {
                        "roo"
                    }
                    else -> {
                        "none"
                    }
                }
            }
            else -> {
                "none"
            }
        }
    }

    /**
     * Runs on Dispatchers.IO because execute() blocks the thread until the response arrives.
     */
    fun getAssetFromDeeplink(vin: String? = null, nickname: String? = null) = viewModelScope.launch(Dispatchers.IO) {
        try {
            updateLoading(true)
            val filters = mutableMapOf<String, String>().apply {
                // Always asks for page 1 in ascending order. Only the first result is used at 191.
                put(FilterKeyAssetList.PAGE.key, "1")
                put(FilterKeyAssetList.ORDER.key, "asc")
                vin?.let {
                    put(FilterKeyAssetList.VIN.key, it)
                }
                nickname?.let {
                    put(FilterKeyAssetList.NICKNAME.key, it)
                }
            }

            val cars = apiClient.getAssets(filters).execute().body()?.cars
            // A null body or a null list counts as no match, the same as an empty list.
            if (cars.isNullOrEmpty()) {
                updateLoading(false)
                _error.emit(ContextCompat.getString(context, R.string.not_exist_vehicle))
            } else {
                // On success, loading is left true. The screen reacting to OpenAssetAfterSearch
                // continues from the new vehicleId.
                vehicleId = cars.first().id
                _navigation.emit(NavigationAsset.OpenAssetAfterSearch)
            }
        } catch (e: Throwable) {
            // Any exception, including a network error, sends the user back instead of emitting an
            // error message.
            updateLoading(false)
            _navigation.emit(NavigationAsset.OnBackPress)
        }
    }
}
