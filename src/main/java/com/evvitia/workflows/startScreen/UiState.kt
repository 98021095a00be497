/*
 * Closed set of start-screen states: loading, success, four error kinds, a field value update,
 * skip and cancel; because it is sealed, a when expression over it can be exhaustive.
 */
package com.evvitia.workflows.startScreen

sealed class UiState {
    object Loading : UiState()
    data class Success(val state: ServiceUiState) : UiState()

    sealed class Error : UiState() {
        data class MeterError(val part: Int, val odoValue: String, val meterType: MeterType) : Error()

        data class LocalizedError(val message: Int) : Error()

        /**
         * code stays null when no error code is known.
         */
        data class SimpleError(val message: String, val code : Int? = null) : Error()

        data class AdditionalFieldError(val fieldId : String, val type: String) : Error()
    }

    data class AdditionalFieldValueUpdated(val fieldId : String, val value: String) : UiState()

    object Skipped : UiState()
    object WorkflowCanceled : UiState()
}
