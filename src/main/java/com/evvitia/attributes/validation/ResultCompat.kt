/*
 * Wraps a Kotlin Result in an ordinary class, forwarding the success checks and access to the
 * value or error. Factories build each case, and toString shows either the value or only the
 * error's message.
 */
package com.evvitia.attributes.validation

class ResultCompat<T>(
    val result: Result<T>
) {
    val isSuccess: Boolean get() = result.isSuccess
    val isFailure: Boolean get() = result.isFailure

    fun getOrNull(): T? = result.getOrNull()
    fun exceptionOrNull(): Throwable? = result.exceptionOrNull()

    companion object {
        fun <T> success(value: T): ResultCompat<T> =
            ResultCompat(Result.success(value))

        fun <T> failure(throwable: Throwable): ResultCompat<T> =
            ResultCompat(Result.failure(throwable))
    }

    override fun toString(): String {
        return if (isSuccess) {
            "ResultCompat(value = ${getOrNull()})"
        } else {
            "ResultCompat(error = ${exceptionOrNull()?.message})"
        }
    }
}
