/*
 * Holds string constants naming two search modes: all locations and airport.
 */
package `in`.redbus.busHire.leadgen.ui

interface SearchType {
    companion object{
        const val ALL_LOCATIONS = "all_locations"
        const val AIRPORT = "airport"
    }
}
