package com.lorralin.mapsdk.distance_direction.builder

import com.lorralin.mapsdk.distance_direction.listener.distanceUpdateListener

/**
 * @param listener The [distanceUpdateListener] to be notified.
 * @param businessUnit The business unit of the request.
 * @param gMap A boolean indicating whether Google Maps should be used.
 * @param os The operating system of the device.
 * @param channelName The name of the channel.
 * @param configCodeList A list of config codes.
 * @param configFallBackGMap A boolean indicating whether to fall back to Google Maps.
 * @param appVersion The version of the application.
 * @param appVersionCode The version code of the application.
 * @param language The language.
 * @param currency The currency.
 * @param osVersion The version of the operating system on the device.
 * @param deviceName The name of the device.
 * @param country The country.
 * @param countryName The name of the country.
 *
 * @see distanceUpdateListener
 * @see Builder
 */

class DistanceBuilder private constructor(
    val gMap: Boolean?,
    val businessUnit: String?,
    val os: String?,
    val channelName: String?,
    val configCodeList: ArrayList<String>?,
    val configFallBackGMap: Boolean?,
    val listener: distanceUpdateListener?,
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
     * Builder is a data class, so equals and hashCode compare every field, and copy() is shallow:
     * a copied builder shares the same configCodeList and listener objects. Its properties are
     * public vars, so a field can be reset to null directly, which the setters cannot do.
     * configFallBackGMap starts as false while every other field starts as null.
     */
    data class Builder(
        var businessUnit: String? = null,
        var gMap: Boolean? = null,
        var os: String? = null,
        var channelName: String? = null,
        var configCodeList: ArrayList<String>? = null,
        var configFallBackGMap: Boolean? = false,
        var listener: distanceUpdateListener?= null,
        var appVersion: String? = null,
        var appVersionCode: Int? = null,
        var language: String? = null,
        var currency: String? = null,
        var osVersion: String? = null,
        var deviceName: String? = null,
        var country: String? = null,
        var countryName: String? = null
    ){
        /**
         * Each setter returns this same builder, so calls can be chained in any order, and a later
         * call overwrites an earlier one.
         */
        fun businessUnit(businessUnit : String) = apply { this.businessUnit = businessUnit }
        fun gMap(setCallThroughGoogle : Boolean) = apply { this.gMap =  setCallThroughGoogle}
        fun os(os : String) = apply { this.os = os}
        fun channelName(channelName : String) = apply { this.channelName =  channelName}
        fun configCodeList(configCodeList : ArrayList<String>) = apply { this.configCodeList =  configCodeList}
        fun configFallBackGMap(configFallBackGMap : Boolean) = apply { this.configFallBackGMap =  configFallBackGMap}
        fun listener(listener : distanceUpdateListener) = apply { this.listener =  listener}
        fun appVersion(appVersion : String) = apply { this.appVersion =  appVersion}
        fun appVersionCode(appVersionCode : Int) = apply { this.appVersionCode =  appVersionCode}
        fun language(language: String) = apply { this.language =  language}
        fun currency(currency: String) = apply { this.currency =  currency}
        fun osVersion(osVersion: String) = apply { this.osVersion =  osVersion}
        fun deviceName(deviceName: String) = apply { this.deviceName =  deviceName}
        fun country(country: String) = apply { this.country =  country}
        fun countryName(countryName: String) = apply { this.countryName =  countryName}

        /**
         * No field is validated here; anything never set reaches DistanceBuilder as null. The list
         * is passed by reference, so later changes to it show in every instance built from it, and
         * repeated build() calls share it.
         */
        fun build() = DistanceBuilder(
            gMap = gMap,
            businessUnit = businessUnit,
            os= os,
            channelName=channelName,
            configCodeList=configCodeList,
            configFallBackGMap=configFallBackGMap,
            listener=listener,
            appVersion=appVersion,
            appVersionCode=appVersionCode,
            language=language,
            currency = currency,
            osVersion = osVersion,
            deviceName= deviceName,
            country=country,
            countryName=countryName
        )
    }
}
