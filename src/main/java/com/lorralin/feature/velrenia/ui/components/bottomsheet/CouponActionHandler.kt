/*
 * Adapts a generic component Action into a coupon click: whatever action arrives, it forwards an
 * ActionButtonClicked built from the item state's offer code.
 */
package com.lorralin.feature.velrenia.ui.components.bottomsheet

import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.paymentOffer.CouponViewActions
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState

private class CouponActionHandler(
    private val onClick: ((CouponViewActions) -> Unit)?,
    private val state: VelreNiaItemUIState.VelreNiaRtoItemUIState
) : (Action) -> Unit {
    override fun invoke(action: Action) {
        // When onClick is null, the action is dropped without effect.
        onClick?.invoke(CouponViewActions.ActionButtonClicked(state.offerCodeString))
    }
}
