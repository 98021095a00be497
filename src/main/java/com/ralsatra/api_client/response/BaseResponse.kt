package com.ralsatra.api_client.response

/**
 * The reply envelope under the package the location service's calls name.
 */
open class BaseResponse<T> : com.ralsatra.api_client.data.BaseResponse<T>()
