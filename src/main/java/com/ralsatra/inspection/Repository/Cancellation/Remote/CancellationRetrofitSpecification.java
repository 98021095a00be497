/*
 * Turns an inspection id, token and destination into a Retrofit cancel call on CancellationSchema.
 * The request body carries the inspection id and whatever location was set beforehand.
 */
package com.ralsatra.inspection.Repository.Cancellation.Remote;

import android.location.Location;

import com.ralsatra.inspection.Repository.Specification.RetrofitSpecification;
import com.ralsatra.inspection.Retrofit.BaseResponse;

import retrofit2.Call;
import retrofit2.Retrofit;

public class CancellationRetrofitSpecification implements RetrofitSpecification<BaseResponse> {
    private String inspectionId;
    private String token;
    private String destination;
    private Location location;

    public CancellationRetrofitSpecification(String inspectionId, String token, String destination){
        this.inspectionId = inspectionId;
        this.token = token;
        this.destination = destination;
    }

    @Override
    public Call<BaseResponse> toRetrofitCall(Retrofit retrofit) {
        CancellationSchema cancellationSchema = retrofit.create(CancellationSchema.class);
        // A destination of exactly "provider" selects the provider endpoint, and any other value
        // selects the consumer endpoint.
        switch (destination){
            case "provider":
                return cancellationSchema.cancelInspectionProvider(prepareCancellationBody(), token);
            default:
                return cancellationSchema.cancelInspectionConsumer(prepareCancellationBody(), token);
        }
    }

    /**
     * The body is built only when toRetrofitCall runs, so a location set after that call is not
     * sent.
     */
    @Override
    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * If setLocation was never called, the body's location is left null.
     */
    private CancellationBody prepareCancellationBody(){
        CancellationBody cancellationBody = new CancellationBody();
        cancellationBody.setInspectionId(inspectionId);
        cancellationBody.setLocation(location);
        return cancellationBody;
    }
}
