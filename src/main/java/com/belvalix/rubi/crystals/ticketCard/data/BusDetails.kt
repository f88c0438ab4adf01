/*
 * Carries a bus's text fields: travelsName, busTypeAndSeats, three primary/secondary/tertiary
 * text-and-label pairs, and a nullable vehicleNo.
 */
package com.belvalix.rubi.crystals.ticketCard.data

import com.belvalix.rubi.crystals.foundation.crystal.Data

/**
 * qrCodeUrl and footerItems default to null, so callers can omit them; each footer item is a
 * string-string-boolean triple.
 */
data class BusDetails(
    val travelsName: String,
    val busTypeAndSeats: String,
    val primaryTxt: String,
    val secondaryTxt: String,
    val tertiaryTxt: String,
    val primaryLabel: String,
    val secondaryLabel: String,
    val tertiaryLabel: String,
    val vehicleNo: String?,
    val qrCodeUrl: String? = null,
    val footerItems: List<Triple<String, String, Boolean>>? =null
): Data
