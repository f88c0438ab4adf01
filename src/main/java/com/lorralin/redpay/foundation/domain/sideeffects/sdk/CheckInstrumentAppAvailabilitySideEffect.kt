/*
 * Watches the store's action stream and marks instruments whose app is not installed as having SDK
 * status NA. When payment items load, it collects the instruments that need an install check and
 * lack their app, then dispatches one status update for each instrument not already NA. Each of
 * those updates then triggers a refresh of instrument states.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.sdk

import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.data.PaymentInstrumentData
import com.lorralin.redpay.foundation.entities.data.RedPayId
import com.lorralin.redpay.foundation.entities.data.SdkStatus
import com.lorralin.redpay.foundation.entities.states.RedPayState

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

internal class CheckInstrumentAppAvailabilitySideEffect(redPayServices: RedPayServices) :
    RedPaySideEffect(redPayServices) {

    override val TAG = "RED_PAY_SE_CIAA"

    init {
        // UNDISPATCHED runs the collector up to its first suspension before init returns, so the
        // subscription exists as soon as the object does.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter { it.action is RedPayAction }
                .collect { handle(it.action as RedPayAction, it.state) }
        }
    }

    private fun handle(action: RedPayAction, state: RedPayState) {
        when (action) {
            is RedPayPaymentInstrumentAction.PaymentItemsLoadedAction -> {
                scope.launch {
                    // Each instrument is checked once even if it appears in several sections;
                    // distinctBy keeps the first occurrence, so its sectionId is the one
                    // dispatched.
                    action.paymentItems.values
                        // section 81 is excluded from the app install check
                        .filter { it.sectionId != 81 }
                        .flatMap { it.paymentInstrumentStates.values }
                        .distinctBy { it.id }
                        .map { it.paymentInstrumentData }
                        .filter { RedPayId.appInstallCheckInstrumentIds.contains(it.instrumentId) }
                        .filter { it.isInstallCheckRequired }
                        .filterNot { it.isAppInstalled }
                        .forEach {
                            // Every update uses the state paired with the load action, not state
                            // changed by earlier updates in this loop.
                            setInstrumentAppSdkStatus(it, state)
                        }
                }
            }

            is RedPayPaymentInstrumentAction.UpdateSdkStatusAction -> {
                // Every status update, including ones this class dispatches, causes one refresh;
                // three missing apps give three refreshes.
                dispatch(RedPayPaymentInstrumentAction.RefreshPaymentInstrumentStatesAction)
            }

            else -> {}
        }
    }

    // Marks the sdk of an instrument whose app is not installed as not available
    private fun setInstrumentAppSdkStatus(
        data: PaymentInstrumentData,
        state: RedPayState
    ) {
        // An instrument absent from sdkStatusItems gives null, which is not NA, so it is updated;
        // one already NA is skipped.
        if (state.paymentInstrumentsState.sdkStatusItems[data.instrumentId] != SdkStatus.NA)
            // Any other instrument id falls through with no dispatch, even if it is in
            // appInstallCheckInstrumentIds.
            when (data.instrumentId) {
                197 -> {
                    dispatch(
                        RedPayPaymentInstrumentAction.UpdateSdkStatusAction(
                            sectionId = data.sectionId,
                            instrumentId = data.instrumentId,
                            sdkStatus = SdkStatus.NA
                        )
                    )
                }

                239 -> {
                    dispatch(
                        RedPayPaymentInstrumentAction.UpdateSdkStatusAction(
                            sectionId = data.sectionId,
                            instrumentId = data.instrumentId,
                            sdkStatus = SdkStatus.NA
                        )
                    )
                }
            }

    }
}
