/*
 * Paginated form of the common reply: data is a list, and meta holds the paging details.
 */
package com.ralsatra.api_client.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BasePaginatedResponse<T> : BaseResponse<List<T>>() {
    @Expose @SerializedName("meta") var meta: Meta? = null
}
