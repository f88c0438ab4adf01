/*
 * A BaseLead subtype carrying a type string and an RWA value.
 */
package `in`.redbus.greenride.models

data class RWALead(
        val type: String, val rwa: RWA
) : BaseLead()
