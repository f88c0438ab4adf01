/*
 * Builds a Ktor HttpClient that sends each request over HTTPS to the configured base host, with
 * the configured headers and an optional session id, and decodes JSON leniently. Logging goes to
 * Napier only when debug mode is on at build time, and the timeouts are all set to the maximum. A
 * send interceptor passes each URL through ReleaseUrls.atServer before the request goes out.
 * initLogger runs once the client is built.
 */
package com.lorralin.shared.metro.network

import com.lorralin.rbkeystore.urlprovider.ReleaseUrls
import com.lorralin.shared.metro.initLogger
import com.lorralin.shared.metro.redux.states.metroModuleConfig
import io.github.aakira.napier.Napier
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.plugin
import io.ktor.client.request.headers
import io.ktor.http.URLProtocol
import io.ktor.http.takeFrom
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

class HttpClientFactory {

    fun create(
        isSearchCall: Boolean = false,
    ): HttpClient {
        val client = HttpClient {
            defaultRequest {
                url {
                    // The base host comes from metroModuleConfig.baseUrl, and the literal host is
                    // used only when baseUrl is null.
                    this.host = metroModuleConfig.baseUrl ?: "api-stage.example"
                    protocol = URLProtocol.HTTPS
                }

                headers {
                    // Every entry in headerMap is appended, and MriSessionId is added only when a
                    // session id is set.
                    for (entry in metroModuleConfig.headerMap) {
                        append(entry.key, entry.value)
                    }
                    metroModuleConfig.mriSessionId?.let {
                        append("MriSessionId", it)
                    }
                }
            }

            install(ContentNegotiation) {
                json(Json {
                    prettyPrint = true
                    // Lenient parsing and ignoreUnknownKeys let responses carry fields the models
                    // lack without failing decoding.
                    isLenient = true
                    encodeDefaults = true
                    ignoreUnknownKeys = true
                })
            }

            // debugMode is read once here, so changing it later does not add or remove logging on
            // this client.
            if (metroModuleConfig.debugMode) {
                install(Logging) {
                    level = LogLevel.ALL
                    logger = object : Logger {
                        override fun log(message: String) {
                            Napier.v(
                                tag = "ONDC HTTP Client",
                                message = message
                            )
                        }
                    }
                }
            }

            install(HttpTimeout) {
                // Long.MAX_VALUE on all three timeouts means a stalled call waits with no time
                // limit.
                requestTimeoutMillis = Long.MAX_VALUE
                connectTimeoutMillis = Long.MAX_VALUE
                socketTimeoutMillis = Long.MAX_VALUE
            }
        }

        // The hosts of the requests (the base URL, the suggestion host and the debug address) move to the server the
        // app.server.url setting names, as the app's URL tables do; unchanged without it.
        client.plugin(HttpSend).intercept { request ->
            val moved = ReleaseUrls.atServer(request.url.buildString())
            // The built string already holds the query, so the old parameters are cleared first to
            // keep each one from appearing twice after takeFrom parses it back.
            request.url.parameters.clear()
            request.url.takeFrom(moved)
            // Passes the rewritten request on to be sent and returns its call.
            execute(request)
        }

        initLogger()

        return client
    }
}
