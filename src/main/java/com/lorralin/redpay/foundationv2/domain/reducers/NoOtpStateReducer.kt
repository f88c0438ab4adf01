/*
 * Reducer over RedPayState that handles no-OTP card eligibility checks, card transaction progress
 * and two web payment actions. Eligibility results live in a map keyed by card token. A check
 * request sets loading, and its completion merges the results and clears loading. Removal and a
 * VIES consent update each edit a single entry. Transaction actions mark a transaction as started
 * with its input data, finished, or cancelled on the in-progress payment collection state. Each
 * branch rebuilds the state with nested copies, and unmatched actions return the state unchanged.
 */
package com.lorralin.redpay.foundationv2.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundationv2.entities.actions.NoOtpAction
import com.lorralin.redpay.foundationv2.entities.actions.WebPaymentAction
import com.lorralin.redpay.foundationv2.entities.data.dortarix.CardEligibilityCheckData
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

val noOtpStateReducer: (Action, RedPayState) -> RedPayState = { action, state ->
    when(action){
        is NoOtpAction.CheckEligibilityAction ->{
            // Only the loading flag changes; existing eligibility results are kept.
            state.copy(
                paymentInstrumentsState = state.paymentInstrumentsState.copy(
                    noOtpEligibilityCheckState = state.paymentInstrumentsState.noOtpEligibilityCheckState.copy(
                        loading = true
                    )
                )
            )
        }
        is NoOtpAction.EligibilityCheckCompletedAction ->{
            // Merges into a fresh map so the previous state's map is not mutated. Entries from the
            // action override existing ones for the same token, so {A:a1,B:b1} plus {B:b2,C:c1}
            // gives {A:a1,B:b2,C:c1}.
            val responseList = state.paymentInstrumentsState.noOtpEligibilityCheckState.cardEligibilityCheckDataItems.let {
                val responseMap = mutableMapOf<String,CardEligibilityCheckData>()
                responseMap.putAll(it)
                responseMap.putAll(action.cardEligibilityCheckDataList)
                responseMap
            }
            state.copy(
                paymentInstrumentsState = state.paymentInstrumentsState.copy(
                    noOtpEligibilityCheckState = state.paymentInstrumentsState.noOtpEligibilityCheckState.copy(
                        loading = false,
                        cardEligibilityCheckDataItems = responseList
                    )
                )
            )
        }
        is NoOtpAction.RemoveNoOtpEligibilityCheckDataAction ->{
            // Copies the map and then drops the entry for action.cardToken; an absent token leaves
            // the copy equal to the original. The loading flag is left untouched here.
            val responseList = state.paymentInstrumentsState.noOtpEligibilityCheckState.cardEligibilityCheckDataItems.let {
                val responseMap = mutableMapOf<String,CardEligibilityCheckData>()
                responseMap.putAll(it)
                responseMap.remove(action.cardToken)
                responseMap
            }
            state.copy(
                paymentInstrumentsState = state.paymentInstrumentsState.copy(
                    noOtpEligibilityCheckState = state.paymentInstrumentsState.noOtpEligibilityCheckState.copy(
                        cardEligibilityCheckDataItems = responseList
                    )
                )
            )
        }
        is NoOtpAction.UpdateViesConsentStatusAction ->{
            val responseList = state.paymentInstrumentsState.noOtpEligibilityCheckState.cardEligibilityCheckDataItems.let { items ->
                val responseMap = mutableMapOf<String,CardEligibilityCheckData>()
                responseMap.putAll(items)
                // An entry for cardToken must already exist, otherwise !! throws
                // NullPointerException. Only isUserOptedForVies changes on that entry.
                responseMap[action.cardToken] = (responseMap[action.cardToken])!!.copy(isUserOptedForVies = action.isUserOptedForVies)
                responseMap
            }
            state.copy(
                paymentInstrumentsState = state.paymentInstrumentsState.copy(
                    noOtpEligibilityCheckState = state.paymentInstrumentsState.noOtpEligibilityCheckState.copy(
                        cardEligibilityCheckDataItems = responseList
                    )
                )
            )
        }
        is NoOtpAction.CompleteTransactionActionUsingViesAction ->{
            // Stores the card input and marks a transaction in progress on the
            // PaymentCollectionInProgressState obtained through castTo.
            state.paymentCollectionState.castTo<RedPayState.PaymentCollectionState.PaymentCollectionInProgressState>().run {
                state.copy(
                    paymentCollectionState = this.copy(
                        cardTransactionInputData = action.cardTransactionInputData,
                        isCardTransactionInProgress =true
                    )
                )
            }
        }
        is NoOtpAction.CompleteTransactionUsingNativeOtpAction ->{
            // Same update as the VIES branch, reached through the native OTP flow.
            state.paymentCollectionState.castTo<RedPayState.PaymentCollectionState.PaymentCollectionInProgressState>().run {
                state.copy(
                    paymentCollectionState = this.copy(
                        cardTransactionInputData = action.cardTransactionInputData,
                        isCardTransactionInProgress = true
                    )
                )
            }
        }
        is NoOtpAction.CardTransactionCompletedSuccessfullyAction, is NoOtpAction.CardTransactionFailedAction ->{
            // Success and failure both clear only the progress flag, leaving
            // cardTransactionInputData in place.
            state.paymentCollectionState.castTo<RedPayState.PaymentCollectionState.PaymentCollectionInProgressState>().run {
                state.copy(
                    paymentCollectionState = this.copy(
                        isCardTransactionInProgress = false
                    )
                )
            }
        }
        is WebPaymentAction.CancelOngoingTransactionAction, is WebPaymentAction.UserPressedBackAction->{
            // Cancel and back both clear the stored input data as well as the progress flag.
            state.paymentCollectionState.castTo<RedPayState.PaymentCollectionState.PaymentCollectionInProgressState>().run {
                state.copy(
                    paymentCollectionState = this.copy(
                        cardTransactionInputData = null,
                        isCardTransactionInProgress = false
                    )
                )
            }
        }
        else -> state
    }
}
