/*
 * Groups the string constants for departure and return in a companion object.
 */
package `in`.redbus.busHire.srp.adapter

interface TravelMode {
    companion object {
        const val DEPARTURE = "departure"
        const val RETURN = "return"
    }
}
