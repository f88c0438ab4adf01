/*
 * Listens to the screen's stream of action and state pairs and answers order-related actions by
 * dispatching follow-up actions. The init block collects actionStates from the base class and
 * routes each pair through handle, which picks a handler by action type. Each handler launches its
 * own coroutine in scope and reads only the state snapshot that came with its action. Fare
 * break-up changes rebuild the item selections of the create-order response, order-info updates
 * push totals and a screen title to RedPay, and four instrument or abort outcomes each dispatch a
 * refresh of instrument states.
 */
package com.lorralin.feature.payment.domain.sideeffects.order

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.belvalix.rubi.common.gems.bottomsheet.apprating.orderInfoData
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.entities.payment.reqres.CreateOrderResponse
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.data.FareBreakUpModifiedData
import com.lorralin.feature.payment.entities.states.DataState
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class OrderInfoStateSideEffect(
    private val currencyCode: String,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) : BasePaymentSideEffect<RedPaymentScreenState>(
    redPayServices, stateReserve, dispatchers
) {

    override val TAG: String = "PAY_SE_OIS"

    init {
        // UNDISPATCHED runs this coroutine on the constructing thread up to its first suspension,
        // so collection begins before the constructor returns instead of waiting for the
        // dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { (action, state) ->
                action.handle(state)
            }
        }
    }

    /**
     * Any action not matched here is ignored. The reset-selected case passes true to
     * resetRedPayOrderState, while unconfirmed, abort and collection failure pass false.
     */
    private fun Action.handle(state: RedPaymentScreenState) = when (this) {
        is PaymentAction.OrderInfoAction.OrderInfoStateAction.SetOrderInfoStateAction -> handleSetOrderInfoStateAction(
            this, state
        )

        is PaymentAction.UpdateOrderDataToRedPayAction -> handleUpdateOrderDataToRedPayAction(
            this, state
        )
        is RedPayPaymentInstrumentAction.ResetSelectedPaymentInstrumentAction -> resetRedPayOrderState(
            true, state
        )
        is PaymentAction.OrderInfoAction.ModifyAction.FareBreakUpItemChangedAction -> handleFareBreakUpItemChangedAction(
            this, state
        )
        is RedPayPaymentInstrumentAction.PaymentInstrumentUnConfirmedAction,
        is RedPayAction.AbortAction,
        is RedPayAction.PaymentCollectionFailedAction -> resetRedPayOrderState(
            false,
            state
        )

        else -> Unit
    }

    private fun handleFareBreakUpItemChangedAction(
        action: PaymentAction.OrderInfoAction.ModifyAction.FareBreakUpItemChangedAction,
        state: RedPaymentScreenState
    ) = scope.launch {
        // A change is dropped unless order info has loaded successfully. If the create-order pair
        // or orderInfoData is missing at that point, checkNotNull throws inside the launched
        // coroutine.
        if (state.orderInfoState.orderInfoResponseState is DataState.Success) {
            val createOrderResponse = state.createOrderResponseState.data
            val createOrderRequest = checkNotNull(createOrderResponse?.first)
            val createOrderResponseData = checkNotNull(createOrderResponse?.second)
            val orderInfoResponse = checkNotNull(state.orderInfoData)
            val fareBreakUpItems = orderInfoResponse.fareBreakUp
            val orderItemDetails = createOrderResponseData.orderItemDetails
            val updatedList = getOrderItemDetailList(
                orderItemDetails,
                fareBreakUpItems,
                action.uuId,
                action.itemType,
                action.fareBreakUpModifiedData
            )
            // Only orderItemDetails is replaced, and it is dispatched together with the original
            // request from the same pair.
            val updatedCreateOrderResponse = createOrderResponseData.copy(
                orderItemDetails = updatedList
            )
            dispatch(
                PaymentAction.OrderCreationAction.UpdateCreateOrderResponseAction(
                    createOrderRequest, updatedCreateOrderResponse
                )
            )
        }
    }

    /**
     * When fareBreakUpItems is null, the elvis returns orderItemDetails unchanged. Otherwise every
     * item is copied with a recomputed isSelected.
     */
    private fun getOrderItemDetailList(
        orderItemDetails: List<CreateOrderResponse.OrderItemDetailResponse>,
        fareBreakUpItems: List<OrderInfoResponse.FareBreakUpResponse>?,
        uuId: String,
        itemType: String,
        fareBreakUpModifiedData: FareBreakUpModifiedData?
    ) = fareBreakUpItems?.run {
        // A single RETURN journey anywhere in the break-up is enough to treat the order as
        // multi-seating with a co-traveller.
        val isMultiSeatingWithCoTraveller =
            fareBreakUpItems.any { it.journeyType == "RETURN" }
        val hasAssuranceFareBreakUpItem =
            fareBreakUpItems.any { it.itemType == "ASSURANCE_SERVICE" }
        // If several break-up items share a uuId, associateBy keeps the last one.
        val breakUpMap =
            fareBreakUpItems.associateBy { it.uuId }
        orderItemDetails.map { orderItemDetailItem ->
            val breakUpItem = breakUpMap[orderItemDetailItem.uuId]
            val isAssuranceServiceItem =
                orderItemDetailItem.itemType == "ASSURANCE_SERVICE"
            val isChangedItem = orderItemDetailItem.itemType == itemType
            // All five conditions must hold. Because isChangedItem compares against the action's
            // itemType, the action must itself name ASSURANCE_SERVICE for an assurance item to be
            // overridden.
            val shouldAlterAssuranceItem =
                isMultiSeatingWithCoTraveller && hasAssuranceFareBreakUpItem && isAssuranceServiceItem && isChangedItem && fareBreakUpModifiedData != null
            orderItemDetailItem.copy(
                isSelected = when {
                    shouldAlterAssuranceItem -> fareBreakUpModifiedData!!.isSelected
                    else -> breakUpItem?.isSelected ?: orderItemDetailItem.isSelected
                }
            ).run {
                // A second pass gives the modified data's flag to the item whose uuId and
                // journeyType both match. For example, an item with uuId "a" and a RETURN journey
                // whose break-up says false, against modified data for "a" and RETURN saying true,
                // ends up true.
                if (fareBreakUpModifiedData != null &&
                    this.uuId == uuId &&
                    this.journeyType == fareBreakUpModifiedData.journeyType
                ) {
                    orderItemDetailItem.copy(
                        isSelected = fareBreakUpModifiedData.isSelected
                    )
                } else {
                    this
                }
            }
        }
    } ?: orderItemDetails


    /**
     * The handler acts only when pay-directly is set and an instrument is selected. The order
     * dispatches the confirmation first and then clears the flag, so a later
     * SetOrderInfoStateAction does not confirm again.
     */
    private fun handleSetOrderInfoStateAction(
        action: PaymentAction.OrderInfoAction.OrderInfoStateAction.SetOrderInfoStateAction,
        state: RedPaymentScreenState
    ) = scope.launch {
        val selectedPayableSection =
            state.redPayState.paymentInstrumentsState.selectedPaymentSectionState
        val selectedPaymentInstrument =
            selectedPayableSection?.selectedPaymentInstrumentState?.paymentInstrumentState
        if (state.proceedToPayDirectly && selectedPaymentInstrument != null) {
            dispatch(RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction)
            dispatch(PaymentAction.UpdateProceedToPayDirectlyStateAction(false))
        }
    }

    private fun handleUpdateOrderDataToRedPayAction(
        action: PaymentAction.UpdateOrderDataToRedPayAction, state: RedPaymentScreenState
    ) = scope.launch {
        val orderInfoResponse = checkNotNull(action.orderInfoState.orderInfoResponseState.data)
        val totalPayable = orderInfoResponse.orderFareSplitResponse.totalPayable
        val totalFare = orderInfoResponse.orderFareSplitResponse.totalFare
        // The screen title is the pay string resource, a space, and the formatted total payable.
        // The same string is used for the order state and the screen name.
        val payScreenName = "${
            resourceRepository.getString(R.string.pay)
        } ${
            CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon(
                orderInfoResponse.orderFareSplitResponse.totalPayable
            )
        }"
        val previousCallOrderInfo = action.orderInfoState.totalFare
        // This falls back to "NA" when the action carries no earlier totalFare.
        val previousTotalPayable =
            previousCallOrderInfo?.formattedTotalPayableFareWithCurrencySymbol ?: "NA"
        // The total fare is shown only for a bin-based offer whose offer state is valid. The ==
        // true check treats a null on either side as false.
        val showTotalFare = orderInfoResponse.offerResponse?.isBinBasedOffer == true &&
                state.paymentScreenOfferState.binBasedOfferState.isValid == true
        var updatedTotalFare: String? = null
        if (showTotalFare) {
            updatedTotalFare = CurrencyUtils.getFormattedFareWithCurrencySymbol(totalFare)
        }
        // The updated fare is cleared when nothing is payable or when it would repeat the previous
        // payable. For example, a previous "500" and an updated "500" give null.
        if (totalPayable == 0.0 || previousTotalPayable == updatedTotalFare) {
            updatedTotalFare = null
        }
        // Strike-off is enabled only when the payable amount is zero and the response has no
        // wallet data.
        val isStrikeOffPriceEnabled =
            totalPayable == 0.0 && orderInfoResponse.walletResponse == null
        dispatch(
            RedPayAction.UpdateOrderStateAction(
                orderId = orderInfoResponse.orderUuId,
                totalPayableValue = totalPayable,
                previousTotalPayable,
                updatedTotalFare,
                isStrikeOffPriceEnabled,
                totalFormattedPayableAmount = payScreenName
            )
        )
        // Each update dispatches exactly one of Set or Reset, so the zero-payable instrument
        // follows the latest order info.
        if (action.orderInfoState.zeroTotalPayableAmount) {
            dispatch(RedPayPaymentInstrumentAction.SetZeroPayablePaymentInstrumentAction)
        } else {
            dispatch(RedPayPaymentInstrumentAction.ResetZeroPayablePaymentInstrumentAction)
        }
        dispatch(RedPayUiAction.UpdateScreenNameAction(payScreenName))
    }

    /**
     * Every reset case ends in the same single refresh dispatch, which is launched in scope like
     * the other handlers.
     */
    private fun resetRedPayOrderState(
        resetUpi: Boolean, state: RedPaymentScreenState
    ) = scope.launch {
        dispatch(RedPayPaymentInstrumentAction.RefreshPaymentInstrumentStatesAction())
    }
}
