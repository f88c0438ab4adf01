/*
 * Groups one distance, one duration and a status string together.
 */
package com.lorralin.core.entities.shortRoute

data class Element(
    val distance: Distance,
    val duration: Duration,
    val status: String
)
