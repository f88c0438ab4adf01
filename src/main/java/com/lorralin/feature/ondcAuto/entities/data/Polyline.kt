/*
 * Wraps one optional points string that defaults to null, so a Polyline can be built with no
 * arguments.
 */
package com.lorralin.feature.ondcAuto.entities.data

data class Polyline(
    val points: String? = null
)
