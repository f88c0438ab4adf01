/*
 * Holds a response body, null when the GET status is not 200, and the response headers.
 */
package com.garvevo.internal.network

class ConnectionResult(
    val responseString: String?,
    val responseHeaders: Map<String, Any>
)
