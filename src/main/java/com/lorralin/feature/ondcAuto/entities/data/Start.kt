/*
 * Holds a start point as three optional strings, each defaulting to null.
 */
package com.lorralin.feature.ondcAuto.entities.data

data class Start(
    val location: String? = null,
    val address: String? = null,
    val gps: String? = null
)
