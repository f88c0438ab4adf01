/*
 * Collects settings for a place autocomplete request in a mutable Builder and freezes them into an
 * AutoBuilder with read-only properties. Callers chain Builder setters, each of which assigns one
 * field and returns the same Builder through apply, then call build to copy the current values
 * into the private constructor. Because that constructor is private, build is the only way to get
 * an AutoBuilder outside this class. No field is checked or required, so every AutoBuilder
 * property may be null.
 */
package com.lorralin.mapsdk.gmapautocomplete.builder

import android.content.Context
import android.location.Location
import com.lorralin.mapsdk.gmapautocomplete.listener.placeAutocompleteListener

/**
 * The properties are vals, but configCodeList, context and customLocation hold the same objects
 * the Builder had, so changing that list or Location after build shows through here.
 */
class AutoBuilder private constructor(val gMap:Boolean?,
                       val radius:Int?,
                       val businessUnit: String? ,
                       val os: String?,
                       val channelName: String?,
                       val context: Context?,
                       val configCodeList: ArrayList<String>?,
                       val configFallBackGMap: Boolean?,
                       val strictBounds: String?,
                       val listener: placeAutocompleteListener?,
                       val appVersion: String?,
                       val appVersionCode: Int?,
                       val language: String?,
                       val currency: String?,
                       val osVersion: String?,
                       val deviceName: String?,
                       val country: String?,
                       val countryName: String?,
                       val component: String?,
                       val customLocation: Location?){


    /**
     * As a data class, Builder gets copy, equals and hashCode over all its constructor fields, so
     * copy can fork a partly set builder. The defaults are 0 for radius and appVersionCode, false
     * for configFallBackGMap and null for everything else.
     */
    data class Builder(
        var gMap : Boolean? = null,
        var radius : Int? = 0,
        var businessUnit: String? = null,
        var typesOfPlaces: String? = null,
        var os: String? = null,
        var context: Context? = null,
        var channelName: String? = null,
        var configCodeList: ArrayList<String>? = null,
        var configFallBackGMap: Boolean? = false,
        var strictBounds: String? = null,
        var listener: placeAutocompleteListener? = null,
        var appVersion: String? = null,
        var appVersionCode: Int? = 0,
        var language: String? = null,
        var currency: String? = null,
        var osVersion: String? = null,
        var deviceName: String? = null,
        var country: String? = null,
        var countryName: String? = null,
        var component: String? = null,
        var customLocation: Location? = null,
        var googleKey: String? = null,
        var hmacSecretKey: String? = null
    ) {

        /**
         * The argument is stored unchanged in gMap; build passes it as the first constructor
         * argument.
         */
        fun gMap(setCallThroughGoogle: Boolean) = apply { this.gMap = setCallThroughGoogle }

        /**
         * Any Int is accepted, including zero and negatives, with no range check.
         */
        fun radius(radius: Int) = apply { this.radius = radius }

        fun businessUnit(businessUnit: String) = apply { this.businessUnit = businessUnit }

        fun os(os: String) = apply { this.os = os }

        fun setContext(context: Context) = apply { this.context = context }

        fun channelName(channelName: String) = apply { this.channelName = channelName }

        /**
         * The list is stored by reference, not copied.
         */
        fun configCodeList(configCodeList: ArrayList<String>) = apply { this.configCodeList = configCodeList }

        fun configFallBackGMap(configFallBackGMap: Boolean) = apply { this.configFallBackGMap = configFallBackGMap }

        fun strictBounds(strictBounds: String) = apply { this.strictBounds = strictBounds }

        fun listener(listener: placeAutocompleteListener) = apply { this.listener = listener }

        fun appVersion(appVersion: String) = apply { this.appVersion = appVersion }

        fun appVersionCode(appVersionCode: Int) = apply { this.appVersionCode = appVersionCode }

        fun language(language: String) = apply { this.language = language }

        fun currency(currency: String) = apply { this.currency = currency }

        fun osVersion(osVersion: String) = apply { this.osVersion = osVersion }

        fun deviceName(deviceName: String) = apply { this.deviceName = deviceName }

        fun country(country: String) = apply { this.country = country }

        fun countryName(countryName: String) = apply { this.countryName = countryName }

        fun component(component: String) = apply { this.component = component }

        fun customLocation(customLocation: Location) = apply { this.customLocation = customLocation }

        // Held by the builder only, as in DirectionBuilder.
        fun googleKey(googleKey: String) = apply { this.googleKey = googleKey }

        fun hmacSecretKey(hmacSecretKey: String) = apply { this.hmacSecretKey = hmacSecretKey }

        // typesOfPlaces is kept on the builder but not passed to AutoBuilder
        fun build() = AutoBuilder(
            this.gMap, this.radius, this.businessUnit, this.os, this.channelName, this.context, this.configCodeList,
            this.configFallBackGMap, this.strictBounds, this.listener, this.appVersion, this.appVersionCode,
            this.language, this.currency, this.osVersion, this.deviceName, this.country, this.countryName,
            this.component,this.customLocation
        )
    }

}
