/*
 * Seeds the payment screen state for a metro order from a JSON init-order payload in the launching
 * intent. Inside one coroutine it starts a fixed pay timer, dispatches a single metro order
 * summary built from the response, and computes the display prices. It then dispatches the order
 * state and, last of all, the RedPay begin action. Prices use the discounted pricingDetails when
 * present, otherwise the init price.
 */
package com.lorralin.feature.payment.domain.sideeffects.initialize

import com.google.gson.Gson
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.entities.payment.reqres.CreateOrderInitResponse
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.states.IntentAction
import com.lorralin.feature.payment.entities.states.OrderInfoState
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.feature.payment.utilities.DateTimeUtils
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayTimerAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Takes a ResourceRepository in addition to the base dependencies, used only for the localized pay
 * label.
 */
class InitializePaymentMetroSideEffect(
    redPayServices: RedPayServices,
    private val resourceRepository: ResourceRepository,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider,
) : InitializePaymentSideEffect(
    redPayServices = redPayServices,
    stateReserve = stateReserve,
    dispatchers = dispatchers
) {

    /**
     * Returns the launched Job covering the whole dispatch sequence.
     */
    override fun handleSetIntentAction(action: IntentAction.SetIntentAction): Job {
        return scope.launch {
            // A null extras bundle throws IllegalStateException before any action is dispatched.
            val extras = checkNotNull(action.intent.extras)
            val initOrderResponse =
                Gson().fromJson(
                    extras.getString("initOrderResponse"),
                    CreateOrderInitResponse::class.java
                )

            // Unlike the activities flow, the timer length is fixed at 600000 ms, which is ten
            // minutes, whatever the response contains, and the displayed value is set to the same
            // number.
            dispatch(RedPayTimerAction.StartTimerAction(600000L))
            dispatch(
                action = RedPayTimerAction.UpdateTimerValueAction(
                    timerValue = 600000L
                )
            )
            // The summary list always holds exactly one MetroSummary, with the station names,
            // ticket quantity and a date reformatted from the "yyyy-MM-dd HH:mm:ss" input pattern
            // to the shorter "EEE, dd MMM" display pattern.
            dispatch(
                PaymentAction.OrderInfoAction.UpdateOrderInfoFromIntent(
                    orderInfo = OrderInfoState.OrderItemDetails.OrderSummaryDetail(
                        orderSummaryList = listOf(
                            OrderInfoState.OrderSummaryNew.MetroSummary(
                                sourcePlace = initOrderResponse.sourceStation,
                                destinationPlace = initOrderResponse.destinationStation,
                                seatCount = initOrderResponse.ticketQuantity,
                                date = DateTimeUtils.getDate(
                                    dateTime = initOrderResponse.currentDate,
                                    inputPattern = "yyyy-MM-dd HH:mm:ss",
                                    outputPattern = "EEE, dd MMM"
                                )
                            )
                        )
                    )
                )
            )

            // Currency symbol followed by the discounted price when pricingDetails is non-null,
            // otherwise the init price's totalPayableAmount as plain text; it is used only for the
            // "pay" label below.
            val formattedFinalFare = CurrencyUtils.run {
                getCurrencySymbol() + (initOrderResponse.pricingDetails?.let { it.priceAfterDiscount.truncateTrailingZeroes() }
                    ?: initOrderResponse.initPrice.totalPayableAmount.toString())
            }

            // The numeric total follows the same choice as the text: priceAfterDiscount when
            // pricingDetails exists, otherwise totalPayableAmount converted to Double.
            dispatch(
                RedPayAction.UpdateOrderStateAction(
                    orderId = initOrderResponse.neonOrderUuid,
                    totalPayableValue = initOrderResponse.pricingDetails?.priceAfterDiscount
                        ?: initOrderResponse.initPrice.totalPayableAmount.toDouble(),
                    totalPayableAmount = CurrencyUtils.run {
                        // Recomputes exactly the formattedFinalFare expression, so changing one
                        // without the other makes the total and the pay label disagree.
                        getCurrencySymbol() + (initOrderResponse.pricingDetails?.let { it.priceAfterDiscount.truncateTrailingZeroes() }
                            ?: initOrderResponse.initPrice.totalPayableAmount.toString())
                    },
                    originalPayableAmount = CurrencyUtils.run {
                        // The original amount uses priceBeforeDiscount, or totalOriginalAmount
                        // when there is no pricingDetails, so it differs from the total only when
                        // a discount applies.
                        getCurrencySymbol() + (initOrderResponse.pricingDetails?.let { it.priceBeforeDiscount.truncateTrailingZeroes() }
                            ?: initOrderResponse.initPrice.totalOriginalAmount.toString())
                    },
                    totalFormattedPayableAmount = "${resourceRepository.getString(R.string.pay)} $formattedFinalFare"
                )
            )
            // Dispatched only after the timer, the order summary and the order state have all been
            // dispatched.
            dispatch(RedPayAction.RedPayBeginAction)
        }
    }
}
