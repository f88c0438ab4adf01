package `in`.redbus.android.busBooking.velrenia.entities

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction
import com.lorralin.core.utils.flywheelUtils.ErrorAction

sealed interface VelreNiaAction : Action {

    sealed interface VelreNiaBoardingPassAction: VelreNiaAction {
        /**
         * terminalNumber may be null.
         */
        data class GetVelreNiaBoardingPassAction(val terminalNumber: String?) : VelreNiaBoardingPassAction
        /**
         * Carries the tapped item's full state, so the navigation handler needs no second lookup.
         */
        data class VelreNiaBoardingPassClickAction(val state: VelreNiaItemState.VelreNiaBoardingPassDetailsItemState) :
            VelreNiaBoardingPassAction, NavigateAction

        data class VelreNiaBoardingPassCardClickedAnalyticsAction(val status: String) :
            VelreNiaBoardingPassAction, AnalyticsAction

        data class VelreNiaBoardingPassCardDisplayedAnalyticsAction(val status: String) :
            VelreNiaBoardingPassAction, AnalyticsAction
    }

    sealed interface BpFeedbackAction : VelreNiaAction {

        data class GetBpFeedbackStateAction(
            val ticket: TicketDetailPoko,
            val journeyStatus: VelreNiaScreenState.JourneyStatus
        ) : BpFeedbackAction
        data class BpFeedBackStateLoadedAction(val showBpFeedbackCta: Boolean) : BpFeedbackAction
        /**
         * ErrorAction requires the exception to be overridden, so errors are handled through that
         * interface.
         */
        data class ErrorGettingBpFeedBackStateAction(override val exception: Exception) : BpFeedbackAction, ErrorAction
        object OpenBpFeedbackScreenAction : BpFeedbackAction, NavigateAction
    }

    /**
     * Declared inside VelreNiaAction but implements only NavigateAction, so an exhaustive when
     * over VelreNiaAction never includes it.
     */
    data class BpDpFeedbackShown(val gaTag: String, val questionSegmentGA: String) : NavigateAction
}
