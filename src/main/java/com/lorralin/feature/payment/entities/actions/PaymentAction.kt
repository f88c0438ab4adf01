/*
 * Defines every action the payment feature can dispatch, as one sealed hierarchy built on the
 * flywheel Action type. Actions are grouped under nested sealed interfaces for order info, order
 * details, status polling, order creation and rebook status, and each group is also a
 * PaymentAction. Several groups follow a request, received and error pattern, where the error
 * variant implements ErrorAction and exposes the caught exception. Because the hierarchy is
 * sealed, a when over PaymentAction or one of its groups can be exhaustive without an else branch.
 */
package com.lorralin.feature.payment.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.payment.reqres.CreateOrderRequest
import com.lorralin.core.entities.payment.reqres.CreateOrderResponse
import com.lorralin.core.entities.payment.reqres.OrderDetailsResponse
import com.lorralin.core.entities.payment.reqres.OrderInfoRequest
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse
import com.lorralin.core.entities.payment.reqres.RebookStatusResponse
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.flywheelUtils.ErrorAction
import com.lorralin.feature.payment.entities.data.FareBreakUpModifiedData
import com.lorralin.feature.payment.entities.states.OrderInfoState
import com.lorralin.feature.payment.entities.states.RedBusWalletState
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

/**
 * Nested interfaces let a consumer match a whole group, such as OrderInfoAction, before matching
 * its individual members.
 */
sealed interface PaymentAction : Action {
    // API
    sealed interface OrderInfoAction : PaymentAction {
        /**
         * Starts an order info load from a prepared request; ReceivedOrderInfoAction or
         * ErrorGettingOrderInfoAction carry the outcome.
         */
        data class GetOrderInfoAction(val orderInfoRequest: OrderInfoRequest) : OrderInfoAction
        /**
         * Supplies an order summary that is already at hand, with no request object involved.
         */
        data class UpdateOrderInfoFromIntent(val orderInfo: OrderInfoState.OrderItemDetails.OrderSummaryDetail) :
            OrderInfoAction

        data class ReceivedOrderInfoAction(val orderInfoResponse: OrderInfoResponse) :
            OrderInfoAction

        data class UpdateRedBusWalletStateAction(val redBusWalletState: RedBusWalletState) :
            OrderInfoAction

        /**
         * Pairs the current state with a fresh response, so both are in one action.
         */
        data class ProcessOrderInfoAction(
            val orderInfoState: OrderInfoState,
            val orderInfoResponse: OrderInfoResponse
        ) : OrderInfoAction

        /**
         * Both fields default to null, so a plain RefreshOrderInfoAction() carries neither a
         * wallet choice nor an offer code.
         */
        data class RefreshOrderInfoAction(
            val isRedBusWalletSelected: Boolean? = null,
            val offerCode: String? = null
        ) : OrderInfoAction

        /**
         * Uses java.lang.Exception explicitly to satisfy the exception property required by
         * ErrorAction.
         */
        data class ErrorGettingOrderInfoAction(override val exception: java.lang.Exception) :
            OrderInfoAction, ErrorAction

        //Update state actions
        sealed class OrderInfoStateAction(val orderInfoState: OrderInfoState) : OrderInfoAction {
            /**
             * Each subclass passes orderState to the base constructor, so orderState and the
             * inherited orderInfoState hold the same instance; data class equality compares only
             * orderState.
             */
            data class UpdateOrderInfoStateAction(val orderState: OrderInfoState) :
                OrderInfoStateAction(orderState)

            data class SetOrderInfoStateAction(val orderState: OrderInfoState) :
                OrderInfoStateAction(orderState)

            data class SetOrderSummaryStateAction(val orderState: OrderInfoState) :
                OrderInfoStateAction(orderState)

        }

        sealed interface ModifyAction : OrderInfoAction {
            /**
             * category is the only nullable key here; uuId and itemType must always be supplied
             * with the modified fare data.
             */
            data class FareBreakUpItemChangedAction(
                val uuId: String,
                val itemType: String,
                val category: String?,
                val fareBreakUpModifiedData: FareBreakUpModifiedData
            ) : ModifyAction
        }

        data class UpdateTotalFareToState(val totalFare: OrderInfoState.TotalFare): OrderInfoAction
    }

    // API
    sealed interface OrderDetailsAction : PaymentAction {
        /**
         * Orders are addressed only by their string id; the received and error variants carry the
         * response or the exception instead.
         */
        data class GetOrderDetailsAction(val orderId: String) : OrderDetailsAction
        data class OrderDetailsReceivedAction(val orderDetailsResponse: OrderDetailsResponse) :
            OrderDetailsAction

