/*
 * Returns the device's global accessibility_enabled setting, read through DeviceInfoCollector on
 * each call, as a nullable string.
 */
package `in`.dortarix.trident.core

class AccessibilityStateProvider(private val deviceDetails: DeviceInfoCollector) : () -> String? {
    override fun invoke(): String? {
        return deviceDetails.getGlobalSetting("accessibility_enabled")
    }
}
