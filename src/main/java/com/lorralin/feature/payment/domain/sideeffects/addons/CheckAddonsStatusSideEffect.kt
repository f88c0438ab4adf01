/*
 * Turns payment actions into add-on status feedback. When order info state is set, it reads the
 * create-order response and dispatches a check-addons action carrying that response's add-on
 * failure flag. The check then looks for a custom error message in the order's item info and shows
 * it as a toast, falling back to a default message only when add-ons failed. Each handler launches
 * its own coroutine in the side effect's scope.
 */
package com.lorralin.feature.payment.domain.sideeffects.addons

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.belvalix.rubi.common.gems.bottomsheet.apprating.getOrderInfoData
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.actions.PaymentUiAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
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
        // UNDISPATCHED runs the coroutine at once until its first suspension, so collection starts
        // before init returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Only states whose action is a PaymentAction pass, which is what makes the cast below
            // succeed.
            actionStates.filter {
                it.action is PaymentAction
            }.collect { state ->
                handle(
                    action = state.action as PaymentAction,
                    state = state.state
                )
            }
        }
    }


    private fun handle(action: PaymentAction, state: RedPaymentScreenState) {
        // Any other PaymentAction is ignored.
        if (action is PaymentAction.OrderInfoAction.OrderInfoStateAction.SetOrderInfoStateAction) {
            handleSetOrderInfoStateAction(action, state)
        } else if (action is PaymentAction.CheckAddonsStatusAction) {
            handleCheckAddonsStatusAction(action, state)
        }
    }

    private fun handleCheckAddonsStatusAction(action: PaymentAction.CheckAddonsStatusAction, state: RedPaymentScreenState) =
        scope.launch {
            val orderInfoResponse = state.getOrderInfoData()

            // Search the tentativeError for the custom error message, if present
            val errorMessage = orderInfoResponse?.itemInfo?.firstOrNull {
                // Null or blank messages are skipped; the first item with a non-blank custom
                // message wins.
                !it.tentativeError?.customErrorMessage.isNullOrBlank()
            }?.tentativeError?.customErrorMessage

            // If no custom error message is found and the add-on failed, display a default error message
            val finalErrorMessage = errorMessage ?: if (action.isAddonFailed) {
                "Sorry! Additional Services are not available"
            } else null

            finalErrorMessage?.let {
                dispatch(PaymentUiAction.ShowToastAction(it))
            }
        }

    private fun handleSetOrderInfoStateAction(action: PaymentAction.OrderInfoAction.OrderInfoStateAction.SetOrderInfoStateAction, state: RedPaymentScreenState) =
        scope.launch {
            // With no create-order data yet, nothing is dispatched and no add-on check runs.
            val createOrderResponse = state.createOrderResponseState.data?.second
            createOrderResponse?.let {
                dispatch(PaymentAction.CheckAddonsStatusAction(it.hasAddOnFailed))
            }

        }
}
