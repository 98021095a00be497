package com.ralsatra.inspection.Repository.Issues.Remote;

import android.content.Context;
import android.location.Location;

import com.ralsatra.inspection.Repository.Specification.RetrofitSpecification;
import com.ralsatra.inspection.Retrofit.InspectionResponse;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Builds the request that re-inspects a finished inspection: the question set with the answers given last time. With issuesOnly only the questions answered as issues come back.
 */
class ReinspectionRetrofitSpecification implements RetrofitSpecification<InspectionResponse> {
    private Context context;
    private String inspectionId;
    private boolean issuesOnly;
    private String token;
    private Location location;

    ReinspectionRetrofitSpecification(Context context, String inspectionId, boolean issuesOnly, String token) {
        this.context = context;
        this.inspectionId = inspectionId;
        this.issuesOnly = issuesOnly;
        this.token = token;
    }

    @Override
    public Call<InspectionResponse> toRetrofitCall(Retrofit retrofit) {
        IssuesSchema issuesSchema = retrofit.create(IssuesSchema.class);
        return issuesSchema.getReinspection(inspectionId, issuesOnly ? 1 : 0, token);
    }

    @Override
    public void setLocation(Location location) {
        this.location = location;
    }
}
