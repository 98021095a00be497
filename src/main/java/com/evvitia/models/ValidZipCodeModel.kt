package com.evvitia.models

/**
 * A zip code check result: the code as corrected while typing and the text to show under the field
 * (empty when the code is accepted).
 */
data class ValidZipCodeModel(val zipCode: String, val message: String)
