/*
 * Holds the live-tracking feedback state; by default the sheet is closed, the selected index is -1
 * and nothing is submitted.
 */
package com.lorralin.feature.velrenia.entities.states

import com.lorralin.core.liveTracking.LiveTrackingRating

data class LiveTrackingFeedbackData (
    val openBottomSheet: Boolean = false,
    val selectedIndex: Int = -1,
    val tagList:HashMap<String,String>? = null,
    val isLTFeedbackSubmitted: Boolean = false,
    val ltRatingList : List<LiveTrackingRating>?=null
)
