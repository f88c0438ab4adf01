/*
 * Page-type strings matched against the busHirePageType intent extra.
 */
package `in`.redbus.busHire

interface BusHirePageType {
    companion object {
        const val SRP = "SRP"
        const val GPS = "GPS"
        const val GPS_ALTERNATE = "GPS_ALTERNATE"
    }
}
