/*
 * Builds a GET to a caller-given path with the given headers and query map, dropping the
 * Authorization header when the path leads away from the base origin.
 */
package com.ralsatra.inspection.Repository.Scriptable;

import android.location.Location;

import com.ralsatra.inspection.Repository.Specification.RetrofitSpecification;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;

public class GetSpecification implements RetrofitSpecification<ResponseBody> {

    private String path;
    private Map<String, String> headers = new HashMap<>();
    private Map<String, String> queryMap = new HashMap<>();

    public GetSpecification(String path, Map<String, String> headers, Map<String, String> queryMap) {
        this.path = path;
        this.headers = headers;
        this.queryMap = queryMap;
    }

    @Override
    public Call<ResponseBody> toRetrofitCall(Retrofit retrofit) {
        return retrofit.create(Schemes.class).makeGetRequest(path, headersFor(retrofit), queryMap);
    }

    /**
     * Resolves the path against the base URL. A relative path such as items/3 keeps the same
     * scheme, host and port and gets the headers as passed. A null path, an unresolvable one, or a
     * different host or port gets a copy without Authorization, which leaves the shared map
     * untouched.
     */
    private Map<String, String> headersFor(Retrofit retrofit) {
        HttpUrl base = retrofit.baseUrl();
        HttpUrl target = path == null ? null : base.resolve(path);
        if (target != null && target.scheme().equals(base.scheme())
                && target.host().equalsIgnoreCase(base.host()) && target.port() == base.port()) {
            return headers;
        }
        Map<String, String> filtered = new HashMap<>(headers);
        filtered.remove("Authorization");
        return filtered;
    }

    @Override
    public void setLocation(Location location) {

    }
}
