/*
 * Reacts to tax-details actions after the store has applied them and dispatches follow-up actions.
 * The init block collects the stream of action and state pairs, and handleActions receives each
 * action together with the state that goes with it. DummyAction is turned into a GST details
 * fetch. UpdateValues rebuilds the tax info list with one edited entry and sends it back as
 * UpdateTaxDataValues. Every other action is ignored.
 */
package com.lorralin.profile.taxDetails.domain.sideffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.network.profile.taxDetails.TaxDetailsRepoImpl
import com.lorralin.profile.gstDetails.entities.actions.GstDetailApiActions
import com.lorralin.profile.taxDetails.entities.actions.TaxDetailsAction
import com.lorralin.profile.taxDetails.entities.states.TaxDetailsData
import com.lorralin.profile.taxDetails.entities.states.TaxDetailsState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class TaxDetailsScreenSideEffect(
    resourceRepository: TaxDetailsRepoImpl,
    stateReserve: StateReserve<TaxDetailsState>,
    dispatchers: DispatcherProviderImpl
) :
    SideEffect<TaxDetailsState>(stateReserve, dispatchers) {

    init {
        // UNDISPATCHED runs the body at once in the constructor's thread until its first
        // suspension, so collection starts before init returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                val action = it.action
                val state = it.state
                handleActions(action, state)
            }
        }

    }

    private fun handleActions(action: Action, state: TaxDetailsState) {
        // There is no else branch, so actions other than these two pass through with no effect.
        when (action) {
            is TaxDetailsAction.DummyAction -> dispatch(action = GstDetailApiActions.GetBusinessGstDetails)
            is TaxDetailsAction.UpdateValues -> {
                val index = action.index
                val text = action.text
                val isInvalid = action.isDataInvalid
                val taxDetailsData = state.taxInfo
                // If taxInfo is null, nothing is copied and an empty list is dispatched. An index
                // outside the list changes no entry. For example, index 1 in a three-entry list
                // keeps entries 0 and 2 and rewrites only entry 1.
                val arrayList=ArrayList<TaxDetailsData>()
                // Replace only the edited entry; all others are carried over unchanged
                taxDetailsData?.forEachIndexed { i, it ->
                    if (i == index) {
                        arrayList.add(it.copy(
                            fieldValue = text,
                            isError = isInvalid))
                    } else {
                        arrayList.add(it)
                    }
                }

                dispatch(action = TaxDetailsAction.UpdateTaxDataValues(arrayList))
            }
        }

    }

}
