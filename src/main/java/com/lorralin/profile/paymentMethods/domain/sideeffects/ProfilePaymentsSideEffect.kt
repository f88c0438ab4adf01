/*
 * Watches every action passing through the payment methods state store and answers a refresh by
 * dispatching a request for the saved cards. Every other action is ignored.
 */
package com.lorralin.profile.paymentMethods.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.profile.paymentMethods.entities.actions.ProfilePaymentsApiRequestActions
import com.lorralin.profile.paymentMethods.entities.actions.ProfilePaymentsScreenAction
import com.lorralin.profile.paymentMethods.entities.states.PaymentMethodScreenState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

internal class ProfilePaymentsSideEffect(
    stateReserve: StateReserve<PaymentMethodScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<PaymentMethodScreenState>(stateReserve, dispatchers) {

    init {
        // UNDISPATCHED runs the coroutine at once on the constructing thread up to its first
        // suspension, so collection of actionStates has begun before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                handleActions(it.action)
            }
        }
    }

    /**
     * Maps one action to any follow-up dispatch; only RefreshAction currently leads to one.
     */
    private fun handleActions(action: Action) {
        when(action){
            is ProfilePaymentsScreenAction.RefreshAction -> {
                /**Call saved cards Api on refresh*/
                dispatch(ProfilePaymentsApiRequestActions.GetSavedCards)
            }
            else -> Unit
        }
    }
}
