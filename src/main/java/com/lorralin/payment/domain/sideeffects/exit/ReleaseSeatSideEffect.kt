/*
 * Releases held seats when a ReleaseSeatsAction arrives, then leaves the payment screen. A
 * collector started at construction picks ReleaseSeatsAction out of the action-and-state stream
 * and hands each one to its own coroutine. That coroutine raises the exit-in-progress flag and,
 * when an order id exists, shows a wait message and asks the repository to release seats. It then
 * lowers the flag and navigates back.
 */
package com.lorralin.payment.domain.sideeffects.exit

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.payment.data.PaymentRepository
import com.lorralin.payment.entities.actions.PaymentAction
import com.lorralin.payment.entities.actions.PaymentNavigateAction
import com.lorralin.payment.entities.actions.PaymentUiAction
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.core.base.BasePaymentSideEffect
import com.lorralin.redpay.foundation.base.RedPayServices
import `in`.redbus.android.base.ResourceRepository
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import com.caldroid.R

class ReleaseSeatSideEffect(
    private val repository: PaymentRepository,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) : BasePaymentSideEffect<RedPaymentScreenState>(
    redPayServices,
    stateReserve,
    dispatchers) {

    override val TAG: String = "PAY_SE_RS"


    init {

        // UNDISPATCHED runs the collector at once in the constructing thread up to its first
        // suspension, so the subscription starts during init.
        scope.launch(start= CoroutineStart.UNDISPATCHED) {
            actionStates.filter {
                it.action is PaymentAction.ReleaseSeatsAction
            }.collect {
                // The cast always succeeds because the filter above lets only ReleaseSeatsAction
                // through.
                handleReleaseSeatsAction(
                    action = it.action as PaymentAction.ReleaseSeatsAction,
                    state = it.state
                )
            }
        }

    }




    /**
     * Each action gets its own coroutine, so collection is not held up while seats are released,
     * and two actions can run at the same time.
     */
    private fun handleReleaseSeatsAction(
        action: PaymentAction.ReleaseSeatsAction,
        state: RedPaymentScreenState
    ) = scope.launch {
        dispatch(PaymentAction.UpdateExitProgressStateAction(
            isExitInProgress = true
        ))
        // Without order data, nothing is released, but the exit flag is still cleared and
        // navigation goes back.
        val orderUuID = (state.orderInfoState.orderInfoResponseState.data)?.orderUuId
        if (orderUuID != null) {
            dispatch(PaymentUiAction.ToggleProgressBarAndMessageAction(
                loading = true,
                text = resourceRepository.getString(R.string.pleaseWait)
            ))

            // Seats are released before the flag is cleared and before navigation, so both of
            // those steps follow this call.
            repository.releaseSeats(orderId = orderUuID)
        }

        dispatch(PaymentAction.UpdateExitProgressStateAction(
            isExitInProgress = false
        ))

        dispatch(PaymentNavigateAction.NavigateBackToRespectiveScreenAction())
    }
}
