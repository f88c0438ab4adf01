/*
 * Holds the string codes a trip status can take. ON_THE_WAY's stored value is written without
 * underscores.
 */
package `in`.redbus.busHire.srp.datasource

interface TripStatus {
    companion object {
        const val UPCOMING = "UPCOMING"
        const val RUNNING = "RUNNING"
        const val COMPLETED = "COMPLETED"
        const val CANCELLED = "CANCELLED"
        const val ON_THE_WAY = "ONTHEWAY"
        const val EMPTY = ""
    }
}
