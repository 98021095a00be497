package com.ralsatra.api_client.data

/**
 * A reply the server marked as failed, with its error_code, error and error_scope.
 */
class ApiException(message: String?) : Exception(message) {
    var code: Int? = null
    var error: String? = null
    var errorScope: Map<String, String>? = null
}
