/*
 * Listens for network connectivity actions for the payment screen and routes each one to a handler
 * by its subtype. In the init block, a coroutine in the inherited scope collects actionStates. It
 * keeps only entries whose action is a NetworkConnectivityMonitorAction and passes each one to
 * handleAction. Nothing in this class writes state or dispatches actions.
 */
package com.lorralin.feature.payment.domain.sideeffects.ui.uiMeta

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.utils.sideeffects.NetworkConnectivityMonitorAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class HandleNoInternetConnectivitySideEffect(
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) : BasePaymentSideEffect<RedPaymentScreenState>(
    redPayServices = redPayServices,
    stateReserve = stateReserve,
    dispatchers = dispatchers
) {

    private var isNetworkUnavailable  = false
    override val TAG: String = "PAY_NO_INTERNET"

    init {
        // UNDISPATCHED runs the coroutine in the constructing thread up to its first suspension,
        // so the collector is subscribed before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter { it.action is NetworkConnectivityMonitorAction }
                .collect { handleAction(it.action) }
        }
    }

    /**
     * Thanks to the filter above, only NetworkConnectivityMonitorAction values arrive here, and
     * the else branch absorbs any other subtype.
     */
    private fun handleAction(action: Action) {
        when (action) {
            is NetworkConnectivityMonitorAction.NetworkNotAvailableAction -> {
                //TODO show no internet message
            }
            is NetworkConnectivityMonitorAction.NetworkAvailableAction -> {
                //TODO hide no internet message
            }
            else -> {}
        }
    }

}
