/*
 * Routes a NetworkResponse to the callback for its outcome. Success hands over the body, an
 * internal error hands over its exception message (which may be null), and network or server
 * errors take no arguments. Error callbacks default to null, so an outcome without a handler is
 * silently dropped.
 */
package com.lorralin.profile.passengerInfo.personalInfo.domain.sideEffects

import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse

fun <T> NetworkResponse<T,ErrorResponse>.handleApiResponse(
    internalError: ((String?) -> Unit)? = null,
    onNetworkError: (() -> Unit)? = null,
    onServerError: (() -> Unit)? = null,
    onSuccess: (body: T) -> Unit
){
    when (val response = this) {
        is NetworkResponse.InternalError -> {
            internalError?.invoke(response.exception.message)
        }
        is NetworkResponse.NetworkError -> {
            onNetworkError?.invoke()
        }
        is NetworkResponse.ServerError -> {
            onServerError?.invoke()
        }
        is NetworkResponse.Success -> {
            onSuccess.invoke(response.body)
        }
    }
}
