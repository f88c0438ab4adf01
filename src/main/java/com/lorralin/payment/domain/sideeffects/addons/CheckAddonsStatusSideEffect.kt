/*
 * Turns order updates into add-on failure toasts by listening to the stream of paired actions and
 * states. When order info is stored, it reads the create-order response and dispatches a
 * CheckAddonsStatusAction carrying that response's add-on failure flag. Handling that action then
 * picks a message from the stored order info or from a string resource and dispatches it as a
 * toast. Each step reads the state paired with its action, so the create-order response must
 * already be in state when order info arrives.
 */
package com.lorralin.payment.domain.sideeffects.addons

import com.caldroid.R
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.payment.entities.actions.PaymentAction
import com.lorralin.payment.entities.actions.PaymentUiAction
import com.lorralin.payment.entities.reqres.CreateOrderResponse
import com.lorralin.payment.entities.reqres.OrderInfoResponse
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.core.base.BasePaymentSideEffect
import com.lorralin.redpay.foundation.base.RedPayServices
import `in`.redbus.android.base.ResourceRepository
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class CheckAddonsStatusSideEffect(
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) : BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {

    override val TAG: String = "PAY_SE_CAS"

    init {
        // UNDISPATCHED starts the collector in the constructing thread right away instead of
        // waiting for the dispatcher to schedule it.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter {
                    it.action is PaymentAction
                }
                .collect {
                    val action = it.action as PaymentAction
                    val state = it.state
                    // The state here is the one emitted together with this action, not a fresh
                    // read of the store.
                    when (action) {
                        is PaymentAction.OrderInfoAction.OrderInfoStateAction.SetOrderInfoStateAction -> {
                            // The work runs in a child coroutine so the collector moves on to the
                            // next action without waiting for the dispatch.
                            scope.launch {
                                val createOrderResponseSuccess =
                                    state.createOrderResponseState.data as CreateOrderResponse?
                                createOrderResponseSuccess?.let {
                                    dispatch(
                                        PaymentAction.CheckAddonsStatusAction(
                                            createOrderResponseSuccess.hasAddOnFailed
                                        )
                                    )
                                }
                            }
                        }

                        is PaymentAction.CheckAddonsStatusAction -> {
                            scope.launch {
                                val orderInfoResponse =
                                    state.orderInfoState.orderInfoResponseState.data as OrderInfoResponse?
                                val itemInfo =
                                    orderInfoResponse?.itemInfo?.firstOrNull {
                                        // Item messages take priority: with items whose messages
                                        // are absent, "  " and "Seat unavailable", the third item
                                        // is chosen.
                                        !it.tentativeError?.customErrorMessage.isNullOrBlank()
                                    }
                                // A custom item message outranks the add-on flag; with no item
                                // message and the flag false, the message is null and no toast is
                                // shown.
                                val message = if (!itemInfo?.tentativeError?.customErrorMessage.isNullOrBlank()) {
                                    itemInfo?.tentativeError?.customErrorMessage
                                } else if (action.isAddonFailed) {
                                    resourceRepository.getString(R.string.addon_error_message)
                                } else null

                                message?.let {
                                    dispatch(
                                        PaymentUiAction.ShowToastAction(it)
                                    )
                                }
                            }
                        }
                        else -> {}
                    }
                }
        }
    }
}
