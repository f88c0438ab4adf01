/*
 * Watches the shared stream of action and state pairs for seat-release requests and handles each
 * one in its own coroutine. That coroutine marks exit as in progress and looks up the order in the
 * state snapshot sent with the action. When the order has a UUID, it shows a wait message and asks
 * the payment repository to release the seats. It then clears the exit flag and dispatches
 * navigation back, using the action's two flags.
 */
package com.lorralin.feature.payment.domain.sideeffects.exit

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.belvalix.rubi.common.gems.bottomsheet.apprating.getOrderInfoData
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse
import com.lorralin.core.network.payment.repository.PaymentRepository
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.entities.actions.PaymentUiAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

internal class ReleaseSeatSideEffect(
    private val paymentRepository: PaymentRepository,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider,
) : BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {

    override val TAG: String = "PAY_SE_RS"

    init {
        // UNDISPATCHED runs the body on the current thread until its first suspension, so
        // collection is already subscribed when the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.filter { it.action is PaymentAction.ReleaseSeatsAction}
                .collect{
                    // The cast holds because the filter above passes only ReleaseSeatsAction.
                    handleReleaseSeatsAction(it.action as PaymentAction.ReleaseSeatsAction, it.state)
                }
        }
    }

    private fun handleReleaseSeatsAction(
        action: PaymentAction.ReleaseSeatsAction,
        state: RedPaymentScreenState
    ): Job {
        // Each action gets its own launched job, so the collector never waits on a release and
        // several releases can overlap.
        return scope.launch {
            dispatch(PaymentAction.UpdateExitProgressStateAction(true))
            val orderInfo: OrderInfoResponse? = state.getOrderInfoData()
            // Without an order UUID nothing is released, but the flag is still cleared and
            // navigation dispatched.
            val orderUuId = orderInfo?.orderUuId
            if (orderUuId != null) {
                dispatch(PaymentUiAction.ToggleProgressBarAndMessageAction(true, resourceRepository.getString(R.string.please_wait)))
                paymentRepository.releaseSeats(orderUuId)
            }
            // Clearing the flag and navigating happen only after releaseSeats returns, so
            // navigation follows the release request.
            dispatch(PaymentAction.UpdateExitProgressStateAction(false))
            dispatch(PaymentNavigateAction.NavigateBackToRespectiveScreenAction(
                isFromPayment = action.isFromPayment,
                isEditInfoRequired = action.isEditInfoRequired
            ))
        }
    }
}
