/*
 * Builds a PUT carrying a JSON string body to a caller-given path; the token header is sent only
 * to the same scheme, host and port as the base URL.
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

public class PutSpecification implements RetrofitSpecification<ResponseBody> {

    private String path;
    private String body;
    private Map<String, String> headers = new HashMap<>();

    public PutSpecification(String path, Map<String, String> headers, String body) {
        this.path = path;
        this.headers = headers;
        this.body = body;
    }

    @Override
    public Call<ResponseBody> toRetrofitCall(Retrofit retrofit) {
        // Wraps the string unchanged as an application/json request body.
        return retrofit.create(Schemes.class).makePutRequest(path, headersFor(retrofit),
                RequestBody.create(MediaType.parse("application/json"), body));
    }

    /**
     * A null or unresolvable path also fails the check. Removal works on a copy, so the headers
     * map shared with the repository keeps its Authorization entry for later requests.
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

    /**
     * Location is not used by this request.
     */
    @Override
    public void setLocation(Location location) {

    }
}
