/*
 * Builds the Retrofit call that starts a new inspection by posting the vehicle info body with the
 * token to IssuesSchema. A destination of exactly "provider" selects the provider endpoint, and
 * any other value selects the consumer endpoint.
 */
package com.ralsatra.inspection.Repository.Issues.Remote;

import android.content.Context;
import android.location.Location;

import com.ralsatra.inspection.Repository.Specification.RetrofitSpecification;
import com.ralsatra.inspection.Retrofit.InspectionResponse;

import retrofit2.Call;
import retrofit2.Retrofit;

class StartInspectionRetrofitSpecification implements RetrofitSpecification<InspectionResponse> {
    private Context context;
    private VehicleInfoBody body;
    private String token;
    private String destination;
    private Location location;

    StartInspectionRetrofitSpecification(Context context, VehicleInfoBody body, String token, String destination){
        this.body = body;
        this.token = token;
        this.destination = destination;
        this.context = context;
    }

    @Override
    public Call<InspectionResponse> toRetrofitCall(Retrofit retrofit) {
        IssuesSchema issuesSchema = retrofit.create(IssuesSchema.class);
        // The destination is compared as a string, so any value other than "provider", including a
        // different case, goes to the consumer endpoint.
        switch (destination){
            case "provider":
                return issuesSchema.startInspectionProvider(body, token);
            default:
                return issuesSchema.startInspectionConsumer(body, token);
        }
    }

    @Override
    public void setLocation(Location location) {
        this.location = location;
    }

}
