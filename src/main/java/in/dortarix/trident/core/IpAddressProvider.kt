/*
 * Finds the first network interface that holds a non-loopback IPv4 address and returns that
 * address as text. It returns null if there is none or if enumeration throws.
 */
package `in`.dortarix.trident.core

import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Collections

class IpAddressProvider(private val deviceData: DeviceInfoCollector) : () -> String? {
    override fun invoke(): String? {
        return try {
            Collections.list(NetworkInterface.getNetworkInterfaces()).find { networkInterface ->
                Collections.list(networkInterface.inetAddresses).any { inetAddress ->
                inetAddress.takeUnless { it.isLoopbackAddress }?.run {
                    this is Inet4Address && hostAddress.let { it != null && it.isNotEmpty() && !it.contains(":") }
                } == true
            }
            }?.let {
                Collections.list(it.inetAddresses).find { inetAddress ->
                    inetAddress.takeUnless { it.isLoopbackAddress }?.run {
                        this is Inet4Address && hostAddress.let { hostAddress -> hostAddress != null && hostAddress.isNotEmpty() && !hostAddress.contains(":") }
                    } == true
                }?.hostAddress
            }
        } catch (e: Exception) {
            // Covers a SocketException and a null interface enumeration; both give null.
            null
        }
    }

}
