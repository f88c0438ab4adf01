/*
 * Builds flat key-value maps describing rating and review interactions and pushes each one to the
 * AnalyticsEngine singleton under one of two event names. The bottom-sheet methods and
 * sendOnMicSpeechEvent report under the bus buddy click event. The mic, keyboard and submit
 * handlers fill a map with a click label, experiment variant, user type and app language, then
 * hand it to pushSpeechToTextEvent. Every call builds a fresh map and reads user and app settings
 * at call time, so nothing is kept between calls and no call order is needed.
 */
package com.lorralin.core.ratingsandreview.analytics

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.events.EventHelper
import helpers.MapPutHelper

object RatingAndReviewAnalyticsEvents {

    // Events
    const val BUS_BUDDY_CLICK_EVENT = "bus_buddy_click_event"
    const val POKUS_EXP_SPEECH_TO_TEXT_EVENT = "pokus_experiment_speech_to_text"

    const val BUS_BUDDY_CLICKS = "velreNia_clicks"
    const val BUS_BUDDY_VALUES = "velreNia_values"
    const val POKUS_EXP_CLICKS = "ab_exp_clicks"
    const val POKUS_EXP_VALUES = "ab_exp_values"
    const val POKUS_EXP_VARIANT = "variantName"
    const val LOB = "lob"
    const val BUS = "bus"
    const val USER_TYPE = "userType"
    const val SELECTED_COUNTRY = "selected_country"
    const val IS_MRI_CONSUMED = "is_mriConsumed"
    const val RTC = "rtc"

    /**
     * Records the bottom sheet opening with src as the click label; unlike the submit method
     * below, the map carries no value entry.
     */
    fun onGoogleNativeMockBottomSheetOpen(src: String) {
        val coreCommunicatorInstance = AppCommunicatorHelper.getCoreCommunicatorInstance()
        AnalyticsEngine.getInstance().pushEvent(
            BUS_BUDDY_CLICK_EVENT, hashMapOf<String, Any>(
                BUS_BUDDY_CLICKS to src
            ).apply {
                // User type is added only when both the communicator instance and its user type
                // are non-null; otherwise the key is left out of the event.
                coreCommunicatorInstance?.getUserType()?.also {
                    put(USER_TYPE, it)
                }
                put(SELECTED_COUNTRY, AppUtils.getAppCountry())
            }
        )
    }

    fun onGoogleNativeMockBottomSheetSubmit(src: String, value: Int) {
        val coreCommunicatorInstance: CommunicatorValueProvider? =
            AppCommunicatorHelper.getCoreCommunicatorInstance()
        AnalyticsEngine.getInstance().pushEvent(
            BUS_BUDDY_CLICK_EVENT, hashMapOf<String, Any>(
                BUS_BUDDY_CLICKS to src
            ).apply {
                // The rating is stored here as an Int, whereas sendOnMicSpeechEvent stores its
                // value under the same key as a String.
                put(BUS_BUDDY_VALUES, value)
                coreCommunicatorInstance?.getUserType()?.also {
                    put(USER_TYPE, it)
                }
                put(SELECTED_COUNTRY, AppUtils.getAppCountry())
            }
        )
    }

    fun onMicClickAction(speechLength: Int, pokusVariant: String) {
        val pushEventMap = HashMap<String, Any>().apply {
            put(POKUS_EXP_CLICKS, "tap the mic")
            // The speech length and variant go in through MapPutHelper, which is given this map
            // and both keys, instead of the direct put that onOpenKeyboardClickAction uses.
            MapPutHelper.putIntAndPair(speechLength, this, POKUS_EXP_VALUES, POKUS_EXP_VARIANT, pokusVariant)
            put(USER_TYPE, EventHelper.getNewUserType())
            put("language", AppUtils.getAppLanguage())
        }

        pushSpeechToTextEvent(pushEventMap)
    }

    fun onOpenKeyboardClickAction(pokusVariant: String) {
        val pushEventMap = HashMap<String, Any>().apply {
            put(POKUS_EXP_CLICKS, "open the keyboard")
            // A keyboard open has no length to report, so only the variant is put, and directly.
            put(POKUS_EXP_VARIANT, pokusVariant)
            put(USER_TYPE, EventHelper.getNewUserType())
            put("language", AppUtils.getAppLanguage())
        }

        pushSpeechToTextEvent(pushEventMap)
    }

    fun onSubmitClickAction(reviewLength: Int, pokusVariant: String) {
        val pushEventMap = HashMap<String, Any>().apply {
            put(POKUS_EXP_CLICKS, "submit the review")
            MapPutHelper.putIntAndPair(reviewLength, this, POKUS_EXP_VALUES, POKUS_EXP_VARIANT, pokusVariant)
            put(USER_TYPE, EventHelper.getNewUserType())
            put("language", AppUtils.getAppLanguage())
        }

        pushSpeechToTextEvent(pushEventMap)
    }

    /**
     * Shared sink for the three experiment handlers, which differ only in the map they build.
     */
    private fun pushSpeechToTextEvent(pushEventMap: HashMap<String, Any>) {
        AnalyticsEngine.getInstance().pushEvent(
            POKUS_EXP_SPEECH_TO_TEXT_EVENT, pushEventMap
        )
    }

    fun sendOnMicSpeechEvent(speechLength: Int) {
        AnalyticsEngine.getInstance().pushEvent(
            BUS_BUDDY_CLICK_EVENT,
            HashMap<String, Any>().apply {
                // The outer map only copies the inner map's entries, so the pushed event holds the
                // same keys and values.
                putAll(
                    hashMapOf<String, Any>(
                        BUS_BUDDY_CLICKS to "mic option clicked",
                    ).apply {
                        speechLength.toString().also {
                            put(BUS_BUDDY_VALUES, it)
                        }
                        put("screenName", "rating screen")
                        put("sectionRank", "NA")
                        put(LOB, BUS)
                        put(USER_TYPE, EventHelper.getNewUserType())
                        // Country here comes from getAppCountryISO, while the bottom-sheet events
                        // fill the same key from getAppCountry.
                        put(SELECTED_COUNTRY, AppUtils.getAppCountryISO())
                        put(IS_MRI_CONSUMED, "Yes")
                        put(RTC, "Private")
                        // This map is merged last, so any key it shares with the entries above
                        // replaces their value.
                        putAll(EventHelper.getDefaultEventMap(BUS))
                    }
                )
            }
        )
    }
}
