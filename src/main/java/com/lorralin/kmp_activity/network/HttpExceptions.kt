/*
 * Wraps a failed Ktor response so its message shows the HTTP status and a caller-supplied failure
 * reason.
 */
package com.lorralin.kmp_activity.network

import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse

class HttpExceptions(
    response: HttpResponse,
    failureReason: String?,
    cachedResponseText: String
) : ResponseException(response, cachedResponseText) {

    /**
     * A null reason appears as the text "null".
     */
    private val formattedMessage = "Status: ${response.status} Failure: $failureReason"

    override val message: String
        get() = formattedMessage
}
