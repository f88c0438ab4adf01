package `in`.redbus.android.busBooking.velrenia.entities

import android.content.Intent
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.entities.velrenia.ItemRule
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction
import com.lorralin.core.utils.flywheelUtils.UserAction

/**
 * Sealed, so a when over VelreNiaAction can be exhaustive; adding a subtype breaks such whens
 * until they handle it.
 */
sealed interface VelreNiaAction : Action {

    data class ItemRulesLoadedAction(val itemRules: List<ItemRule>) : VelreNiaAction

    data class NavigateTo360ViewAction(val link: String) : VelreNiaAction, UserAction, NavigateAction

    data class OpenBusAmenitiesScreenAction(val facilities: List<Triple<Int, String, String>>) : VelreNiaAction,
        UserAction, NavigateAction

    /**
     * Intent does not override equals, so two of these compare equal only when they hold the same
     * Intent instance. Omitting isPromo makes it false.
     */
    data class OpenBusSearchScreenForReturnTripAction(
        val intent: Intent,
        val isPromo: Boolean = false
    ) : VelreNiaAction, UserAction, NavigateAction

    data class OpenBusSearchScreenForReturnTripPromoAction(
        val intent: Intent
    ) : VelreNiaAction, UserAction, NavigateAction

    data class OpenCalendarScreenForReturnPromoAction(val state: VelreNiaItemState.VelreNiaReturnTripRedDealItemState) :
        VelreNiaAction, UserAction, NavigateAction

    /**
     * An object carries no data, so every dispatch of it is the same instance.
     */
    object OpenCalendarScreenForBookReturnTrip : VelreNiaAction, UserAction, NavigateAction

    object OpenBusAmenitiesFeedbackScreenAction : VelreNiaAction, UserAction, NavigateAction

    data class OpenAllianceOfferDetailAction(val alliaceOfferItemState: VelreNiaItemState.VelreNiaAllianceOfferItemState.AllianceOfferItemState) :
        VelreNiaAction, UserAction, NavigateAction, AnalyticsAction

    object JourneyAddedToCalendarAction : VelreNiaAction, AnalyticsAction

    data class NavigateToBpDpWithGoogleMapsAppAction(val latLng: Pair<Double, Double>) : VelreNiaAction,
        UserAction, NavigateAction


    object LoadingTicketDetailsAction : VelreNiaAction

    data class OpenBoardingPointFullScreenImageViewerAction(val position: Int) : VelreNiaAction,
        UserAction, NavigateAction

}
