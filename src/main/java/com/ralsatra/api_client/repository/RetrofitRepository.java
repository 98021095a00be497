/*
 * Runs a Specification as an asynchronous Retrofit call on the shared client, acting as its own
 * callback for subclasses to override. The last call is kept so it can be cancelled and queued
 * again.
 */
package com.ralsatra.api_client.repository;

import android.content.Context;

import com.ralsatra.api_client.NetworkOptions;
import com.ralsatra.api_client.RetrofitClient;
import com.ralsatra.api_client.specification.RetrofitSpecification;
import com.ralsatra.api_client.specification.Specification;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public abstract class RetrofitRepository<Data> implements Repository, Callback<Data> {

    private Retrofit retrofit;
    private Call<Data> call;

    protected RetrofitRepository(Context context, NetworkOptions options) {
        retrofit = RetrofitClient.getInstance(context, options);
    }

    /**
     * Clears the shared singleton for all repositories, but this instance keeps its current
     * Retrofit.
     */
    public void invalidate() {
        RetrofitClient.destroyInstance();
    }

    @Override
    public void get(Specification specification) {
        createRetrofitEnqueue(specification);
    }

    @SuppressWarnings("unchecked")
    private void createRetrofitEnqueue(Specification specification) {
        // The unchecked cast requires a RetrofitSpecification; any other Specification fails with
        // ClassCastException.
        call = ((RetrofitSpecification<Data>) specification).toRetrofitCall(retrofit);
        call.enqueue(this);
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
            // A cancelled call counts as executed and cannot be enqueued again, so a fresh clone
            // is stored for repeat.
            call = call.clone();
        }
    }

    public void repeat() {
        if (call != null && !call.isExecuted()) {
            call.enqueue(this);
        }
    }

    @Override
    public void onResponse(Call<Data> call, Response<Data> response) {
    }

    @Override
    public void onFailure(Call<Data> call, Throwable t) {
        t.printStackTrace();
    }
}
