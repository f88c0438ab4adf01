/*
 * Declares the closed set of actions the payment screen dispatches through the flywheel Action
 * type. They are grouped into sealed sub-interfaces for order info, order creation, order details
 * and rebook status, with flat top-level actions for gateway charges, wallet selection, exit and
 * state updates. Because every level is sealed, a `when` over PaymentAction or one of its groups
 * can be exhaustive, so adding a subtype makes those matches fail to compile until they handle it.
 * Failure actions implement ErrorAction by overriding its exception property, so they can also be
 * matched as ErrorAction.
 */
package com.lorralin.payment.entities.actions

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ErrorAction
import com.lorralin.payment.entities.reqres.CreateOrderRequest
import com.lorralin.payment.entities.reqres.CreateOrderResponse
import com.lorralin.payment.entities.reqres.FareBreakUpModifiedData
import com.lorralin.payment.entities.reqres.OrderDetailsResponse
import com.lorralin.payment.entities.reqres.OrderInfoRequest
import com.lorralin.payment.entities.reqres.OrderInfoResponse
import com.lorralin.payment.entities.reqres.RebookStatusResponse
import com.lorralin.payment.entities.states.OrderInfoState
import com.lorralin.payment.entities.states.RedBusWalletState
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundation.entities.states.RedPayState

sealed interface PaymentAction: Action {
    sealed interface OrderInfoAction: PaymentAction {
        /**
         * Both fields default to null, so RefreshOrderInfoAction() carries no wallet choice and no
         * offer code; a null isRedBusWalletSelected is a different value from false.
         */
        data class RefreshOrderInfoAction(val isRedBusWalletSelected: Boolean? = null, val offerCode: String? = null) :
            OrderInfoAction

        data class ProcessOrderInfoAction(
            val orderInfoState: OrderInfoState,
            val orderInfoResponse: OrderInfoResponse,
            // GUESS: the action this processing follows (OfferSideEffect reads it); no caller here sets it.
            val action: Action? = null,
        ) : OrderInfoAction
        data class ReceivedOrderInfoAction(val orderInfoResponse: OrderInfoResponse) : OrderInfoAction
        data class GetOrderInfoAction(val orderInfoRequest: OrderInfoRequest) : OrderInfoAction
        /**
         * Carries only the exception, not the OrderInfoRequest that failed.
         */
        data class ErrorGettingOrderInfoAction(override val exception: Exception) : OrderInfoAction,
            ErrorAction

        data class UpdateOrderSummaryAction(val orderSummary: OrderInfoState.OrderItem.OrderItemDetail.OrderSummary) :
            OrderInfoAction

        data class UpdateRedBusWalletStateAction(val redBusWalletState: RedBusWalletState) :
            OrderInfoAction

        /**
         * Each subclass passes its own orderState up as orderInfoState, so both properties hold
         * the same object. Code matching on OrderInfoStateAction can read orderInfoState without
         * knowing the subclass. Data-class equality uses only orderState, since the base property
         * is not a constructor parameter of the subclass.
         */
        sealed class OrderInfoStateAction(val orderInfoState: OrderInfoState) : OrderInfoAction {
            /**
             * This and UpdateOrderInfoStateAction have identical payloads and differ only by type,
             * so handlers must tell them apart by class.
             */
            data class SetOrderInfoStateAction(val orderState: OrderInfoState) :
                OrderInfoStateAction(orderState)

            data class UpdateOrderInfoStateAction(val orderState: OrderInfoState) :
                OrderInfoStateAction(orderState)
        }

        sealed interface ModifyAction : OrderInfoAction {
            /**
             * Pairs a fare break-up entry from the response with the FareBreakUpModifiedData
             * describing the change to it.
             */
            data class FareBreakUpItemChangedAction(
                val data: OrderInfoResponse.FareBreakUpResponse,
                val fareBreakUpModifiedData: FareBreakUpModifiedData,
            ) : ModifyAction
        }
    }

    sealed interface OrderCreationAction: PaymentAction {
        /**
         * Headers travel beside the request as a plain map, and data-class equality compares them
         * too.
         */
        data class CreateOrderAction(
            val createOrderRequest: CreateOrderRequest,
            val headers: Map<String, String>,
        ) : OrderCreationAction {

        }

        /**
         * Because exception has no default and follows the defaulted errorCode, a caller that
         * omits errorCode must pass exception by name.
         */
        data class ErrorCreatingOrderAction(
            val errorCode: String? = null,
            override val exception: Exception,
        ) : OrderCreationAction, ErrorAction {

        }

        data class OrderCreatedAction(val createOrderResponse: CreateOrderResponse) :
            OrderCreationAction {

        }

