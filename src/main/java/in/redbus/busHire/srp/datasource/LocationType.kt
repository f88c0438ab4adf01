/*
 * Marker title labels; GPSTrackingDataSource.getLocationInfo writes the same texts as literals.
 */
package `in`.redbus.busHire.srp.datasource

interface LocationType {
    companion object {
        const val PICK_UP = "Pick Up"
        const val DROP_LOCATION = "Drop Location"
        const val DESTINATION = "Destination"
    }

}
