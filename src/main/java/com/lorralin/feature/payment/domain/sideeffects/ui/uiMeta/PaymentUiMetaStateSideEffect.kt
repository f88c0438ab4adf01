/*
 * Fills the payment screen's meta state in response to payment instrument actions: trust markers,
 * a session timeout message and the secondary progress bar. The init block collects action/state
 * pairs and hands each payment instrument action to handleAction, which subclasses may override.
 * Each update checks the state snapshot that came with the action and dispatches only when the
 * value is missing, so a repeated load does not overwrite it. Subclasses can change the message
 * text, the action text and the marker list.
 */
package com.lorralin.feature.payment.domain.sideeffects.ui.uiMeta

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.actions.PaymentUiAction
import com.lorralin.feature.payment.entities.actions.PaymentUiMetaStateAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.feature.payment.entities.states.TrustMarkersState
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

open class PaymentUiMetaStateSideEffect constructor(
    private val featureConfig: FeatureConfig,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) : BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {

    override val TAG: String = "PAY_SE_PUIM"

    init {
        // Route payment instrument actions to handleAction
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Starting undispatched runs this coroutine on the constructing thread up to its first
            // suspension, so collection is set up before the constructor returns.
            actionStates.filter { it.action is RedPayPaymentInstrumentAction }
                .collect { handleAction(it.action, it.state) }
        }
    }

    /**
     * Sets trust markers, then the timeout message, then hides the progress bar, all inside one
     * launched coroutine, and returns its Job.
     */
    private fun handlePaymentItemsLoadedAction(state: RedPaymentScreenState) = scope.launch {
        updateTrustMarkersState(state)
        updateTimeoutMessage(state)

        if (state.secondaryProgressBarState) {
            dispatch(PaymentUiAction.ToggleSecondaryProgressBarVisibilityAction(false))
        }
    }

    private fun updateTimeoutMessage(state: RedPaymentScreenState) {
        if (state.paymentUiMetaState.timeoutMessage.isNullOrEmpty()) {
            val messageText = messageText
            val actionText = timeOutActionText

            dispatch(PaymentUiMetaStateAction.UpdateTimeoutMessageAction(messageText, actionText))
        }
    }

    /**
     * These are getters, so the string is looked up again on every read, and subclasses can supply
     * other text.
     */
    open val messageText: String
        get() = resourceRepository.getString(R.string.booking_session_expires)

    open val timeOutActionText: String
        get() = resourceRepository.getString(R.string.back_to_seat_selection)

    /**
     * Only the items-loaded action is handled here; any other action is ignored.
     */
    open fun handleAction(action: Action, state: RedPaymentScreenState) {
        when (action) {
            is RedPayPaymentInstrumentAction.PaymentItemsLoadedAction -> {
                handlePaymentItemsLoadedAction(state)
            }
        }
    }

    open fun trustMarkersArray(): ArrayList<Pair<Int, String>> {
        return arrayListOf<Pair<Int, String>>().apply {
            val trustMarker1 = Pair(R.drawable.ic_trust_marker_0, resourceRepository.getString(R.string.trust_marker_1))
            val trustMarker2 = Pair(R.drawable.ic_trust_marker_1, resourceRepository.getString(R.string.trust_marker_2))
            val trustMarker3 = Pair(R.drawable.ic_trust_marker_2, resourceRepository.getString(R.string.trust_marker_3))
            add(trustMarker1)
            add(trustMarker2)
            add(trustMarker3)
        }
    }

    internal fun updateTrustMarkersState(state: RedPaymentScreenState) {
        if (state.paymentUiMetaState.trustMarkersState != null) return

        // The element type allows null text, so an extra icon-only marker can sit beside the three
        // text markers, giving three or four entries.
        val trustMarkers = arrayListOf<Pair<Int, String?>>().apply {
            addAll(trustMarkersArray())

            if (featureConfig.isCardPaymentEnhancementEnabled) {
                add(Pair(R.drawable.ic_trustmarkers, null))
            }
        }

        val position = TrustMarkersState.Position.BELOW_OFFER
        dispatch(PaymentUiMetaStateAction.UpdateTrustMarkersStateAction(TrustMarkersState(trustMarkers, position)))
    }
}
