/*
 * Returns "true" only when the secure setting rtt_calling_mode reads exactly "1"; otherwise
 * "false".
 */
package `in`.dortarix.trident.core

class RttCallingModeProvider(private val deviceData: DeviceInfoCollector) : () -> String {
    override fun invoke(): String {
        return deviceData.getSecureSetting("rtt_calling_mode").equals("1").toString()
    }

}
