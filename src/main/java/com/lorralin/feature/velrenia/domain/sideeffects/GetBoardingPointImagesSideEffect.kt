/*
 * Listens to every action coming from the shared state reserve and, for each request for boarding
 * point images, fetches them from the repository on the IO dispatcher. It then dispatches either a
 * processing action carrying the data or an error action. Each request runs in its own coroutine,
 * so several requests can be in flight at once, and any other action is ignored.
 */
package com.lorralin.feature.velrenia.domain.sideeffects

import android.util.Log
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.velrenia.BoardingPointImagesPoko
import com.lorralin.core.network.velrenia.repository.VelreNiaRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class GetBoardingPointImagesSideEffect constructor(
    private val repository: VelreNiaRepository,
    stateReserve: StateReserve<VelreNiaScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<VelreNiaScreenState>(stateReserve, dispatchers) {
    init {
        // UNDISPATCHED runs the block on the constructing thread up to its first suspension, so
        // collection of actionStates has begun by the time init returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { actionState ->
                handleActions(actionState.action, actionState.state)
            }
        }
    }

    private fun handleActions(action: Action, state: VelreNiaScreenState) {
        when (action) {
            is VelreNiaAction.BoardingPointImagesAction.GetBoardingPointImagesAction -> scope.launch(
                dispatchers.io + CoroutineExceptionHandler { _, exception ->
                    Log.e("GetBpImagesSe",exception.message.toString())
                    exception.printStackTrace()
                    // Anything thrown inside the request coroutine ends here. A Throwable that is
                    // not an Exception is wrapped, so the error action always carries an
                    // Exception.
                    dispatch(
                        VelreNiaAction.BoardingPointImagesAction.ErrorGettingBoardingPointImagesAction(
                            exception as? Exception ?: Exception(
                                exception
                            )
                        )
                    )
                }
            ) {
                val response =
                    repository.getBoardingPointImages(action.uuid)
                when (response) {
                    is NetworkResponse.Success -> {
                        // With a nullable cast, a null body dispatches nothing at all. A non-null
                        // body of another type throws ClassCastException, which the handler above
                        // turns into an error action.
                        val bpImages = response.body as BoardingPointImagesPoko?
                        bpImages?.run {
                            dispatch(
                                VelreNiaAction.BoardingPointImagesAction.ProcessBpImagesData(
                                    this
                                )
                            )
                        }
                    }
                    is NetworkResponse.ServerError<*> -> {
                        (response.body as Error?)?.printStackTrace()
                        // The body is read as an Error; when it is null, the dispatched Exception
                        // has a null message.
                        dispatch(
                            VelreNiaAction.BoardingPointImagesAction.ErrorGettingBoardingPointImagesAction(
                                Exception((response.body as Error?)?.localizedMessage)
                            )
                        )
                    }
                    is NetworkResponse.NetworkError -> {
                        response.error.printStackTrace()
                        // The response's own error is forwarded unchanged as the action's cause.
                        dispatch(
                            VelreNiaAction.BoardingPointImagesAction.ErrorGettingBoardingPointImagesAction(
                                response.error
                            )
                        )
                    }
                    is NetworkResponse.InternalError -> {
                        response.throwable.printStackTrace()
                        dispatch(
                            VelreNiaAction.BoardingPointImagesAction.ErrorGettingBoardingPointImagesAction(
                                response.exception
                            )
                        )
                    }
                }
            }
            else -> {

            }
        }
    }
}
