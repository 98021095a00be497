package com.evvitia.models

import com.google.gson.annotations.SerializedName

/**
 * The body that uploads a workflow run done offline: its start form, asset, times (epoch seconds)
 * and answers.
 */
class OfflineRequestBody {
    @SerializedName("service_id") var serviceId: Long = 0
    @SerializedName("additionals") var additionals: Map<String, *>? = null
    @SerializedName("wise_token") var wiseToken: String? = null
    @SerializedName("asset_id") var assetId: Long? = null
    @SerializedName("vin") var vin: String? = null
    @SerializedName("odometer") var odometer: String? = null
    @SerializedName("hours") var hours: String? = null
    @SerializedName("create_date") var createDate: Long = 0
    @SerializedName("finish_date") var finishDate: Long = 0
    @SerializedName("answers") var answers: Map<String, *>? = null
}
