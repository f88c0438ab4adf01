/*
 * Loads the co-passenger list when a GetCoPaxData action arrives and turns the repository's result
 * into state-update actions. The init block collects the action stream for the life of the side
 * effect's scope. Each GetCoPaxData starts its own IO coroutine, so repeated requests can run at
 * the same time. A success dispatches UpdateCoPax with the mapped list, or with null when the list
 * is empty, and always passes the response meta along; failures only set error flags.
 */
package com.lorralin.profile.passengerInfo.coPax.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.network.profile.passengerInfo.PassengerInfoRepo
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.profile.passengerInfo.coPax.entities.actions.CopaxActions
import com.lorralin.profile.passengerInfo.coPax.entities.states.CoPaxScreenState
import com.lorralin.profile.passengerInfo.coPax.helper.CopaxUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class CoPaxSideEffect
    (private val paxRepo : PassengerInfoRepo, state: StateReserve<CoPaxScreenState>, dispatch: DispatcherProviderImpl) :
    SideEffect<CoPaxScreenState>(state, dispatch) {
    init {
        // UNDISPATCHED runs the collector right away, up to its first suspension, so it is
        // subscribed before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { actionState ->
                handleActions(actionState.action)
            }
        }
    }


    // This is not a suspend function. It only starts work and returns, and every action other than
    // GetCoPaxData is ignored.
    private fun handleActions(action: Action) {
        when (action) {
            is CopaxActions.GetCoPaxData -> {
                // Any exception thrown by the repository call ends up in this handler and is only
                // printed; no error action is dispatched for it.
                scope.launch(
                    dispatchers.IO +
                            CoroutineExceptionHandler { _, exception -> exception.printStackTrace() }) {
                    when (val response = paxRepo.getCoPaxList()) {
                        is NetworkResponse.Success -> {
                            // Both null and empty data give a null list, so the state cannot tell
                            // "no co-passengers" apart from "no data"; meta is still forwarded.
                            if (response.body.data.isNullOrEmpty()) {
                                dispatch(CopaxActions.UpdateCoPax(null, response.body.meta))
                            } else {
                                dispatch(
                                    CopaxActions.UpdateCoPax(
                                        CopaxUtils.getCoPaxList(response.body),
                                        response.body.meta,
                                    )
                                )
                            }
                        }

                        is NetworkResponse.NetworkError -> {
                            dispatch(CopaxActions.UpdateNetworkError(true))
                        }

                        is NetworkResponse.ServerError -> {
                            dispatch(CopaxActions.UpdateServerError(true))
                        }

                        is NetworkResponse.InternalError -> {
                            // An internal error sets the same server-error flag as a server error.
                            dispatch(CopaxActions.UpdateServerError(true))
                        }
                    }
                }

            }

            else-> {}

        }
    }

}
