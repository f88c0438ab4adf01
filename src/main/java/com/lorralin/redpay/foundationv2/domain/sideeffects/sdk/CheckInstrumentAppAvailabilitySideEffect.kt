/*
 * Listens to the action stream and, when payment items load, dispatches SDK status updates for
 * instruments whose app must be installed but is not. Each UpdateSdkStatusAction it sees is then
 * followed by a request to refresh the payment instruments' UI state. The state paired with each
 * action supplies the stored SDK statuses that setInstrumentAppSdkStatus reads.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.sdk

import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.data.PaymentInstrumentData
import com.lorralin.redpay.foundationv2.entities.data.RedPayId
import com.lorralin.redpay.foundationv2.entities.data.SdkStatus
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filter

internal class CheckInstrumentAppAvailabilitySideEffect(redPayServices: RedPayServices) :
    RedPaySideEffect(redPayServices) {
    private val logTag = "RED_PAY_SE_CIAA"
    override val TAG: String = logTag

    init {
        // UNDISPATCHED runs the collector in the constructor's thread up to its first suspension,
        // so collection starts before init finishes.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.filter { it.action is RedPayAction }
                .collect { handle(it.action as RedPayAction, it.state) }
        }
    }

    private fun handle(action: RedPayAction, state: RedPayState) {
        when (action) {
            is RedPayPaymentInstrumentAction.PaymentItemsLoadedAction -> {
                // The work runs in a separate coroutine and uses the state that came with this
                // action, not a fresh read.
                scope.launch {
                    // Flattens instrument states from every section except sectionId 81 and
                    // deduplicates by id, keeping the first occurrence, so an instrument listed in
                    // two sections is handled once.
                    action.paymentItems.values
                        .filter { it.sectionId != 81 }
                        .map { section ->
                            section.paymentInstrumentStates.values.map { instrumentState ->
                                instrumentState
                            }
                        }.flatten().distinctBy { it.id }
                        .map { it.paymentInstrumentData }.filter {
                            // Only listed instruments that need an install check and whose app is
                            // missing go on to a status update.
                            RedPayId.appInstallCheckInstrumentIds.contains(it.instrumentId)
                        }.filter {
                            it.isInstallCheckRequired
                        }.filter { it.isAppInstalled.not() }.forEach { data ->
                            setInstrumentAppSdkStatus(data, state)
                        }
                }
            }

            is RedPayPaymentInstrumentAction.UpdateSdkStatusAction -> {
                dispatch(RedPayPaymentInstrumentAction.UpdateUiStateOfPaymentInstrument)
            }

            else -> Unit
        }
    }

    private fun setInstrumentAppSdkStatus(
        data: PaymentInstrumentData,
        state: RedPayState,
    ) {
        // Null when no status is stored for this instrument id.
        val status = state.paymentInstrumentsState.sdkStatusItems[data.instrumentId]
        // Only an explicit NA is skipped here, so a missing (null) status still passes.
        if (status != SdkStatus.NA) {
            // Only these two instrument ids get an SDK status update here
            when (data.instrumentId) {
                // Forwards the stored status and turns a missing one into NA.
                197 -> {
                    dispatch(
                        RedPayPaymentInstrumentAction.UpdateSdkStatusAction(
                            data.sectionId,
                            data.instrumentId,
                            status ?: SdkStatus.NA
                        )
                    )
                }

                // Sends NA whatever status is stored.
                239 -> {
                    dispatch(
                        RedPayPaymentInstrumentAction.UpdateSdkStatusAction(
                            data.sectionId,
                            data.instrumentId,
                            SdkStatus.NA
                        )
                    )
                }
            }
        }
    }
}
