/*
 * String keys naming the two airport form modes passed to the location search.
 */
package `in`.redbus.busHire.leadgen.ui

interface AirportLeadGenType {
    companion object {
        const val AIRPORT_DROP = "airport_drop"
        const val AIRPORT_PICKUP = "airport_pickup"
    }
}
