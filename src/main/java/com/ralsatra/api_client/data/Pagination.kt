/*
 * Paging counters as the server reports them, each mapped from its snake_case JSON name.
 */
package com.ralsatra.api_client.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Pagination(
    @Expose @SerializedName("total") val total: Int,
    @Expose @SerializedName("count") val count: Int,
    @Expose @SerializedName("per_page") val perPage: Int,
    @Expose @SerializedName("current_page") val currentPage: Int,
    @Expose @SerializedName("total_pages") val totalPages: Int
)
