/*
 * Runs location API calls through the shared Retrofit repository and turns each outcome into one
 * of three callbacks on an optional listener. Callers pass a Specification to get. The callbacks
 * fire from onResponse and onFailure, each after the superclass has done its own handling. A
 * successful HTTP status maps to onSuccess, a 401 to onForbidden, and any other status or a
 * transport failure to onError.
 */
package com.ralsatra.location_service.api.repository;

import android.content.Context;
import android.util.Log;

import com.ralsatra.api_client.NetworkOptions;
import com.ralsatra.api_client.repository.RetrofitRepository;
import com.ralsatra.api_client.response.BaseResponse;
import com.ralsatra.api_client.specification.Specification;

import java.net.HttpURLConnection;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class LocationUpdatesRepository extends RetrofitRepository<BaseResponse<ResponseBody>> {


    public static final String TAG = LocationUpdatesRepository.class.getSimpleName();

    /**
     * Null until setCallback is called; every dispatch checks for null, so without a callback
     * results are dropped silently.
     */
    private LocationUpdatesRepository.RepositoryCallback callback;

    public LocationUpdatesRepository(Context context, NetworkOptions defaultOptions) {
        super(context, defaultOptions);
    }

    public RepositoryCallback getCallback() {
        return callback;
    }

    public void setCallback(RepositoryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void get(Specification specification) {
        super.get(specification);
    }

    @Override
    public void onResponse(Call<BaseResponse<ResponseBody>> call, Response<BaseResponse<ResponseBody>> response) {
        super.onResponse(call, response);
        Log.e(TAG, "onResponse: " + response.isSuccessful());
        if (this.callback != null) {
            if (response.isSuccessful()) {
                this.callback.onSuccess();
            } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                this.callback.onForbidden();
            } else {
                this.callback.onError();
            }
        }
    }

    @Override
    public void onFailure(Call<BaseResponse<ResponseBody>> call, Throwable t) {
        super.onFailure(call, t);
        if (this.callback != null) {
            this.callback.onError();
        }
    }

    /**
     * When a callback is set, exactly one of these methods runs for each completed call.
     */
    public interface RepositoryCallback {
        void onSuccess();

        void onError();

        void onForbidden();
    }
}
