/*
 * Turns payment-screen choices (a fare break-up item toggle, the wallet toggle, an invalid-card
 * event, a PG-charge change) into a rebuilt bus order request and the actions that carry it. Each
 * function reads the last fare break-up from the order info state. It then has
 * PaymentScreenViewModelHelper build the order item list and the request, and dispatches a
 * GetBusOrderAction with the order info state to go with it. The wallet function can instead just
 * update local state, and it also reports wallet use or removal to analytics.
 */
package `in`.redbus.android.payment.paymentv3.processor

import com.alrovex.flywheel.Action
import com.lorralin.core.utils.L
import `in`.redbus.android.analytics.bus.BusScreenEvents
import `in`.redbus.android.analytics.bus.PaymentV3ScreenEvents
import `in`.redbus.android.data.objects.payments.v3.BusCreateOrderV3Response
import `in`.redbus.android.data.objects.payments.v3.BusGetOrderV3Response
import `in`.redbus.android.data.objects.payments.v3.FareBreakUpModifiedData
import `in`.redbus.android.payment.paymentv3.data.OrderInfoState
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.helper.PaymentScreenViewModelHelper

object PaymentScreenCommonProcessor {
    /**
     * Unlike the other functions, this one passes the changed item and its modified data as a pair
     * to both helper calls, so the new item list reflects the toggle.
     */
    fun processFareBreakUpItemChange(data: BusGetOrderV3Response.FareBreakUpResponse,
                                     fareBreakUpModifiedData: FareBreakUpModifiedData,
                                     createOrderResponse: BusCreateOrderV3Response,
                                     orderInfoState: OrderInfoState?,
                                     offerCode: String?,
                                     dispatchAction: (Action) -> Unit,
                                     paymentV3ScreenEvents: PaymentV3ScreenEvents) {
        L.d("processFareBreakUpItemChange data = $data, isSelected = ${fareBreakUpModifiedData.isSelected}")
        val lastFareBreakUp = orderInfoState?.response?.fareBreakUp
        // False when the state, the wallet state or its flag is missing, so a fresh screen
        // requests the order with the wallet off.
        val isWalletSelected = orderInfoState?.redBusWalletState?.isSelected == true
        val orderItemDetails = PaymentScreenViewModelHelper.getOrderItemDetailList(createOrderResponse.orderItemDetails,
                lastFareBreakUp, Pair(data, fareBreakUpModifiedData))
        PaymentScreenViewModelHelper.getGetBusOrderRequest(
                createOrderResponse.orderUUId,
                orderItemDetails,
                isWalletSelected,
                offerCode,
                Pair(data, fareBreakUpModifiedData),
                paymentV3ScreenEvents = paymentV3ScreenEvents
        ).let { getBusOrderRequest ->
            dispatchAction(PaymentScreenAction.UpdateCreateOrderResponseAction(createOrderV3Response = createOrderResponse.copy(orderItemDetails = getBusOrderRequest.orderItemDetails)))
            // Runs after the create-order response has been replaced by a copy holding the
            // request's item details, so the stored response already matches the fetched order;
            // the state passed along is left unchanged.
            dispatchAction(PaymentScreenAction.GetBusOrderAction(getBusOrderRequest, currentOrderInfoState = orderInfoState))
        }
    }

    fun processRedBusWalletItemChange(isSelected: Boolean,
                                      callApi: Boolean,
                                      createOrderResponse: BusCreateOrderV3Response,
                                      orderInfoState: OrderInfoState?,
                                      offerCode: String?,
                                      dispatchAction: (Action) -> Unit,
                                      paymentV3ScreenEvents: PaymentV3ScreenEvents,
                                      busScreenEvents: BusScreenEvents) {
        // The request uses the flag the caller passes, not the one in state, so the toggle takes
        // effect in this same request.
        val fareBreakUp = orderInfoState?.response?.fareBreakUp
        PaymentScreenViewModelHelper.getGetBusOrderRequest(
                createOrderResponse.orderUUId,
                PaymentScreenViewModelHelper.getOrderItemDetailList(createOrderResponse.orderItemDetails, fareBreakUp, null),
                isSelected,
                offerCode).let { getBusOrderRequest ->
            val newOrderInfoState = orderInfoState?.copy(redBusWalletState = orderInfoState.redBusWalletState?.copy(isSelected = isSelected))
            // When callApi is false the request is built but not sent, and only the state carrying
            // the new flag is dispatched.
            if (callApi)
                dispatchAction(PaymentScreenAction.GetBusOrderAction(getBusOrderRequest, currentOrderInfoState = newOrderInfoState))
            else {
                dispatchAction(PaymentScreenAction.UpdateBusOrderDetailStateAction(orderInfoState = newOrderInfoState))
            }
            // Analytics fire whether or not the API is called, using the wallet amount from the
            // previous response or "NA" when that amount is missing.
            if (isSelected) {
                busScreenEvents.redBusWalletUsed(orderInfoState?.response?.walletResponse?.totalDetectable?.toString()
                        ?: "NA")
            } else {
                busScreenEvents.redBusWalletRemoved(orderInfoState?.response?.walletResponse?.totalDetectable?.toString()
                        ?: "NA")
            }
        }
    }

    /**
     * Re-fetches the order with the current wallet choice and no item change, and passes the order
     * info state along unchanged.
     */
    fun processInValidCardItemChange(dispatchAction: (Action) -> Unit, orderInfoState: OrderInfoState?, offerCode: String?, createOrderResponse: BusCreateOrderV3Response) {
        val fareBreakUp = orderInfoState?.response?.fareBreakUp
        val isWalletSelected = orderInfoState?.redBusWalletState?.isSelected == true
        PaymentScreenViewModelHelper.getGetBusOrderRequest(
                createOrderResponse.orderUUId,
                PaymentScreenViewModelHelper.getOrderItemDetailList(createOrderResponse.orderItemDetails, fareBreakUp, null),
                isWalletSelected,
                offerCode,
        ).let { getBusOrderRequest ->
            dispatchAction(PaymentScreenAction.GetBusOrderAction(getBusOrderRequest, currentOrderInfoState = orderInfoState))
        }
    }

    /**
     * The section, instrument and card ids default to 0 and are passed to the helper by position
     * after two nulls. The caller's wallet flag also overwrites the flag in the state sent with
     * the request.
     */
    fun pgChargeBasedOrderApiCall(isWalletSelected: Boolean,
                                  createOrderResponse: BusCreateOrderV3Response,
                                  orderInfoState: OrderInfoState?,
                                  offerCode: String?,
                                  dispatchAction: (Action) -> Unit,
                                  sectionId: Int = 0, instrumentId: Int = 0, cardId: Int = 0) {
        val fareBreakUp = orderInfoState?.response?.fareBreakUp
        PaymentScreenViewModelHelper.getGetBusOrderRequest(
                createOrderResponse.orderUUId,
                PaymentScreenViewModelHelper.getOrderItemDetailList(createOrderResponse.orderItemDetails, fareBreakUp, null),
                isWalletSelected,
                offerCode,
                null,
                null,
                sectionId,
                instrumentId,
                cardId,
        ).let { getBusOrderRequest ->
            dispatchAction(PaymentScreenAction.GetBusOrderAction(getBusOrderRequest, currentOrderInfoState = orderInfoState?.copy(redBusWalletState = orderInfoState.redBusWalletState?.copy(isSelected = isWalletSelected))))
        }
    }

}
