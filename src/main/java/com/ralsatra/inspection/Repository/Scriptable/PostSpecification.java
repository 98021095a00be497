/*
 * Builds a POST of a JSON string body to a caller-given path, keeping the Authorization header
 * only when the path stays on the base URL's scheme, host and port.
 */
package com.ralsatra.inspection.Repository.Scriptable;

import android.location.Location;

import com.ralsatra.inspection.Repository.Specification.RetrofitSpecification;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;

public class PostSpecification implements RetrofitSpecification<ResponseBody> {
    private String path;
    private String body;
    private Map<String, String> headers = new HashMap<>();

    public PostSpecification(String path, Map<String, String> headers, String body) {
        this.path = path;
        this.headers = headers;
        this.body = body;
    }

    @Override
    public Call<ResponseBody> toRetrofitCall(Retrofit retrofit) {
        // The body string is sent as-is under the application/json media type.
        return retrofit.create(Schemes.class).makePostRequest(path, headersFor(retrofit),
                RequestBody.create(MediaType.parse("application/json"), body));
    }

    /**
     * For example, a relative path inherits the base origin and keeps every header. An absolute
     * URL on another host, or on the same host with a different port, gets a copy without
     * Authorization, so the caller's shared map is unchanged.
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
