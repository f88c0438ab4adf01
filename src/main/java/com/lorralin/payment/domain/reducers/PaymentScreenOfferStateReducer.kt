/*
 * Applies offer-related actions to the payment screen state by building a modified copy of its
 * paymentScreenOfferState and returning the screen state with that copy. Each OfferAction subtype
 * changes one area: the offer list load, the applied and pending offer usage, the button look of
 * each offer, or the nested state for PG validation, installment offers or BIN offers. Request
 * actions set a loading flag and clear earlier results, and the matching loaded or error actions
 * clear the flag again. Any other action returns the incoming state object unchanged.
 */
package com.lorralin.payment.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.payment.entities.actions.OfferAction
import com.lorralin.payment.entities.states.PaymentScreenOfferState.OfferItem
import com.lorralin.payment.entities.states.PaymentScreenOfferState.OfferUsageState
import com.lorralin.payment.entities.states.RedPaymentScreenState
import `in`.redbus.android.base.DataState

/**
 * Nothing here changes the incoming state in place; offerState is a local value that each branch
 * replaces with a data-class copy.
 */
val paymentScreenOfferStateReducer : (action : Action, state: RedPaymentScreenState) -> RedPaymentScreenState  = { action, state ->
    var offerState = state.paymentScreenOfferState
    if (action is OfferAction) {
        // OfferAction subtypes without their own branch reach the empty else, so the result is a
        // state copy whose offer part equals the input.
        when(action) {

            is OfferAction.GetOffersAction -> {
                // only the first request switches the offers to loading
                if (offerState.paymentOfferResponseDataState is DataState.Initial){
                    // A GetOffersAction that arrives while Success or Error is held leaves that
                    // state as it is, so the offers already shown are not replaced by a loading
                    // state.
                    offerState = offerState.copy( paymentOfferResponseDataState = DataState.Loading)
                }
            }
            is OfferAction.OffersLoadedAction -> {
                // store the loaded offers
                offerState = offerState.copy(
                    paymentOfferResponseDataState = DataState.Success(action.paymentOfferResponse),
                    offerItems = action.offerItems,
                    isDynamicOfferAvailable = action.isDynamicOfferAvailable,
                    nitroState = state.paymentScreenOfferState.nitroState.copy(isNitroRedDealApplied = action.isNitroRedDealApplied, isHotDealsExhausted = action.isHotDealsExhausted)
                )
            }
            is OfferAction.ErrorLoadingOffersAction -> {
                // Only the data state changes; offerItems and the nitro flags from an earlier
                // successful load are kept.
                offerState = offerState.copy(
                    paymentOfferResponseDataState = DataState.Error(action.exception)
                )
            }
            is OfferAction.UpdateOfferUsageStateAction -> {
                // Applied and Removed both clear the pending currentOfferUsageState; every other
                // usage state is stored as pending.
                when (action.offerUsageState) {
                    is OfferUsageState.Applied -> {
                        offerState = offerState.copy(currentOfferUsageState = null, appliedOfferUsageState = action.offerUsageState)
                    }
                    is OfferUsageState.Removed -> {
                        offerState = offerState.copy(currentOfferUsageState = null, appliedOfferUsageState = null)
                    }
                    else -> {
                        // A pending state from the same source as the applied offer drops the
                        // applied offer, while one from another source keeps it. With no offer
                        // applied the right side is null, so a null source takes the first branch,
                        // which gives the same result as the second.
                        if (action.offerUsageState.source == offerState.appliedOfferUsageState?.source){
                            offerState = offerState.copy(currentOfferUsageState = action.offerUsageState, appliedOfferUsageState = null)
                        }else{
                            offerState = offerState.copy(currentOfferUsageState = action.offerUsageState)
                        }
                    }
                }
            }
            is OfferAction.VerifyOfferAction -> {
                // Unlike the update branch above, a pending state here never clears the applied
                // offer, whatever its source.
                when (action.offerUsageState) {
                    is OfferUsageState.Applied -> {
                        offerState = offerState.copy(currentOfferUsageState = null, appliedOfferUsageState = action.offerUsageState)
                    }
                    is OfferUsageState.Removed -> {
                        offerState = offerState.copy(currentOfferUsageState = null, appliedOfferUsageState = null)
                    }
                    else -> {
                        offerState = offerState.copy(currentOfferUsageState = action.offerUsageState)
                    }
                }
            }
            is OfferAction.ReApplyOfferAction -> {
                // Only the pending state is replaced; the applied offer is not changed.
                offerState = offerState.copy(currentOfferUsageState = action.offerUsageState)
            }
            is OfferAction.UpdateOfferItemAction -> {
                // A new map is filled, so the map held by the previous state is never changed.
                val offerItems : MutableMap<String, OfferItem> = mutableMapOf()
                offerState.offerItems?.let { items ->
                    offerItems.putAll(items.mapValues {
                        it.value.copy(
                            uiState = it.value.uiState.copy(
                                buttonText = action.defaultButtonText,
                                isButtonEnabled = true,
                                backgroundColor =  action.defaultBackgroundColor,
                                strokeColor = action.defaultStrokeColor
                            )
                        )
                    })
                }
                // If offerId is not in the map, no offer gets the custom look. If offerItems was
                // null, the map stays empty and offerItems becomes an empty map rather than null.
                offerItems[action.offerId]?.let {
                    offerItems[action.offerId] = it.copy(uiState = it.uiState.copy( buttonText = action.buttonText, isButtonEnabled = action.isButtonEnabled,
                        backgroundColor =  action.backgroundColor, strokeColor = action.strokeColor))
                }
                offerState = offerState.copy(offerItems = offerItems)
            }
            is OfferAction.UpdateOfferComponentStateAction -> {
                offerState = offerState.copy(offerComponentState = action.offerComponentState)
            }
            is OfferAction.UpdateIsRedDealPromoEnabledAction -> {
                offerState = offerState.copy(isRedDealPromoEnabled = action.isRedDealPromoEnabled, redDealPromoMessage = action.promoHeaderText)
            }
            is OfferAction.UpdateHighlightMessageAction -> {
                offerState = offerState.copy(highlightMessage = action.highlightMessage)
            }
            is OfferAction.UpdateTotalDiscountTextAction -> {
                offerState = offerState.copy(totalDiscount = action.discountText)
            }

            is OfferAction.UpdateNitroStateAction -> {
                offerState = offerState.copy( nitroState = action.nitroState)
            }

            is OfferAction.ChangeOfferSourceAction -> {
                // With no applied offer, the safe call gives null, so appliedOfferUsageState stays
                // null and the source is dropped.
                offerState = offerState.copy(appliedOfferUsageState = offerState.appliedOfferUsageState?.copy(
                    offerSource = action.source))
            }
            is OfferAction.BinBasedOfferValidationAction.ValidateBinBasedOfferAction -> {
                // The copy uses positional arguments: the first seven constructor parameters get
                // the brand, the number, true, and then four nulls. Reordering that class's
                // parameters would change which fields these values land in.
                offerState = offerState.copy(pgSpecificOfferValidationState = offerState.pgSpecificOfferValidationState.copy(
                    action.cardBrandId, action.cardNumber, true, null, null, null, null))
            }

            is OfferAction.BinBasedOfferValidationAction.BinBasedOfferValidationResponseLoadedAction -> {
                // isValid and message are left as they were; only the response and flags change.
                offerState = offerState.copy(pgSpecificOfferValidationState = offerState.pgSpecificOfferValidationState.copy( loading = false, response = action.response, exception = null))
            }

            is OfferAction.BinBasedOfferValidationAction.UpdateBinBasedOfferValidationStateAction -> {
                // The response from the loaded action is kept; only the verdict, the message and
                // the flags change.
                offerState = offerState.copy(pgSpecificOfferValidationState = offerState.pgSpecificOfferValidationState.copy(
                    loading = false, isValid = action.isValid, message = action.message, exception = null))
            }
            is OfferAction.BinBasedOfferValidationAction.ErrorValidatingBinBasedOfferAction -> {
                // The brand and number set by the validate action are kept, so the failed request
                // can still be identified.
                offerState = offerState.copy(pgSpecificOfferValidationState = offerState.pgSpecificOfferValidationState.copy( loading = false, response = null, exception = action.exception))
            }

            is OfferAction.InstallmentOfferAction.GetInstallmentOfferAction -> {
                // The same positional pattern is used with the brand, the number, loading set to
                // true and two nulls for the earlier results.
                offerState = offerState.copy(installmentBasedOfferState = offerState.installmentBasedOfferState.copy(action.cardBrandId, action.cardNumber, true, null, null))
            }
            is OfferAction.InstallmentOfferAction.InstallmentOfferLoadedAction -> {
                offerState = offerState.copy(installmentBasedOfferState = offerState.installmentBasedOfferState.copy(loading = false, response = action.response, exception = null))
            }
            is OfferAction.InstallmentOfferAction.ErrorLoadingInstallmentOfferAction -> {
                // The card details from the request are kept; the response is cleared and the
                // exception is stored.
                offerState = offerState.copy(installmentBasedOfferState = offerState.installmentBasedOfferState.copy(loading = false, response = null, exception = action.exception))
            }
            is OfferAction.BinBasedOfferAction.GetBinBasedOfferAction -> {
                // Get and Clear differ only in the loading flag. Both store the new brand and
                // number and set the last three positional slots to null.
                offerState = offerState.copy(binBasedOfferState = offerState.binBasedOfferState.copy(action.cardBrandId, action.cardNumber, true, null, null, null))
            }
            is OfferAction.BinBasedOfferAction.ClearBinBasedOfferAction -> {
                offerState = offerState.copy(binBasedOfferState = offerState.binBasedOfferState.copy(action.cardBrandId, action.cardNumber, false, null, null, null))
            }
            is OfferAction.BinBasedOfferAction.BinBasedOfferLoadedAction -> {
                // The exception from an earlier failure is cleared; the stored brand and number
                // stay as they are.
                offerState = offerState.copy(binBasedOfferState = offerState.binBasedOfferState.copy( loading = false, isValid = action.isValid, message = action.message, exception = null))
            }
            is OfferAction.BinBasedOfferAction.ErrorLoadingBinBasedOfferAction -> {
                // Throwable.message may be null, so message can become null on error.
                offerState = offerState.copy(binBasedOfferState = offerState.binBasedOfferState.copy( loading = false, isValid = false, message = action.exception.message, exception = action.exception))
            }
            else -> {}
        }
    }
    if (action is OfferAction) state.copy(paymentScreenOfferState = offerState) else state
}
