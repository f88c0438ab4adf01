package `in`.redbus.android.busBooking.velrenia.entities

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction

import java.util.LinkedHashMap

/**
 * Actions dispatched within the VelreNia feature.
 */
interface VelreNiaAction : Action {

    interface TTDCrossSellAction : VelreNiaAction {
        data class GetTTDCrossSellDataAction(val destinationId: String) : TTDCrossSellAction
        data class UpdateTTDCrossSellDataAction(val ttdCrossSellData: VelreNiaScreenState.TTDCrossSellContentState) : TTDCrossSellAction
        /**
         * Also implements NavigateAction, so it matches checks for either a cross-sell action or a
         * navigation action.
         */
        data class TTDCrossSellCardClickAction(val cityId: String, val countryId: String, val cityName: String) : TTDCrossSellAction, NavigateAction
        data class TTDCrossSellCardClickedAnalyticsAction(val cityName: String) : TTDCrossSellAction, AnalyticsAction
        data class TTDCrossSellCardDisplayedAnalyticsAction(val cityName: String) : TTDCrossSellAction, AnalyticsAction
    }

    data class TicketDetailsLoadedAction(
        val ticket: VelreNiaScreenState.TicketDetailState,
        val isNpsStatusRequired: Boolean
    ) : VelreNiaAction

    /**
     * The concrete LinkedHashMap type keeps items in insertion order, which a plain Map parameter
     * would not promise.
     */
    data class TicketDetailScreenItemsLoadedAction(
        val items: LinkedHashMap<String, VelreNiaItemState>
    ) : VelreNiaAction

    data class TicketDetailsRefreshedAction(val ticket: VelreNiaScreenState.TicketDetailState) : VelreNiaAction

    /**
     * Singleton with no payload, so every dispatch is the same instance.
     */
    object TTDQuizCardClickedAnalyticsAction : VelreNiaAction, AnalyticsAction

    object TTDQuizCardClickedAction : VelreNiaAction, NavigateAction

    /**
     * The exception is nullable and travels alongside the flag in the same action.
     */
    data class TicketCancellableStatusLoadedAction(val isTicketCancellable: Boolean, val exception: Exception?) : VelreNiaAction

    object TelegramTicketDetailsClickEvent : VelreNiaAction, AnalyticsAction
}
