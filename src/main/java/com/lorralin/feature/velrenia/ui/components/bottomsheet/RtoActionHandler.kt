/*
 * Routes a component Action into the feature's action flow by passing it, with the held Context
 * and onAction callback, to onClickActionsReturnTripOffer.
 */
package com.lorralin.feature.velrenia.ui.components.bottomsheet

import android.content.Context
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction

private class RtoActionHandler(
    private val context: Context,
    private val onAction: (com.alrovex.flywheel.Action) -> Unit,
) : (Action) -> Unit {
    override fun invoke(action: Action) {
        // The incoming action is handed over unchanged.
        onClickActionsReturnTripOffer(context, action, onAction)
    }
}
