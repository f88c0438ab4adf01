/*
 * Declares five fixed constants; their declaration order sets each ordinal.
 */
package com.lorralin.feature.ondcAuto.entities.data

enum class OndcAutoStatusTypes {

    RIDE_STATUS,
    DRIVER_DETAILS,
    FARE_CHANGE,
    BOOKING_STATUS,
    SESSION_CHANGE
}
