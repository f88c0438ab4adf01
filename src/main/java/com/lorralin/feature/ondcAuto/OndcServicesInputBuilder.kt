/*
 * Gathers settings for the services feature in mutable properties and turns them into an
 * OndcServicesInput with build(). Callers can set the properties in any order before build(). Any
 * property left unset keeps the default declared here.
 */
package com.lorralin.feature.ondcAuto

import android.content.SharedPreferences

class OndcServicesInputBuilder {
    var debugMode: Boolean = false
    /**
     * The default is an empty mutable map typed as read-only. build() copies it with toMutableMap,
     * so later changes to this map do not reach an input that was already built.
     */
    var headerMap: Map<String, String> = mutableMapOf()
    var mriSessionId: String? = null
    var baseUrl: String? = null
    var currencyUnicode: String = "₹"
    var onSelfHelp: (() -> Unit)? = null
    var userPhoneNumber: String? = null
    var userName: String? = null
    var userEmailID: String? = null
    var userType: String? = null
    var onHomeNavigation: (() -> Unit)? = null
    var sharedPreferences:SharedPreferences? = null
    var forceLocationPermission:Boolean = false
    var pushPubSubDataToLogMetric:Boolean = false

    /**
     * Each call makes a new input from the current values, so the builder can be reused. The
     * callbacks and SharedPreferences are passed by reference and are not copied.
     */
    fun build(): OndcServicesInput {
        return OndcServicesInput(
            debugMode = debugMode,
            baseUrl = baseUrl,
            mriSessionId = mriSessionId,
            headerMap = headerMap.toMutableMap(),
            currencyUnicode = currencyUnicode,
            onSelfHelp = onSelfHelp,
            userPhoneNumber = userPhoneNumber,
            userName = userName,
            userEmailID = userEmailID,
            userType = userType,
            onHomeNavigation = onHomeNavigation,
            sharedPreferences = sharedPreferences,
            forceLocationPermission = forceLocationPermission,
            pushPubSubDataToLogMetric = pushPubSubDataToLogMetric
        )
    }
}
