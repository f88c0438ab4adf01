/*
 * Turns a request for a bus's seat layout on the search results screen into a navigation step. The
 * side effect collects action and state pairs from the shared store. For each
 * GetSeatLayoutDataAction it fetches the layout for the chosen inventory and builds a list of
 * generated seats priced from that inventory's minimum fare. It hands those seats to the app
 * communicator and then dispatches OpenBpDpOnSeatSelected. Collection starts in init, so building
 * the object is enough to wire it up.
 */
package com.lorralin.feature.srp.country.india.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.entities.seat.SeatLayoutDataV2
import com.lorralin.core.network.seatLayout.repository.SeatLayoutRepository
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SrpScreenState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class SeatDataSideEffect(
    private val repository: SeatLayoutRepository,
    stateReserve: StateReserve<SrpScreenState>,
    dispatchers: DispatcherProviderImpl
) :
    SideEffect<SrpScreenState>(stateReserve, dispatchers) {

    /**
     * Read once, when the object is built; if it is null, the store update below is skipped but
     * the navigation action is still dispatched.
     */
    val coreCommunicator: CommunicatorValueProvider? =
        AppCommunicatorHelper.coreCommunicatorInstance

    init {
        // UNDISPATCHED runs the body right away on the calling thread until its first suspension,
        // so collection is already under way when the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { actionState ->
                handleActions(actionState.action, actionState.state)
            }
        }
    }

    /**
     * The state passed in is the snapshot delivered with the action, and every state value used
     * below comes from that snapshot.
     */
    private fun handleActions(action: Action, state: SrpScreenState) {
        when (action) {
            is SrpScreenAction.GetSeatLayoutDataAction -> {
                // Each request runs in its own child coroutine, so collection goes on while the
                // network call is pending; any exception thrown inside is printed by the handler
                // and not rethrown.
                scope.launch(CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
                    // Sends the inventory's route id, operator id and isBpDpRequired flag, along
                    // with the journey date taken from the search input in the state snapshot.
                    val seatLayoutDataV2Response: NetworkResponse<SeatLayoutDataV2, ErrorResponse> =
                        repository.getSeatLayoutNetwork(
                            action.inventory.routeId,
                            state.searchInputState?.journeyDate?.getDateOfJourney(2) ?: "",
                            action.inventory.operatorId,
                            action.inventory.isBpDpRequired,
                        )
                    when (seatLayoutDataV2Response) {
                        is NetworkResponse.Success -> {
                            val seatLayoutData = seatLayoutDataV2Response.body
                            val seatList = ArrayList<SeatData>()
                            // Builds seatCount seats with ids starting at one; for example,
                            // seatCount 3 gives ids "1", "2" and "3", and a count of zero or less
                            // gives an empty list.
                            for (i in 0 until action.seatCount) {
                                val singleSeat = SeatData()
                                singleSeat.id = (i + 1).toString()
                                // Fare and base fare are both the inventory's minimum fare
                                // converted to Float.
                                singleSeat.fare = action.inventory.getMinFare().toFloat()
                                singleSeat.baseFare = action.inventory.getMinFare().toFloat()
                                // The check is true only when services has a first element and its
                                // seats list is non-null and non-empty, so the first() calls below
                                // always find an element; every generated seat copies the prices
                                // of that one seat.
                                if (seatLayoutData.services.firstOrNull()?.seats?.isNotEmpty() == true) {
                                    singleSeat.originalPrice =
                                        seatLayoutData.services.first().seats.first().originalPrice
                                    singleSeat.discountPrice =
                                        seatLayoutData.services.first().seats.first().discountPrice
                                } else {
                                    // When there is no layout seat to copy, both prices fall back
                                    // to the minimum fare.
                                    singleSeat.originalPrice = action.inventory.getMinFare().toFloat()
                                    singleSeat.discountPrice = action.inventory.getMinFare().toFloat()
                                }
                                seatList.add(singleSeat)
                            }
                            // Passes the layout's ID-required flag, the generated seats and the
                            // round-trip flag from the snapshot.
                            coreCommunicator?.setSelectedSeatAndIdProofValuesInStore(
                                seatLayoutData.isIdReqd,
                                seatList,
                                state.returnTripData.isRoundFlowEnabled
                            )
                            // Carries the layout, the same seat list and the selected tuple
                            // position from the snapshot.
                            dispatch(
                                SrpNavigateAction.OpenBpDpOnSeatSelected(
                                    seatLayoutData,
                                    seatList,
                                    action.inventory,
                                    state.selectedTuplePosition
                                )
                            )
                        }

                        else -> {

                        }
                    }
                }
            }

            else -> {

            }
        }
    }
}
