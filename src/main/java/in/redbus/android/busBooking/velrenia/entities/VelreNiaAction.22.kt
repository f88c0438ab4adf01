package `in`.redbus.android.busBooking.velrenia.entities

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.lorralin.core.entities.velrenia.RestStopsPoko
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction
import com.lorralin.core.utils.flywheelUtils.UserAction

interface VelreNiaAction: Action {

    /**
     * Carries no data, so one shared instance serves every dispatch.
     */
    object UserCardRefreshed : VelreNiaAction, AnalyticsAction

    data class ToggleBubbleTrackerAction(val isBubbleTrackerEnabled: Boolean) :
        VelreNiaAction, UserAction

    data class TripRateCheckStateChangeAction(
        val isRated: Boolean,
        val isUserEligibleToRate: Boolean,
        val ratingCount: Int
    ) : VelreNiaAction, EventAction

    data class UpdatePromoAnimationShownAction(val isShown: Boolean) : VelreNiaAction

    /**
     * Positional Triple, so the parts are read as first, second and third; the detail and the
     * exception may each be null.
     */
    data class UpdateRestStopFeedbackAction(val restStopForFeedback: Triple<RestStopsPoko.RSDetailPoko?, Boolean, Exception?>) :
        VelreNiaAction

    /**
     * refundStatusMessage is the only parameter with a default, and later ones have none, so a
     * caller can only leave it out by passing the following arguments by name.
     */
    data class UpdateTicketIdAction(
       val refundAmount: String,
       val currentTicketId: String?,
       val currentUuId: String?,
       val currentOrderId: String?,
       val currentOrderUuid: String?,
       val newTicketId: String?,
       val newOrderId: String?,
       val cancelledPassengers: Map<String, String>?,
       val travelProtectRefundText: String?,
       val travelProtectClaimLink: String?,
        val coverGeniusRefundText: String?,
        val refundStatusMessage: String? = null,
        val coverGeniusClaimLink: String?,
        val isRefundAmountAvailable: Boolean,
        val isQuickRefundUiEnabled: Boolean,
        val refundMode: Int?,
        val timeTakenForRefundCredit: String?,
        val arn: String?
    ) : VelreNiaAction
}
