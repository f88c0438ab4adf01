/*
 * Holds trip status labels as constants. Eight of them match the literal strings that
 * GPSTrackingDataSource assigns and compares, and that class uses the literals directly rather
 * than these names.
 */
package `in`.redbus.busHire.srp.datasource

interface GPSTripStatus {
    companion object {
        const val VEHICLE_BOOKED = "Vehicle Booked"
        const val VEHICLE_ASSIGNED = "Vehicle Assigned"
        const val OPERATOR_ASSIGNED = "Operator Assigned"
        const val DRIVER_ASSIGNED = "Driver Assigned"
        const val DRIVER_ON_THE_WAY = "Driver on the way"
        const val DRIVER_REACHED_PICK_UP = "Driver reached pick up"
        const val TRIP_ONGOING = "Trip Ongoing"
        const val TRIP_COMPLETE = "Trip Complete"
        const val BOOKING_CANCELLED = "Booking Cancelled"
        const val TRACKING_NOT_OPERATIONAL = "Tracking not Operational"
    }
}
