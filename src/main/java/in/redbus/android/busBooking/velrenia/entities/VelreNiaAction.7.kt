package `in`.redbus.android.busBooking.velrenia.entities

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.entities.velrenia.RestStopsPoko
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction
import com.lorralin.core.utils.flywheelUtils.ErrorAction
import com.lorralin.core.utils.flywheelUtils.UserAction
import `in`.redbus.android.busBooking.velrenia.data.journey.CoPassengerInfoItem

// Actions of the bus buddy screen and its nested action types, among them the rest-stop feedback clear action,
// co-passenger contact details, clipboard copying, PDF ticket download, scroll enabling and several error actions.
sealed interface VelreNiaAction : Action {

    data class CopyToClipBoardAction(val copyContent: String) : NavigateAction, UserAction, VelreNiaAction

    /**
     * restStop may be null.
     */
    data class ClearRestStopFeedbackAction(val restStop: RestStopsPoko.RSDetailPoko?) : VelreNiaAction

    data class EnableScrollAction(val enableScroll: Boolean) : VelreNiaAction

    /**
     * Being sealed, a when over this type covers both nested actions exhaustively.
     */
    sealed interface CoPassengerContactDetailsAction: VelreNiaAction {

        object SendTicketDetailsClickedAction : VelreNiaAction, CoPassengerContactDetailsAction, AnalyticsAction

        /**
         * The co-passenger list is nullable, so consumers must handle null separately from an
         * empty list.
         */
        data class OpenCoPassengerPhoneNumberInputScreenAction(
            val coPassengerInfoItemList: List<CoPassengerInfoItem>?,
            val primaryPassengerPhoneNumber: String
        ) : NavigateAction, CoPassengerContactDetailsAction

    }

    object DateChangeVsCancelBottomSheetDisplayed : VelreNiaAction, AnalyticsAction

    /**
     * Unlike the error actions below, this does not implement ErrorAction, so handling that
     * matches on ErrorAction never receives it.
     */
    data class ErrorGettingRefundStatusAction(val exception: Exception) : VelreNiaAction

    data class DownloadTicketAsPdfAction(val openPDFTicketActionType: VelreNiaScreenState.OpenPDFActionType) : VelreNiaAction

    /**
     * ErrorAction declares the exception property, hence the override.
     */
    data class ErrorGettingWakeUpItemDataAction(override val exception: Exception) : VelreNiaAction, ErrorAction

    data class ErrorGettingRestStopLocationsAction(override val exception: Exception) : VelreNiaAction, ErrorAction

    data class ErrorDownloadingTicketAsPdfAction(override val exception: Exception) : VelreNiaAction, ErrorAction

    data class ErrorGettingBoardingPointImagesAction(
        override val exception: Exception
    ) : VelreNiaAction, ErrorAction

}
