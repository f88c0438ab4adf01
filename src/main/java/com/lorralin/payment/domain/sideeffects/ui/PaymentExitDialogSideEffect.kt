/*
 * Watches the payment screen's stream of actions and states and, when certain actions arrive or
 * the payment collection progress flag changes, runs the state's handleExit with this side effect
 * as its context. Both collectors start in init, and each trigger launches its own coroutine.
 */
package com.lorralin.payment.domain.sideeffects.ui

import android.content.Context
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.entities.common.PaymentTexts
import com.lorralin.core.utils.data.URLConfig
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.payment.entities.actions.OfferAction
import com.lorralin.payment.entities.actions.PaymentAction
import com.lorralin.payment.entities.actions.PaymentNavigateAction
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.core.base.BasePaymentSideEffect
import com.lorralin.redpay.foundation.base.RedPayServices
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.ferry.CoreFerryCommunicator
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class PaymentExitDialogSideEffect(
    internal val applicationContext: Context,
    internal val urlConfig: URLConfig,
    internal val paymentTexts: PaymentTexts?,
    internal val resourceRepository: ResourceRepository,
    internal val coreFerryCommunicator: CoreFerryCommunicator?,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
): BasePaymentSideEffect<RedPaymentScreenState>(
    redPayServices,
    stateReserve,
    dispatchers
) {
    override val TAG = "PAY_SE_DPA"

    // Read once (the check sends its event once), as feature/payment's exit dialog side effect does.
    internal val isPaymentBackButtonOfferEnabled: Boolean? by lazy {
        // Yields null when no core communicator instance exists; otherwise only the first element
        // of the returned pair is kept.
        AppCommunicatorHelper.getCoreCommunicatorInstance()?.isPaymentBackButtonOfferEnabled(true)?.first
    }

    init {
        // UNDISPATCHED runs the collector on the calling thread up to its first suspension, so
        // collection begins before init returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.filter {
                it.action is PaymentAction.OrderInfoAction.OrderInfoStateAction
            || it.action is OfferAction.OffersLoadedAction
            || it.action is OfferAction.UpdateOfferUsageStateAction
            || (it.action as? PaymentNavigateAction.SetDestinationAction)?.destination == RedPaymentScreenState.Destination.BS_EXIT_CONFIRM
            }.collect{
                handle(it.state)
            }
        }

        // Re-evaluate whenever the payment collection progress flag changes
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.map { it.state to it.state.redPayState.paymentCollectionInProgressState?.isPaymentCollectionInProgress }
                .distinctUntilChangedBy { it.second }
                .collect {
                    handle(it.first)
               }
        }
    }

    /**
     * Each call starts a new coroutine, so collectors never wait on handleExit and calls may
     * overlap.
     */
    private fun handle(state: RedPaymentScreenState) = scope.launch {
      state.handleExit(this@PaymentExitDialogSideEffect)
    }
}
