/*
 * Suspending callable that reports a time-slot view event only when the short-route data has time
 * slots, so nothing is sent when data is null or timeSlot is empty. The key joins the source and
 * destination names with an underscore, so X and Y give X_Y, or null if either is missing.
 */
package com.lorralin.feature.home.countryscreen.idn

import com.lorralin.core.entities.common.RequestType
import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.model.ShortRoutesInfo

internal class BusScreenIDNDisplayComponents2_2 internal constructor(
    private val data: ShortRoutesInfo.ShortRoutesContentData?,
    private val model: HomeViewModel,
    private val provider: BaseEventProvider,
) {

    @Suppress("FunctionNaming")
    internal suspend operator fun invoke() {
        if (!data?.timeSlot.isNullOrEmpty()) {
            val sourceName = model.getSrcDstLocation(RequestType.SOURCE)?.name
            val destinationName = model.getSrcDstLocation(RequestType.DESTINATION)?.name
            val key =
                if (sourceName != null && destinationName != null) "${sourceName}_$destinationName" else null
            provider.onSRTimeSlotViewDisplayed(key)
        }
    }
}
