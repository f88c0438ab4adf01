package com.lorralin.feature.srp.entities.actions

import android.os.Bundle
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.srp.searchV3.RtcOfferResponse
import com.lorralin.feature.srp.entities.general.SearchInputState
import com.lorralin.feature.srp.entities.states.ReturnTripData
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.TimeSlotFilter

/**
 * Sealed, so a `when` over these actions used as an expression must cover every subtype, and
 * adding one breaks such handlers until they are updated.
 */
sealed interface SrpScreenAction : Action {
    
    //    Search input values related action
    data class UpdateSearchInputAction(val searchInputState: SearchInputState) : SrpScreenAction
    data class UpdateSearchInputMetaAction(val meta: Bundle) : SrpScreenAction

    /**
     * Omitting the argument sends false (collapsed), not "leave unchanged"; the same default
     * applies to the route-type and time-slot flags below.
     */
    data class UpdateReturnPromoExpandStateAction(val isReturnPromoFilterExpand: Boolean = false) : SrpScreenAction

    data class UpdateReturnTripDataAction(val returnTripData: ReturnTripData) : SrpScreenAction
    data class UpdateReturnTripDataValuesAction(
        val returnTripNudgeShown: Boolean,
        val isReturnTripFlowEnabled: Boolean
    ) : SrpScreenAction

    data class UpdateRouteTypeAction(val isLongRoute: Boolean = false) : SrpScreenAction
    data class UpdateRtcOffersStateAction(val response: RtcOfferResponse) : SrpScreenAction
    /**
     * Accepts null, so handlers must cope with a missing id.
     */
    data class UpdateSearchIdFromOopsAction(val searchId: String?) : SrpScreenAction
    data class UpdateSectionHeaderUiItemAction(val sectionHeaderUiItem: SearchUiItemState.SectionHeaderUiItemState) : SrpScreenAction

//    Timeslot related actions
    data class UpdateSelectedTimeSlotFilterStateAction(val tappedSlotFilter: TimeSlotFilter) : SrpScreenAction
    data class UpdateShowTimeSlotAction(val showTimeSlot: Boolean = false) : SrpScreenAction
}
