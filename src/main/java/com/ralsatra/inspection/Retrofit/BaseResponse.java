/*
 * Gson fills one instance per reply. Subclasses such as InspectionResponse fix the data type. A
 * raw BaseResponse, as CancellationSchema returns, gives Gson no type for data, so Gson reads it
 * as plain maps, lists and primitives.
 */
package com.ralsatra.inspection.Retrofit;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The server's reply envelope: success flag, data, and on failure an error code and messages.
 */
public class BaseResponse<T> {

    @Expose
    @SerializedName("success")
    private boolean success;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("error")
    private String error;

    @Expose
    @SerializedName("error_messages")
    private String errorMessage;

    /**
     * Raw JSON, so the errors value is accepted in any shape.
     */
    @Expose
    @SerializedName("errors")
    private JsonElement errorList;

    /**
     * This is 0 when the reply carries no error_code.
     */
    @Expose
    @SerializedName("error_code")
    private int errorCode;

    @Expose
    @SerializedName("data")
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /** The error messages, else the error, else the message. */
    public String getErrorMessage() {
        // Empty strings count as missing for errorMessage and error, but not for message. For
        // example, an empty errorMessage with error "Bad VIN" gives "Bad VIN", and with both null
        // it returns message, which may itself be null.
        if (errorMessage != null && !errorMessage.isEmpty()) return errorMessage;
        return error != null && !error.isEmpty() ? error : message;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public JsonElement getErrorList() {
        return errorList;
    }

    public void setErrorList(JsonElement errorList) {
        this.errorList = errorList;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
