/*
 * Turns list-item events from an offer row into payment actions. A click on the row always opens
 * the offers dialog. A click on the row's action depends on the dynamic offer state given at
 * construction: it opens the dialog or sends the applied offer again. Other events are dropped.
 */
package com.lorralin.feature.payment.ui.components.items

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.lorralin.feature.payment.entities.actions.OfferAction
import com.lorralin.feature.payment.entities.states.OfferComponentState

internal class DynamicOfferComponentActionHandler(
    private val dispatch: (Action) -> Unit,
    private val state: OfferComponentState.DynamicOfferState
) : (ListItemAction) -> Unit {
    override fun invoke(it: ListItemAction) {
        when (it) {
            is ListItemAction.ItemClicked -> {
                dispatch(OfferAction.ShowOffersDialogAction)
            }

            is ListItemAction.actionClicked -> {
                // The state is a constructor value, so this branch follows the state the handler
                // was built with, not any later one. States other than Showcase and Applied
                // dispatch nothing.
                if (state is OfferComponentState.DynamicOfferState.Showcase) {
                    dispatch(OfferAction.ShowOffersDialogAction)
                } else if (state is OfferComponentState.DynamicOfferState.Applied) {
                    dispatch(
                        OfferAction.UpdateOfferAction(
                            state.code,
                            state.source
                        )
                    )
                }
            }

            else -> {
            }
        }
    }
}
