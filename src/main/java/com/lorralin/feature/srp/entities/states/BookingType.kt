/*
 * Enumerates booking directions, onward or return, plus NONE for neither.
 */
package com.lorralin.feature.srp.entities.states

enum class BookingType {
    ONWARD, RETURN, NONE
}
