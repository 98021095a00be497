/*
 * Holds the edit-profile screen's state in flows and runs its two server calls.
 * getCustomAttributes fetches the attribute list and fills each entry with the value the current
 * profile already has, so setProfile should run first. saveProfile sends a profile and reports the
 * result on isSuccess or error. Both calls raise isLoading before the request and clear it when
 * the callback finishes. Flow updates run in coroutines on viewModelScope, so they stop once the
 * ViewModel is cleared.
 */
package com.evvitia.binding_version.profile.edit

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvitia.api.ApiClient
import com.evvitia.api.BaseCallback
import com.evvitia.api.models.BaseResponse
import com.evvitia.attributes.model.Attribute
import com.evvitia.models.Profile
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * State of the edit-profile screen: the profile being edited (its photo replaced locally until
 * saved), the custom attributes the user may fill in, and the save result.
 */
@HiltViewModel
class EditProfileViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    val apiClient: ApiClient
) : ViewModel() {

    private val _profile = MutableStateFlow<Profile?>(null)
    val profile: StateFlow<Profile?> = _profile
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading
    /**
     * Has no replay: an error emitted while nobody collects is lost, and emit waits until every
     * current collector has taken it.
     */
    private val _error = MutableSharedFlow<String>()
    val error: SharedFlow<String> = _error
    private val _attributes = MutableStateFlow<List<Attribute>>(emptyList())
    val attributes: StateFlow<List<Attribute>> = _attributes
    /**
     * Emits the profile the server returned after a successful save.
     */
    private val _isSuccess = MutableSharedFlow<Profile>()
    val isSuccess: SharedFlow<Profile> = _isSuccess

    fun updateLoading(isLoading: Boolean): Job = viewModelScope.launch {
        _isLoading.value = isLoading
    }

    fun setProfile(profile: Profile): Job = viewModelScope.launch {
        // A StateFlow skips values equal to the current one, so setting an equal profile wakes no
        // collector.
        _profile.emit(profile)
    }

    /**
     * The local file becomes both the shown picture and the photo uploaded on save.
     */
    fun updatePhoto(path: String): Job = viewModelScope.launch {
        // Does nothing while no profile has been set.
        _profile.value?.let { _profile.emit(it.copy(photo = path, picture = path)) }
    }

    fun getCustomAttributes(userId: Long) {
        updateLoading(true)
        apiClient.getAttributesForUser(userId, object : Callback<BaseResponse<List<Attribute>>> {
            override fun onResponse(
                call: Call<BaseResponse<List<Attribute>>>,
                response: Response<BaseResponse<List<Attribute>>>
            ) {
                val body = response.body()
                // Values the profile already holds are kept on the matching attributes.
                if (response.isSuccessful && body != null && body.isSuccess && body.data != null) {
                    val values = _profile.value?.attributes
                    // Keys are attribute ids as strings: an attribute with id 12 takes its values
                    // from the entry under "12". When the profile is null or has no such entry,
                    // the attribute stays as the server sent it.
                    val list = body.data.map { attribute ->
                        values?.get(attribute.id.toString())?.let {
                            attribute.copy(
                                initValue = it.initValue,
                                urlLabel = it.urlLabel,
                                initValues = it.initValues,
                                attachments = it.attachments
                            )
                        } ?: attribute
                    }
                    viewModelScope.launch { _attributes.emit(list) }
                } else {
                    // Covers an HTTP error, an empty body and a body that reports failure; the
                    // body's own message wins over the HTTP status text.
                    viewModelScope.launch { _error.emit(body?.errorMessage ?: response.message()) }
                }
                updateLoading(false)
            }

            override fun onFailure(call: Call<BaseResponse<List<Attribute>>>, t: Throwable) {
                updateLoading(false)
                // A failure whose message is exactly "closed" clears loading but emits no error.
                if (t.message != "closed") {
                    viewModelScope.launch { _error.emit(t.message ?: "") }
                }
            }
        })
    }

    fun saveProfile(profile: Profile) {
        updateLoading(true)
        apiClient.saveProfile(profile, object : BaseCallback<Profile>(context) {
            override fun onResponse(call: Call<Profile>, response: Response<Profile>) {
                super.onResponse(call, response)
                val body = response.body()
                // Success needs both a 2xx status and the body's success flag. A 2xx with the flag
                // off emits errorMessage, else error, else an empty string. A non-2xx status
                // reaches neither branch here and only clears loading.
                if (response.isSuccessful && body != null && body.success) {
                    viewModelScope.launch { _isSuccess.emit(body) }
                } else if (response.isSuccessful) {
                    viewModelScope.launch { _error.emit(body?.errorMessage ?: body?.error ?: "") }
                }
                updateLoading(false)
            }

            override fun onFailure(call: Call<Profile>, t: Throwable) {
                updateLoading(false)
                // The base callback's failure handling also runs only for messages other than
                // "closed".
                if (t.message != "closed") {
                    super.onFailure(call, t)
                    viewModelScope.launch { _error.emit(t.localizedMessage ?: t.message ?: "") }
                }
            }
        })
    }
}
