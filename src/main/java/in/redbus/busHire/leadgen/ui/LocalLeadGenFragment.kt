package `in`.redbus.busHire.leadgen.ui

/**
 * These must differ so the target can tell which dialog returned a result.
 */
const val WRONGLY_ESTIMATED_TRIP_TIME_CODE = 1
const val UNSERVICEABLE_CITY_CODE = 2
