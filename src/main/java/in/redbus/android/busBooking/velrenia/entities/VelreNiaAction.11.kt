package `in`.redbus.android.busBooking.velrenia.entities

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.entities.velrenia.CTAQuestionStateResponse
import com.lorralin.core.entities.velrenia.RestStopsPoko
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.utils.flywheelUtils.UserAction

/**
 * Being sealed, every action is declared here, so a when over VelreNiaAction can be exhaustive.
 */
sealed interface VelreNiaAction : Action {

    /**
     * Unless overridden, the request uses screen "mybookings" and asks for NPS status; tin may be
     * null.
     */
    data class GetTicketDetailsAction(
        val tin: String?,
        val screen: String = "mybookings",
        val uuid: String? = null,
        val email: String? = null,
        val isNpsStatusRequired: Boolean = true
    ) : VelreNiaAction, UserAction

    @Deprecated("Replace with redDeal")
    object GetReturnTicketOfferAction : VelreNiaAction

    data class GetRestStopLocationsAction(val ticket: TicketDetailPoko) : VelreNiaAction, UserAction

    data class GetRestStopsAction(
        val ticket: TicketDetailPoko, val journeyStatus: VelreNiaScreenState.JourneyStatus
    ) : VelreNiaAction, UserAction

    data class GiveRestStopFeedbackAction(
        val restStop: RestStopsPoko.RSDetailPoko
    ) : VelreNiaAction, UserAction

    data class GetRefundStatusAction(
        val email: String?,
        val uuid: String?,
        val orderUuid: String?,
        val mobileNo: String?,
        val cancelRevamp: Boolean = false
    ) : VelreNiaAction

    object GetScratchCardDetail : VelreNiaAction



    data class GetTripRateCheckAction(val uuid: String) : VelreNiaAction
    interface GetQuestionForCTAFeedBackAction : VelreNiaAction {
        /**
         * This implements VelreNiaAction directly rather than GetQuestionForCTAFeedBackAction, so
         * checks on that interface match only the response action.
         */
        data class GetCTAFeedBackQuestionAction(val subType: Int) : VelreNiaAction, UserAction,
            NavigateAction
        /**
         * subType carries over the value from the request action.
         */
        data class GetCTAFeedBackQuestionResponseAction(
            val response:
            List<CTAQuestionStateResponse>, val subType: Int
        ) : GetQuestionForCTAFeedBackAction
    }
}
