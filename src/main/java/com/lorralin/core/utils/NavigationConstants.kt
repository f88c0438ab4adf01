/*
 * Groups string route and action keys by feature area into nested singleton objects. Every value
 * is a compile-time constant, so it is inlined where used, and a changed value only takes effect
 * once callers are recompiled.
 */
package com.lorralin.core.utils

object NavigationConstants {

    object LoginNavigationConstants{
        const val DIRECT_TO_PHONE_FRAGMENT = "PHONE_FRAGMENT"
    }

    object VehicleTrackingNavigationConstants{
        const val LIVE_TRACKING_SCREEN = "live_tracking_screen"
        const val OPEN_CALL_DIALER = "Open_call_dialer"
    }

    object SeatLayoutNavigationConstants{

        const val SEAT_LAYOUT_SCREEN = "seat_layout_screen"

        const val BOARDING_DROPPING_SELECTION_SCREEN = "boarding_dropping_selection_screen"

        const val SEAT_LAYOUT_BOARDING_DROPPING_SCREEN = "seat_layout_boarding_dropping_screen"

        const val SEAT_LAYOUT_AMENITIES_SCREEN = "seat_layout_amenities_screen"

        const val SEAT_LAYOUT_REVIEWS_SCREEN = "seat_layout_reviews_screen"

    }
}
