package `in`.redbus.android.busBooking.velrenia.entities

import com.alrovex.flywheel.Action
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction
import com.lorralin.core.utils.flywheelUtils.ErrorAction

sealed interface VelreNiaAction : Action {

    /**
     * Every flexi card action, including the error one, is also an AnalyticsAction. Payload-free
     * actions are objects, so every dispatch of one is the same instance.
     */
    sealed class FlexiCardAction : VelreNiaAction, AnalyticsAction {
        object StartCallPubSubAction : FlexiCardAction()
        data class RequestRescheduleCallAction(val userPhoneNo: String, val operatorPhoneNo: String): FlexiCardAction()
        object ShowChangeNoLayoutAction: FlexiCardAction()
        data class UpdateUserContactNumberAction(val userEnteredPhoneNo: String) : FlexiCardAction()
        data class ShowFeedbackInputScreenAction(val type: String): FlexiCardAction()
        data class SubmitFeedbackAction(val userPhoneNo: String, val feedback: Int) : FlexiCardAction()
        /**
         * Also an ErrorAction, whose exception member this class overrides.
         */
        data class ErrorRequestingRescheduleStatusUpdateAction(override val exception: Exception) : FlexiCardAction(), ErrorAction
        data class RequestRescheduleStatusUpdateAction(val callInitiatedResponse: VelreNiaItemState.VelreNiaFlexiCardItemState.CallInitiatedResponse) : FlexiCardAction()
        data class FlexiItemStateLoadedAction(
            val itemState: VelreNiaItemState.VelreNiaFlexiCardItemState
        ) : FlexiCardAction()
        data class CheckCallStatusAction(val userPhoneNo: String): FlexiCardAction()
    }

    /**
     * Declared directly under VelreNiaAction, not FlexiCardAction, so it is not an
     * AnalyticsAction.
     */
    data class FlexiCardDisplayEvent(val date: String, val time: String,val isFromMyTrips: Boolean) : VelreNiaAction
}
