package com.evvitia.models

/**
 * A VIN check result: whether the VIN passed and the text to show under the field.
 */
data class ValidVinCodeModel(val isSuccessful: Boolean, val errorMessage: String?)
