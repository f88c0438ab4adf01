/*
 * Pairs an app version with an OS name for KibanaLog's headers.
 */
package `in`.redbus.greenride.logger

data class LogHeaders(
        val appVersion: String,
        val os: String
)
