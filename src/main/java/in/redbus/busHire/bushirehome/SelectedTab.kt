/*
 * Holds the two string keys that name the upcoming and completed trip tabs.
 */
package `in`.redbus.busHire.bushirehome

interface SelectedTab {
    companion object {
        const val UPCOMING_TRIPS = "upcoming_trips"
        const val COMPLETED_TRIPS = "completed_trips"
    }
}
