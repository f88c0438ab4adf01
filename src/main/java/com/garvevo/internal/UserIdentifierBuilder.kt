/*
 * Builds the JSON identity payload of type auth from an auth token. Empty device id or app version
 * arguments fall back to the Injector values, or to an empty string, and the OS, time zone and
 * profile fields are fixed.
 */
package com.garvevo.internal

import android.os.Build
import org.json.JSONObject

object UserIdentifierBuilder {
    fun build(appVersion: String, authToken: String, deviceId: String) =
        JSONObject().apply {
            put("type", "auth")
            put("value", authToken)
            put("deviceId", deviceId.ifEmpty { Injector.deviceId ?: "" })
            put("osVersion", Build.VERSION.RELEASE)
            put("appVersion", appVersion.ifEmpty { Injector.appVersion ?: "" })
            put("os", "Android")
            put("imie", "")
            put("ipAddress", "")
            put("timeZone", "India Standard Time")
            put("profileType", "PERSONAL")
        }
}
