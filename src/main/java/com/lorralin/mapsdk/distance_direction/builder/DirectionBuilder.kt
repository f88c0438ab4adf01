/*
 * Collects direction-request settings through a chainable Builder and freezes them into a
 * read-only DirectionBuilder. Each setter stores one value and returns the same Builder, so calls
 * can be chained in any order before a final build(). build() copies fifteen of the Builder's
 * seventeen fields into the private constructor; googleKey and hmacSecretKey stay on the Builder.
 */
package com.lorralin.mapsdk.distance_direction.builder

import com.lorralin.mapsdk.distance_direction.listener.directionUpdateListener

/**
 * The private constructor means instances come only from Builder.build(); every property is a
 * nullable val, so readers must handle null for anything never set.
 */
class DirectionBuilder private constructor(
    val gMap: Boolean?,
    val businessUnit: String?,
    val os: String?,
    val channelName: String?,
    val configCodeList: ArrayList<String>?,
    val configFallBackGMap: Boolean?,
    val listener: directionUpdateListener?,
    val appVersion: String?,
    val appVersionCode: Int?,
    val language: String?,
    val currency: String?,
    val osVersion: String?,
    val deviceName: String?,
    val country: String?,
    val countryName: String?

) {
    /**
     * Being a data class with var parameters, fields can also be assigned directly or via copy(),
     * and equality compares all seventeen fields, key fields included.
     */
    data class Builder(
        var businessUnit: String? = null,
        var gMap: Boolean? = null,
        var os: String? = null,
        var channelName: String? = null,
        var configCodeList: ArrayList<String>? = null,
        var configFallBackGMap: Boolean? = false,
        var appVersion: String? = null,
        var appVersionCode: Int? = null,
        var language: String? = null,
        var currency: String? = null,
        var osVersion: String? = null,
        var deviceName: String? = null,
        var country: String? = null,
        var countryName: String? = null,
        var listener: directionUpdateListener? = null,
        var googleKey: String? = null,
        var hmacSecretKey: String? = null
    ) {
        /**
         * Setters take non-null arguments, so a field is null only when its setter was never
         * called.
         */
        fun businessUnit(businessUnit: String) = apply { this.businessUnit = businessUnit }
        /**
         * The caller's ArrayList reference is stored as is and passed on by build(), so later
         * changes to that list show in the built object.
         */
        fun configCodeList(configCodeList: ArrayList<String>) =
            apply { this.configCodeList = configCodeList }

        fun gMap(setCallThroughGoogle: Boolean) =
            apply { this.gMap = setCallThroughGoogle }


        fun os(os: String) =
            apply { this.os = os }

        /**
         * Defaults to false rather than null, so a built object reports false when this was never
         * set.
         */
        fun configFallBackGMap(configFallBackGMap: Boolean) =
            apply { this.configFallBackGMap = configFallBackGMap }

        fun channelName(channelName: String) = apply { this.channelName = channelName }

        fun listener(listener: directionUpdateListener) =
            apply { this.listener = listener }

        fun appVersion(appVersion: String) =
            apply { this.appVersion = appVersion }

        fun appVersionCode(appVersionCode: Int) =
            apply { this.appVersionCode = appVersionCode }

        fun language(language: String) =
            apply { this.language = language }

        fun currency(currency: String) =
            apply { this.currency = currency }

        fun osVersion(osVersion: String) =
            apply { this.osVersion = osVersion }

        fun deviceName(deviceName: String) =
            apply { this.deviceName = deviceName }

        fun country(country: String) =
            apply { this.country = country }

        fun countryName(countryName: String) =
            apply { this.countryName = countryName }

        // Held by the builder only: the direction calls of this version read their keys natively (GoogleDirectionRepo).
        fun googleKey(googleKey: String) = apply { this.googleKey = googleKey }

        /**
         * Like googleKey, this value is kept on the Builder only; build() does not pass it on.
         */
        fun hmacSecretKey(hmacSecretKey: String) = apply { this.hmacSecretKey = hmacSecretKey }

        /**
         * Named arguments keep the mapping correct despite the differing order; each call makes a
         * new instance, so one Builder can be reused.
         */
        fun build() = DirectionBuilder(
            businessUnit = businessUnit,
            gMap = gMap,
            os = os,
            configCodeList = configCodeList,
            channelName = channelName,
            configFallBackGMap = configFallBackGMap,
            listener = listener,
            appVersion = appVersion,
            appVersionCode = appVersionCode,
            language = language,
            currency = currency,
            osVersion = osVersion,
            deviceName = deviceName,
            country = country,
            countryName = countryName
        )
    }
}
