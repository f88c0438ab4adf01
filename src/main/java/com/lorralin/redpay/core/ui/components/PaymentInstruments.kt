/*
 * Renders every payment section in the map's value order, choosing a composable by the section's
 * id and, for some ids, handing it a copy with certain fields blanked out. Each item is wrapped in
 * key(id), so Compose tracks its state by section id rather than by position when sections are
 * added, removed or reordered. The map's own Int keys are never read; only each value's id decides
 * the branch. dispatch is passed through unchanged, so every item sends its actions to the same
 * caller.
 */
package com.lorralin.redpay.core.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import com.alrovex.flywheel.Action
import com.lorralin.redpay.core.ui.components.items.AddCardItemComponent
import com.lorralin.redpay.core.ui.components.items.BankTransferPseComponent
import com.lorralin.redpay.core.ui.components.items.GenericItemComponent
import com.lorralin.redpay.core.ui.components.items.NetBankingComponent
import com.lorralin.redpay.core.ui.components.items.UpiItemComponent
import com.lorralin.redpay.foundation.entities.states.PaymentSectionUiState

@Composable
internal fun PaymentInstrumentsComponent(paymentUiItems: Map<Int, PaymentSectionUiState>, dispatch: (Action) -> Unit) {

    paymentUiItems.values.forEach {
        key(it.id) {
            // Branches are keyed by the payment section id
            when (it.id) {
                3 -> {
                    // copy builds a new state with the action hidden, so the map's stored state
                    // keeps its own showAction value.
                    NetBankingComponent(it.copy(showAction = false), dispatch)
                }

                11, 51, 69, 70 -> {
                    // Only the subtitle is dropped; the image URLs, action text and action flag
                    // pass through as given.
                    GenericItemComponent(state = it.copy(subTitle = null), dispatch = dispatch)
                }

                28, 30, 34, 58, 97 -> {
                    // Images are replaced with an empty list rather than null, so the item
                    // receives a list with no entries.
                    GenericItemComponent(state = it.copy(imageUrls = listOf()), dispatch = dispatch)
                }

                20 -> {
                    // Both the action text and the action flag are cleared, so this component gets
                    // no action at all.
                    BankTransferPseComponent(
                        state = it.copy(actionText = null, showAction = false),
                        dispatch = dispatch
                    )
                }

                19, 44, 93 -> {
                    // Receives the same subtitle-dropping copy as ids 11, 51, 69 and 70.
                    GenericItemComponent(dispatch = dispatch, state = it.copy(subTitle = null))
                }

                92 -> {
                    // Passes the state unmodified, which matches what the else branch would do.
                    GenericItemComponent(
                        state = it,
                        dispatch = dispatch
                    )
                }

                75 -> {
                    // Clears only the action text and leaves showAction as it was.
                    GenericItemComponent(state = it.copy(actionText = null), dispatch = dispatch)
                }

                96 -> {
                    GenericItemComponent(
                        dispatch = dispatch,
                        state = it
                    )
                }

                76 -> {
                    UpiItemComponent(state = it, dispatch = dispatch)
                }

                74 -> {
                    AddCardItemComponent(state = it, dispatch = dispatch)
                }

                else -> {
                    // Any id not listed above, for example 5, gets the generic item with its state
                    // unchanged.
                    GenericItemComponent(state = it, dispatch = dispatch)
                }
            }
        }
    }
}
