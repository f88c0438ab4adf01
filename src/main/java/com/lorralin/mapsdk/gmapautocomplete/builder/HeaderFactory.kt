/*
 * Builds the header map for an in-house maps call from whichever builder type the config is,
 * pairing its client fields with fixed header names by position.
 */
package com.lorralin.mapsdk.gmapautocomplete.builder

import com.lorralin.mapsdk.distance_direction.builder.DirectionBuilder
import com.lorralin.mapsdk.distance_direction.builder.DistanceBuilder
import com.lorralin.mapsdk.geocode.builder.GeocodeBuilder
import com.lorralin.mapsdk.mapEnum.GoogleApisEnum

/**
 * Headers of an in-house maps request: the client's details from the API's config, the API name,
 * and the signature with the session token and time it was made with. Absent values are left out.
 */
object HeaderFactory {

    fun createFromFileName(
        api: GoogleApisEnum,
        config: Any?,
        hmacKey: String?,
        sessionToken: String?,
        timeStamp: Long
    ): Map<String, String> {
        // Each branch must list the fields in CLIENT_HEADERS order, since pairing is by index; an
        // unrecognised or null config gives an empty list and so no client headers.
        val client: List<Any?> = when (config) {
            is DistanceBuilder -> with(config) { listOf(businessUnit, os, channelName, appVersion, appVersionCode, language, currency, osVersion, deviceName, country, countryName) }
            is DirectionBuilder -> with(config) { listOf(businessUnit, os, channelName, appVersion, appVersionCode, language, currency, osVersion, deviceName, country, countryName) }
            is AutoBuilder -> with(config) { listOf(businessUnit, os, channelName, appVersion, appVersionCode, language, currency, osVersion, deviceName, country, countryName) }
            is GeocodeBuilder -> with(config) { listOf(businessUnit, os, channelName, appVersion, appVersionCode, language, currency, osVersion, deviceName, country, countryName) }
            else -> emptyList()
        }
        val headers = LinkedHashMap<String, String>()
        // getOrNull guards a shorter list and let skips null fields; e.g. a DistanceBuilder with a
        // null currency yields no Currency header while the rest keep their order.
        CLIENT_HEADERS.forEachIndexed { index, name -> client.getOrNull(index)?.let { headers[name] = it.toString() } }
        headers["ApiName"] = api.name
        hmacKey?.let { headers["hmac"] = it }
        sessionToken?.let { headers["Session_Token"] = it }
        // Always sent, even without hmac or token; the LinkedHashMap keeps client headers first,
        // then ApiName, hmac, Session_Token and timestamp.
        headers["timestamp"] = timeStamp.toString()
        return headers
    }

    private val CLIENT_HEADERS = listOf(
        "BusinessUnit", "OS", "Channel_Name", "AppVersion", "AppVersionCode", "Language", "Currency",
        "OSVersion", "DeviceName", "Country", "Country_Name"
    )
}
