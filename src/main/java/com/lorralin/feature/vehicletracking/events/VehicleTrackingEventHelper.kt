/*
 * Holds string constants for live-tracking analytics: property keys, event names and the label
 * values sent as yb_clicks or yb_values. VehicleTrackingAnalyticsEvents writes the same strings as
 * literals rather than reading these, so editing a constant here does not change what that object
 * sends, and the two must be kept in step.
 */
package com.lorralin.feature.vehicletracking.events

object VehicleTrackingEventHelper {
    const val LVE_TRACKING_SCREEN_NAME = "live_tracking_screen"

    /*** all property names*/
    const val BP = "BP"
    const val DP = "DP"
    const val DOJ = "doj"
    const val BUS_OPERATOR = "bus_operator"
    const val SOURCE_DESTINATION = "source_destination"
    const val OPEN_SCREEN = "openScreen"
    const val SCREEN_NAME = "screenName"
    const val LOB = "lob"
    const val USERTYPE = "userType"
    const val YB_CLICKS = "yb_clicks"
    const val YB_VALUES = "yb_values"
    const val VEHICLE_NO = "vehicleNo"
    const val YB_SERVICE_NO = "ybServiceNo"


    /*** basic property value */
    const val YB_BUS = "Bus"
    /**
     * Only the back-button event goes out under YB_CLICK_EVENT; the two rb names carry all other
     * clicks and loads.
     */
    const val YB_CLICK_EVENT = "yb_click_event"
    const val YB_RB_CLICK_EVENT = "yb_rb_click_event"
    const val YB_RB_LOAD_EVENT = "yb_rb_load_event"


    /*** all property values*/
    const val TAP_ON_CENTER_TO_YOUR_LOCATION = "tap on center to your location"
    const val TAP_ON_CENTER_TO_BUS_LOCATION = "tap on center to bus location"
    const val TAP_ON_CALL_BP = "tap on call BP"
    const val TAP_ON_CALL_DP = "tap on call DP"
    const val TAP_ON_CALL_BUS = "tap on call bus"
    const val TAP_ON_VIEW_DIRECTIONS = "tap on view directions"
    const val TAP_ON_VIEW_360_PHOTOS = "tap on view 360 photos"
    const val USER_TAPS_ON_BACK_BUTTON = "User taps on back button"
    const val BACK_BUTTON_TAPPED = "back button tapped"

    const val BUS_BUDDY_BUTTON = "Bus buddy button"
    const val TAP_ON_MAP_INDEX_ICON = "tap on Map Index Icon"

    const val TAP_ON_SHOW_X_STOPS = "Tap on show \"X\" stops"
    const val TAP_ON_HIDE_X_STOPS = "Tap on hide \"X\" stops"

    /**
     * ETA and ATA are the two yb_clicks values hasBusCrossedUserBp chooses between, ATA when
     * isUserBpCrossed is true.
     */
    const val ETA = "ETA"
    const val ATA = "ATA"
    const val TAP_ON_SHARE_TRACKING_LINK = "Tap on share tracking link"
    const val FEEDBACK_DISPLAYED = "feedback displayed"
    const val FEEDBACK_TAPPED = "feedback tapped"
    /**
     * Same text as the default openedFrom of onOpeningTrackerScreen.
     */
    const val WA_LINK = "WA link"
    const val AD_LOAD = "Ad Load"
    const val AD_CLICK = "Ad Click"
    const val RED_TV_CLICKED = "red_tv clicked"
    const val SELECTED_COUNTRY = "selected_country"

}
