/*
 * Turns a LocationModel into the GET position call by copying five of its readings into string
 * query parameters. These are latitude, longitude, accuracy, bearing and speed, and the speed
 * entry is logged before the call is returned.
 */
package com.ralsatra.location_service.api.specification;

import android.util.Log;

import com.ralsatra.api_client.response.BaseResponse;
import com.ralsatra.api_client.specification.RetrofitSpecification;
import com.ralsatra.location_service.api.ApiScheme;
import com.ralsatra.location_service.api.model.LocationModel;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Sends the current position as query parameters.
 */
public class UpdateLocationSpecification implements RetrofitSpecification<BaseResponse<ResponseBody>> {

    private LocationModel locationModel;

    public UpdateLocationSpecification(LocationModel locationModel) {
        this.locationModel = locationModel;
    }

    @Override
    public Call<BaseResponse<ResponseBody>> toRetrofitCall(Retrofit retrofit) {
        ApiScheme apiScheme = retrofit.create(ApiScheme.class);
        // A HashMap keeps no order, so the parameter order in the URL follows hash order, not the
        // order of the put calls.
        HashMap<String, String> map = new HashMap();
        // String.valueOf gives Java's default text for each reading; for example, a double 12.5
        // becomes "12.5".
        map.put("latitude", String.valueOf(locationModel.getLatitude()));
        map.put("longitude", String.valueOf(locationModel.getLongitude()));
        map.put("accuracy", String.valueOf(locationModel.getAccuracy()));
        map.put("bearing", String.valueOf(locationModel.getBearing()));
        map.put("speed", String.valueOf(locationModel.getSpeed()));
        // Logs only the speed entry, at error level, every time a call is built.
        Log.e("UpdateLocationSpecification", "toRetrofitCall: speed from map "+map.get("speed"));
        return apiScheme.updateLocation(map);
    }
}
