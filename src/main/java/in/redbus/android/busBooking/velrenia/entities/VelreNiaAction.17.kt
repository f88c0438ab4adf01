package `in`.redbus.android.busBooking.velrenia.entities

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.entities.velrenia.RestStopsPoko
import com.lorralin.core.entities.velrenia.ReturnOfferPoko
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction
import com.lorralin.core.utils.flywheelUtils.UserAction

/**
 * Class to hold all the bus buddy [Action]s
 */
sealed interface VelreNiaAction : Action {

    /**
     * Serves only to group names: the nested types implement VelreNiaAction or AnalyticsAction
     * directly, never this interface, so a when over it has no cases.
     */
    sealed interface ReschedulePromptOnCancellationAction : VelreNiaAction {

        /**
         * The charge arrives already formatted as a String, so no currency or number handling
         * happens here.
         */
        data class OpenReschedulePromptOnCancellationAction(
            val currentRescheduleCharge: String
        ) : VelreNiaAction, UserAction, NavigateAction

        /**
         * This and the prompt analytics actions below are AnalyticsAction only, not
         * VelreNiaAction, so a when over VelreNiaAction never sees them.
         */
        data class ReschedulePromptDisplayedAction(
            val cancellationType: String
        ) : AnalyticsAction

        data class ReschedulePromptCTAClickAction(
            val cancellationType: String,
            val ctaType: String,
        ) : AnalyticsAction

        data class ReschedulePromptDismissedAction(
            val cancellationType: String,
            val tapType: String
        ) : AnalyticsAction

        object ReschedulePromptViewPolicyClickAction : AnalyticsAction

    }

    object SelfHelpDisplayedAction : VelreNiaAction, AnalyticsAction

    object SelfHelpClickedAction : VelreNiaAction, AnalyticsAction

    object SafetyPlusAuditAction : VelreNiaAction, AnalyticsAction

    object RetryLoadingTicketDetailsAction : VelreNiaAction, UserAction

    data class ScrollToPositionAction(val position: Int, val collapsingToolBar: Boolean) : VelreNiaAction, EventAction

    data class RestStopsLoadedAction(val restStops: List<Pair<RestStopsPoko.RSDetailPoko, Boolean>>) : VelreNiaAction

    @Deprecated("Replace with redDeal")
    data class ReturnTicketOfferLoadedAction(val returnOffer: ReturnOfferPoko) : VelreNiaAction

    data class ReturnTripAction(val eventDescription: String, val route: String) : VelreNiaAction, AnalyticsAction

    data class ScratchCardDataLoadedAction(val velreNiaScratchCardItemState: VelreNiaItemState.VelreNiaScratchCardItemState) : VelreNiaAction
}
