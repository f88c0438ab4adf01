/*
 * Fetches meal details for the onward trip and writes them into the passenger-details item of the
 * screen state. Each action is handled together with the state it arrived with. A
 * GetMealDetailsResponse action launches a repository call, and a successful reply is dispatched
 * again as MealDetailsLoadedAction. This same class then handles that action by replacing item 15
 * and dispatching the updated item map.
 */
package com.lorralin.feature.custinfo.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.network.custinfo.repository.CustInfoRepository
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoMpaxInfoActions
import com.lorralin.feature.custinfo.entities.general.CustInfoIntentData
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.helper.handleApiResponse
import kotlinx.coroutines.launch

class CustInfoMpaxInfoSideEffect(
    private val repository: CustInfoRepository,
    stateReserve: StateReserve<CustInfoScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<CustInfoScreenState>(stateReserve, dispatchers) {
    init {
        scope.launch {
            actionStates.collect {
                handleActions(it.action, it.state)
            }
        }
    }

    /**
     * Builds the request query from the onward trip's selected bus and date. vendorId falls back
     * to 0 when any link in the chain is null, while routeId and doj stay null in that case.
     */
    private fun getMealDetailsQueryParams(data: CustInfoIntentData?): HashMap<String, Any?> = HashMap<String, Any?>().apply {
        this["vendorId"] = data?.onwardTripData?.selectedBus?.operatorId ?: 0
        this["routeId"] = data?.onwardTripData?.selectedBus?.routeId
        this["doj"] = data?.onwardTripData?.dateOfJourney?.getDateOfJourney(3)
    }


    private fun handleActions(action: Action, state: CustInfoScreenState) {
        // Copies the item-state map, so replacing an entry does not change the map held by the
        // incoming state.
        val oldMap = HashMap(state().custInfoScreenItemStates)
        when (action) {

            is CustInfoMpaxInfoActions.GetMealDetailsResponse -> {
                // Read before launching, so the coroutine works from the state that came with this
                // action.
                val custInfoIntentData = state.custInfoIntentData
                scope.launch {
                    val query = getMealDetailsQueryParams(custInfoIntentData)
                    val deferredResponse =
                        repository.getMealDetailsData(query as HashMap<String, Any>)
                    // Only the last callback acts, and only when the reply's status is exactly
                    // SUCCESS. Any other reply leaves the state unchanged.
                    deferredResponse.handleApiResponse(
                        {},
                        {},
                        {},
                        { resp ->
                            resp.takeIf { it.status == "SUCCESS" }?.let { resp ->
                                dispatch(CustInfoMpaxInfoActions.MealDetailsLoadedAction(resp.response))
                            }
                        }
                    )
                }
            }

            is CustInfoMpaxInfoActions.MealDetailsLoadedAction -> {
                // Expects key 15 to hold a PassengerDetailsItemState; the cast throws if it is
                // missing or of another type.
                val item = oldMap[15] as CustInfoScreenState.PassengerDetailsItemState
                oldMap[15] = item.copy(mealsResponse = action.mealData)
                dispatch(CustInfoAction.UpdateCustInfoScreenItemStates(oldMap))
            }
        }
    }


}