        /**
         * Keeps the orderId next to the exception, so the failed lookup can be identified or
         * retried.
         */
        data class ErrorGettingOrderDetailsAction(
            val orderId: String,
            override val exception: java.lang.Exception
        ) : OrderDetailsAction, ErrorAction
    }

    // API
    sealed interface OrderStatusPollingAction : PaymentAction {
        /**
         * pollingCount travels through the request, received and error variants, so each attempt
         * number stays with its outcome.
         */
        data class GetOrderDetailsPollingAction(val orderId: String, val pollingCount: Int) :
            OrderStatusPollingAction

        data class OrderDetailsPollingReceivedAction(
            val orderDetailsResponse: OrderDetailsResponse,
            val pollingCount: Int
        ) : OrderStatusPollingAction

        /**
         * Repeats both orderId and pollingCount, so a failed attempt carries everything the
         * request action carried.
         */
        data class ErrorGettingOrderDetailsPollingAction(
            val orderId: String,
            override val exception: java.lang.Exception,
            val pollingCount: Int
        ) : OrderStatusPollingAction, ErrorAction
    }

    sealed interface OrderCreationAction : PaymentAction {
        /**
         * The header map is sent alongside the request body rather than inside it.
         */
        data class CreateOrderAction(
            val createOrderRequest: CreateOrderRequest,
            val headers: Map<String, String>
        ) : OrderCreationAction

        /**
         * errorCode defaults to null, so it must be named when given, because exception has no
         * default and follows it.
         */
        data class ErrorCreatingOrderAction(
            val errorCode: String? = null,
            override val exception: java.lang.Exception
        ) : OrderCreationAction, ErrorAction

        /**
         * Holds the request beside the response, so the response can be matched to what was sent.
         */
        data class OrderCreatedAction(
            val createOrderRequest: CreateOrderRequest,
            val createOrderResponse: CreateOrderResponse
        ) : OrderCreationAction

        data class UpdateCreateOrderResponseAction(
            val createOrderRequest: CreateOrderRequest,
            val createOrderResponse: CreateOrderResponse
        ) : OrderCreationAction

        /**
         * Carries tentative failure details as a ready-made screen state value.
         */
        data class UpdateTentativeFailureDataAction(val data: RedPaymentScreenState.TentativeFailureData) :
            OrderCreationAction

        /**
         * A singleton with no payload; every dispatch is the same instance.
         */
        object RefreshCreateOrderAction : OrderCreationAction
    }

    sealed interface RebookStatusAction : PaymentAction {
        /**
         * status defaults to "WFT_REBOOK"; only orderId, onwardItemUuid and isBusPass must be
         * supplied.
         */
        data class GetRebookStatusAction(
            val orderId: String,
            val onwardItemUuid: String,
            val status: String = "WFT_REBOOK",
            val rs: Int? = null,
            val errorCode: String? = null,
            val encErrorCode: String? = null,
            val isBusPass: Boolean,
            val journey: RedPaymentScreenState.Journey? = null
        ) : RebookStatusAction

        data class RebookStatusReceivedAction(val rebookStatusResponse: RebookStatusResponse) :
            RebookStatusAction

        /**
         * Keeps the request fields except rs and journey, and none of them have defaults here, so
         * each must be passed explicitly.
         */
        data class ErrorGettingRebookStatusAction(
            val orderId: String,
            val onwardItemUuid: String,
            val status: String,
            val errorCode: String?,
            val encErrorCode: String?,
            val isBusPass: Boolean,
            override val exception: Exception
        ) : RebookStatusAction, ErrorAction

        /**
         * Check and clear carry no data, so they are singleton objects.
         */
        object CheckRebookStatusAction : RebookStatusAction

        object ClearRebookStatusAction : RebookStatusAction
    }

    //Updating Booking Data to RedPay SDK
    data class UpdateOrderDataToRedPayAction(val orderInfoState: OrderInfoState) : PaymentAction
    /**
     * Carries state that comes from the RedPay foundation module back into the payment feature.
     */
    data class UpdateRedPayStateAction(val redPayState: RedPayState) : PaymentAction

    object ReleaseBookingAction : PaymentAction

    /**
     * transactionId is the only optional field; url, orderId and amount are all plain strings.
     */
    data class ProcessUrlAction(
        val url: String,
        val orderId: String,
        val amount: String,
        val transactionId: String?
    ) : PaymentAction


