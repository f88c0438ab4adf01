/*
 * Handles a click on the return-trip offer button. It is a function object, so an instance can be
 * passed directly wherever a no-argument onClick lambda is expected.
 */
package com.lorralin.feature.velrenia.ui.components.bottomsheet

import android.content.Context

import com.belvalix.rubi.crystals.paymentOffer.CouponViewActions
import com.alrovex.flywheel.Action
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAnalyticsActions
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState

class ReturnTripOfferBookClick(
    private val dispatch: (Action) -> Unit,
    private val context: Context,
    private val state: VelreNiaItemUIState.VelreNiaRtoItemUIState
) : () -> Unit {
    /**
     * Each click sends three things in a fixed order: the navigation action, then the analytics
     * click event, then the coupon button-clicked handling with the offer code taken from state.
     */
    override fun invoke() {
        dispatch(VelreNiaAction.NavigateToSearchRtoOfferAction)
        dispatch(VelreNiaAnalyticsActions.ReturnTripOfferActionEvents("RT_bookreturn_clicked"))
        onClickActionsReturnTripOffer(
            context,
            CouponViewActions.ActionButtonClicked(state.offerCodeString),
            dispatch
        )
    }
}
