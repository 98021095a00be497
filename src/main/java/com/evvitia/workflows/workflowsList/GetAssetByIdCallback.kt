/*
 * Turns a Retrofit car lookup into one listener call with the car, or null when none arrives.
 */
package com.evvitia.workflows.workflowsList

import com.evvitia.api.models.CarResponse
import com.evvitia.models.Car
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetAssetByIdCallback(
    private val onResultListener: (Car?) -> Unit
) : Callback<CarResponse> {
    override fun onResponse(call: Call<CarResponse>, response: Response<CarResponse>) {
        // Error statuses have a null body, so they also yield null.
        onResultListener(response.body()?.car)
    }

    override fun onFailure(call: Call<CarResponse>, t: Throwable) {
        onResultListener(null)
    }
}
