/*
 * Fetches an inspection from the server in one of four ways: start from vehicle info, resume,
 * reinspect or edit. Each of these stores the callback and hands a specification to the inherited
 * get. A single onResponse and onFailure pair serves all four requests. On a successful body it
 * copies the server's option fields into this repository's InspectionOptions, attaches them to the
 * inspection and calls onIssuesReady. Otherwise it calls onError with the server's error code, the
 * HTTP status, -2 for a canceled call or -1 for other failures. Because all four share one
 * callback field, a newer request redirects any pending result to its own callback.
 */
package com.ralsatra.inspection.Repository.Issues.Remote;

import android.content.Context;

import com.ralsatra.inspection.Repository.Issues.InspectionCallback;
import com.ralsatra.inspection.Repository.RetrofitRepository;
import com.ralsatra.inspection.Retrofit.InspectionResponse;
import com.ralsatra.inspection.ViewQuestion.Model.Inspection;
import com.ralsatra.inspection.ViewQuestion.Model.InspectionOptions;

import retrofit2.Call;
import retrofit2.Response;

public class InspectionRetrofitRepository extends RetrofitRepository<InspectionResponse> {
    private InspectionCallback callback;

    public InspectionRetrofitRepository(Context context, InspectionOptions options) {
        super(context, options);
    }

    public void startInspection(VehicleInfoBody vehicleInfoBody, InspectionCallback callback){
        this.callback = callback;
        // Starting sends the vehicle info body to an endpoint chosen by destination and does not
        // pass the current inspection id.
        this.get(new StartInspectionRetrofitSpecification(getContext(), vehicleInfoBody, getToken(), getOptions().getDestination()));
    }

    public void resumeInspection(InspectionCallback callback){
        this.callback = callback;
        // Resuming passes the whole options object, so the inspection id and issues-only flag come
        // from it.
        this.get(new GetIssuesRetrofitSpecification(getContext(), getOptions(), getToken()));
    }

    public void startReinspection(InspectionCallback callback){
        this.callback = callback;
        // Reinspection and editing both pass the inspection id and issues-only flag explicitly
        // instead of the options object.
        this.get(new ReinspectionRetrofitSpecification(this.getContext(), this.getOptions().getInspectionId(), this.getOptions().isIssuesOnly(), getToken()));
    }

    public void editInspection(InspectionCallback callback){
        this.callback = callback;
        this.get(new EditInspectionRetrofitSpecification(this.getContext(), this.getOptions().getInspectionId(), this.getOptions().isIssuesOnly() ,getToken()));
    }

    @Override
    public void onResponse(Call<InspectionResponse> call, Response<InspectionResponse> response) {
        super.onResponse(call, response);
        if(response.isSuccessful()){
            if(response.body().isSuccess()) {
                Inspection inspection = response.body().getData();
                InspectionOptions responseOptions = inspection.getOptions();
                // Fields are copied one by one into the repository's existing options object,
                // which keeps values not listed here, such as destination, as they were.
                getOptions().setInspectionId(responseOptions.getInspectionId());
                getOptions().setInspectionName(responseOptions.getInspectionName());
                // When the server sends no type, it defaults to "vin".
                getOptions().setType(responseOptions.getType()!= null ? responseOptions.getType() : "vin");
                getOptions().setVehicle(responseOptions.getVehicle());
                getOptions().setSelf(responseOptions.isSelf());
                getOptions().setGalleryDisabled(responseOptions.isGalleryDisabled());
                getOptions().setOdometerEnabled(responseOptions.isOdometerEnabled());
                getOptions().setActions(responseOptions.getActions());
                getOptions().setPayload(responseOptions.getPayload());
                getOptions().setStartTime(responseOptions.getStartTime());
                getOptions().setRawSuperSet(responseOptions.getRawSuperSet());
                getOptions().setRawRequest(responseOptions.getRawRequest());
                getOptions().setStatus(responseOptions.getStatus());
                getOptions().setPausable(responseOptions.isPausable());
                getOptions().setCanEditPreviousAnswers(responseOptions.canEditPreviousAnswers());
                getOptions().setCanResolveIssues(responseOptions.isCanResolveIssues());
                getOptions().setServiceTypeID(responseOptions.getServiceTypeID());
                // The inspection carries the merged local options instead of the options the
                // server sent.
                inspection.setOptions(getOptions());
                if(callback != null) {
                    callback.onIssuesReady(inspection);
                }
            }else{
                // When the HTTP call succeeds but the body reports failure, the server's own error
                // code and message are passed on.
                this.callback.onError(response.body().getErrorCode(), response.body().getErrorMessage());
            }
        } else {
            // For a non-2xx response, the HTTP status code and reason phrase become the error.
            this.callback.onError(response.code(), response.message());
        }
    }

    @Override
    public void onFailure(Call<InspectionResponse> call, Throwable t) {
        super.onFailure(call, t);
        if(callback != null){
            // A canceled call is reported as -2 so callers can tell it apart from other failures,
            // which are reported as -1.
            if(call.isCanceled()){
                callback.onError(-2, "Request canceled");
            } else {
                callback.onError(-1, t.getMessage());
            }
        }
    }
}
