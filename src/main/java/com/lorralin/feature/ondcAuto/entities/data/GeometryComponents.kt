/*
 * Holds a match's geometry: a required location, plus optional bounds and viewport.
 */
package com.lorralin.feature.ondcAuto.entities.data

data class GeometryComponents(
    val bounds: Bounds?,
    val location: OndcLocationData,
    val viewport: Bounds?
)
