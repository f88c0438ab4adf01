/*
 * Seat-selection categories as combinations of female, male and general seats.
 */
package com.lorralin.feature.custinfo.ui.components.passengerDetail

enum class SEATSELECTION_TYPE {
    FEMALE_SEAT,
    MALE_SEAT,
    FEMALE_MALE_SEAT,
    FEMALE_GENERAL_SEAT,
    MALE_GENERAL_SEAT,
    FEMALE_MALE_GENERAL_SEAT
}
