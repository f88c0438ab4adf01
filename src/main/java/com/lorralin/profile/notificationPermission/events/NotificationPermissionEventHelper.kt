/*
 * Holds the key names and fixed values used in the account analytics event payloads.
 */
package com.lorralin.profile.notificationPermission.events

object NotificationPermissionEventHelper {

    /**
     * These suffixes are appended to a section name after an underscore to form the click label.
     */
    const val NOTIFICATION_DISABLED = "Notification Disabled"
    const val NOTIFICATION_ENABLED = "Notification Enabled"
    const val MY_ACCOUNT_EVENT = "my_account_event"
    const val BOOKING_NOTIFICATION_SAVE_CLICKED = "Booking_Notification_Save_Clicked"
    const val PROMO_NOTIFICATION_SAVE_CLICKED = "Promo_Notification_Save_Clicked"
    const val MY_ACCOUNT_CLICKS = "my_account_clicks"
    const val MY_ACCOUNT_VALUES = "my_account_values"
    const val LOB = "lob"
    const val SELECTED_COUNTRY = "selected_country"
    const val USERTYPE = "userType"
    const val MY_ACCOUNT_BUS = "Bus"

}
