/*
 * Box described by its northeast and southwest corner locations.
 */
package com.lorralin.feature.ondcAuto.entities.data

data class Bounds(
    val northeast: OndcLocationData,
    val southwest: OndcLocationData
)
