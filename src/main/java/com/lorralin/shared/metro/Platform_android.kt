/*
 * Android-side factories for the Platform object, a Ktor HttpClient on OkHttp, and Napier debug
 * logging.
 */
package com.lorralin.shared.metro

import io.github.aakira.napier.DebugAntilog
import io.github.aakira.napier.Napier
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import java.util.concurrent.TimeUnit

fun getPlatform(): Platform = AndroidPlatform()

fun httpClient(config: HttpClientConfig<*>.() -> Unit) = HttpClient(OkHttp) {
    config()
    // Runs after the caller's config, adding connection-failure retry and a 5-second connect
    // timeout.
    engine {
        config {
            retryOnConnectionFailure(true)
            connectTimeout(5, TimeUnit.SECONDS)
        }
    }
}

fun initLogger() {
    Napier.base(DebugAntilog())
}
