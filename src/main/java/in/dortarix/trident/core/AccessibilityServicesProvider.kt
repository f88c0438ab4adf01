/*
 * Returns the enabled accessibility services as a JSON array, split on colons, or null when the
 * setting is absent.
 */
package `in`.dortarix.trident.core

import org.json.JSONArray

internal class AccessibilityServicesProvider(val settings: DeviceInfoCollector) : () -> Any? {
    override fun invoke(): Any? {
        return settings.getSecureSetting("enabled_accessibility_services")?.split(":")?.let { JSONArray(it) };
    }
}
