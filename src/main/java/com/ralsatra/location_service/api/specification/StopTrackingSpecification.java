/*
 * Wraps a LocationModel so the repository can turn it into the PUT stopTracking call, with the
 * model sent as the JSON body.
 */
package com.ralsatra.location_service.api.specification;

import com.ralsatra.api_client.response.BaseResponse;
import com.ralsatra.api_client.specification.RetrofitSpecification;
import com.ralsatra.location_service.api.ApiScheme;
import com.ralsatra.location_service.api.model.LocationModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Report the disableTracking.
 */
public class StopTrackingSpecification implements RetrofitSpecification<BaseResponse<ResponseBody>> {

    private LocationModel locationModel;

    public StopTrackingSpecification(LocationModel locationModel) {
        this.locationModel = locationModel;
    }

    @Override
    public Call<BaseResponse<ResponseBody>> toRetrofitCall(Retrofit retrofit) {
        // A new ApiScheme proxy is created on each call; only the model reference is stored, so
        // the body reflects the model's state when the call is built.
        return retrofit.create(ApiScheme.class).reportTrackingDisabled(locationModel);
    }
}
