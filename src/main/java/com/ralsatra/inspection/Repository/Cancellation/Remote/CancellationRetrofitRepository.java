/*
 * Sends a cancel request for the current inspection and reports the outcome through a
 * CancellationCallback. cancelInspection stores the callback, builds a
 * CancellationRetrofitSpecification from the options' inspection id and destination plus the
 * token, and passes it to the inherited get. The outcome comes back through onResponse or
 * onFailure, each of which calls the superclass first. A successful body, or server error code
 * 652, counts as canceled, and every other case becomes an onFailure message.
 */
package com.ralsatra.inspection.Repository.Cancellation.Remote;

import android.content.Context;

import com.ralsatra.inspection.Repository.RetrofitRepository;
import com.ralsatra.inspection.Retrofit.BaseResponse;
import com.ralsatra.inspection.ViewQuestion.Model.InspectionOptions;

import java.net.HttpURLConnection;
import retrofit2.Call;
import retrofit2.Response;

public class CancellationRetrofitRepository extends RetrofitRepository<BaseResponse> {
    private CancellationCallback callback;

    public CancellationRetrofitRepository(Context context, InspectionOptions options) {
        super(context, options);
    }

    public void cancelInspection(CancellationCallback callback){
        // The callback is stored before the request starts because both response handlers read
        // this field; a second call replaces the earlier callback.
        this.callback = callback;
        this.get(new CancellationRetrofitSpecification(getOptions().getInspectionId(), getToken(), getOptions().getDestination()));
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        super.onResponse(call, response);
        if (response.isSuccessful() && response.body().isSuccess()) {
            if (callback != null) {
                callback.onInspectionCanceled();
            }
        } else {
            if (callback != null) {
                if(response.body()!=null){
                    // 652 means the inspection is already canceled on the server
                    if(response.body().getErrorCode() == 652) {
                        callback.onInspectionCanceled();
                    }else {
                        callback.onFailure(response.body().getErrorMessage());
                    }
                }else if(response.code() == HttpURLConnection.HTTP_UNAUTHORIZED){
                    callback.onFailure("401");
                }
                else{
                    // With no body and any other status, the HTTP reason phrase is passed on as
                    // the message.
                    callback.onFailure(response.message());
                }
            }
        }
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        super.onFailure(call, t);
        if (callback != null) {
            callback.onFailure(t.getMessage());
        }
    }
}
