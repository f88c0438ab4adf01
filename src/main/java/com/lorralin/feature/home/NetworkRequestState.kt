package com.lorralin.feature.home

import `in`.redbus.networkmodule.networkresponseerror.NetworkErrorType

/**
 * Result of a one-shot home API call made through [APIUseCase].
 */
sealed class NetworkRequestState<out T> {
    data class Success<T>(val data: T?) : NetworkRequestState<T>()
    data class Error(val exception: Exception?) : NetworkRequestState<Nothing>()
}

/**
 * A failed home API response; isForbidden marks a 403 answer.
 */
class ApiResponseException(val errorType: NetworkErrorType?, message: String?) : Exception(message) {
    val isForbidden: Boolean
        get() = errorType?.errorStatusCode == 403
}
