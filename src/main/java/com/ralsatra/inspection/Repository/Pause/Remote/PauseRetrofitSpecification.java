/*
 * Builds the pause call: a body holding the inspection id and an optional location, sent through
 * PauseSchema with the token as a header.
 */
package com.ralsatra.inspection.Repository.Pause.Remote;

import android.location.Location;

import com.ralsatra.inspection.Repository.Cancellation.Remote.CancellationBody;
import com.ralsatra.inspection.Repository.Specification.RetrofitSpecification;
import com.ralsatra.inspection.Retrofit.BaseResponse;

import retrofit2.Call;
import retrofit2.Retrofit;

public class PauseRetrofitSpecification implements RetrofitSpecification<BaseResponse> {

    private final String inspectionId;
    private final String token;
    /**
     * Null until setLocation is called, and it must be set before toRetrofitCall to reach the
     * request, because the body is built only then.
     */
    private Location location;

    public PauseRetrofitSpecification(String inspectionId, String token) {
        this.inspectionId = inspectionId;
        this.token = token;
    }

    @Override
    public Call<BaseResponse> toRetrofitCall(Retrofit retrofit) {
        return retrofit.create(PauseSchema.class).pauseInspection(prepareCancellationBody(), token);
    }

    @Override
    public void setLocation(Location mLocation) {
        this.location = mLocation;
    }


    /**
     * Reuses the cancellation body type for the pause request.
     */
    private CancellationBody prepareCancellationBody() {
        CancellationBody cancellationBody = new CancellationBody();
        cancellationBody.setInspectionId(inspectionId);
        cancellationBody.setLocation(location);
        return cancellationBody;
    }

}
