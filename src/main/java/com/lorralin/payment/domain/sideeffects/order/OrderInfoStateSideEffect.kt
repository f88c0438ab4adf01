/*
 * Reacts to payment actions by reading the state snapshot delivered with each action and
 * dispatching follow-up actions. Actions arrive as action–state pairs from `actionStates`, and
 * `handle` starts each recognised action in its own coroutine on `scope`. Setting the order info
 * can confirm the selected payment instrument. Updating order data pushes the order id and payable
 * amounts to RedPay and sets or resets the zero-payable instrument. A fare break-up change
 * recomputes `isSelected` on the created order items and dispatches the updated create-order
 * response.
 */
package com.lorralin.payment.domain.sideeffects.order

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.payment.entities.actions.PaymentAction
import com.lorralin.payment.entities.reqres.CreateOrderResponse
import com.lorralin.payment.entities.reqres.FareBreakUpModifiedData
import com.lorralin.payment.entities.reqres.OrderInfoResponse
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.core.base.BasePaymentSideEffect
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import `in`.redbus.android.base.DataState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class OrderInfoStateSideEffect(
        redPayServices: RedPayServices,
        stateReserve: StateReserve<RedPaymentScreenState>,
        dispatchers: DispatcherProvider
) : BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {
    override val TAG: String = "PAY_SE_OIS"

    init {
        // UNDISPATCHED runs the coroutine on the current thread up to its first suspension, so
        // collection starts before the constructor returns instead of waiting for the dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { handle(it.action, it.state) }
        }
    }

    /**
     * Each matched action gets its own coroutine, so handlers for successive actions may overlap
     * and are not ordered against each other; every handler works on the state paired with its
     * action, not a fresh read.
     */
    private fun handle(action: Action, state: RedPaymentScreenState) {
        when (action) {
            is PaymentAction.OrderInfoAction.OrderInfoStateAction.SetOrderInfoStateAction -> {
                scope.launch {
                    handleSetOrderInfoStateAction(state)
                }
            }

            is PaymentAction.UpdateOrderDataToRedPayAction -> {
                scope.launch {
                    handleUpdateOrderDataToRedPayAction(action, state)
                }

            }

            is RedPayPaymentInstrumentAction.ResetSelectedPaymentInstrumentAction -> {
                scope.launch {
                }
            }

            is PaymentAction.OrderInfoAction.ModifyAction.FareBreakUpItemChangedAction -> {
                scope.launch {
                    handleFareBreakUpItemChangedAction(state, action)
                }
            }

            is RedPayPaymentInstrumentAction.PaymentInstrumentUnConfirmedAction, is RedPayAction.AbortAction, is RedPayAction.PaymentCollectionFailedAction -> {
                scope.launch {
                }
            }

            else -> {}
        }
    }

    private fun handleSetOrderInfoStateAction(state: RedPaymentScreenState) {
        // A null at any step of this chain, such as no selected section, leaves the instrument
        // null and skips the direct proceed.
        val selectedPaymentInstrumentState = state.redPayState.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState
        /***
         * Proceed to pay directly only when a payment instrument is selected
         */
        if (state.proceedToPayDirectly && selectedPaymentInstrumentState != null) {

            // The confirm is dispatched before the flag is cleared; once it is false, a later
            // SetOrderInfoStateAction does nothing here.
            dispatch(RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction)

            // Reset this to avoid further calling of this
            dispatch(PaymentAction.UpdateProceedToPayDirectlyStateAction(false))
        }
    }

    private fun handleUpdateOrderDataToRedPayAction(action: PaymentAction.UpdateOrderDataToRedPayAction, state: RedPaymentScreenState) {
        // Requires the order info response data to be present; if it is null, `!!` throws inside
        // the launched coroutine.
        val orderInfoData = action.orderInfoState.orderInfoResponseState.data!!
        val totalPayableFare = orderInfoData.orderFareSplitResponse.totalPayable
        val totalFare = orderInfoData.orderFareSplitResponse.totalFare
        // Falls back to the literal "NA" when the order info state has no total fare.
        val formattedTotalPayableFareFCS = action.orderInfoState.totalFare?.formattedTotalPayableFareWithCurrencySymbol ?: "NA"
        // For a valid bin based offer, the formatted total fare is sent
        val isBinBasedOffer = action.orderInfoState.orderInfoResponseState.data?.offerResponse?.isBinBasedOffer == true && state.paymentScreenOfferState.binBasedOfferState.isValid == true
        // Stays null unless the response marks a bin based offer and the offer state reports it
        // valid.
        val formattedTotalFareFCS = if (isBinBasedOffer) CurrencyUtils.getFormattedFareWithCurrencySymbol(totalFare) else null

        // Sending formatted total fare as formattedNonZeroTotalPayableFare if totalPayable is non-zero and it differs to formattedTotalPayableFare
        val formattedNonZeroTotalPayableFareFCS = if (totalPayableFare != 0.0) {
            if (formattedTotalPayableFareFCS != formattedTotalFareFCS) formattedTotalFareFCS
            else null
        } else {
            null
        }

        // Here isWalletBalanceCalled is always sent as false.
        val updateOrderStateAction = RedPayAction.UpdateOrderStateAction(
                orderId = orderInfoData.orderUuId,
                totalPayableValue = totalPayableFare,
                totalPayableAmount = formattedTotalPayableFareFCS,
                originalPayableAmount = formattedNonZeroTotalPayableFareFCS,
                isWalletBalanceCalled = false
        )

        // Update this latest order data
        dispatch(updateOrderStateAction)
        // Zero payable check
        val zeroTotalPayableAmount = action.orderInfoState.zeroTotalPayableAmount
        // The zero-payable choice comes from the state's own flag, not from comparing
        // totalPayableFare with zero.
        if (zeroTotalPayableAmount) {
            dispatch(RedPayPaymentInstrumentAction.SetZeroPayablePaymentInstrumentAction)
        } else {
            dispatch(RedPayPaymentInstrumentAction.ResetZeroPayablePaymentInstrumentAction)
        }
    }

    /**
     * Builds a copy of each created order item with `isSelected` resolved from the latest fare
     * break-up and the modified entry. The list's order and length are kept.
     */
    private fun getOrderItemDetailList(
            orderCreateItemDetailList: List<CreateOrderResponse.OrderItemDetailResponse>,
            fareBreakUpList: List<OrderInfoResponse.FareBreakUpResponse>?,
            fareBreakUpItemModified: Pair<OrderInfoResponse.FareBreakUpResponse, FareBreakUpModifiedData>?
    ): List<CreateOrderResponse.OrderItemDetailResponse> {
        // Directly returning if nothing present
        if (fareBreakUpList == null) return orderCreateItemDetailList

        // Keyed by fare break-up uuId; if uuIds repeat, the last entry wins.
        val orderCreateItemDetailUuId = fareBreakUpList.associateBy { it.uuId }
        // True only when the break-up holds two or more BUS entries.
        val nBusCountMoreThan1 = fareBreakUpList.filter { it.itemType == "BUS" }.size > 1
        val isAssuranceItemPresent = fareBreakUpList.firstOrNull { it.itemType == "ASSURANCE_SERVICE" } != null
        // Example: break-up BUS a, BUS b, ASSURANCE_SERVICE c, and the modified entry is an
        // ASSURANCE_SERVICE with isSelected false. Every ASSURANCE_SERVICE order item then gets
        // false, whatever its uuId. With a single BUS, only the uuId lookup and the match below
        // apply.
        return orderCreateItemDetailList.map { response ->
/**
 *  Below condition for adding same isSelected when multiple bus items are added with an assurance item
 *  Eg:-
 *       -  Bus 1 -   1 Ins
 *       -  Bus 2 -   1 Ins
 *   Here the modified assurance item's isSelected is used for the assurance item (ASSURANCE_SERVICE)
 **/
            val tempIsSelected = if (nBusCountMoreThan1 && isAssuranceItemPresent && response.itemType == "ASSURANCE_SERVICE"
                    && fareBreakUpItemModified != null && response.itemType == fareBreakUpItemModified.first.itemType
            ) {
                val fareBreakUpModifiedData = fareBreakUpItemModified.second
                fareBreakUpModifiedData.isSelected
            } else {
                /**
                 * Below condition handles the other scenarios
                 * Here we check whether this particular item uuId is present in the latest fareBreakup list
                 * If present, its [isSelected] value is taken, else the item's own value is kept
                 **/
                orderCreateItemDetailUuId[response.uuId]?.isSelected ?: response.isSelected
            }

            var result = response.copy(isSelected = tempIsSelected)

            // The modified item with the same uuId and journey type takes the modified isSelected value
            if (fareBreakUpItemModified != null && result.uuId == fareBreakUpItemModified.first.uuId && result.journeyType == fareBreakUpItemModified.second.journeyType) {
                // Copies from `response`, not `result`, so this value replaces the
                // `tempIsSelected` chosen above for the item whose uuId and journey type match.
                result = response.copy(isSelected = fareBreakUpItemModified.second.isSelected)
            }
            result
        }
    }

    private fun handleFareBreakUpItemChangedAction(state: RedPaymentScreenState, action: PaymentAction.OrderInfoAction.ModifyAction.FareBreakUpItemChangedAction) {
        // While the order info is not in the Success state, the change is ignored and nothing is
        // dispatched.
        if (state.orderInfoState.orderInfoResponseState is DataState.Success) {
            // Update the selection of the created order items from the changed fare break-up
            val createOrderResponse = state.createOrderResponseState.data!!
            val orderInfoResponse = state.orderInfoState.orderInfoResponseState.data!!
            val orderCreateItemDetailList = createOrderResponse.orderItemDetails
            val fareBreakUpList = orderInfoResponse.fareBreakUp
            val fareBreakUpItemModified = Pair(action.data, action.fareBreakUpModifiedData)
            val result = getOrderItemDetailList(orderCreateItemDetailList, fareBreakUpList, fareBreakUpItemModified)
            // Only orderItemDetails is replaced; the other fields of the create-order response are
            // copied unchanged.
            dispatch(PaymentAction.OrderCreationAction.UpdateCreateOrderResponseAction(createOrderResponse.copy(orderItemDetails = result)))
        }
    }
}
