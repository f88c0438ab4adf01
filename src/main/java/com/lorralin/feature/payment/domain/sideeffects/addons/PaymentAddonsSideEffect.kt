/*
 * Keeps the ticket cancellation protection add-on on the payment screen in step with order data.
 * When order info arrives, it can show the option and restore its selected state from the fare
 * breakup or the create order request. When the selection changes, it updates the matching fare
 * breakup item or refreshes order info, may re-send an applied offer, and logs an analytics event.
 * Each handled action starts its own coroutine on the base class's scope and works on the state
 * snapshot paired with that action.
 */
package com.lorralin.feature.payment.domain.sideeffects.addons

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.belvalix.rubi.common.gems.bottomsheet.apprating.getOrderInfoData
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.entities.payment.reqres.CreateOrderRequest
import com.lorralin.core.entities.payment.reqres.CreateOrderResponse
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.feature.payment.entities.actions.OfferAction
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.data.FareBreakUpModifiedData
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class PaymentAddonsSideEffect(
    private val communicatorValueProvider: CommunicatorValueProvider,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider,
) : BasePaymentSideEffect<RedPaymentScreenState>(
        redPayServices,
        stateReserve,
        dispatchers,
    ) {
    override val TAG: String = "PAY_SE_OIS"

    init {
        // UNDISPATCHED runs the collector at once on the calling thread until its first
        // suspension, so the subscription exists before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { actionState ->
                handle(actionState.action, actionState.state)
            }
        }
    }

    private fun handle(
        action: Action,
        state: RedPaymentScreenState,
    ) {
        // Any other action type falls through this non-exhaustive when and is ignored.
        when (action) {
            is PaymentAction.OrderInfoAction.OrderInfoStateAction -> handleOrderInfoStateAction(action, state)
            is PaymentAction.UpdateFreeCancellationSelectedStateAction -> handleUpdateFreeCancellationSelectedStateAction(action, state)
        }
    }

    /**
     * Acts only on deselection with an applied offer code: it re-dispatches that offer's code,
     * source and category, while selecting or having no offer does nothing.
     */
    private fun handleFCOfferAppliedState(
        isFCSelected: Boolean,
        state: RedPaymentScreenState,
    ) {
        val appliedOfferUsageState = state.paymentScreenOfferState.appliedOfferUsageState
        if (!isFCSelected && appliedOfferUsageState?.offerCode != null) {
            dispatch(
                OfferAction.UpdateOfferAction(
                    offerId = appliedOfferUsageState.offerCode,
                    source = appliedOfferUsageState.source,
                    offerCategory = appliedOfferUsageState.offerResponse.offerData.offerCategory,
                ),
            )
        }
    }

    /**
     * Returns the launched Job, and all work depends on the first flag of the pair from
     * isNewUserFreeCancellationEnabled.
     */
    private fun handleOrderInfoStateAction(
        action: PaymentAction.OrderInfoAction.OrderInfoStateAction,
        state: RedPaymentScreenState,
    ) = scope.launch {
        if (communicatorValueProvider.isNewUserFreeCancellationEnabled().first) {
            // This is null when there is no add-ons response or no data, and false for an empty
            // list, so only a true result passes the check below.
            val isAddonsApiResponseFreebie = communicatorValueProvider.getAddonsResponse()?.data?.any { addonData ->
                addonData.isFreebie
            }
            if (true == isAddonsApiResponseFreebie) {
                dispatch(
                    PaymentAction.UpdateFreeCancellationVisibilityStateAction(true),
                )
            }
            // The add-on's place in the fare breakup wins over the create order request. If
            // several items match, findLast takes the last one, and that item's own isSelected
            // becomes the selected state.
            val fbItemAddon = (state.getOrderInfoData() as OrderInfoResponse?)?.fareBreakUp?.findLast { item ->
                item.category == "TICKET_CANCELLATION_PROTECTION"
            }
            if (null != fbItemAddon) {
                dispatch(
                    PaymentAction.UpdateFreeCancellationSelectedStateAction(
                        fbItemAddon.isSelected,
                        true,
                    ),
                )
            } else {
                // Not in the fare breakup: look for the add-on in the non-bus items of the create order request
                val addonItem = (state.createOrderResponseState.data as Pair<CreateOrderRequest, CreateOrderResponse>?)?.first?.items
                    ?.filter { it.itemType != "BUS" }
                    ?.filter { !it.itemInfo?.items.isNullOrEmpty() }
                    ?.flatMap { it.itemInfo?.items ?: emptyList() }
                    ?.find { it.extra?.get("category")?.asString == "TICKET_CANCELLATION_PROTECTION" }
                // An add-on found only in the request's items always marks the option selected,
                // because there is no per-item flag here to copy.
                if (null != addonItem) {
                    dispatch(
                        PaymentAction.UpdateFreeCancellationSelectedStateAction(
                            true,
                            true,
                        ),
                    )
                }
            }
        }
    }

    /**
     * The lookup order is the fare breakup item first, then the matching addonItems entry, and if
     * neither exists the whole order info is refreshed.
     */
    private fun handleUpdateFreeCancellationSelectedStateAction(
        action: PaymentAction.UpdateFreeCancellationSelectedStateAction,
        state: RedPaymentScreenState,
    ) = scope.launch {
        // Any exception from the casts, lookups, dispatches or analytics call is printed and
        // swallowed, so the launched coroutine ends without failing.
        try {
            // Changes marked UI-only stop here, with no offer check, order change or analytics
            // event.
            if (action.updateOnlyUi) {
                return@launch
            }
            val fbItemAddon =
                (state.orderInfoState.orderInfoResponseState.data as OrderInfoResponse?)?.fareBreakUp?.findLast { item ->
                    item.category == "TICKET_CANCELLATION_PROTECTION"
                }
            val addonItem =
                (state.orderInfoState.orderInfoResponseState.data as OrderInfoResponse?)?.addonItems?.find { item ->
                    item.category == "TICKET_CANCELLATION_PROTECTION"
                }
            // This runs before the fare breakup change is dispatched, so a deselection re-sends
            // the applied offer first.
            handleFCOfferAppliedState(action.isSelected, state)

            if (null != fbItemAddon) {
                // The selected state travels in FareBreakUpModifiedData with the item's
                // journeyType, and the uuId, itemType and category identify the item to change.
                dispatch(
                    PaymentAction.OrderInfoAction.ModifyAction.FareBreakUpItemChangedAction(
                        uuId = fbItemAddon.uuId,
                        itemType = fbItemAddon.itemType,
                        category = fbItemAddon.category,
                        fareBreakUpModifiedData = FareBreakUpModifiedData(action.isSelected, fbItemAddon.journeyType),
                    ),
                )
            } else if (null != addonItem) {
                dispatch(
                    PaymentAction.OrderInfoAction.ModifyAction.FareBreakUpItemChangedAction(
                        uuId = addonItem.uuid,
                        itemType = addonItem.itemType,
                        category = addonItem.category,
                        fareBreakUpModifiedData =
                            FareBreakUpModifiedData(
                                action.isSelected,
                                addonItem.journeyType,
                            ),
                    ),
                )
            } else {
                // No local item matched, so the order info is reloaded instead of edited in place.
                dispatch(PaymentAction.OrderInfoAction.RefreshOrderInfoAction())
            }

            // This reads the add-ons response through the static helper, not the injected
            // provider. A missing response or no matching item gives false.
            val isFreebie =
                AppCommunicatorHelper.coreCommunicatorInstance?.getAddonsResponse()?.data?.find { item ->
                    item.extra?.get("category")?.asString == "TICKET_CANCELLATION_PROTECTION"
                }?.isFreebie ?: false

            val isSelected = action.isSelected
            // Example: the enable pair's second value is "B", the add-on is a freebie and the user
            // selects it; variantName is then "B_Yes" and ab_exp_values is "Yes".
            AnalyticsEngine.getInstance().pushEvent(
                eventName = "ab_exp_fc_freebie",
                dataPoints =
                    hashMapOf<String, String>(
                        "ab_exp_clicks" to "fc_payment_freebie",
                        "ab_exp_values" to if (isSelected) "Yes" else "No",
                        "variantName" to (AppCommunicatorHelper.coreCommunicatorInstance!!.isNewUserFreeCancellationEnabled().second + "_" + (if (!isFreebie) "No" else "Yes")),
                        "userType" to AppCommunicatorHelper.coreCommunicatorInstance!!.getUserType(),
                        "screenName" to "Payment",
                    ),
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
