package com.lorralin.feature.velrenia.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.velrenia.RestStopsPoko

/**
 * Sealed, so every action type lives in this file and a `when` over VelreNiaAction can be
 * exhaustive; adding a subtype makes such exhaustive handlers fail to compile until it is covered.
 */
sealed interface VelreNiaAction : Action {

    /**
     * Updates the rest stop feedback data.
     *
     * @property restStopForFeedback Triple containing:
     *   - [RestStopsPoko.RSDetailPoko]: Details of the rest stop.
     *   - [Boolean]: A flag for the feedback.
     *   - [Exception]: An error for the feedback.
     */
    data class UpdateRestStopFeedbackAction(
        val restStopForFeedback: Triple<RestStopsPoko.RSDetailPoko, Boolean, Exception>
    ) : VelreNiaAction

    /**
     * The tin is nullable, so this action may carry no selection at all.
     */
    data class UpdateSelectedLiveTrackingAction(val tin: String?) : VelreNiaAction

    /**
     * Action to update the ticket ID and related information in the state.
     * It carries the information related to ticket cancellation and refund.
     * @property refundAmount The refund amount.
     * @property currentTicketId The current ticket ID.
     * @property currentUuId The current UUID.
     * @property currentOrderId The current Order ID.
     * @property currentOrderUuid The current Order UUID.
     * @property newTicketId The new ticket ID to be set.
     * @property newOrderId The new order ID to be set.
     * @property cancelledPassengers The map of cancelled passengers.
     * @property refundStatusMessage The refund status message to display.
     * @property isRefundAmountAvailable Indicates if the refund amount is available.
     * @property isQuickRefundUiEnabled Indicates if Quick Refund UI should be enabled.
     * @property refundMode The refund mode.
     * @property timeTakenForRefundCredit The time taken for refund credit.
     * @property arn The ARN.
     * @property newUuid The new UUID to be set.
     */
    data class UpdateTicketIdAction(
        val refundAmount: String,
        val currentTicketId: String?,
        val currentUuId: String?,
        val currentOrderId: String?,
        val currentOrderUuid: String?,
        val newTicketId: String?,
        val newOrderId: String?,
        val cancelledPassengers: Map<String, String>?,
        val refundStatusMessage: String? = null,
        val isRefundAmountAvailable: Boolean,
        val isQuickRefundUiEnabled: Boolean,
        val refundMode: Int?,
        val timeTakenForRefundCredit: String?,
        val arn: String?,
        val newUuid: String?
    ) : VelreNiaAction

    /**
     * As a data class, two of these with equal lists in the same order compare equal; order of
     * items is kept as given.
     */
    data class UpdateTopHeaderItemListAction(val items: List<String>) : VelreNiaAction
}
