/*
 * Map keys and fixed values for profile analytics events, shared as compile-time constants.
 * ProfileAnalyticEvents uses some of them as map keys and others as clicks or values text.
 */
package com.lorralin.profile.myAccount.events

object ProfileEventHelper {
    const val RATED_WITHOUT_FEEDBACK = "rating submitted without feedback"
    const val RATED_WITH_FEEDBACK = "rating submitted with feedback"
    const val WOMEN_CLICKED = "Women_clicked"
    const val PAGE = "page"
    const val KNOW_MORE = "Know_more"
    /**
     * Key for the line-of-business field; putAccountParams always pairs it with MY_ACCOUNT_BUS.
     */
    const val LOB = "lob"
    const val RATING_POPUP_DISPLAYED = "rating popup displayed"
    const val MY_ACCOUNT_BUS = "Bus"
    /**
     * Key for the clicks entry, which names the action being reported.
     */
    const val MY_ACCOUNT_CLICKS = "my_account_clicks"
    const val EVENT_TYPE = "uxEventType"
    const val YES_OPTIN = "Yes_optin"
    const val NO = "No"
    const val SELECTED_COUNTRY = "selected_country"
    const val BACK_BUTTON_TAPPED = "back button tapped"
    const val ACCOUNT_SETTINGS = "Account settings"
    const val MY_ACCOUNT_EVENT = "my_account_event"
    /**
     * Key for the optional detail entry; it is left out when no value is given.
     */
    const val MY_ACCOUNT_VALUES = "my_account_values"
    const val AD_TAPPED = "Ad tapped"
    const val AD_VIEWED = "Ad viewed"
    const val ABOUT_REDBUS_SECTION_INSIDE = "About travelco section inside"
    /**
     * Upper-case key, a separate string from LOB, so the two are never the same map entry.
     */
    const val LOB_ = "LOB"
    const val SOURCE = "SOURCE"
    const val RB = "Travelco"
    const val USERTYPE = "userType"
    const val USERTYPE_ = "USERTYPE"
    const val IRCTC_URL = "IRCTC_URL"
    const val MY_ACCOUNT_SCREEN = "my account screen"
    const val COUNTRY_SELECTION = "country selection"
    const val LANGUAGE_SELECTION = "language selection"
    const val CURRENCY_SELECTION = "currency selection"
    const val DELETE_ACCOUNT = "delete account"
    const val DELETE_MY_ACCOUNT = "delete my account"
    const val KEEP_MY_ACCOUNT_WITH_REDBUS = "keep my account with travelco"
    const val LOGOUT = "log out"
    const val YES_LOGOUT = "Yes, log out"
    const val CANCEL = "Cancel"
    /**
     * Used with PAGE and EVENT_TYPE only in the openScreen event.
     */
    const val SCREEN_NAME = "screenName"
}
