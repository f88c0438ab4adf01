/*
 * Loads booking data page by page. A GetMyBookingsData action carries a status and page number,
 * and these drive a repository request. A successful response is fed back as an
 * OnMyBookingsDetailsLoadedAction holding the response body. Every other action passes through
 * untouched.
 */
package com.lorralin.feature.ondcAuto.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoMyBookingsActions
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoMyBookingsState
import com.lorralin.feature.ondcAuto.network.NetworkResponse
import com.lorralin.feature.ondcAuto.repository.OndcAutoMyBookingRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class OndcAutoMyBookingsSideEffect (
    ondcAutoRepository: OndcAutoMyBookingRepository,
    stateReserve: StateReserve<OndcAutoMyBookingsState>,
    dispatchers: DispatcherProvider) : SideEffect<OndcAutoMyBookingsState>(stateReserve, dispatchers){

    private val repository = ondcAutoRepository

    init {
        // UNDISPATCHED starts the collection in the calling thread at once, so it is already
        // running when the constructor returns rather than waiting for the dispatcher to schedule
        // it.
        scope.launch (start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { (action, state) ->
                handleActions(action, state)
            }
        }
    }

    private  suspend fun handleActions(action : Action,state : OndcAutoMyBookingsState){
        when(action){
            is OndcAutoMyBookingsActions.GetMyBookingsData -> {
                // Each request gets its own coroutine on the IO dispatcher, so handleActions
                // returns at once and the collector keeps taking actions. Two quick requests, say
                // for pages 1 and 2, can therefore run together and dispatch their results in
                // whichever order they finish.
                scope.launch(dispatchers.io + CoroutineExceptionHandler { _, ex ->
                    ex.printStackTrace()
                }) {
                    // Only a Success response dispatches anything, and the three error kinds
                    // dispatch nothing.
                    when (val response = repository.getMyBookingsData(action.status, action.pageNumber)) {
                        is NetworkResponse.Success -> dispatch(
                            OndcAutoMyBookingsActions.OnMyBookingsDetailsLoadedAction(response.body)
                        )
                        is NetworkResponse.ServerError -> {

                        }
                        is NetworkResponse.NetworkError -> {

                        }
                        is NetworkResponse.InternalError -> {

                        }
                    }
                }
            }

            else -> Unit
        }
    }
}
