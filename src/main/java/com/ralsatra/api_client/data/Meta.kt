/*
 * Wraps the pagination block found under a reply's meta field.
 */
package com.ralsatra.api_client.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Meta(
    @Expose @SerializedName("pagination") val pagination: Pagination
)
