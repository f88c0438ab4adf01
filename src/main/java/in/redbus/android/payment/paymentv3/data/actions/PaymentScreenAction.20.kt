package `in`.redbus.android.payment.paymentv3.data.actions

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import `in`.redbus.android.data.objects.payments.v3.BusCreateOrderV3Response
import `in`.redbus.android.payment.paymentv3.data.OrderInfoState
import `in`.redbus.android.payment.paymentv3.data.OrderItem

/**
 * Because the interface is sealed, an exhaustive when over these actions must handle any new
 * subtype.
 */
sealed interface PaymentScreenAction : Action {

    // ==================== CARD PAYMENT ACTIONS ====================
    // Actions for handling card details and BIN processing

    data class UpdateHighlightMessageAction(val message: String?) : PaymentScreenAction

    data class UpdateCreateOrderResponseAction(val createOrderV3Response: BusCreateOrderV3Response) : PaymentScreenAction

    /**
     * Updates the bus order detail UI data with OrderInfoState.
     */
    data class UpdateBusOrderDetailStateAction(
        val orderInfoState: OrderInfoState?,
    ) : PaymentScreenAction

    /**
     * Updates the bus order summary UI data with OrderItemDetail.
     */
    data class UpdateBusOrderSummaryAction(
        val orderItemDetailSummary: OrderItem.OrderItemDetail.OrderSummary,
    ) : PaymentScreenAction

    /**
     * Updates whether the entered card is eligible for a BIN-based offer.
     */
    data class UpdateCardEligibilityForOfferAction(
        val isCardEligibleForBinBasedOffer: Boolean,
    ) : PaymentScreenAction

    /**
     * Updates the BIN-based offer message displayed to users, along with whether the offer is valid.
     */
    data class UpdateBinBasedOfferMessageAction(
        val message: String?,
        val isOfferValid: Boolean,
    ) : PaymentScreenAction

    // ==================== TIMER ACTIONS ====================
    // Actions for managing payment timer functionality

    sealed interface TimerAction : PaymentScreenAction {
        data class ToggleTimerVisibilityAction(val isVisible: Boolean) : TimerAction

        /**
         * StartTimerAction, StopTimerAction, ShowTimeoutDialogAction and HideTimerAction are the
         * only timer actions that also implement EventAction. They are singletons and carry no
         * data.
         */
        object StartTimerAction : TimerAction, EventAction

        object StopTimerAction : TimerAction, EventAction

        object ShowTimeoutDialogAction : TimerAction, EventAction

        object HideTimerAction : TimerAction, EventAction

        /**
         * The time is in milliseconds, as in UpdateRemainingTimeAction.
         */
        data class ExtendRemainingTimeAction(val timeInMilliSeconds: Long) : TimerAction

        data class UpdateRemainingTimeAction(val timeInMilliSeconds: Long) : TimerAction

        /**
         * Unlike the neighbouring objects, this one is not an EventAction.
         */
        object TimeoutAction : TimerAction

        /**
         * The time is nullable here, unlike the other timer actions.
         */
        data class CheckShouldExtendTimerAction(val timeInMilliSeconds: Long?) : TimerAction
    }

}
