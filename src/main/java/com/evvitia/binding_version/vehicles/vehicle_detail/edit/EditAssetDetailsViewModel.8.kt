package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import ai.roo.aws.Aws
import ai.roo.aws.UploadListener
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvitia.api.ApiClient
import com.evvitia.api.models.CarResponse
import com.evvitia.models.AssetPicture
import com.evvitia.models.Car
import java.io.File
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditAssetDetailsViewModel(
    private val apiClient: ApiClient
) : ViewModel() {




    private var isRunning = false
    private fun addCarByHeavy(asset: Car) = viewModelScope.launch {
        updateLoading(true)
        // Awaiting at once makes picture loading finish before the request, so the copy carries
        // the loaded paths.
        val picturePaths = async {
            loadPicturesForHeavy(asset,this@launch)
        }.await()
        apiClient.addCarByHeavy(
            asset.copy(assetPictures = picturePaths),
            processAddVehicle()
        )
    }

    private fun addCarByRoo(asset: Car) = viewModelScope.launch {
        updateLoading(true)
        val picturePaths = async {
            loadPicturesForRoo(asset,this@launch)
        }.await()
        apiClient.addCarByRoo(
            asset.copy(assetPictures = picturePaths),
            processAddVehicle()
        )
    }


    private fun logStatusChange(asset: Car) {

        apiClient.logAssetStatus(
            id =asset.id,
            status =asset.carStatusId,
            note =asset.statusNotes,
            object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    // The edit runs on any response, including HTTP error statuses; only transport
                    // failures stop it.
                    editCar(asset)
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                  // A failure whose message is "closed" is dropped without reporting.
                  if(t.message == "closed")
                      return
                    viewModelScope.launch {
                        handleLogStatusFailure(t)

                    }
                }
            })
    }

    private fun processAddVehicle(): Callback<CarResponse> {
        return object : Callback<CarResponse> {

            override fun onResponse(call: Call<CarResponse>, response: Response<CarResponse>) {
                val data = response.body()
                if (response.isSuccessful && (data != null && data.isSuccess)) {
                    viewModelScope.launch {
                        onAddVehicleSuccess()
                    }
                } else if (response.isSuccessful && (data != null && !data.isSuccess)) {
                    viewModelScope.launch {
                        onAddVehicleRejected()
                    }
                    viewModelScope.launch {
                        onAddVehicleRejectedWith(data)
                    }
                    isRunning = false
                }
            }

            override fun onFailure(call: Call<CarResponse>, t: Throwable) {
                updateLoading(false)
                // A "closed" failure skips the error report, but loading is still cleared and the
                // finished handler still runs.
                if(t.message != "closed") {
                    viewModelScope.launch {
                        onAddVehicleFailure(t)
                    }
                }
                viewModelScope.launch {
                    onAddVehicleFailureFinished()
                }
                isRunning = false

            }
        }
    }


    private fun editCar(asset: Car) = viewModelScope.launch {
        val callback = editCallback()

        updateLoading(true)

        val picturePaths = async {
            loadPicturesForEdit(asset,this@launch)
        }.await()

        // Any behavior value other than "roo", including null, uses the editCar endpoint.
        if (behavior.value == "roo") {
            apiClient.editRooAsset(
                asset.copy(assetPictures = picturePaths),
                callback
            )
        } else {
            apiClient.editCar(
                asset.copy(assetPictures = picturePaths),
                callback
            )
        }
    }

    private lateinit var KIT: String
    private lateinit var TURBO_CHARGER: String
    private lateinit var COMMA: String
    private lateinit var NEW_LINE: String
    private lateinit var ID: String
    private lateinit var EMPTY: String
    fun editMessageByRequireField(message: String): String {
        // Order matters: KIT is replaced before COMMA, so any COMMA inside TURBO_CHARGER also
        // becomes NEW_LINE. All six strings must be assigned before this runs, or lateinit access
        // throws.
        return message.replace(KIT, TURBO_CHARGER).replace(COMMA, NEW_LINE).replace(ID, EMPTY)
    }


    internal lateinit var queue: MutableMap<String, AssetPicture>


    suspend fun prepareUploadFiles(
        files: List<AssetPicture>,
        requireAssetId: () -> Unit
    ): List<AssetPicture> = coroutineScope {
        prepareFiles(files, requireAssetId)
    }

    internal suspend fun uploadFiles(
        fileKey: String,
        file: AssetPicture,
        onUploaded: (url: String) -> Unit,
        onExhausted: () -> Unit,
        numberOfRetry: Int = 0
    ): Int = suspendCancellableCoroutine { cont ->
        // retry three time

        if (numberOfRetry < 3) {

            Aws.S3.uploadFile(fileKey, File(file.url), object : UploadListener {
                override fun onSuccess(key: String, url: String) {
                    // Only keys still in the queue are handled, and each is removed before
                    // resuming, so a repeated success callback for the same key cannot resume the
                    // continuation twice.
                    if (queue.containsKey(key)) {
                        queue.remove(key)
                        onUploaded(url)
                        cont.resume(1) { _, _, _ -> }

                    }
                }

                override fun onFailure(key: String, e: Throwable) {
                    e.printStackTrace()
                    viewModelScope.launch {
                        retryUpload(fileKey, file, numberOfRetry)
                    }
                }

                override fun onProgress(key: String, bytesCurrent: Long, bytesTotal: Long, progress: Double) {

                }
            })

        } else {
            onExhausted()
            cont.resumeWithException(Throwable(""))
        }

    }

}
