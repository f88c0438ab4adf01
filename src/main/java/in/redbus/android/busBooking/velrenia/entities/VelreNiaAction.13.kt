package `in`.redbus.android.busBooking.velrenia.entities

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction
import com.lorralin.core.utils.flywheelUtils.UserAction

/**
 * Every entry here is also a NavigateAction, and most are UserAction too, so the set of marker
 * interfaces on each entry decides how it is classified.
 */
interface VelreNiaAction : Action {
    data class OpenHelpScreenAction(val openHelpScreenDirectly: Boolean = false) : VelreNiaAction,
        UserAction, NavigateAction

    /**
     * Payload-free actions are objects, so there is one shared instance.
     */
    object OpenHomeScreenAction : VelreNiaAction, UserAction, NavigateAction

    data class OpenFullScreenLiveTrackingScreenAction(val position: Int) : VelreNiaAction,
        UserAction, NavigateAction

    object OpenDialerForPackagePilgrimageAction : VelreNiaAction, UserAction, NavigateAction

    object OpenEmailAppForPackagePilgrimageAction : VelreNiaAction, UserAction, NavigateAction

    object OpenFlexibleTicketInfoScreenAction : VelreNiaAction, UserAction, NavigateAction

    /**
     * Not a UserAction, unlike most entries; OpenInAppReviewAction and
     * OpenGameZopInWebBrowserAction are also left out of it.
     */
    object OpenHomeScreenForCoverGenius : NavigateAction, VelreNiaAction


    /**
     * The only action here also marked AnalyticsAction.
     */
    data class OpenDefaultBrowser(
        val url: String, val title: String,
        val fromViewDetails: Boolean
    ) :
        VelreNiaAction, UserAction, NavigateAction, AnalyticsAction

    object OpenGroupChatScreenAction : VelreNiaAction, UserAction, NavigateAction

    data class OpenInsuranceTncAction(val tncLink: String) : VelreNiaAction, UserAction,
        NavigateAction

    data class OpenClaimRefundWebViewForTravelPlanAction(val claimRefundLink: String) :
        VelreNiaAction, UserAction, NavigateAction

    data class OpenCancellationScreenAction(val fromDateChangeVsCancelBottomSheet: Boolean) :
        VelreNiaAction, UserAction, NavigateAction

    data class OpenDialerAppAction(val phoneNumber: String) : VelreNiaAction, UserAction,
        NavigateAction

    object OpenInAppReviewAction : VelreNiaAction, NavigateAction
    data class OpenGameZopInWebBrowserAction(val deeplinkUrl: String) : VelreNiaAction,
        NavigateAction

    data class OpenCalendarScreenForReturnTripRedDealAction(
        val state: VelreNiaItemState.VelreNiaReturnTripRedDealItemState,
        val isPromo: Boolean = false
    ) : VelreNiaAction, UserAction, NavigateAction
}
