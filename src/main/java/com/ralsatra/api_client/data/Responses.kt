/*
 * Converts API response wrappers into Kotlin Result values. A successful response yields its data,
 * and a failed one yields a failure holding an ApiException built from errorMsg, with the
 * response's code, error and errorScope copied onto it.
 */
package com.ralsatra.api_client.data

import kotlin.Result

fun <T> BaseResponse<T>.toResult(): Result<T> {
    return if (this.isSuccess) {
        Result.success(this.data as T)
    } else {
        Result.failure(ApiException(this.errorMsg).apply {
            this.code = this@toResult.code
            this.error = this@toResult.error
            this.errorScope = this@toResult.errorScope
        })
    }
}

fun <T> BasePaginatedResponse<T>.toResult(): Result<PaginatedData<T>> {
    return if (this.isSuccess) {
        Result.success(PaginatedData(this.meta, this.data))
    } else {
        Result.failure(ApiException(this.errorMsg).apply {
            this.code = this@toResult.code
            this.error = this@toResult.error
            this.errorScope = this@toResult.errorScope
        })
    }
}
