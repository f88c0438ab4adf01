/*
 * Builds a Ktor client whose requests default to HTTPS on the configured host, carry the
 * configured headers, and exchange lenient JSON. Request logging to standard output is installed
 * only when debug mode is on at creation time.
 */
package com.lorralin.kmp_activity.network

import com.lorralin.kmp_activity.redux.activityConfig
import io.ktor.client.HttpClient
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.headers
import io.ktor.http.URLProtocol
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

internal class HttpClientFactory {
    fun create(
        isSample:Boolean = false,
        isSearchCall: Boolean = false
    ): HttpClient =
        HttpClient {
            defaultRequest {
                url {
                    // Falls back to a fixed host when no base URL is configured.
                    host = activityConfig.baseUrl ?: "api.example"
                    protocol = URLProtocol.HTTPS
                }
                headers {
                    activityConfig.headerMap.forEach { (key, value) ->
                        append(key, value) // appends the given headers to the requests.
                    }
                    // The session header is added only when a session id is present.
                    activityConfig.mriSessionId?.let {
                        append("MriSessionId", it)
                    }
                }
            }

            install(ContentNegotiation) {
                json(
                    Json {
                        prettyPrint = true
                        isLenient = true

                        encodeDefaults = true // This allows encoding of parameters with defaults
                        // Response fields that the model classes lack are skipped rather than
                        // failing decoding.
                        ignoreUnknownKeys = true
                    }
                )
            }

            // This is read once while the client is built, so turning debug mode on later adds no
            // logging to this client.
            val debugMode = activityConfig.debugMode


            if (debugMode) {
                install(Logging) {
                    level = LogLevel.ALL

                    logger = object : Logger {
                        override fun log(message: String) {
                            // print adds no line break, so successive log messages run together.
                            print(message)
                        }
                    }
                }
            }

        }
}
