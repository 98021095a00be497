package com.evvitia.api.models;

import com.google.gson.annotations.SerializedName;
import com.ralsatra.api_client.data.Meta;

import java.util.Map;

/**
 * The server's reply envelope. It holds the keys of com.ralsatra.api_client.data.BaseResponse under
 * the names the app reads, with Java getters so Kotlin callers can use both isSuccess and isSuccess().
 * A missing "success" leaves isSuccess true, as there.
 */
public class BaseResponse<T> {

    @SerializedName("success")
    private boolean success = true;
    @SerializedName("data")
    private T data;
    @SerializedName("message")
    private String message;
    @SerializedName("error")
    private String error;
    @SerializedName("error_code")
    private Integer errorCode;
    @SerializedName("error_messages")
    private String errorMessage;
    @SerializedName("error_scope")
    private Map<String, String> errorScope;
    @SerializedName("meta")
    private Meta meta;

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getError() {
        return error;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Map<String, String> getErrorScope() {
        return errorScope;
    }

    public Meta getMeta() {
        return meta;
    }
}
