/*
 * Watches the payment screen's action stream and, once payment items have loaded, fills in the
 * trust marker and timeout message metadata that are still unset, dispatching one update action
 * for each. The init block subscribes to actionStates when the object is built. handle narrows
 * each event to the loaded action. The loaded handler starts a coroutine that computes both values
 * from the state snapshot paired with that action and hides the secondary progress bar if it is
 * showing. Each update is skipped when its field already holds a value, so a later load does not
 * overwrite it.
 */
package com.lorralin.payment.domain.sideeffects.ui

import com.caldroid.R
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.StateReserve
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.payment.entities.actions.PaymentUiMetaStateAction
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.payment.entities.states.TrustMarkersState
import com.lorralin.payment.entities.actions.PaymentUiAction
import com.lorralin.redpay.core.base.BasePaymentSideEffect
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.ferry.CoreFerryCommunicator
import `in`.redbus.android.util.AuthUtils
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * PaymentUiMetaStateSideEffect - Handles updates for PaymentUiMetaState.
 *
 * This side effect listens to RedPayPaymentInstrumentAction.PaymentItemsLoadedAction and fills in
 * derived metadata that is not set yet:
 * - Trust markers configuration
 * - Timeout message text
 *
 * The work runs on the side effect scope to avoid blocking the Reducer.
 */
class PaymentUiMetaStateSideEffect(
    private val countryIsoCode: String,
    private val featureConfig: FeatureConfig,
    private val resourceRepository: ResourceRepository,
    private val coreFerryCommunicator: CoreFerryCommunicator?,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) : BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {

    override val TAG: String = "PAY_SE_PUIM"

    init {
        // UNDISPATCHED runs the launch body at once on the constructing thread up to its first
        // suspension, so collection begins before the constructor returns instead of waiting for
        // the dispatcher to schedule it.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter { it.action is RedPayPaymentInstrumentAction }
                .collect { handle(it.action, it.state) }
        }
    }

    /**
     * The upstream filter passes every RedPayPaymentInstrumentAction subtype, but only
     * PaymentItemsLoadedAction does any work here; all others are ignored.
     */
    private fun handle(action: Action, state: RedPaymentScreenState) {
        if (action is RedPayPaymentInstrumentAction.PaymentItemsLoadedAction) {
            handlePaymentItemsLoadedAction(state)
        }
    }

    private fun handlePaymentItemsLoadedAction(state: RedPaymentScreenState) {
        // Each loaded action gets its own coroutine, so the collector is not held up. The trust
        // markers update is dispatched before the timeout message update.
        scope.launch {
            updateTrustMarkersState(state)
            updateTimeoutMessage(state)

            // Hide the secondary progress bar once payment items are loaded
            if (state.secondaryProgressBarState) {
                // The toggle is dispatched only when the bar is currently visible.
                dispatch(PaymentUiAction.ToggleSecondaryProgressBarVisibilityAction(false))
            }
        }
    }

    // ==================== UPDATE HANDLERS ====================

    private fun updateTimeoutMessage(state: RedPaymentScreenState) {
        // A null and an empty string both count as unset, so an empty message is computed again.
        if (state.paymentUiMetaState.timeoutMessage.isNullOrEmpty()) {
            // The flag is true only for a Bus journey whose itemType is "FERRY"; a null input or
            // any other journey type gives false.
            val isFerry = (state.input?.journey as? RedPaymentScreenState.Journey.Bus)?.itemType == "FERRY"
            // Without a communicator, a ferry journey falls back to the bus timeout message.
            val computedMessage = if (isFerry && coreFerryCommunicator != null) {
                resourceRepository.getString(coreFerryCommunicator.getFerryTimeOutMessage())
            } else {
                resourceRepository.getString(R.string.bus_time_out_message)
            }

            dispatch(PaymentUiMetaStateAction.UpdateTimeoutMessageAction(computedMessage))
        }
    }

    private fun updateTrustMarkersState(state: RedPaymentScreenState) {
        if (state.paymentUiMetaState.trustMarkersState == null) {
            val trustList = ArrayList<Pair<Int, String?>>()
            // Any user type other than "RETURNING" counts as new.
            val isNewUser = AuthUtils.getUserType() != "RETURNING"

            // For example, a new user in "IND" with the screen flag off gets BELOW_OFFER and three
            // markers, while a returning user in "IND" gets TOP and no base marker.
            val showBelowOffer = isNewUser &&
                    !featureConfig.showPaymentScreenTrustMarkers &&
                    countryIsoCode == "IND"

            val pos = if (showBelowOffer) TrustMarkersState.Position.BELOW_OFFER
                      else TrustMarkersState.Position.TOP

            if (showBelowOffer) {
                trustList.add(Pair(`in`.redbus.android.R.drawable.ic_payment_trust_marker_0, resourceRepository.getString(R.string.payment_trust_marker_0)))
                trustList.add(Pair(`in`.redbus.android.R.drawable.ic_payment_trust_marker_1, resourceRepository.getString(R.string.payment_trust_marker_1)))
                trustList.add(Pair(`in`.redbus.android.R.drawable.ic_payment_trust_marker_2, resourceRepository.getString(R.string.payment_trust_marker_2)))
            } else {
                if (countryIsoCode != "IND") {
                    trustList.add(Pair(`in`.redbus.android.R.drawable.ic_safe_secure, resourceRepository.getString(R.string.safe_amp_secure_payments)))
                }
            }

            // Card enhancement adds an icon with no text and takes precedence over seat assurance,
            // which is skipped for ferries.
            if (featureConfig.isCardPaymentEnhancementEnabled) {
                trustList.add(Pair(`in`.redbus.android.R.drawable.ic_trustmarkers, null))
            } else if (featureConfig.isSeatAssuranceEnabled) {
                val isFerry = (state.input?.journey as? RedPaymentScreenState.Journey.Bus)?.itemType == "FERRY"
                if (!isFerry) {
                    trustList.add(Pair(`in`.redbus.android.R.drawable.ic_payment_seat_assurance, resourceRepository.getString(R.string.seat_assurance_text)))
                }
            }

            // The list may be empty, for example for a returning "IND" user with both flags off.
            // It is still dispatched, so the field becomes non-null and is not computed again.
            val trustMarkers = TrustMarkersState(trustList, pos)

            dispatch(PaymentUiMetaStateAction.UpdateTrustMarkersStateAction(trustMarkers))
        }
    }
}