        data class UpdateCreateOrderResponseAction(val createOrderResponse: CreateOrderResponse) :
            OrderCreationAction {

        }
    }

    sealed interface OrderDetailsAction: PaymentAction {
        data class OrderDetailsReceivedAction(val orderDetailsResponse: OrderDetailsResponse) :
            OrderDetailsAction

        data class ErrorGettingOrderDetailsAction(
            val orderId: String,
            override val exception: Exception,
        ) : OrderDetailsAction, ErrorAction

        data class GetOrderDetailsAction(
            val orderId: String,
        ) : OrderDetailsAction
    }

    sealed interface RebookStatusAction: PaymentAction {
        data class RebookStatusReceivedAction(val rebookStatusResponse: RebookStatusResponse) :
            RebookStatusAction {

        }

        /**
         * Unlike GetRebookStatusAction, errorCode and encErrorCode have no defaults here and must
         * be given, even as null. There are also no rs or journey fields.
         */
        data class ErrorGettingRebookStatusAction(
            val orderId: String,
            val onwardItemUuid: String,
            val status: String,
            val errorCode: String?,
            val encErrorCode: String?,
            val isBusPass: Boolean,
            override val exception: Exception,
        ) : RebookStatusAction, ErrorAction {

        }

        /**
         * Object actions carry no payload and there is one instance each, so matching is by
         * identity.
         */
        object CheckRebookStatusAction : RebookStatusAction
        object ClearRebookStatusAction : RebookStatusAction {

        }

        /**
         * Only orderId, onwardItemUuid and isBusPass are required. Because isBusPass follows
         * defaulted parameters, callers skipping status, rs or the error codes must name it.
         * status is WFT_REBOOK unless given.
         */
        data class GetRebookStatusAction(
            val orderId: String,
            val onwardItemUuid: String,
            val status: String = "WFT_REBOOK",
            val rs: Int? = null,
            val errorCode: String? = null,
            val encErrorCode: String? = null,
            val isBusPass: Boolean,
            val journey: RedPaymentScreenState.Journey? = null,
        ) : RebookStatusAction
    }

    data class ErrorLoadingPgChargesAction(override val exception: Exception) : PaymentAction,
        ErrorAction
    /**
     * Every field has a default, so GetPgChargesAction() is valid. An omitted id arrives as 0 and
     * cannot be told apart from an explicit 0.
     */
    data class GetPgChargesAction(
        val sectionId: Int = 0,
        val instrumentId: Int = 0,
        val cardBrandId: Int = 0,
        val cardNumber: String? = null,
    ) : PaymentAction
    /**
     * Carries a whole OrderInfoState rather than just the charges.
     */
    data class PgChargesLoadedAction(val orderInfoState: OrderInfoState) : PaymentAction
    data class CheckAddonsStatusAction(val isAddonFailed: Boolean) : PaymentAction

    /**
     * These objects have no payload, so each dispatch carries nothing but its type.
     */
    object ClearPayNowStateAction : PaymentAction
    object ProceedToExitAction : PaymentAction
    object RemoveAppliedOfferAndSelectRedBusWalletAction : PaymentAction
    object ReleaseSeatsAction : PaymentAction
    data class UpdateExitProgressStateAction(val isExitInProgress: Boolean) : PaymentAction
    data class SetInputAction(val input: RedPaymentScreenState.Input) : PaymentAction
    data class RedBusWalletSelectionChangedAction(val isSelected: Boolean) : PaymentAction
    data class UpdateRouteAction(val route: String?) : PaymentAction
    data class UpdateUserSignInStatusAction(
        val isSignedIn: Boolean,
        val shouldRefreshPaymentInstruments: Boolean,
    ) : PaymentAction

    data class UpdateOrderDataToRedPayAction(val orderInfoState: OrderInfoState) : PaymentAction
    data class UpdateRedPayStateAction(val redPayState: RedPayState) : PaymentAction
    data class UpdateRedBusWalletSelectionStateAction(val isSelected: Boolean) : PaymentAction
    data class UpdateProceedToPayDirectlyStateAction(val proceedToPayDirectly: Boolean) :
        PaymentAction

    /**
     * Only transactionId may be null. amount is a String, so any numeric parsing is left to the
     * handler.
     */
    data class ProcessUrlAction(
        val url: String,
        val orderId: String,
        val amount: String,
        val transactionId: String?,
    ) : PaymentAction

    /**
     * Sits at the top level rather than in a group, but as an ErrorAction it still carries its
     * exception like the other failure actions.
     */
    data class ReportSdkUnAvailabilityAction(override val exception: Exception) : PaymentAction,
        ErrorAction
}
