/*
 * Settings for the metro services, defaulting to off, null or an empty map.
 */
package com.lorralin.shared.metro.communicator

data class MetroServicesInput(
var debugMode : Boolean = false,
var baseUrl : String? = null,
var mriSessionId : String? = null,
var headerMap : Map<String,String> = mutableMapOf()
)
