/*
 * Sends analytics events for the My Account screen through the shared AnalyticsEngine instance.
 * Each public click method builds a fresh map and has putAccountParams fill it with the clicked
 * item and an optional value, plus line of business, app country and user type. sendEvent then
 * pushes that map under the my-account event name. openScreenEvent is the exception: it builds its
 * own map and pushes it under "openScreen" without the common fields.
 */
package com.lorralin.profile.myAccount.events

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.AuthUtil

import java.util.HashMap

object ProfileAnalyticEvents {

    /**
     * Writes the clicks entry, writes the values entry only when values is non-null, then copies
     * the three common fields into map.
     */
    private fun putAccountParams(
        map: HashMap<String, String>,
        clicks: String,
        values: String? = null
    ) {
        val hashMap = HashMap<String, String>()
        hashMap[ProfileEventHelper.LOB] = ProfileEventHelper.MY_ACCOUNT_BUS
        hashMap[ProfileEventHelper.SELECTED_COUNTRY] = AppUtils.getAppCountry()
        hashMap[ProfileEventHelper.USERTYPE] = AuthUtil.getUserType()
        map[ProfileEventHelper.MY_ACCOUNT_CLICKS] = clicks
        if (values != null)
            map[ProfileEventHelper.MY_ACCOUNT_VALUES] = values
        // The common keys differ from the clicks and values keys, so merging here overwrites
        // neither of them.
        map.putAll(hashMap)
    }

    /**
     * Every click method reports under one event name, so the map's clicks and values entries tell
     * the events apart.
     */
    private fun sendEvent(map: HashMap<String, String>) {
        AnalyticsEngine.getInstance()
            .pushEvent(ProfileEventHelper.MY_ACCOUNT_EVENT, map)
    }

    fun userClicksOnWomenSection() {
        val map = HashMap<String, String>()
        putAccountParams(map, ProfileEventHelper.WOMEN_CLICKED)
        sendEvent(map)
    }

    fun userClicksOnWomenKnowMore() {
        val map = HashMap<String, String>()
        // This uses the same clicks key as userClicksOnWomenSection, and only the values entry
        // marks it as the know-more tap.
        putAccountParams(map, ProfileEventHelper.WOMEN_CLICKED, ProfileEventHelper.KNOW_MORE)
        sendEvent(map)
    }

    /**
     * Reports the opt-in choice in the values entry: YES_OPTIN when isOpted is true, NO otherwise.
     */
    fun userOptsForWomen(isOpted: Boolean) {
        val map = HashMap<String, String>()
        putAccountParams(
            map = map, clicks = ProfileEventHelper.WOMEN_CLICKED,
            values = if (isOpted) ProfileEventHelper.YES_OPTIN else ProfileEventHelper.NO
        )
        sendEvent(map)
    }

    fun userClicksOnBack(sectionName: String) {
        val map = HashMap<String, String>()
        putAccountParams(map, ProfileEventHelper.BACK_BUTTON_TAPPED, sectionName)
        sendEvent(map)
    }

    /**
     * The caller's sectionName goes into the clicks entry and sectionItem into the values entry.
     */
    fun userClicksOnSectionItem(
        sectionName: String,
        sectionItem: String
    ) {
        val map = HashMap<String, String>()
        putAccountParams(map, sectionName, sectionItem)
        sendEvent(map)
    }

    fun userClicksOnAccountSettings(settingType: String? = null, value: String) {
        val map = HashMap<String, String>()
        // For example, settingType "language selection" gives "Account settings--> language
        // selection"; a null settingType leaves just "Account settings".
        val sb = StringBuilder(ProfileEventHelper.ACCOUNT_SETTINGS).apply {
            settingType?.let {
                this@apply.append("--> $it")
            }
        }.toString()
        putAccountParams(map, sb, value)
        sendEvent(map)
    }

    fun userClicksOnAd() {
        val map = HashMap<String, String>()
        // Passing a non-null value means the values entry is always written for this event.
        putAccountParams(map, ProfileEventHelper.AD_TAPPED, "")
        sendEvent(map)
    }

    fun userViewsOnAd() {
        val map = HashMap<String, String>()
        putAccountParams(map, ProfileEventHelper.AD_VIEWED, "")
        sendEvent(map)
    }

    fun userSelectsOptionInAboutUs(optionClicked: String) {
        val map = HashMap<String, String>()
        putAccountParams(map, ProfileEventHelper.ABOUT_REDBUS_SECTION_INSIDE, optionClicked)
        sendEvent(map)
    }

    fun userClicksOnChangePreference(
        type: String,
        value: String
    ) {
        val map = HashMap<String, String>()
        putAccountParams(map, type, value)
        sendEvent(map)
    }

    fun ratingAppIsDisplayed() {
        val map = HashMap<String, String>()
        putAccountParams(map, ProfileEventHelper.RATING_POPUP_DISPLAYED)
        sendEvent(map)
    }


    /**
     * The feedback flag picks the clicks text, and the rating string goes into the values entry.
     */
    fun appRatingEvents(rating: String, isFeedbackGiven: Boolean) {
        val appRatingType = if (isFeedbackGiven) {
            ProfileEventHelper.RATED_WITH_FEEDBACK
        } else {
            ProfileEventHelper.RATED_WITHOUT_FEEDBACK
        }

        val map = HashMap<String, String>()
        putAccountParams(map, appRatingType, rating)
        sendEvent(map)
    }

    /**
     * The same screenName is stored under both the screenName and page keys, and the event type is
     * fixed to "openScreen".
     */
    fun openScreenEvent(screenName: String){
        val map = HashMap<String, String>().apply {
            val value12 = screenName
            put(ProfileEventHelper.SCREEN_NAME, value12)
            put(ProfileEventHelper.EVENT_TYPE, "openScreen")
        }
        map[ProfileEventHelper.PAGE] = screenName
        AnalyticsEngine.getInstance()
            .pushEvent("openScreen", map)
    }
}
