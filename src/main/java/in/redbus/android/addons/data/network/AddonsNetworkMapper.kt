/*
 * Builds single-entry string maps under fixed key names, one for a request header and one for a
 * path value.
 */
package `in`.redbus.android.addons.data.network

object AddonsNetworkMapper {

    @JvmStatic
    fun getAddonsHeaders(deviceName: String): Map<String, String> {
        return mapOf("DeviceName" to deviceName)
    }

    @JvmStatic
    fun getTicketDetailPath(tin: String): Map<String, String> {
        return mapOf("tin" to tin)
    }

}
