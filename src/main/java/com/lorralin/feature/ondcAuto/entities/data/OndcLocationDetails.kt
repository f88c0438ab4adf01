/*
 * Optional place details: GPS text, address, coordinates, city name, city code and display label,
 * all defaulting to null.
 */
package com.lorralin.feature.ondcAuto.entities.data

data class OndcLocationDetails(
    val gps: String ? = null,
    val address: String ? = null,
    val latitude : Double ? = null,
    val longitude : Double ? = null,
    val cityName : String ? = null,
    val locationDisplayName : String ? = null,
    val cityCode : String?  =null
)
