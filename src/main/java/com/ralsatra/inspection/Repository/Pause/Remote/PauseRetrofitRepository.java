/*
 * Sends the pause request for the inspection in the options and reports the outcome to a
 * PauseCallback. pauseInspection stores the callback, then hands a PauseRetrofitSpecification
 * built from the inspection id and token to the inherited get. The overridden onResponse and
 * onFailure run the superclass handling first and then notify the stored callback.
 */
package com.ralsatra.inspection.Repository.Pause.Remote;

import android.content.Context;

import com.ralsatra.inspection.Repository.RetrofitRepository;
import com.ralsatra.inspection.Retrofit.BaseResponse;
import com.ralsatra.inspection.ViewQuestion.Model.InspectionOptions;

import retrofit2.Call;
import retrofit2.Response;

public class PauseRetrofitRepository extends RetrofitRepository<BaseResponse> {

    /**
     * Replaced by each pauseInspection call, so only the latest caller is notified; a null
     * callback means the result is not reported.
     */
    private PauseCallback callback;

    public PauseRetrofitRepository(Context context, InspectionOptions options) {
        super(context, options);
    }

    public void pauseInspection(PauseCallback callback) {
        this.callback = callback;
        get(new PauseRetrofitSpecification(getOptions().getInspectionId(), getToken()));
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        super.onResponse(call, response);
        if (response.isSuccessful() && response.body().isSuccess()) {
            if (callback != null) {
                callback.onInspectionPaused();
            }
        } else if (callback != null) {
            // Without a parsed body, the HTTP status message becomes the failure text.
            if (response.body() != null) {
                // Error code 652: the inspection is treated as already paused
                if (response.body().getErrorCode() == 652) {
                    callback.onInspectionPaused();
                } else {
                    callback.onFailure(response.body().getErrorMessage());
                }
            } else {
                callback.onFailure(response.message());
            }
        }
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        super.onFailure(call, t);
        if (this.callback != null) {
            callback.onFailure(t.getMessage());
        }
    }
}
