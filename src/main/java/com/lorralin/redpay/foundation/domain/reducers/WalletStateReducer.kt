/*
 * Reduces wallet actions into the wallet part of the payment instruments state, copying each level
 * instead of changing the current state. Loading sets a flag and clears the error, a loaded result
 * replaces responses and status items, and clearing drops the responses. Linking or consent
 * changes update one instrument's entries in fresh copies of the maps. Other actions return the
 * state unchanged.
 */
package com.lorralin.redpay.foundation.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayWalletAction
import com.lorralin.redpay.foundation.entities.reqres.WalletBalanceResponse
import com.lorralin.redpay.foundation.entities.states.RedPayState

public val walletStateReducer: (Action, RedPayState) -> RedPayState =
  { action, state ->
    if (action is RedPayAction) {
      val redPayState: RedPayState = state
      when (action) {
        is RedPayWalletAction.GetWalletBalancesAction -> {
          // Previous responses and status items stay in place while loading; only the flag and the
          // error change.
          redPayState.copy(
            paymentInstrumentsState = redPayState.paymentInstrumentsState.copy(
              walletState = redPayState.paymentInstrumentsState.walletState.copy(
                loading = true,
                exception = null
              )
            )
          )
        }

        is RedPayWalletAction.WalletBalancesLoadedAction -> {
          redPayState.copy(
            paymentInstrumentsState = redPayState.paymentInstrumentsState.copy(
              walletState = redPayState.paymentInstrumentsState.walletState.copy(
                loading = false,
                responses = action.responses,
                walletStatusItems = action.walletStatusItems,
                exception = null
              )
            )
          )
        }

        is RedPayWalletAction.ClearWalletBalancesStateAction -> {
          // Status items are kept; only the responses and the loading and error fields are reset.
          redPayState.copy(
            paymentInstrumentsState = redPayState.paymentInstrumentsState.copy(
              walletState = redPayState.paymentInstrumentsState.walletState.copy(
                loading = false,
                responses = null,
                exception = null
              )
            )
          )
        }

        is RedPayWalletAction.WalletLinkedAction -> {
          // Builds new maps from the old ones so the previous state's maps stay unchanged. A null
          // responses map counts as empty, and linking an instrument that is already present
          // replaces its entry. Responses are keyed by the id's string form, status items by the
          // id itself.
          val currentWalletMap = HashMap<String, WalletBalanceResponse>().apply {
            putAll(redPayState.paymentInstrumentsState.walletState.responses ?: emptyMap())
            put(action.instrumentId.toString(), action.response)
          }
          val currentStatusMap =
            HashMap(redPayState.paymentInstrumentsState.walletState.walletStatusItems).apply {
              put(action.instrumentId, action.walletStatus)
            }
          redPayState.copy(
            paymentInstrumentsState = redPayState.paymentInstrumentsState.copy(
              walletState = redPayState.paymentInstrumentsState.walletState.copy(
                loading = false,
                responses = currentWalletMap,
                walletStatusItems = currentStatusMap,
                exception = null
              )
            )
          )
        }

        is RedPayWalletAction.UpdateLinkWalletUserConsentAction -> {
          // Changes only an instrument that already has a status entry; for an unknown id the copy
          // equals the old map. Loading, responses and error are left as they are.
          val currentStatusMap =
            HashMap(redPayState.paymentInstrumentsState.walletState.walletStatusItems).apply {
              this[action.instrumentId]?.let {
                this[action.instrumentId] = it.copy(isLinked = action.isUserOptedToLink)
              }
            }
          redPayState.copy(
            paymentInstrumentsState = redPayState.paymentInstrumentsState.copy(
              walletState = redPayState.paymentInstrumentsState.walletState.copy(
                walletStatusItems = currentStatusMap,
              )
            )
          )
        }

        else -> redPayState
      }
    } else {
      state
    }
  }
