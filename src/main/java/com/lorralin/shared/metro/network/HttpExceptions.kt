/*
 * Exception for a failed HttpResponse whose message joins the status with the failure reason; a
 * null reason prints as "null".
 */
package com.lorralin.shared.metro.network

import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse

class HttpExceptions(response: HttpResponse, failureReason: String?, cachedResponseText: String) :
    ResponseException(response, cachedResponseText) {
    val statusDescription = "Status: ${response.status} Failure: $failureReason"
    override val message: String
        get() = statusDescription
}
