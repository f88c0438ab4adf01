/*
 * Holds lat and lng as required non-null Doubles with no defaults.
 */
package com.lorralin.feature.ondcAuto.entities.data

data class OndcLocationData(
    val lat: Double,
    val lng: Double
)
