/*
 * Holds one bus-details tab and, in the companion, parallel arrays of icon and name resources for
 * each tab arrangement. An icon array and its names array describe the same tab at the same index,
 * so both must keep the same order and length. @JvmField exposes each array to Java as a plain
 * static field.
 */
package `in`.redbus.android.busBooking.seatlayout

import `in`.redbus.android.R
import kotlin.jvm.JvmField

class BusDetailsTabHolder {
    var tabName:String=""
    var selectedTabIcon:Int=0
    var tabId:Int=0
    var tabNameResId:Int=0
    companion object {
        /**
         * Seven tabs, with "why book this bus" second and no rest-stop tab.
         */
        @JvmField
        val tabSelectedIconsWithoutRestStop= intArrayOf(R.drawable.ic_safety_logo, R.drawable.ic_busdetails_why_book_this_bus, R.drawable.ic_busdetails_boarding_dropping, R.drawable.ic_busdetails_route, R.drawable.ic_busdetails_amneties, R.drawable.ic_busdetails_ratings, R.drawable.ic_busdetails_booking_policies)

        @JvmField
        val tabNamesWithoutRestStop= intArrayOf(R.string.tab_safety, R.string.tab_why_book_this_bus, R.string.tab_bp_and_dp, R.string.tab_route, R.string.tab_bus_facilities, R.string.tab_ratings_and_review, R.string.tab_booking_policy)

        /**
         * Seven tabs, with the rest-stop tab fourth and no "why book this bus" tab.
         */
        @JvmField
        val tabSelectedIconsWithRestStop= intArrayOf(R.drawable.ic_safety_logo, R.drawable.ic_busdetails_boarding_dropping, R.drawable.ic_busdetails_route, R.drawable.ic_busdetails_rest_stops, R.drawable.ic_busdetails_amneties, R.drawable.ic_busdetails_ratings, R.drawable.ic_busdetails_booking_policies)

        @JvmField
        val tabNamesWithRestStop= intArrayOf(R.string.tab_safety, R.string.tab_bp_and_dp, R.string.tab_route, R.string.tab_rest_stop_display, R.string.tab_bus_facilities, R.string.tab_ratings_and_review, R.string.tab_booking_policy)

        /**
         * The primo logo sits in the second slot, matching "why book this bus" in
         * tabNamesForPrimoBuses. This set includes rest stops but no booking-policy tab.
         */
        @JvmField
        val tabIconsForPrimoBuses= intArrayOf(R.drawable.ic_safety_logo, R.drawable.ic_logo_primo_srp, R.drawable.ic_busdetails_boarding_dropping, R.drawable.ic_busdetails_route, R.drawable.ic_busdetails_rest_stops, R.drawable.ic_busdetails_amneties, R.drawable.ic_busdetails_ratings)

        @JvmField
        val tabNamesForPrimoBuses= intArrayOf(R.string.tab_safety, R.string.tab_why_book_this_bus, R.string.tab_bp_and_dp, R.string.tab_route, R.string.tab_rest_stop_display, R.string.tab_bus_facilities, R.string.tab_ratings_and_review)

        /**
         * These icons match tabNamesWithoutRestStop index by index, with the primo logo in the
         * second slot.
         */
        @JvmField
        val tabIconsForPrimoBusesWithoutRestStop= intArrayOf(R.drawable.ic_safety_logo, R.drawable.ic_logo_primo_srp, R.drawable.ic_busdetails_boarding_dropping, R.drawable.ic_busdetails_route,  R.drawable.ic_busdetails_amneties, R.drawable.ic_busdetails_ratings,R.drawable.ic_busdetails_booking_policies)
    }
}
