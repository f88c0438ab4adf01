/*
 * Collects optional settings for geocoding an address through a chained, mutable Builder and turns
 * them into an AddressGeoCodeBuilder. That class has a private constructor, so build() is the only
 * way to create one. Setters can be called in any order. build() copies fifteen of the builder's
 * eighteen fields by position, and address, googleKey and hmacSecretKey stay on the Builder.
 */
package com.lorralin.mapsdk.gmapautocomplete.builder

import com.lorralin.mapsdk.gmapautocomplete.listener.geoAddressUpdateListener

/**
 * Each parameter is copied into the property of the same name below. build() fills the parameters
 * by position, so adding or reordering one must be matched in build().
 */
class AddressGeoCodeBuilder private constructor(
    gMap: Boolean?,
    businessUnit: String?,
    os: String?,
    channelName: String?,
    configCodeList: ArrayList<String>?,
    configFallBackGMap: Boolean?,
    listener: geoAddressUpdateListener?,
    appVersion: String?,
    appVersionCode: Int?,
    language: String?,
    currency: String?,
    osVersion: String?,
    deviceName: String?,
    country: String?,
    countryName: String?
) {

    val gMap: Boolean? = gMap
    val businessUnit: String? = businessUnit
    val os: String? = os
    val channelName: String? = channelName
    /**
     * This holds the same list object the Builder was given, not a copy, so later changes to that
     * list also show here.
     */
    val configCodeList: ArrayList<String>? = configCodeList
    val configFallBackGMap: Boolean? = configFallBackGMap
    /**
     * This is the only mutable property, so the listener can be replaced or cleared after build()
     * without building again.
     */
    var listener: geoAddressUpdateListener? = listener
    val appVersion: String? = appVersion
    val appVersionCode: Int? = appVersionCode
    val language: String? = language
    val currency: String? = currency
    val osVersion: String? = osVersion
    val deviceName: String? = deviceName
    val country: String? = country
    val countryName: String? = countryName

    /**
     * As a data class, the Builder also gets equals, hashCode, copy and toString over all eighteen
     * constructor properties, including the three that build() leaves out.
     */
    data class Builder(
            var gMap: Boolean? = null,
            var businessUnit: String? = null,
            var address: String? = null,
            var os: String? = null,
            var channelName: String? = null,
            var configCodeList: ArrayList<String>? = null,
            var configFallBackGMap: Boolean? = false,
            var listener: geoAddressUpdateListener? = null,
            var appVersion: String? = null,
            var appVersionCode: Int? = null,
            var language: String? = null,
            var currency: String? = null,
            var osVersion: String? = null,
            var deviceName: String? = null,
            var country: String? = null,
            var countryName: String? = null,
            var googleKey: String? = null,
            var hmacSecretKey: String? = null
    ) {
        /**
         * With no setter called, the result has every property null except configFallBackGMap,
         * which is false because of the Builder's default.
         */
        fun build() = AddressGeoCodeBuilder(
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
        /**
         * Each setter stores its argument and returns this same Builder through apply, which
         * allows chaining. Setters take only non-null values, so returning a field to null takes
         * direct assignment to the var or the constructor.
         */
        fun gMap(setCallThroughGoogle: Boolean) = apply { this.gMap = setCallThroughGoogle }
        fun businessUnit(businessUnit: String) = apply { this.businessUnit = businessUnit }
        fun os(os: String) = apply { this.os = os }
        fun channelName(channelName: String) = apply { this.channelName = channelName }
        fun configCodeList(configCodeList: ArrayList<String>) = apply { this.configCodeList = configCodeList }
        fun configFallBackGMap(configFallBackGMap: Boolean) = apply { this.configFallBackGMap = configFallBackGMap }
        fun listener(listener: geoAddressUpdateListener) = apply { this.listener = listener }
        fun appVersion(appVersion: String) = apply { this.appVersion = appVersion }
        fun appVersionCode(appVersionCode: Int) = apply { this.appVersionCode = appVersionCode }
        fun language(language: String) = apply { this.language = language }
        fun currency(currency: String) = apply { this.currency = currency }
        fun osVersion(osVersion: String) = apply { this.osVersion = osVersion }
        fun deviceName(deviceName: String) = apply { this.deviceName = deviceName }
        fun country(country: String) = apply { this.country = country }
        fun countryName(countryName: String) = apply { this.countryName = countryName }
        // Held by the builder only, as in DirectionBuilder.
        fun googleKey(googleKey: String) = apply { this.googleKey = googleKey }
        /**
         * Like googleKey, this value has no counterpart on the built object.
         */
        fun hmacSecretKey(hmacSecretKey: String) = apply { this.hmacSecretKey = hmacSecretKey }
    }
}
