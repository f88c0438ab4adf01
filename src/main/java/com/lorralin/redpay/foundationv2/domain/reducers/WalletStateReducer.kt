/*
 * Maintains walletState inside paymentInstrumentsState through wallet balance loading, linking and
 * consent changes. Starting a load sets loading to true and clears exception, and a loaded result
 * stores responses and walletStatusItems and ends loading. Linking a single wallet merges one
 * response and one status into copies of the existing maps, and a consent update edits only an
 * entry that is already present. Every branch builds a new state through copy and never mutates
 * the maps held by the previous state.
 */
package com.lorralin.redpay.foundationv2.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayWalletAction
import com.lorralin.redpay.foundationv2.entities.reqres.WalletBalanceResponse
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import java.util.HashMap

internal val walletStateReducer = { action: Action, state: RedPayState ->
    if (action is RedPayAction) {
        when (action) {
            is RedPayWalletAction.GetWalletBalancesAction -> {
                // Exception is cleared when a load starts; responses and walletStatusItems keep
                // their previous values until a loaded action replaces them.
                state.copy(
                    paymentInstrumentsState = state.paymentInstrumentsState.copy(
                        walletState = state
                            .paymentInstrumentsState
                            .walletState
                            .copy(
                                loading = true,
                                exception = null
                            )
                    )
                )
            }

            is RedPayWalletAction.WalletBalancesLoadedAction -> {
                state.copy(
                    paymentInstrumentsState = state.paymentInstrumentsState.copy(
                        walletState = state
                            .paymentInstrumentsState
                            .walletState
                            .copy(
                                loading = false,
                                responses = action.responses,
                                walletStatusItems = action.walletStatusItems,
                                exception = null
                            )
                    )
                )
            }

            is RedPayWalletAction.ResetWalletBalanceAction -> {
                // Reset drops responses and clears loading and exception, but keeps
                // walletStatusItems as they were.
                state.copy(
                    paymentInstrumentsState = state.paymentInstrumentsState.copy(
                        walletState = state
                            .paymentInstrumentsState
                            .walletState
                            .copy(
                                loading = false,
                                responses = null,
                                exception = null
                            )
                    )
                )
            }

            is RedPayWalletAction.ClearWalletBalancesStateAction -> {
                // Clear produces the same walletState as reset: responses become null and
                // walletStatusItems are kept.
                state.copy(
                    paymentInstrumentsState = state.paymentInstrumentsState.copy(
                        walletState = state
                            .paymentInstrumentsState
                            .walletState
                            .copy(
                                loading = false,
                                responses = null,
                                exception = null
                            )
                    )
                )
            }

            is RedPayWalletAction.WalletLinkedAction -> {
                // A fresh map is filled from the existing responses, if any, so the previous
                // state's map is not changed; with no earlier responses it starts empty.
                val walletResponses = HashMap<String, WalletBalanceResponse>()
                state.paymentInstrumentsState.walletState.responses?.let { walletResponses.putAll(it) }
                // Responses are keyed by instrumentId as a string, so existing {"7": A} plus
                // instrument 9 with response B gives {"7": A, "9": B}; a repeated id overwrites
                // its entry.
                walletResponses[action.instrumentId.toString()] = action.response

                val fcwAccountLinkingConsents =
                    HashMap(state.paymentInstrumentsState.walletState.walletStatusItems)
                // Statuses are keyed by instrumentId itself, not its string form, and the new
                // walletStatus replaces any earlier status for that id.
                fcwAccountLinkingConsents[action.instrumentId] = action.walletStatus

                state.copy(
                    paymentInstrumentsState = state.paymentInstrumentsState.copy(
                        walletState = state
                            .paymentInstrumentsState
                            .walletState
                            .copy(
                                loading = false,
                                responses = walletResponses,
                                walletStatusItems = fcwAccountLinkingConsents,
                                exception = null
                            )
                    )
                )
            }

            is RedPayWalletAction.UpdateLinkWalletUserConsentAction -> {
                val fcwAccountLinkingConsents =
                    HashMap(state.paymentInstrumentsState.walletState.walletStatusItems)
                // If the id has no status entry nothing is added, so consent can only change for a
                // wallet already present; only isUserOptedToLink changes on the copied status.
                fcwAccountLinkingConsents[action.instrumentId]?.let { consentStatus ->
                    fcwAccountLinkingConsents[action.instrumentId] = consentStatus.copy(isUserOptedToLink = action.isUserOptedToLink)
                }
                // Unlike the other branches, loading, responses and exception are left as they
                // were.
                state.copy(
                    paymentInstrumentsState = state.paymentInstrumentsState.copy(
                        walletState = state
                            .paymentInstrumentsState
                            .walletState
                            .copy(
                                walletStatusItems = fcwAccountLinkingConsents
                            )
                    )
                )
            }

            else -> state
        }
    } else {
        state
    }
}
