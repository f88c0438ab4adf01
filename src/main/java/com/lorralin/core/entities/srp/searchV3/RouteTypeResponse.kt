/*
 * Gson model with one flag; a missing IsLongRoute key leaves false.
 */
package com.lorralin.core.entities.srp.searchV3

import com.google.gson.annotations.SerializedName

data class RouteTypeResponse(@SerializedName("IsLongRoute") val isLongRoute: Boolean = false)
