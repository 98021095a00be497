package com.evvitia.api.models

/**
 * An uploaded file: where the server keeps it.
 */
class PhotoResponse {
    val url: String? = null
}
