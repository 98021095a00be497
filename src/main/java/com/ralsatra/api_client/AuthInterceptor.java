/*
 * Adds an Authorization header, taken from a token that can be changed, to each request passing
 * through an OkHttp chain, so the token can change without rebuilding the client.
 */
package com.ralsatra.api_client;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {

    /**
     * Read on each request, so setToken changes the header for later calls.
     */
    private String token;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Log.e("TAG", "intercept");
        Request originalRequest = chain.request();

        Request newRequest = originalRequest.newBuilder()
                .header("Authorization", token)
                .method(originalRequest.method(), originalRequest.body())
                .build();
        return chain.proceed(newRequest);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
