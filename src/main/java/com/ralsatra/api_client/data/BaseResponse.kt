/*
 * Common Gson envelope for API replies: a success flag, optional data of type T, and several
 * optional error fields.
 */
package com.ralsatra.api_client.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class BaseResponse<T> {
    /**
     * Stays true when the reply has no success field, since this class's no-argument constructor
     * sets it before Gson fills the fields.
     */
    @Expose @SerializedName("success") val isSuccess: Boolean = true
    @Expose @SerializedName("message") val message: String? = null
    @Expose @SerializedName("data") val data: T? = null
    @Expose @SerializedName("error") val error: String? = null
    @Expose @SerializedName("error_code") val code: Int? = null
    @Expose @SerializedName("error_messages") val errorMsg: String? = null
    @Expose @SerializedName("error_list") val errorList: List<String>? = null
    @Expose @SerializedName("error_scope") val errorScope: Map<String, String>? = null
}
