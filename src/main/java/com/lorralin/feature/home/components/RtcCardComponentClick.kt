package com.lorralin.feature.home.components

import android.app.Activity
import android.content.Context
import com.lorralin.core.entities.home.RtcTravelV2Item
import com.lorralin.core.utils.communicator.AppCommunicatorHelper

/**
 * Opens the RTC home screen for the card's item, then passes the English RTC name to [onClick].
 */
class RtcCardComponentClick(
    private val context : Context?,
    private val item : RtcTravelV2Item,
    private val onClick : (String) -> Unit
): (Any) -> Unit{
    override fun invoke(p1: Any) {
        // When the core communicator is null, no screen opens but onClick still runs.
        AppCommunicatorHelper.getCoreCommunicatorInstance()?.let {
            // The context must be an Activity; a null or other Context throws here.
            it.openRtcHomeScreen(context as Activity, item.rtcId, item.rtcNameInEnglish, item.rtcNameInVernacular, item.rtcNudges.map {it.content}, item.image)
        }
        onClick(item.rtcNameInEnglish)
    }
}
