/*
 * Adapts a Retrofit car search to a listener that takes a nullable Car: it receives the first car
 * on success and null otherwise.
 */
package com.evvitia.workflows.workflowsList

import com.evvitia.api.models.GetCarsResponse
import com.evvitia.models.Car
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchAssetCallback(
    private val onResultListener: (Car?) -> Unit,
) : Callback<GetCarsResponse> {

    override fun onResponse(call: Call<GetCarsResponse>, response: Response<GetCarsResponse>) {
        // Both the HTTP status and the body's own isSuccess flag must pass; a missing body fails.
        if (response.isSuccessful && response.body()?.isSuccess() == true) {
            // An empty car list yields null
            onResultListener.invoke(response.body()?.cars?.firstOrNull())
        } else {
            onResultListener.invoke(null)
        }
    }

    /**
     * Network or parse failures also report null, just like rejected responses.
     */
    override fun onFailure(call: Call<GetCarsResponse>, t: Throwable) {
        onResultListener.invoke(null)
    }

}
