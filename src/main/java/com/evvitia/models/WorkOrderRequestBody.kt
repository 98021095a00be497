/*
 * Request payload that Gson serializes with a title, which defaults to an empty string, and
 * attribute values keyed by int.
 */
package com.evvitia.models

import com.evvitia.attributes.model.AttributeValue
import com.google.gson.annotations.SerializedName

data class WorkOrderRequestBody(@SerializedName("title") var title: String? = "",
                                @SerializedName("attributes") val attributes: Map<Int, AttributeValue?>? = null)
