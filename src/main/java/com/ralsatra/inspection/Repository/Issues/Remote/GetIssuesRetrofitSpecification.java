/*
 * Builds the Retrofit call that fetches an existing inspection's question set. The query map holds
 * the inspection id under request_id plus location entries added by LocationModel from the stored
 * context and location. The options' issues-only flag chooses between the two IssuesSchema
 * endpoints.
 */
package com.ralsatra.inspection.Repository.Issues.Remote;

import android.content.Context;
import android.location.Location;

import com.ralsatra.inspection.Location.Communication.LocationModel;
import com.ralsatra.inspection.Repository.Specification.RetrofitSpecification;
import com.ralsatra.inspection.Retrofit.InspectionResponse;
import com.ralsatra.inspection.ViewQuestion.Model.InspectionOptions;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Retrofit;

class GetIssuesRetrofitSpecification implements RetrofitSpecification<InspectionResponse> {
    private Context context;
    private InspectionOptions options;
    private String token;
    private Location location;

    GetIssuesRetrofitSpecification(Context context, InspectionOptions options, String token){
        this.context = context;
        this.options = options;
        this.token = token;
    }

    @Override
    public Call<InspectionResponse> toRetrofitCall(Retrofit retrofit) {
        IssuesSchema issuesSchema = retrofit.create(IssuesSchema.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("request_id", options.getInspectionId());
        // The location is whatever setLocation stored before this call, and it stays null if
        // setLocation was never called.
        LocationModel.addToMap(context, params, location);
        // When issues-only is set, the issues-only endpoint is called with the same parameters and
        // token.
        if(options.isIssuesOnly()) {
            return issuesSchema.getInspectionForIssuesOnly(params, token);
        }else{
            return issuesSchema.getInspection(params, token);
        }
    }

    @Override
    public void setLocation(Location location) {
        this.location = location;
    }
}
