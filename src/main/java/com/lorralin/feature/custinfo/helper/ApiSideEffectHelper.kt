package com.lorralin.feature.custinfo.helper

import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse

/**
 * A utility function for handling the results of an API call wrapped in a [NetworkResponse].
 *
 * This function simplifies the process of handling different outcomes (success, network error,
 *  server error, internal error) for API responses. It uses a generic approach to handle various types of responses.
 *
 * @param T The type of the expected successful response body.
 * @param internalError An optional callback function for handling internal errors.
 * @param onNetworkError An optional callback function for handling network errors.
 * @param onServerError An optional callback function for handling server errors.
 * @param onSuccess The callback function to be executed in case of a successful API response.
 */
fun <T> NetworkResponse<T, ErrorResponse>.handleApiResponse(
    internalError: ((String?) -> Unit)? = null,
    onNetworkError: (() -> Unit)? = null,
    onServerError: (() -> Unit)? = null,
    onSuccess: (T) -> Unit,
) {
    // Each outcome goes to its own callback. When the matching callback is null, that outcome is
    // dropped without any effect.
    when (this) {
        is NetworkResponse.InternalError -> {
            // The exception message may be null, and it is passed on as null.
            val error = this.exception.message
            internalError?.invoke(error)
        }

        is NetworkResponse.NetworkError -> {
            onNetworkError?.invoke()
        }

        is NetworkResponse.ServerError -> {
            onServerError?.invoke()
        }

        is NetworkResponse.Success -> {
            // onSuccess is the only required callback, so a successful body always reaches the
            // caller.
            onSuccess.invoke(this.body)
        }
    }
}

/**
 * [NetworkResponse.handleApiResponse] with the response passed as the first argument
 * (own JVM name: both would otherwise compile to the same static method).
 */
@JvmName("handleApiResponseOf")
fun <T> handleApiResponse(
    response: NetworkResponse<T, ErrorResponse>,
    internalError: ((String?) -> Unit)? = null,
    onNetworkError: (() -> Unit)? = null,
    onServerError: (() -> Unit)? = null,
    onSuccess: (T) -> Unit,
) = response.handleApiResponse(internalError, onNetworkError, onServerError, onSuccess)
