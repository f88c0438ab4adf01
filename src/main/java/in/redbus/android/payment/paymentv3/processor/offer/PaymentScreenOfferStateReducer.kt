/*
 * Turns each offer action on the payment screen into a new PaymentScreenOfferState built with
 * copy, so the incoming state is never changed in place. Offer loading replaces the offer data and
 * two nitro flags, and the usage-state actions move an offer between a pending slot
 * (currentOfferUsageState) and an applied slot (appliedOfferUsageState). Item updates restyle the
 * offer buttons, and the remaining actions set a single field. Any OfferAction subtype without a
 * branch leaves the state as it was.
 */
package `in`.redbus.android.payment.paymentv3.processor.offer

import com.alrovex.flywheel.utilities.name

import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.data.screenstates.PaymentScreenOfferState

/**
 * A stateless reducer: its output depends only on the action and the state passed in, so calls can
 * be made in any order as long as each one gets the latest state.
 */
object PaymentScreenOfferStateReducer {
    private val TAG = "OFFER_COMP_REDUCE"

    fun reduce(action: PaymentScreenAction.OfferAction, state: PaymentScreenOfferState): PaymentScreenOfferState {
        action.name()
        // Each branch yields the whole next state; the final else returns the input for
        // OfferAction subtypes not listed here.
        return when (action) {
            is PaymentScreenAction.OfferAction.OffersLoadedAction -> {
                // Offer data is replaced as a whole, while the other nitroState fields, such as
                // highlightNitroMessage, are kept.
                state.copy(
                    paymentOfferResponse = action.paymentOfferResponse,
                    offerItems = action.offerItems,
                    isDynamicOfferAvailable = action.isDynamicOfferAvailable,
                    nitroState = state.nitroState.copy(
                        isNitroRedDealApplied = action.isNitroRedDealApplied,
                        isHotDealsExhausted = action.isHotDealsExhausted
                    )
                )
            }
            is PaymentScreenAction.OfferAction.UpdateOfferUsageStateAction -> {
                // The applied offer as it was before this action; only its source is read, to
                // decide whether a pending state replaces it.
                val previousState = state.appliedOfferUsageState
                // Applied and Removed settle the offer and clear the pending slot; every other
                // usage state becomes the pending one.
                when (action.offerUsageState) {
                    is PaymentScreenOfferState.OfferUsageState.Applied -> {
                        // The applied state moves into the applied slot, so the offer is no longer
                        // treated as pending.
                        state.copy(
                            currentOfferUsageState = null, //Reset offerUsageState as its already applied
                            appliedOfferUsageState = action.offerUsageState
                        )
                    }
                    is PaymentScreenOfferState.OfferUsageState.Removed -> {
                        // Removal empties both slots, leaving no pending and no applied offer.
                        state.copy(
                            currentOfferUsageState = null, //Reset offerUsageState as its removed
                            appliedOfferUsageState = null
                        )
                    }
                    else -> {
                        // With no applied offer the right side is null, so this branch runs only
                        // when the new state's source is also null.
                        if (action.offerUsageState.source == previousState?.source) {
                            // Same source as the applied offer: the applied state is cleared
                            state.copy(
                                currentOfferUsageState = action.offerUsageState,
                                appliedOfferUsageState = null
                            )
                        } else {
                            // A different source keeps the applied offer: with one applied from
                            // source A and a new state from source B, the applied slot still holds
                            // A and the pending slot holds B.
                            state.copy(
                                currentOfferUsageState = action.offerUsageState,
                            )
                        }
                    }
                }

            }
            is PaymentScreenAction.OfferAction.UpdateNitroHighlightMessageAction -> {
                // Only the highlight message changes; readers of the Triple depend on its order of
                // red deal breakup, nitro route flag, then red deal applied flag.
                state.copy(
                    nitroState = state.nitroState.copy(
                        highlightNitroMessage = Triple(
                            action.redDealBreakup, action.isNitroRoute, action.isNitroRedDealApplied
                        )
                    )
                )
            }
            is PaymentScreenAction.OfferAction.VerifyOfferAction -> {
                // Runs the same three transitions as the UpdateOfferUsageStateAction branch, keyed
                // on the usage state carried by the verify action.
                val previousState = state.appliedOfferUsageState
                when (action.offerUsageState) {
                    is PaymentScreenOfferState.OfferUsageState.Applied -> {
                        state.copy(
                            currentOfferUsageState = null, //Reset offerUsageState as its already applied
                            appliedOfferUsageState = action.offerUsageState
                        )
                    }
                    is PaymentScreenOfferState.OfferUsageState.Removed -> {
                        state.copy(
                            currentOfferUsageState = null, //Reset offerUsageState as its removed
                            appliedOfferUsageState = null
                        )
                    }
                    else -> {
                        if (action.offerUsageState.source == previousState?.source) {
                            // Same source as the applied offer: the applied state is cleared
                            state.copy(
                                currentOfferUsageState = action.offerUsageState,
                                appliedOfferUsageState = null
                            )
                        } else {
                            state.copy(
                                currentOfferUsageState = action.offerUsageState,
                            )
                        }
                    }
                }
            }
            is PaymentScreenAction.OfferAction.UpdateOfferItemAction -> {
                // Reset every offer to its default look, then apply the update to the chosen offer
                val reduced = state.offerItems?.mapValues { entry ->
                    entry.value.copy(
                        uiState = entry.value.uiState.copy(
                            buttonText = action.defaultButtonText,
                            isButtonEnabled = true,
                            backgroundColor = action.defaultBackgroundColor,
                            strokeColor = action.defaultStrokeColor
                        )
                    )
                }?.toMutableMap() ?: mutableMapOf()
                // If offerId is not in the map, every offer keeps the default look and no error is
                // raised.
                val offer = reduced[action.offerId]
                offer?.let {
                    // Only the chosen offer gets the action's button text, enabled flag and
                    // colours, so at most one offer differs from the defaults.
                    reduced[action.offerId] = offer.copy(
                        uiState = offer.uiState.copy(
                            buttonText = action.buttonText,
                            isButtonEnabled = action.isButtonEnabled,
                            backgroundColor = action.backgroundColor,
                            strokeColor = action.strokeColor
                        )
                    )
                }
                // When offerItems was null the state now holds an empty map rather than null.
                state.copy(offerItems = reduced)
            }

            is PaymentScreenAction.OfferAction.UpdateAnalyticsEventSentAction -> {
                // Only the analytics-sent flag changes; offer data and usage states are kept.
                state.copy(
                    isAnalyticsEventsSent = action.isAnalyticsEventsSent
                )
            }

            else -> {
                state
            }
        }
    }
}
