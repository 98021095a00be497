/*
 * Each loadCanvas call stores its callback in the one shared field and passes a specification to
 * the base repository's get. On a successful response with a non-null body, onResponse hands that
 * body to the stored callback on a new thread. A second load on the same instance before the first
 * answers therefore delivers both bodies to the second callback.
 */
package com.ralsatra.inspection.Repository.Canvases.Remote;

import android.content.Context;
import android.location.Location;

import com.ralsatra.inspection.Repository.RetrofitRepository;
import com.ralsatra.inspection.Repository.Specification.RetrofitSpecification;
import com.ralsatra.inspection.ViewQuestion.Model.InspectionOptions;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Downloads one canvas image (a picture-question background) by its full URL and hands the body to
 * the callback. Failures are only printed, so the canvas is fetched again next time.
 */
public class CanvasRepository extends RetrofitRepository<ResponseBody> {

    public interface CanvasLoadCallback {
        void onLoaded(ResponseBody body);
    }

    interface CanvasSchema {
        @Streaming
        @GET
        Call<ResponseBody> loadCanvas(@Url String url);
    }

    private CanvasLoadCallback callback;

    public CanvasRepository(Context context, InspectionOptions options) {
        super(context, options, true);
    }

    public void loadCanvas(String url, CanvasLoadCallback callback) {
        this.callback = callback;
        get(new RetrofitSpecification<ResponseBody>() {
            @Override
            public Call<ResponseBody> toRetrofitCall(Retrofit retrofit) {
                return retrofit.create(CanvasSchema.class).loadCanvas(url);
            }

            // Left empty because the canvas URL carries no location.
            @Override
            public void setLocation(Location location) {
            }
        });
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        super.onResponse(call, response);
        if (response.isSuccessful() && response.body() != null && callback != null)
            new Thread(() -> callback.onLoaded(response.body())).start();
    }
}
