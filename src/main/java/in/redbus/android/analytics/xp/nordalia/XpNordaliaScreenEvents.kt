package `in`.redbus.android.analytics.xp.nordalia

/**
 * These are the event names passed to NordaliaEventsTracker.trackEvents, and all of them share the
 * "android_xp_" prefix.
 */
object XpNordaliaScreenEvents {

    const val XP_HOME = "android_xp_home_screen_launch"
    const val XP_SEARCH = "android_xp_search"
    const val XP_DETAILS = "android_xp_details_launch"
    const val XP_ADDITIONAL_DETAILS = "android_xp_adn_details_launch"
    const val XP_CUST_INFO = "android_xp_custinfo_launch"
    const val XP_CONFIRMATION = "android_xp_confirmation"
    const val XP_PAYMENT = "android_xp_payment_launch"

}
