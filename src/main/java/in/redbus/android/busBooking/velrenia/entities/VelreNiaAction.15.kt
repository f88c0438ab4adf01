package `in`.redbus.android.busBooking.velrenia.entities

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.entities.velrenia.PackageCancellationPolicyPoko
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction
import com.lorralin.core.utils.flywheelUtils.UserAction

// Actions of the bus buddy flow; each one carries the data for a single event.
sealed interface VelreNiaAction : Action {

    data class OpenUserFeedbackScreenAction(
        val ticket: TicketDetailPoko,
        val ratingCount: Int
    ) : VelreNiaAction, UserAction, NavigateAction

    /**
     * Carries no data, so one shared instance serves every dispatch and compares equal to itself.
     */
    object OpenSurveyLinkInfoScreenAction : VelreNiaAction, UserAction, NavigateAction

    object OpenWalletHistoryScreenAction : VelreNiaAction, UserAction, NavigateAction

    data class OpenWebViewScreenAction(
        val redirectionURL: String
    ) : VelreNiaAction, UserAction, NavigateAction

    /**
     * Only url is required; a caller passing just a url gets externalSettings true and
     * addDefaultHeaders false.
     */
    data class OpenWebViewV2ScreenAction(
        val url: String,
        val formSubmissionIntent: String? = null,
        val itemType: String? = null,
        val title: String? = null,
        val externalSettings: Boolean = true,
        val addDefaultHeaders: Boolean = false,
        val exitUrl: String? = null
    ) : VelreNiaAction, UserAction, NavigateAction

    data class OpenSocialDistancingBottomSheet(
        val state: VelreNiaItemState.VelreNiaSocialDistanceItemState
    ) : VelreNiaAction, UserAction, NavigateAction

    /**
     * Has no UserAction or NavigateAction marker; it only carries loaded data.
     */
    data class PackageCancellationPolicyLoadedAction(
        val packageCancellationPolicies: List<PackageCancellationPolicyPoko>
    ) : VelreNiaAction

    data class PartnerOfferClickedAction(
        val eventAction: String,
        val eventLabel: String
    ) : VelreNiaAction, AnalyticsAction

    data class PointContainerLoadedAction(
        val pointContainer: VelreNiaScreenState.PointContainer
    ) : VelreNiaAction

    /**
     * Implements only AnalyticsAction, not VelreNiaAction, so an exhaustive when over
     * VelreNiaAction never covers it.
     */
    data class PolicyPopupDismissedAction(
        val dismissType: String
    ) : AnalyticsAction

}
