/*
 * Adapts a Retrofit search-or-create call to a nullable Car listener that receives the response's
 * data field or null.
 */
package com.evvitia.workflows.workflowsList

import com.evvitia.api.models.BaseResponse
import com.evvitia.models.Car
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchOrCreateAssetCallback(
        private val onResultListener: (Car?) -> Unit,
) : Callback<BaseResponse<Car>> {

    override fun onResponse(call: Call<BaseResponse<Car>>, response: Response<BaseResponse<Car>>) {
        // Needs both HTTP success and the body's isSuccess flag; a missing body counts as failure.
        if (response.isSuccessful && response.body()?.isSuccess() == true) {
            onResultListener.invoke(response.body()?.data)
        } else {
            onResultListener.invoke(null)
        }
    }

    /**
     * Transport failures report null, the same as rejected responses.
     */
    override fun onFailure(call: Call<BaseResponse<Car>>, t: Throwable) {
        onResultListener.invoke(null)
    }

}
