/*
 * Holds a Gson-read service response and works out from the integer aatgMode and lpaMode ids
 * whether each option is shown and whether it starts checked.
 */
package com.evvitia.models

import com.evvitia.api.models.BaseResponse
import com.google.gson.annotations.SerializedName

data class ServiceResponse(
    @SerializedName("request_id")
    val requestId: String,
    @SerializedName("service_name")
    val serviceName: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("type")
    val type: String,
    @SerializedName("car")
    val asset: Car? = null,
    @SerializedName("questions")
    val questions: List<AdditionalField>?,
    @SerializedName("aatg_mode")
    val aatgMode: Int,
    @SerializedName("allow_previous_answers")
    val lpaMode: Int,
    @SerializedName("show_odometer")
    val isMeterEntryVisible: Boolean,
    @SerializedName("meter_empty")
    val forceClearMeterEntry: Boolean
) : BaseResponse<Any>() {

    /**
     * Shown only for DEFAULT_ON or DEFAULT_OFF, so an ALWAYS_ON id is checked by shouldCheckAatg
     * but not shown, and an id matching no listed mode is neither shown nor checked.
     */
    fun shouldShowAatg(): Boolean {
        return aatgMode == AatgMode.DEFAULT_ON.id || aatgMode == AatgMode.DEFAULT_OFF.id
    }

    fun shouldCheckAatg(): Boolean {
        return aatgMode == AatgMode.DEFAULT_ON.id || aatgMode == AatgMode.ALWAYS_ON.id
    }

    /**
     * Same rule as the aatg pair, applied to lpaMode from the allow_previous_answers key:
     * DEFAULT_OFF is shown unchecked, and ALWAYS_ON is checked but hidden.
     */
    fun shouldShowLpa(): Boolean {
        return lpaMode == LpaMode.DEFAULT_ON.id || lpaMode == LpaMode.DEFAULT_OFF.id
    }

    fun shouldCheckLpa(): Boolean {
        return lpaMode == LpaMode.DEFAULT_ON.id || lpaMode == LpaMode.ALWAYS_ON.id
    }
}