    data class SetInputAction(
        val input: RedPaymentScreenState.Input
    ) : PaymentAction

    //Exiting from Payment Screen
    data class ProceedToExitAction(
        val isEditInfoRequired: Boolean = false,
        val isFromPayment: Boolean = false
    ) :
        PaymentAction

    /**
     * Has the same two flags and defaults as ProceedToExitAction, so both are false when omitted.
     */
    data class ReleaseSeatsAction(
        val isEditInfoRequired: Boolean = false,
        val isFromPayment: Boolean = false
    ) :
        PaymentAction

    //PG Charges
    data class GetPgChargesAction(
        val sectionId: Int = 0,
        val instrumentId: Int = 0,
        val cardBrandId: Int = 0,
        val cardNumber: String? = null
    ) : PaymentAction

    /**
     * Error counterpart for GetPgChargesAction, whose ids all default to 0 and whose card number
     * defaults to null.
     */
    data class ErrorLoadingPgChargesAction(override val exception: java.lang.Exception) :
        PaymentAction, ErrorAction

    //BU
    data class SetBusinessUnitAction(val businessUnit: BusinessUnit) : PaymentAction

    //Clear PayNowState
    object ClearPayNowStateAction : PaymentAction

    /**
     * Delivers the loaded charges as a full OrderInfoState rather than as a separate charge model.
     */
    data class PgChargesLoadedAction(val orderInfoState: OrderInfoState) : PaymentAction

    /**
     * Sign-in status and the instrument refresh choice are independent flags and must both be
     * given.
     */
    data class UpdateUserSignInStatusAction(
        val isSignedIn: Boolean,
        val shouldRefreshPaymentInstruments: Boolean
    ) : PaymentAction

    data class UpdateProceedToPayDirectlyStateAction(val proceedToPayDirectly: Boolean) :
        PaymentAction

    data class UpdateFreeCancellationVisibilityStateAction(val isVisible: Boolean) : PaymentAction
    /**
     * updateOnlyUi sits beside isSelected, so one action can separate a display-only change from a
     * full selection change.
     */
    data class UpdateFreeCancellationSelectedStateAction(
        val isSelected: Boolean,
        val updateOnlyUi: Boolean
    ) : PaymentAction

    /**
     * Wallet selection has two Boolean actions with the same shape; only the class tells them
     * apart in a when.
     */
    data class RedBusWalletSelectionChangedAction(val isSelected: Boolean) : PaymentAction
    data class UpdateRedBusWalletSelectionStateAction(val isSelected: Boolean) : PaymentAction
    /**
     * A parameterless singleton; the offer to remove is not carried in the action.
     */
    object RemoveAppliedOfferAndSelectRedBusWalletAction : PaymentAction
    /**
     * Reports SDK unavailability through the ErrorAction exception property.
     */
    data class ReportSdkUnAvailabilityAction(override val exception: Exception) : PaymentAction,
        ErrorAction

    //Exit Progress Action
    data class UpdateExitProgressStateAction(val isExitInProgress: Boolean) : PaymentAction

    /**
     * Carries only a failed flag, not details of which addon failed.
     */
    data class CheckAddonsStatusAction(val isAddonFailed: Boolean) : PaymentAction
    data class UpdateRouteAction(val route: String?) : PaymentAction

    /**
     * A plain interface rather than a sealed one, so a when over it needs an else branch and other
     * types can implement it; each member holds a single Boolean flag.
     */
    interface PaymentAnalyticsEventAction : PaymentAction {
        data class UpdateActivityPaymentLoadShownEventAction(val isShown: Boolean) :
            PaymentAnalyticsEventAction

        data class UpdatePreferredShownEventAction(val isShown: Boolean) : PaymentAnalyticsEventAction
        data class UpdateOffersShownEventAction(val isShown: Boolean) : PaymentAnalyticsEventAction
        data class UpdatePaymentInstrumentShownEventAction(val isShown: Boolean) :
            PaymentAnalyticsEventAction

        data class UpdateSavedCardShownEventAction(val isShown: Boolean) : PaymentAnalyticsEventAction
        data class UpdateWalletShownEventAction(val isShown: Boolean) : PaymentAnalyticsEventAction
        data class UpdateUserTypeEventAction(val isTriggered: Boolean) : PaymentAnalyticsEventAction
        data class UpdateOrderCreatedEventAction(val isShown: Boolean) : PaymentAnalyticsEventAction
        data class UpdateTimeOutEventAction(val isShown: Boolean) : PaymentAnalyticsEventAction
    }
}
