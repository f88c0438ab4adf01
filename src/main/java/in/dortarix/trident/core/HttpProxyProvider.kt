/*
 * Returns the collector's value for the global http_proxy setting unchanged.
 */
package `in`.dortarix.trident.core

internal class HttpProxyProvider(val settings: DeviceInfoCollector) : () -> Any? {
    override fun invoke(): Any? {
        return settings.getGlobalSetting("http_proxy");
    }
}
