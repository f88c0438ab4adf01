package `in`.redbus.android.busBooking.velrenia.entities

import androidx.lifecycle.MutableLiveData
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction
import com.lorralin.core.utils.flywheelUtils.UserAction

/**
 * Sealed, so a when over VelreNiaAction can be exhaustive without an else branch.
 */
sealed interface VelreNiaAction : Action {

    data class SetCurrentScreenAction(val screen: VelreNiaScreenState.Screen) : VelreNiaAction, NavigateAction
    data class SetRtrCountDownTimerAction(val rtrCountdown: MutableLiveData<Long>) :
        VelreNiaAction

    data class SetScreenTitleAction(val title: String) : VelreNiaAction
    data class SetLottieAnimationStatusAction(val showLottie: Boolean) :
        VelreNiaAction

    data class SetTicketCancellationStatusAction(val isTicketCancelled: Boolean) :
        VelreNiaAction

    data class SetJourneyStatusAction(val journeyStatus: VelreNiaScreenState.JourneyStatus) : VelreNiaAction

    data class SendTicketDetailsToWhatsAppAction(
        val rbBusinessWhatsAppNumber: String?,
        val ticketInfo: String
    ) : VelreNiaAction, UserAction, NavigateAction

    data class SendTicketOnTelegramAppAction(val shareEndPoint: String) :
        VelreNiaAction, UserAction, NavigateAction

    /**
     * Implements only AnalyticsAction, not VelreNiaAction, so it sits outside the sealed hierarchy
     * and exhaustive checks over VelreNiaAction skip it.
     */
    data class SendScrollDepthAction(
        val className: String?,
        val position: Int,
        val gaTag: String
    ) : AnalyticsAction

    /**
     * payload and once default to null and false, so a bare event name is enough.
     */
    data class SendEventAction(
        val name: String,
        val payload: Map<String, Any>? = null,
        val once: Boolean = false
    ) : VelreNiaAction,
        AnalyticsAction

    data class SendAdsEventAction(
        val adName: String,
        val gaAction: String
    ) : VelreNiaAction,
        AnalyticsAction
}
