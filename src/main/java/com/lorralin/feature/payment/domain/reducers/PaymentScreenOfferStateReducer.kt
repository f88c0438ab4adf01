/*
 * Folds offer-related actions into a new RedPaymentScreenState, changing only its
 * paymentScreenOfferState and building every change through copy calls rather than assigning to
 * the input. The exposed value is a function of (action, state): any action that is not an
 * OfferAction comes back as the same state instance, and each OfferAction subtype updates one area
 * of the offer state. These areas are the offer-list load lifecycle, the pair of current and
 * applied offer usage states, per-offer button looks, several display flags and the nitro state,
 * and three card-number-driven lookups. Each lookup runs as a request action that sets loading =
 * true and clears earlier results, followed by a loaded or error action that sets loading = false.
 * So loading reflects an in-flight request only when the actions arrive in that order.
 */
package com.lorralin.feature.payment.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.feature.payment.entities.actions.OfferAction
import com.lorralin.feature.payment.entities.states.DataState
import com.lorralin.feature.payment.entities.states.PaymentScreenOfferState
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState

private const val TAG = "PAY_REDUCER_OFF"

/**
 * The lambda reads only its two arguments and returns a state built from them, so feeding it the
 * same action and state twice gives equal results.
 */
internal val paymentScreenOfferStateReducer: (action: Action, state: RedPaymentScreenState) -> (RedPaymentScreenState) =
    { action: Action, state: RedPaymentScreenState ->
        state.run {
            // The outer when only separates OfferAction from everything else; the nested when
            // below picks the offer sub-branch.
            when (action) {
                is OfferAction -> {
                    // Any OfferAction, even one no inner branch matches, passes through this copy,
                    // so the outer state becomes a new object while the offer state inside may be
                    // the same instance. The card lookups handled further down behave as follows.
                    // Pg-specific validation stores the raw response and the validity verdict
                    // through two separate actions. An installment error nulls the response. A
                    // BIN-based error sets isValid to false and copies the exception's message. A
                    // BIN-based clear stores the card number and brand it is given and resets
                    // everything else.
                    this.copy(
                        paymentScreenOfferState = paymentScreenOfferState.run {
                            // OfferAction subtypes without a branch here leave the offer state as is.
                            when (action) {
                                is OfferAction.GetOffersAction -> {
                                    // Only a first request from Initial moves to Loading. A
                                    // repeated GetOffersAction while Loading, or after Success or
                                    // Error, leaves the offer state unchanged.
                                    if(this.paymentOfferResponseDataState is DataState.Initial){
                                        this.copy(
                                            paymentOfferResponseDataState = DataState.Loading
                                        )
                                    }else{
                                        // Returns the same offer-state instance, so nothing in the
                                        // offer state differs from before.
                                        this
                                    }
                                }

                                is OfferAction.OffersLoadedAction -> {
                                    // A successful load replaces the items and the dynamic-offer
                                    // flag outright, but merges only two flags into the existing
                                    // nitro state and keeps its other fields. The nitro state is
                                    // read through state.paymentScreenOfferState, which is the
                                    // same object as this receiver.
                                    this.copy(
                                        paymentOfferResponseDataState = DataState.Success(action.paymentOfferResponse),
                                        offerItems = action.offerItems,
                                        isDynamicOfferAvailable = action.isDynamicOfferAvailable,
                                        nitroState = state.paymentScreenOfferState.nitroState.copy(
                                            isNitroRedDealApplied = action.isNitroRedDealApplied,
                                            isHotDealsExhausted = action.isHotDealsExhausted,
                                        )

                                    )
                                }

                                is OfferAction.ErrorLoadingOffersAction ->
                                    this.copy(
                                        paymentOfferResponseDataState = DataState.Error(
                                            action.exception
                                        )
                                    )

                                is OfferAction.UpdateOfferUsageStateAction ->
                                    if (action.offerUsageState is PaymentScreenOfferState.OfferUsageState.Applied) {
                                        // Applied moves the usage state into the applied slot and
                                        // empties the current slot. For example, current = X plus
                                        // incoming Applied(A) gives current = null and applied =
                                        // A.
                                        this.copy(
                                            currentOfferUsageState = null,
                                            appliedOfferUsageState = action.offerUsageState
                                        )
                                    } else if (action.offerUsageState is PaymentScreenOfferState.OfferUsageState.Removed) {
                                        // Removed empties both slots, so afterwards no offer is
                                        // current or applied.
                                        this.copy(
                                            currentOfferUsageState = null,
                                            appliedOfferUsageState = null
                                        )
                                    } else {
                                        // A new state from the applied offer's source also clears the applied offer
                                        if (action.offerUsageState.source == this.appliedOfferUsageState?.source) {
                                            // For example, with applied source S, an incoming
                                            // non-Applied, non-Removed state with source S becomes
                                            // current and applied is dropped. With source T, the
                                            // next branch keeps applied. When nothing is applied
                                            // the left side compares against null, so it matches
                                            // only an incoming null source.
                                            this.copy(
                                                currentOfferUsageState = action.offerUsageState,
                                                appliedOfferUsageState = null
                                            )
                                        } else {
                                            // A state from a different source sits in current
                                            // alongside the still-applied offer.
                                            this.copy(
                                                currentOfferUsageState = action.offerUsageState
                                            )
                                        }
                                    }


                                is OfferAction.VerifyOfferAction -> {
                                    // Applied and Removed are handled exactly as in
                                    // UpdateOfferUsageStateAction. Any other state here only sets
                                    // current and never clears applied, whatever its source.
                                    when (action.offerUsageState) {
                                        is PaymentScreenOfferState.OfferUsageState.Applied -> {
                                            // Same transition as the Applied case of
                                            // UpdateOfferUsageStateAction: current emptied,
                                            // applied set.
                                            this.copy(
                                                currentOfferUsageState = null,
                                                appliedOfferUsageState = action.offerUsageState
                                            )
                                        }

                                        is PaymentScreenOfferState.OfferUsageState.Removed -> {
                                            // Same as the Removed case above: both slots emptied.
                                            this.copy(
                                                currentOfferUsageState = null,
                                                appliedOfferUsageState = null
                                            )
                                        }

                                        else -> {
                                            // Applied stays untouched here. ReApplyOfferAction,
                                            // next, sets current the same way for every usage
                                            // state, with no check for Applied or Removed.
                                            this.copy(
                                                currentOfferUsageState = action.offerUsageState
                                            )
                                        }
                                    }
                                }

                                is OfferAction.ReApplyOfferAction ->
                                    this.copy(
                                        currentOfferUsageState = action.offerUsageState
                                    )

                                is OfferAction.UpdateOfferItemAction -> {
                                    // A fresh LinkedHashMap keeps the existing items' insertion
                                    // order and is filled from the old map, which is only read.
                                    val currentOfferItems = LinkedHashMap<String, PaymentScreenOfferState.OfferItem>()
                                    // When offerItems is null the map stays empty, the lookup
                                    // below finds nothing, and offerItems ends up as an empty map
                                    // rather than null.
                                    this.offerItems?.let {
                                        // Every item is first reset to the action's default text
                                        // and colours with the button enabled. This way only the
                                        // targeted item keeps custom looks. For example, with
                                        // items a, b, c and offerId b, items a and c get the
                                        // defaults and b gets the action's own values.
                                        currentOfferItems.putAll(it.map { offerItem ->
                                            offerItem.key to offerItem.value.copy(
                                                uiState = offerItem.value.uiState.copy(
                                                    buttonText = action.defaultButtonText,
                                                    isButtonEnabled = true,
                                                    backgroundColor = action.defaultBackgroundColor,
                                                    strokeColor = action.defaultStrokeColor
                                                )
                                            )
                                        })
                                    }
                                    // An offerId that is not a key changes nothing further,
                                    // leaving every item in the default look. A matching key is
                                    // overwritten in place and keeps its position in the order.
                                    currentOfferItems[action.offerId]?.let { offerItem ->
                                        currentOfferItems[action.offerId] = offerItem.copy(
                                            uiState = offerItem.uiState.copy(
                                                buttonText = action.buttonText,
                                                isButtonEnabled = action.isButtonEnabled,
                                                backgroundColor = action.backgroundColor,
                                                strokeColor = action.strokeColor
                                            )
                                        )
                                    }
                                    // offerItems is always a new map on this path, even when no
                                    // key matched.
                                    this.copy(
                                        offerItems = currentOfferItems
                                    )
                                }

                                is OfferAction.UpdateOfferComponentStateAction ->
                                    this.copy(
                                        offerComponentState = action.offerComponentState
                                    )

                                is OfferAction.UpdateHighlightMessageAction -> {
                                    // The message is replaced with whatever the action carries;
                                    // nothing from the previous message is kept.
                                    this.copy(
                                        highlightMessage = action.highlightMessage
                                    )
                                }

                                is OfferAction.UpdateIsRedDealPromoEnabledAction -> {
                                    // The flag and its text are set together, with the action's
                                    // promoHeaderText stored as redDealPromoMessage.
                                    this.copy(
                                        isRedDealPromoEnabled = action.isRedDealPromoEnabled,
                                        redDealPromoMessage = action.promoHeaderText
                                    )
                                }

                                is OfferAction.UpdateNitroStateAction -> {
                                    // Unlike OffersLoadedAction, which merges two flags, this
                                    // replaces the whole nitro state with the action's.
                                    this.copy(
                                        nitroState = action.nitroState
                                    )
                                }

                                is OfferAction.BinBasedOfferValidationAction.ValidateBinBasedOfferAction -> this.copy(
                                    pgSpecificOfferValidationState = this.pgSpecificOfferValidationState.copy(
                                        cardNumber = action.cardNumber,
                                        cardBrandId = action.cardBrandId,
                                        loading = true,
                                        isValid = null,
                                        message = null,
                                        response = null,
                                        exception = null
                                    )
                                )

                                is OfferAction.BinBasedOfferValidationAction.BinBasedOfferValidationResponseLoadedAction -> this.copy(
                                    pgSpecificOfferValidationState = this.pgSpecificOfferValidationState.copy(
                                        response = action.response,
                                        exception = null,
                                        loading = false
                                    )
                                )

                                is OfferAction.BinBasedOfferValidationAction.UpdateBinBasedOfferValidationStateAction -> this.copy(
                                    pgSpecificOfferValidationState = this.pgSpecificOfferValidationState.copy(
                                        isValid = action.isValid,
                                        message = action.message,
                                        exception = null,
                                        loading = false
                                    )
                                )

                                is OfferAction.BinBasedOfferValidationAction.ErrorValidatingBinBasedOfferAction -> this.copy(
                                    pgSpecificOfferValidationState = this.pgSpecificOfferValidationState.copy(
                                        response = null,
                                        exception = action.exception,
                                        loading = false
                                    )
                                )

                                is OfferAction.InstallmentOfferAction.GetInstallmentOfferAction -> this.copy(
                                    installmentBasedOfferState = this.installmentBasedOfferState.copy(
                                        cardNumber = action.cardNumber,
                                        cardBrandId = action.cardBrandId,
                                        loading = true,
                                        response = null,
                                        exception = null
                                    )
                                )

                                is OfferAction.InstallmentOfferAction.InstallmentOfferLoadedAction -> this.copy(
                                    installmentBasedOfferState = this.installmentBasedOfferState.copy(
                                        response = action.response,
                                        exception = null,
                                        loading = false
                                    )
                                )

                                is OfferAction.InstallmentOfferAction.ErrorLoadingInstallmentOfferAction -> this.copy(
                                    installmentBasedOfferState = this.installmentBasedOfferState.copy(
                                        response = null,
                                        exception = action.exception,
                                        loading = false
                                    )
                                )

                                is OfferAction.BinBasedOfferAction.GetBinBasedOfferAction -> this.copy(
                                    binBasedOfferState = this.binBasedOfferState.copy(
                                        cardNumber = action.cardNumber,
                                        cardBrandId = action.cardBrandId,
                                        loading = true,
                                        isValid = null,
                                        message = null,
                                        exception = null
                                    )
                                )

                                is OfferAction.BinBasedOfferAction.BinBasedOfferLoadedAction -> this.copy(
                                    binBasedOfferState = this.binBasedOfferState.copy(
                                        isValid = action.isValid,
                                        message = action.message,
                                        exception = null,
                                        loading = false
                                    )
                                )

                                is OfferAction.BinBasedOfferAction.ErrorLoadingBinBasedOfferAction -> this.copy(
                                    binBasedOfferState = this.binBasedOfferState.copy(
                                        isValid = false,
                                        message = action.exception.message,
                                        exception = action.exception,
                                        loading = false
                                    )
                                )

                                is OfferAction.BinBasedOfferAction.ClearBinBasedOfferAction -> this.copy(
                                    binBasedOfferState = this.binBasedOfferState.copy(
                                        cardNumber = action.cardNumber,
                                        cardBrandId = action.cardBrandId,
                                        loading = false,
                                        isValid = null,
                                        message = null,
                                        exception = null
                                    )
                                )
                                else -> this
                            }
                        }
                    )
                }

                else -> {
                    // Non-offer actions return the very same state instance, not a copy.
                    this
                }
            }
        }
    }
