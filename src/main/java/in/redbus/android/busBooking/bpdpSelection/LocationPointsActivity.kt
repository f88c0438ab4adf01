package `in`.redbus.android.busBooking.bpdpSelection

/**
 * Holds the fare argument key LocationPointsListFragment reads for the map screen. No caller in
 * this version puts a fare into the fragment's arguments, so the read gives 0.
 */
object LocationPointsActivity {
    const val fare = "fare"
}
