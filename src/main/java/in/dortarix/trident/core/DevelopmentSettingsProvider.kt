/*
 * Reads the global developer-options setting through the collector's getSystemSetting and returns
 * whatever that call yields.
 */
package `in`.dortarix.trident.core

import android.provider.Settings

class DevelopmentSettingsProvider(private val deviceData: DeviceInfoCollector) : () -> Any? {
    override fun invoke(): Any? {
        return deviceData.getSystemSetting(Settings.Global.DEVELOPMENT_SETTINGS_ENABLED)
    }

}
