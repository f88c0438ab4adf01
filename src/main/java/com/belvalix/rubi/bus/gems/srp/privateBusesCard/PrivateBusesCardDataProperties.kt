/*
 * Holds the three strings the card displays: header, subheader and button label.
 */
package com.belvalix.rubi.bus.gems.srp.privateBusesCard

data class PrivateBusesCardDataProperties(
    val header: String,
    val subHeader: String,
    val btnText: String
)
