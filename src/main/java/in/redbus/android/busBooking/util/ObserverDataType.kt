/*
 * Enumerates eight fixed event tags for screen launches, screen refreshes and trip request
 * outcomes, with no fields or behaviour.
 */
package `in`.redbus.android.busBooking.util

enum class ObserverDataType {
    ON_QUOTE_GALLERY_CLICK,
    LAUNCH_CONFIRMATION_SCREEN,
    REFRESH_BUS_HIRE_HOME_SCREEN,
    REFRESH_PAYMENT_PAGE,
    ON_LEAD_GEN_TRIP_REQUEST_SUCCESSFUL,
    ON_TRIP_CANCEL_SUCCESSFUL,
    ON_NUM_OF_PAX_UPDATE_SUCCESSFUL,
    SILENT_REFRESH_RYDE_HOME_SCREEN
}
