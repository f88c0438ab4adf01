/*
 * Wraps a single GeoFenceTriggers object in a mutable events field.
 */
package com.lorralin.core.entities.velrenia

data class Events(
    var events: GeoFenceTriggers
)
