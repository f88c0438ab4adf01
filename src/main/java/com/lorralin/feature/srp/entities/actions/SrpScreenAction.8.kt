package com.lorralin.feature.srp.entities.actions

import android.content.Context
import com.alrovex.flywheel.Action
import com.lorralin.feature.srp.entities.states.FilterCoachMarkState
import com.lorralin.feature.srp.entities.states.Group
import com.lorralin.feature.srp.entities.states.TupleCoachMarkState
import java.util.Calendar
import java.util.Date

/**
 * Sealed, so an exhaustive `when` over these actions must name every subtype, and adding one
 * breaks each such handler until it is covered.
 */
sealed interface SrpScreenAction : Action {

    /**
     * Only the date is required; every flag defaults to false.
     */
    data class SetCalendarValuesAction(
        val isGroupFlow : Boolean = false,
        val data: Date,
        val fromRedDealConfirmAction: Boolean = false,
        val isFromBOCard: Boolean = false,
        val isFromReturnPromoScreen: Boolean = false
    ) : SrpScreenAction

    data class SetGroupValueAction(
        val value: Boolean,
        val groupType: Group
    ) : SrpScreenAction

    data class SetLadySingleSeatCheckedAction(
        val context: Context,
        val enabled: Boolean
    ) : SrpScreenAction

    data class SetReturnTripDateAndLadySeatAction(
        val isSingleLadySeatSelected: Boolean = false,
        val returnTripDate: Calendar,
        val isOptedForReturnTrip: Boolean = false
    ) : SrpScreenAction

    data class SaveRedDealStateAction(val isRedDealFilterPresent: Boolean) : SrpScreenAction

    /**
     * Nullable, so the flag has three values rather than two.
     */
    data class SaveAnimateRedDealAction(val animateRedDeal: Boolean?) : SrpScreenAction


    data class SendLogsForBoADTrackingAction(val url : String) : SrpScreenAction

    data class SendLogsForSponsorTrackingAction(val url : String) : SrpScreenAction

    /**
     * Both states default to null, so this can carry either one, both or neither.
     */
    data class SetCoachMark(val filterCoachMarkState: FilterCoachMarkState? = null,val tupleCoachMarkState: TupleCoachMarkState? = null) : SrpScreenAction


}
