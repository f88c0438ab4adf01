/*
 * Listens on the action stream and reacts only to UpdateUserConsentAction. For each one it calls
 * the repository in a new coroutine, so a slow network call does not hold up collection of later
 * actions. The response type picks what is dispatched: the three failure types become
 * ErrorGettingUserConsentAction. Success becomes ReceivedUserConsentAction, followed by an updated
 * item response when an item was attached.
 */
package com.lorralin.streaks.domain.sideeffects

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.streaks.StreakItemResponse
import com.lorralin.core.network.streaks.StreaksRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.streaks.entities.actions.StreaksAction
import com.lorralin.streaks.entities.actions.StreaksAction.SetStreaksDataAction.SetStreakItemResponseAction
import com.lorralin.streaks.entities.actions.StreaksAction.UpdateUserConsentAction.ErrorGettingUserConsentAction
import com.lorralin.streaks.entities.actions.StreaksAction.UpdateUserConsentAction.ReceivedUserConsentAction
import com.lorralin.streaks.entities.states.StreaksState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Side effect that sends the user's consent to the backend and dispatches the result.
 */
class UpdateUserConsentSideEffect(
    val streaksRepository: StreaksRepository,
    stateReserve: StateReserve<StreaksState>,
    dispatchers: DispatcherProvider
) :
    SideEffect<StreaksState>(stateReserve, dispatchers) {

    init {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                handleActions(it.action as StreaksAction, it.state)
            }
        }
    }

    private fun handleActions(action: StreaksAction, state: StreaksState) {
        if (action is StreaksAction.UpdateUserConsentAction.UpdateUserConsentAction) {
            // Each matching action gets its own coroutine, so two consent updates sent close
            // together can be in flight at the same time.
            scope.launch {
                val response =
                    streaksRepository.updateUserConsent(action.consentUuid, action.src)
                // Any other NetworkResponse subtype matches no branch, so nothing is dispatched
                // and the consent request gets no result action.
                when {
                    response is NetworkResponse.InternalError -> {
                        dispatch(ErrorGettingUserConsentAction(exception = response.exception))
                    }

                    response is NetworkResponse.NetworkError -> {
                        dispatch(ErrorGettingUserConsentAction(exception = response.error))
                    }

                    // Keeps the response code as a string (for example, 500 becomes "500") and
                    // wraps the body message, which may be null, in a new Exception.
                    response is NetworkResponse.ServerError -> {
                        dispatch(
                            ErrorGettingUserConsentAction(
                                errorCode = response.code.toString(),
                                exception = Exception(response.body?.message)
                            )
                        )
                    }

                    response is NetworkResponse.Success -> {
                        dispatch(
                            ReceivedUserConsentAction(
                                loading = false,
                                consentUuid = action.consentUuid,
                                isSuccess = true,
                                action.item
                            )
                        )
                        // The received-consent action is dispatched first. Then, only if the
                        // action carried an item, a copy of it with consent set to true and status
                        // ACTIVE is dispatched through SetStreakItemResponseAction. A null item
                        // skips this step.
                        action.item?.let { streakItemResponse ->
                            val updatedItemResponse = streakItemResponse.copy(
                                consent = true,
                                status = StreakItemResponse.Status.ACTIVE
                            )
                            dispatch(SetStreakItemResponseAction(updatedItemResponse))
                        }
                    }

                }
            }
        }
    }
}
