/*
 * Handles the payment screen's release-booking action by calling releaseWallet for the current
 * order when one is known, and then navigating back. The init block subscribes to the inherited
 * actionStates stream. It passes each matching action, with the state paired to it, to a handler
 * launched as its own coroutine on scope. The handler wraps its work in exit-progress dispatches,
 * then always requests back-navigation.
 */
package com.lorralin.feature.payment.domain.sideeffects.exit

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.belvalix.rubi.common.gems.bottomsheet.apprating.getOrderInfoData
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse
import com.lorralin.core.entities.payment.reqres.TTDWalletReleaseRequest
import com.lorralin.core.network.payment.repository.PaymentRepository
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.entities.actions.PaymentUiAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * The two repositories are used directly here; the other parameters go straight to
 * BasePaymentSideEffect, which supplies scope, actionStates and dispatch.
 */
internal class ReleaseBookingSideEffect(
    private val paymentRepository: PaymentRepository,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) : BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {
    override val TAG: String = "PAY_SE_RB"

    init {
        /**
         * Observe release booking actions
         */
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.filter {
                it.action is PaymentAction.ReleaseBookingAction
            }.collect {
                // The cast cannot fail because the filter above lets through only
                // ReleaseBookingAction.
                handleReleaseBookingsAction(it.action as PaymentAction.ReleaseBookingAction, it.state)
            }
        }
    }

    /**
     * Fetch the order reference, release the wallet and navigate back to the respective screen
     *
     * @param action - Release booking action
     * @param state  - Payment screen state
     */
    private fun handleReleaseBookingsAction(
        action: PaymentAction.ReleaseBookingAction,
        state: RedPaymentScreenState,
    ) = scope.launch {
        // Set before any suspending call and cleared on both paths below, whether or not an order
        // UUID was found.
        dispatch(PaymentAction.UpdateExitProgressStateAction(true))
        // Without order info or an order UUID there is nothing to release, but the exit progress
        // flag is still cleared and navigation goes back directly.
        val response = getOrderInfoData(state) as OrderInfoResponse?
        val orderUuId = response?.orderUuId
        if (orderUuId != null) {
            // The waiting message is shown only when a release call will follow.
            dispatch(
                PaymentUiAction.ToggleProgressBarAndMessageAction(
                    true,
                    resourceRepository.getString(R.string.please_wait)
                )
            )
            val request = TTDWalletReleaseRequest(uuid = orderUuId)
            paymentRepository.releaseWallet(request)
        }
        // Runs only after releaseWallet has returned, so navigation never starts while the request
        // is still in flight.
        dispatch(PaymentAction.UpdateExitProgressStateAction(false))
        dispatch(
            PaymentNavigateAction.NavigateBackToRespectiveScreenAction()
        )
    }
}
