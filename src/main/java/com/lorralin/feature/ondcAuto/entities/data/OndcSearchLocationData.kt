/*
 * Location as optional gps, address and city strings, defaulting to null.
 */
package com.lorralin.feature.ondcAuto.entities.data

data class OndcSearchLocationData(
    val gps: String? = null,
    val address: String? = null,
    val city: String? = null,
)
