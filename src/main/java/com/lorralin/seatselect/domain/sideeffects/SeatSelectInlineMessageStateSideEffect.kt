/*
 * Watches every action and, when a seat data response meets the single-lady conditions, dispatches
 * an inline message state saying that quota seats are unavailable. Each qualifying response is
 * checked in its own coroutine on the side effect's scope.
 */
package com.lorralin.seatselect.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.seatselect.entities.actions.SeatSelectScreenAction
import com.lorralin.seatselect.entities.states.SeatSelectScreenState
import `in`.redbus.android.base.ResourceRepository
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class SeatSelectInlineMessageStateSideEffect(
    private val resources: ResourceRepository,
    stateReserve: StateReserve<SeatSelectScreenState>,
    dispatchers: DispatcherProvider,
) : SideEffect<SeatSelectScreenState>(stateReserve, dispatchers) {

    init {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // The stream is collected without a filter. handleActions ignores everything except
            // SetSeatDataResponseAction.
            actions.collect {
                handleActions(it)
            }
        }

    }

    private fun handleActions(action: Action) {
        when (action) {
            is SeatSelectScreenAction.SetSeatDataResponseAction -> {
                // Runs the check in a new coroutine, so the collector moves on to the next action
                // straight away.
                scope.launch {
                    // A null flag fails this test, just as false does.
                    if (action.seatDataRequest.isSingleLady == true) {
                        if (action.seatDataResponse.availableSeats == 0) {
                            // The safe calls stop quietly when param42 or boReqParams is null or
                            // the list is empty. Only the first entry is examined.
                            action.seatDataResponse.param42?.boReqParams?.firstOrNull()
                                ?.run {
                                    // For example, a request flagged single lady with 0 available
                                    // seats and a first entry whose isSingleLadies is false
                                    // produces the message. If isSingleLadies is true, nothing is
                                    // dispatched.
                                    if (!isSingleLadies) {
                                        val message = SeatSelectScreenState.InlineMessageState(
                                            resources.getString(com.caldroid.R.string.single_lady_quota_seat_unavailable_title),
                                            resources.getString(com.caldroid.R.string.single_lady_quota_seat_unavailable_body)
                                        )
                                        // The title and body come from the resource repository and
                                        // are sent as one UpdateInlineMessageStateAction.
                                        dispatch(
                                            SeatSelectScreenAction.UpdateInlineMessageStateAction(
                                                message
                                            )
                                        )
                                    }
                                }
                        }


                    }
                }

            }
        }
    }

}
