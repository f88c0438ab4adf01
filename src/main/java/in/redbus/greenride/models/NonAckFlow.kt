/*
 * Wraps a single trip PNR string as a data-class value.
 */
package `in`.redbus.greenride.models

data class NonAckFlow(
    val TripPNR: String
)
