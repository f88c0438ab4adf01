package com.lorralin.feature.ondcAuto.entities.data

/**
 * Represents an end point.
 *
 * @property location The location of the end point.
 * @property address The address of the end point.
 * @property gps The GPS coordinates of the end point.
 */

data class End(
    val location: String? = null,
    val address: String? = null,
    val gps: String? = null
)
