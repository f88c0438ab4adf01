package `in`.redbus.android.busBooking.velrenia.entities

import android.net.Uri
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction
import com.lorralin.core.utils.flywheelUtils.UserAction

/**
 * Each action also implements the marker interfaces that apply to it (AnalyticsAction,
 * EventAction, UserAction, NavigateAction). Adding or dropping one changes which of those
 * categories the action falls into.
 */
interface VelreNiaAction : Action {
    data class ShowQrCodeDialogToUserAction(
        val qrCodeUrl: String
    ) : VelreNiaAction, AnalyticsAction

    object ShowTravelTipToUserAction : VelreNiaAction, AnalyticsAction

    @Deprecated("Not used")
    object ShowTrackMyBusAction : VelreNiaAction, AnalyticsAction

    /**
     * offerCode defaults to null, so callers without a code can leave it out. Otherwise the fields
     * match ShowReturnRedDealPromoNudge.
     */
    data class ShowReturnPromoNudge(
        val returnTripPromoState: VelreNiaItemState.VelreNiaReturnTripRedDealItemState,
        val operatorId: String,
        val offerCode: String? = null
    ) : VelreNiaAction, EventAction, AnalyticsAction

    data class ShowReturnRedDealPromoNudge(
        val returnTripPromoState: VelreNiaItemState.VelreNiaReturnTripRedDealItemState,
        val operatorId: String
    ) : VelreNiaAction, EventAction, AnalyticsAction

    data class ShowToastAction(val message: String) : VelreNiaAction, EventAction

    data class SmoothScrollToPositionAction(val position: Int) : VelreNiaAction, EventAction

    object ShowSnackBarAd : VelreNiaAction, EventAction
    object ShowMultipleQRCodeDetailsScreenAction : VelreNiaAction, UserAction, NavigateAction

    object ShowQrCodeDialogAction : VelreNiaAction, UserAction, NavigateAction

    data class SharePdfTicketAction(val uri: Uri) : VelreNiaAction, NavigateAction

    /**
     * Implements only VelreNiaAction, with none of the marker interfaces.
     * StopVehicleTrackingAction is the data-free counterpart.
     */
    data class StartVehicleTrackingAction(
        val ticket: TicketDetailPoko,
        val journeyStatus: VelreNiaScreenState.JourneyStatus
    ) : VelreNiaAction

    object StopVehicleTrackingAction : VelreNiaAction
}
