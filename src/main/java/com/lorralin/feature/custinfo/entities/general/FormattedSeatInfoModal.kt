package com.lorralin.feature.custinfo.entities.general

/**
 * Represents formatted information about a seat.
 *
 * @param title The title of the seat
 * @param subTitle The subtitle providing additional information about the seat (optional).
 * @param formattedFare The fare of the seat as a formatted fare string.
 * @param convenienceFee The convenience fee for booking this seat (optional).
 */
data class FormattedSeatInfoModal(
    val title: String,
    val subTitle: String?,
    val formattedFare: String,
    val convenienceFee: Double?
)
