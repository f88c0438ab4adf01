/*
 * Holds mutable settings for the ONDC services feature: connection details, request headers, user
 * details, a currency symbol, navigation callbacks and feature flags.
 */
package com.lorralin.feature.ondcAuto

import android.content.SharedPreferences

/**
 * Every property is a var with a default, so an instance can start empty and be filled in field by
 * field.
 */
data class OndcServicesInput(
    var debugMode: Boolean = false,
    var baseUrl: String? = null,
    var mriSessionId: String? = null,
    var headerMap: MutableMap<String, String> = mutableMapOf(),
    var currencyUnicode: String = "\u20B9",
    var onSelfHelp: (() -> Unit)? = null,
    var userPhoneNumber: String? = null,
    var userName: String? = null,
    var userEmailID: String? = null,
    var userType: String? = null,
    var onHomeNavigation: (() -> Unit)? = null,
    var sharedPreferences: SharedPreferences? = null,
    var forceLocationPermission: Boolean = false,
    var pushPubSubDataToLogMetric: Boolean = false
)
