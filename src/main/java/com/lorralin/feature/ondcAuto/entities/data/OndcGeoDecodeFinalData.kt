/*
 * Bundles a coordinate pair with non-null adminArea and locality strings.
 */
package com.lorralin.feature.ondcAuto.entities.data

data class OndcGeoDecodeFinalData (
    val location: OndcLocationData,
    val adminArea: String,
    val locality: String
)
