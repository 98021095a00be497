/*
 * Request body carrying an optional list of issue ids.
 */
package com.evvitia.api.models

data class CreateWORequestBody(
    val issues: List<Long>?
)
