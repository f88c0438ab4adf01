/*
 * Turns results reported back from other screens into follow-up actions on the same store. A
 * coroutine started at construction collects every action together with the state paired with it
 * and passes both to handleActions. After a successful login it asks for co-travelers, hides the
 * login-to-view prompt, and either requests add-ons or replays the add-ons already held. A
 * phone-code result is forwarded as a phone-code attribute update.
 */
package com.lorralin.feature.custinfo.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoActivityResultEventAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoAddonsAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoCoTravelersAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoMpaxAttributesAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import kotlinx.coroutines.launch

class CustInfoActivityResultActionListenerSideEffect constructor(
    stateReserve: StateReserve<CustInfoScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<CustInfoScreenState>(
    stateReserve = stateReserve,
    dispatchers = dispatchers
) {
    init {
        scope.launch {
            actionStates
                .collect { handleActions(it.action, it.state) }
        }
    }

    private fun handleActions(action: Action, state: CustInfoScreenState) {
        // Only the two result events handled below cause dispatches; every other action falls
        // through the when with no effect.
        when (action) {
            is CustInfoActivityResultEventAction.OnLoginSuccessfulAction -> {
                dispatch(CustInfoCoTravelersAction.GetCustInfoCoTravelersAction())
                dispatch(CustInfoAction.HideLoginToViewPassengerDetailsAction)
                // Add-ons already held in state are re-dispatched as loaded, so a login triggers a
                // fetch action only when addOnResponse is null.
                if (state.addOnResponse == null)
                    dispatch(CustInfoAddonsAction.GetAddonsResponseAction)
                else {
                    dispatch(CustInfoAddonsAction.AddonsLoadedAction(state.addOnResponse))
                }
            }

            is CustInfoActivityResultEventAction.PhoneCodeSuccessfulAction -> {
                dispatch(CustInfoMpaxAttributesAction.SetPhoneCodeAction(action.phoneCode))
            }
        }
    }
}
