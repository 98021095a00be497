/*
 * Declares a specification that can turn itself into a Retrofit call producing Data, using the
 * Retrofit instance it is given.
 */
package com.ralsatra.api_client.specification;

import retrofit2.Call;
import retrofit2.Retrofit;

public interface RetrofitSpecification<Data> extends Specification {

    Call<Data> toRetrofitCall(Retrofit retrofit);
}
