/*
 * An SRPEntity subtype carrying header text plus rider-known and view-all flags.
 */
package `in`.redbus.greenride.srp

data class RiderHeader(
    val header: String,
    val isKnowRider: Boolean,
    val showViewAll: Boolean
) : SRPEntity()
