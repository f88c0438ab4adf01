/*
 * Handles a tap on a short-route time slot at a given index by taking that slot from the view
 * model's bottom-sheet info. It then opens one of two screens through SearchWidgetHelper, reports
 * the tap to the event provider with a source_destination key, and finally clears the short-routes
 * data. All state is read from the view model at call time.
 */
package com.lorralin.feature.home.countryscreen.idn

import android.content.Context
import androidx.activity.ComponentActivity
import com.lorralin.core.entities.common.RequestType
import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.helpers.SearchWidgetHelper
import com.lorralin.feature.home.model.ShortRoutesInfo
import kotlin.Pair

@Suppress("ComplexCondition")
internal class BusScreenIDNDisplayComponents2Proceed1 internal constructor(
    private val model: HomeViewModel,
    private val context: Context,
    private val data: ShortRoutesInfo.ShortRoutesContentData?,
    private val provider: BaseEventProvider,
) {
    operator fun invoke(index: Int)
    {
        // Throws IndexOutOfBoundsException if index is outside the slot list; a null anywhere
        // earlier in the chain gives a null slot instead.
        val slot = model.shortRoutesBottomSheetInfo.value?.response?.shortRouteShuttleMeta?.shortRouteSlotInfoList?.get(index)
        val slotId = slot?.slotId
        val slotDisplay = slot?.slotDisplay

        // All three conditions must hold for the short-route path; otherwise, including when the
        // slot is null, the else branch runs.
        if (model.shortRoutesBottomSheetInfo.value?.isBPDPFlow == true && slotId != null && slotDisplay != null) {
            val bpDPTimeSlotDetails =
                Pair(slotId,slotDisplay)

            // Requires the selected date, source and destination to be set in the view model; each
            // !! throws if one is missing.
            SearchWidgetHelper.openSrpScreenFromShortRouteFlow(
                context,
                selectedTimeSlot = bpDPTimeSlotDetails,
                doj = model.selectedDate.value!!,
                src = model.getSrcDstLocation(RequestType.SOURCE)!!,
                dst = model.getSrcDstLocation(RequestType.DESTINATION)!!,
            )
        } else {
            // The cast throws ClassCastException unless context is a ComponentActivity; slot may
            // be null here and is passed on as is.
            SearchWidgetHelper.launchSearchScreen(
                context as ComponentActivity,
                src = model.getSrcDstLocation(RequestType.SOURCE)!!,
                dst = model.getSrcDstLocation(RequestType.DESTINATION)!!,
                dateOfJourney = model.selectedDate.value!!,
                timeSlot = slot,
                totalCount = model.shortRoutesBottomSheetInfo.value?.shortRouteData?.count,
                srcType = model.shortRoutesBottomSheetInfo.value?.response?.srcType,
                destType = model.shortRoutesBottomSheetInfo.value?.response?.dstType,
                totalTimeSlots = model.shortRoutesBottomSheetInfo.value?.response?.shortRouteShuttleMeta?.shortRouteSlotInfoList,
                returnPromoData = data?.returnPromoData,
                returnPromoDataList = model.returnPromoDataList.value,
                cheaperThanCounterText = model.shortRoutesBottomSheetInfo.value?.response?.promoHeaderText,
            )
        }
        
        // Source "X" and destination "Y" give the key "X_Y"; if either name is missing, key is
        // null.
        val sourceCity = model.getSrcDstLocation(RequestType.SOURCE)?.name?.plus("_")
        val destinationCity = model.getSrcDstLocation(RequestType.DESTINATION)?.name
        val key = if(sourceCity != null && destinationCity !=null) "$sourceCity$destinationCity" else null
        
        // The event depends only on the slot's hasRedDeal flag; a null slot counts as having no
        // deal.
        if (slot?.hasRedDeal == true) {
            provider.onSRTimeSlotRedDealTapped(key)
        } else {
            provider.onSRTimeSlotTapped(key)
        }
        // Runs on both navigation paths, after the tap event has been sent.
        model.clearShortRoutesData()
    }
    
}
