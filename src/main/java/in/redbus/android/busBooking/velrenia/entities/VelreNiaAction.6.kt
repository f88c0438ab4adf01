package `in`.redbus.android.busBooking.velrenia.entities

import android.content.Intent
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.entities.common.cancellation.CancellationPolicyForTicketResponse
import com.lorralin.core.entities.seat.CancelPolicyV2
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction
import com.lorralin.core.utils.flywheelUtils.UserAction

/**
 * Sealed, so a when over it must handle every subtype.
 */
sealed interface VelreNiaAction : Action {

    data class ChangeRtrTimerStatusAction(
        val isRtrFlowTimerRunning: Boolean,
    ) : VelreNiaAction

    data class ChangeWakeUpCallStatusAction(
        val isWakeUpCallEnabled: Boolean,
    ) : VelreNiaAction, UserAction

    data class CancelScheduledLocalPushForTicketAction(
        val ticketUUID: String?,
        val ticketNo: String?,
        val isRescheduled: Boolean,
    ) : VelreNiaAction, Action

    data class CheckShouldOpenBusSearchScreenForReturnTripRedDealAction(
        val intent: Intent,
    ) : VelreNiaAction, EventAction


    data class CheckIfTicketIsCancellableAction(
        val tin: String, val uuid: String, val email: String, val mobileNo: String,
    ) : VelreNiaAction


    /**
     * Both fields are nullable and nothing here ties one to the other, so a handler must check
     * each.
     */
    data class CancelPolicyForTicketLoadedAction(
        val cancellationPolicyForTicketResponse: CancellationPolicyForTicketResponse?,
        val exception: Exception?,
    ) : VelreNiaAction

    sealed interface CancelReschedulePolicyAction : VelreNiaAction {
        /**
         * Email defaults to null, so a tin alone is enough to build this action.
         */
        data class GetCancelReschedulePolicyAction(
            val tin: String,
            val email: String? = null,
        ) : CancelReschedulePolicyAction, AnalyticsAction

        data class CancelReschedulePolicyLoadedAction(
            val cancelPolicyV2: CancelPolicyV2?,
        ) : CancelReschedulePolicyAction, NavigateAction

        /**
         * Implements only AnalyticsAction, not CancelReschedulePolicyAction or VelreNiaAction, so
         * a when over VelreNiaAction never sees it despite the nesting.
         */
        data class RefundRescheduleCardDisplayedAction(val isTppPolicy: String) : AnalyticsAction
    }
}
