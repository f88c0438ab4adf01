/*
 * Holds readable text labels for the stages of live trip tracking, kept as shared string
 * constants.
 */
package `in`.redbus.busHire.srp.datasource

interface TrackType {
    companion object {
        const val DRIVER_ON_THE_WAY = "Driver on the way"
        const val ON_GOING_TRIP = "Ongoing trip"
        const val TRIP_IS_ALMOST_COMPLETED = "Trip almost completed"
    }
}
