/*
 * Holds two string constants that label a location as either a pickup or a destination.
 */
package `in`.redbus.busHire.leadgen.adapter

interface LocationType {

    companion object {
        const val PICKUP = "pickup"
        const val DESTINATION = "destination"
    }
}
