/*
 * Builds single-entry string maps for addon requests, one for a device-name header and one for a
 * ticket-detail path value, each through createSingleEntryMap.
 */
package com.lorralin.core.networkcommon

import com.belvalix.rubi.common.gems.bottomsheet.apprating.createSingleEntryMap

object AddonsNetworkMapper {
    @JvmStatic
    fun getAddonsHeaders(deviceName: String): Map<String, String> {
        return createSingleEntryMap(deviceName, "deviceName", "DeviceName", deviceName)
    }

    @JvmStatic
    fun getTicketDetailPath(tin: String): Map<String, String> {
        return createSingleEntryMap(tin, "tin", "uuid", tin)
    }
}
