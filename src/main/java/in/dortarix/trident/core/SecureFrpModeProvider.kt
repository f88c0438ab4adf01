/*
 * Returns "true" only when the secure setting secure_frp_mode reads exactly "1"; otherwise
 * "false".
 */
package `in`.dortarix.trident.core

class SecureFrpModeProvider(private val deviceData: DeviceInfoCollector) : () -> String {
    override fun invoke(): String {
        return deviceData.getSecureSetting("secure_frp_mode").equals("1").toString()
    }

}
