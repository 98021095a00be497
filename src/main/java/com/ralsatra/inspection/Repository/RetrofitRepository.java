/*
 * Base for repositories that run a Retrofit call built by a RetrofitSpecification, optionally
 * after asking for the device location so the request can carry it. get starts the work and
 * returns null. The call is enqueued with this object as its callback, so a subclass receives the
 * result by overriding onResponse, which is empty here, and failures only have their stack trace
 * printed. The latest call is kept so cancel and repeat can act on it.
 */
package com.ralsatra.inspection.Repository;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.ralsatra.inspection.Location.Communication.LocationRequestCallback;
import com.ralsatra.inspection.Location.Communication.LocationResponseCallback;
import com.ralsatra.inspection.Location.Manager.RalsatraLocationManager;
import com.ralsatra.inspection.Repository.Specification.RetrofitSpecification;
import com.ralsatra.inspection.Repository.Specification.Specification;
import com.ralsatra.inspection.Retrofit.RetrofitClient;
import com.ralsatra.inspection.ViewQuestion.Model.InspectionOptions;
import com.ralsatra.inspection.ViewQuestion.Model.NetworkOptions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public abstract class RetrofitRepository<Data> implements Repository<Data>, Callback<Data> {

    private Retrofit retrofit;
    private Call<Data> call;
    private Context context;
    private InspectionOptions options;
    private LocationRequestCallback locationRequestCallback;

    /**
     * Uses the client from RetrofitClient.getInstance for these network options.
     */
    protected RetrofitRepository(Context context, InspectionOptions options) {
        this.context = context;
        this.options = options;
        retrofit = RetrofitClient.getInstance(context, options.getNetworkOptions());
    }

    /**
     * When useSimpleRetrofitClient is set, the client comes from getSimpleRetrofitClient instead
     * of getInstance.
     */
    protected RetrofitRepository(Context context, InspectionOptions newOptions, boolean useSimpleRetrofitClient) {
        this.context = context;
        this.options = newOptions;

        NetworkOptions networkOptions = newOptions.getNetworkOptions();

        retrofit = useSimpleRetrofitClient
                ? RetrofitClient.getSimpleRetrofitClient(context, networkOptions)
                : RetrofitClient.getInstance(context, networkOptions);
    }

    @Override
    public void invalidate() {
        RetrofitClient.destroyInstance();
    }

    @Override
    public Data get(Specification specification) {
        // The location is requested only when a callback was set and location is not turned off;
        // otherwise the call is sent at once without one.
        if (locationRequestCallback != null && !RalsatraLocationManager.isLocationTurnedOff) {
            // Only the first location result or failure starts the request
            final boolean[] isStarted = {false};
            locationRequestCallback.locationRequest(new LocationResponseCallback() {
                @Override
                public void onResult(Location location) {
                    if (!isStarted[0]) {
                        createRetrofitEnqueue(specification, location);
                        isStarted[0] = true;
                    }

                }

                @Override
                public void onFailure(Exception e) {
                    // A location failure still sends the request, just without a location.
                    if (!isStarted[0]) {
                        createRetrofitEnqueue(specification);
                        isStarted[0] = true;
                    }
                }
            });
        } else {
            createRetrofitEnqueue(specification);
        }

        // The data arrives later through onResponse, so callers must not rely on this return
        // value.
        return null;
    }

    private void createRetrofitEnqueue(Specification specification) {
        createRetrofitEnqueue(specification, null);
    }

    private void createRetrofitEnqueue(Specification specification, Location location) {
        RetrofitSpecification retrofitSpecification = (RetrofitSpecification) specification;
        retrofitSpecification.setLocation(location);
        // Replaces the stored call, so cancel and repeat only reach the most recent request.
        call = retrofitSpecification.toRetrofitCall(retrofit);

        Log.e("RetrofitRepository", "get: " + call.request().toString());

        call.enqueue(this);
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
            // A Retrofit call can run only once, so an unexecuted clone is stored in its place,
            // and repeat can then enqueue that copy.
            call = call.clone();
        }
    }

    public void repeat() {
        // isExecuted guards against enqueueing a call that has already run, which Retrofit
        // rejects; after cancel the stored clone passes this check.
        if (call != null && !call.isExecuted()) {
            call.enqueue(this);
        }
    }

    @Override
    public void onFailure(Call<Data> call, Throwable t) {
        // There is no retry and no report to the caller; the failure is only printed.
        t.printStackTrace();
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getToken() {
        return options.getNetworkOptions().getApiToken();
    }

    public InspectionOptions getOptions() {
        return options;
    }

    public void setOptions(InspectionOptions options) {
        this.options = options;
    }

    public void setLocationRequestCallback(LocationRequestCallback locationRequestCallback) {
        this.locationRequestCallback = locationRequestCallback;
    }

    @Override
    public void onResponse(Call<Data> call, Response<Data> response) {
    }
}
