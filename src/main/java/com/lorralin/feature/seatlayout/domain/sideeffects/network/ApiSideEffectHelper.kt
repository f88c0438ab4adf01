/*
 * Extension that routes a NetworkResponse to the callback for its case, passing the exception
 * message, nothing, the server error message, or the success body.
 */
package com.lorralin.feature.seatlayout.domain.sideeffects.network

import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse

fun <T> NetworkResponse<T, ErrorResponse>.handleApiResponse(
    internalError: ((message: String?) -> Unit)? = null,
    onNetworkError: (() -> Unit)? = null,
    onServerError: ((message: String?) -> Unit)? = null,
    onSuccess: (T) -> Unit,
) {
    // Only onSuccess is required; a null error handler makes that error case a silent no-op.
    when (this) {
        is NetworkResponse.InternalError -> internalError?.invoke(this.exception.message)
        is NetworkResponse.NetworkError -> onNetworkError?.invoke()
        is NetworkResponse.ServerError -> onServerError?.invoke(this.body?.message)
        is NetworkResponse.Success -> onSuccess(this.body)
    }
}
