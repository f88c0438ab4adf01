/*
 * Builds analytics parameter maps. getEventNames turns a short screen tag into its loaded-event
 * and screen strings, and busScoreEvents puts those into a map with the experiment value, variant
 * and source–destination pair. getDefaultEventMap supplies the common lob, user type and country
 * fields, and getNewUserType joins sign-in state and a new-user flag into one label. The
 * communicator is read through a nullable instance, so calls made while it is null fall back to
 * defaults.
 */
package com.lorralin.core.utils.events

import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.communicator.AppCommunicatorHelper

object EventHelper {

    // Maps a screen tag to its (loaded event, screen name) pair
    fun getEventNames(eventTAB: String): Pair<String, String> {
        // Tags are matched exactly and case-sensitively, so any other tag, such as "srp", yields
        // two empty strings.
        return when (eventTAB) {
            EventConstants.BusScoreSortAbExpConstants.SEARCH_PAGE -> Pair(
                EventConstants.BusScoreSortAbExpConstants.SRP_LOAD,
                EventConstants.BusScoreSortAbExpConstants.SRP_SCREEN
            )

            EventConstants.BusScoreSortAbExpConstants.CUST_INFO -> Pair(
                EventConstants.BusScoreSortAbExpConstants.CI_LOAD,
                EventConstants.BusScoreSortAbExpConstants.CI_SCREEN
            )

            EventConstants.BusScoreSortAbExpConstants.SEAT_LAYOUT -> Pair(
                EventConstants.BusScoreSortAbExpConstants.SL_LOAD,
                EventConstants.BusScoreSortAbExpConstants.SL_SCREEN
            )

            EventConstants.BusScoreSortAbExpConstants.TICKET_LOAD -> Pair(
                EventConstants.BusScoreSortAbExpConstants.TY_LOAD,
                EventConstants.BusScoreSortAbExpConstants.TY_SCREEN
            )

            EventConstants.BusScoreSortAbExpConstants.PAYMENTS -> Pair(
                EventConstants.BusScoreSortAbExpConstants.PAYMENT_LOAD,
                EventConstants.BusScoreSortAbExpConstants.PAYMENT_SCREEN
            )

            else -> Pair("", "")
        }
    }

    fun busScoreEvents(
        key: String,
        sd: String,
        variant: String
    ): HashMap<String, Any> {
        // Example: busScoreEvents("SL", "BLR-HYD", "B") gives screenName "seat layout screen",
        // ab_exp_clicks "seat layout loaded", ab_exp_values "bus_score", variantName "B" and
        // source_destination "BLR-HYD".
        val map = HashMap<String, Any>()
        // getEventNames runs twice, once for each half of the pair, and an unknown key stores
        // empty strings rather than leaving the entries out.
        map[EventConstants.BusScoreSortAbExpConstants.SCREEN_NAME] =
            getEventNames(key).second
        map[EventConstants.BusScoreSortAbExpConstants.AB_EXP_CLICKS] =
            getEventNames(key).first
        map[EventConstants.BusScoreSortAbExpConstants.AB_EXP_VAL] =
            EventConstants.BusScoreSortAbExpConstants.AB_EXP
        map[EventConstants.BusScoreSortAbExpConstants.VARIANT] = variant
        map[EventConstants.BusScoreSortAbExpConstants.SD_PAIR] = sd
        return map
    }

    fun getDefaultEventMap(lob: String): Map<String, Any> {
        return hashMapOf<String, Any>().apply {
            put(EventConstants.LOB, lob)
            put(EventConstants.USERTYPE, AuthUtil.getUserType())
            // The apply still runs when the communicator or its country is null, because only
            // getCountry is skipped by the safe call; this is then null, so the key gets "NA", and
            // put targets the outer map.
            AppCommunicatorHelper.coreCommunicatorInstance?.getCountry().apply {
                put(EventConstants.SELECTED_COUNTRY, this ?: "NA")
            }
        }
    }

    /**
     * Example: signed in with isNewUser true gives "RETURNING_NEW", and a null communicator gives
     * "GUEST_RETURNING" because both checks fall to else.
     */
    fun getNewUserType(): String {
        return StringBuilder().apply {
            if (AppCommunicatorHelper.coreCommunicatorInstance?.isUserSignedIn() == true)
                append("RETURNING")
            else
                append("GUEST")

            // Only a value equal to true counts, so a missing key, a null map or a false value all
            // give "_RETURNING".
            if (AppCommunicatorHelper.coreCommunicatorInstance?.getIsNewUserMap()?.get("isNewUser") == true)
                append("_NEW")
            else
                append("_RETURNING")
        }.toString()
    }

}
