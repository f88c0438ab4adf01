/*
 * Collects geocoding settings and a listener through a chained, mutable Builder and turns them
 * into a GeocodeBuilder whose read-only properties hold those values. Callers set any subset of
 * fields, each setter returning the same Builder, then call build(), which passes the current
 * values by position into the private constructor.
 */
package com.lorralin.mapsdk.geocode.builder

import com.lorralin.mapsdk.geocode.listener.GeocodeUpdateListener

/**
 * The constructor is private, so instances come only from Builder.build(); every property may be
 * null because build() checks nothing.
 */
class GeocodeBuilder private constructor(
    val gMap: Boolean?,
    val businessUnit: String?,
    val os: String?,
    val channelName: String?,
    val configCodeList: ArrayList<String>?,
    val configFallBackGMap: Boolean?,
    val listener: GeocodeUpdateListener?,
    val appVersion: String?,
    val appVersionCode: Int?,
    val language: String?,
    val currency: String?,
    val osVersion: String?,
    val deviceName: String?,
    val country: String?,
    val countryName: String?,
) {

    /**
     * Builder for [GeocodeBuilder].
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
        var listener: GeocodeUpdateListener? = null
    ) {

        /**
         * Each setter assigns its field and returns this same Builder through apply, so calls
         * chain; setters accept only non-null values, though the Builder's own constructor still
         * allows null.
         */
        fun businessUnit(businessUnit: String) = apply { this.businessUnit = businessUnit }
        /**
         * The argument is stored in gMap whatever its parameter is called.
         */
        fun gMap(setCallThroughGoogle: Boolean) = apply { this.gMap = setCallThroughGoogle }
        fun os(os: String) = apply { this.os = os }
        fun channelName(channelName: String) = apply { this.channelName = channelName }
        fun configCodeList(configCodeList: ArrayList<String>) =
            apply { this.configCodeList = configCodeList }

        /**
         * This is the only field that defaults to false rather than null, so a built object holds
         * false here unless it is set.
         */
        fun configFallBackGMap(configFallBackGMap: Boolean) =
            apply { this.configFallBackGMap = configFallBackGMap }

        fun appVersion(appVersion: String) = apply { this.appVersion = appVersion }
        fun appVersionCode(appVersionCode: Int) = apply { this.appVersionCode = appVersionCode }
        fun language(language: String) = apply { this.language = language }
        fun currency(currency: String) = apply { this.currency = currency }
        fun osVersion(osVersion: String) = apply { this.osVersion = osVersion }
        fun deviceName(deviceName: String) = apply { this.deviceName = deviceName }
        fun country(country: String) = apply { this.country = country }
        fun countryName(countryName: String) = apply { this.countryName = countryName }
        fun listener(listener: GeocodeUpdateListener) = apply { this.listener = listener }

        /**
         * Arguments go by position and must match the constructor order, which puts gMap before
         * businessUnit. The same list reference is handed over, so later changes to it show in
         * built objects; each call yields a new object from the current values.
         */
        fun build() =
            GeocodeBuilder(
                gMap,
                businessUnit,
                os,
                channelName,
                configCodeList,
                configFallBackGMap,
                listener,
                appVersion,
                appVersionCode,
                language,
                currency,
                osVersion,
                deviceName,
                country,
                countryName
            )
    }
}
