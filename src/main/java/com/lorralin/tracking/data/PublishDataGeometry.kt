/*
 * Carries coordinates to publish. Each one stays null until it is set.
 */
package com.lorralin.tracking.data

class PublishDataGeometry {
    var latitude: Double? = null
    var longitude: Double? = null
    var altitude: Double? = null
}
