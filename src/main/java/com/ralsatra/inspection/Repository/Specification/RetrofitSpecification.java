package com.ralsatra.inspection.Repository.Specification;

import android.location.Location;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Builds one Retrofit call typed by the response data. RetrofitRepository hands it the device
 * location (or null) before the call is built.
 */
public interface RetrofitSpecification<Data> extends Specification {

    Call<Data> toRetrofitCall(Retrofit retrofit);

    void setLocation(Location location);
}
