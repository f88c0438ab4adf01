/*
 * Returns the system WebView default user agent string for the collector's context.
 */
package `in`.dortarix.trident.core

import android.webkit.WebSettings

class UserAgentProvider(private val deviceDetails: DeviceInfoCollector) : () -> String {
    override fun invoke(): String {
        return WebSettings.getDefaultUserAgent(deviceDetails.context)
    }
}
