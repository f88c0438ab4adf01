/*
 * Listens to every action state and, on ValidateStudentAction, asks the repository whether the
 * student is verified, then dispatches whether the student-validation item should be shown. A
 * verified student hides the item, while an unverified student or a server error shows it.
 * Internal and network failures dispatch an error action instead. The request runs in its own
 * coroutine on the side effect's scope, so the collector keeps receiving actions while the call is
 * pending.
 */
package com.lorralin.feature.velrenia.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.velrenia.ValidateStudentResponse
import com.lorralin.core.network.velrenia.repository.VelreNiaRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class ValidateStudentSideEffect(
    private val velreNiaRepository: VelreNiaRepository,
    stateReserve: StateReserve<VelreNiaScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<VelreNiaScreenState>(stateReserve, dispatchers) {

    init {
        // UNDISPATCHED starts collecting in the constructor's thread before init returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { actionState ->
                val alwaysActionState = actionState as ActionState.Always<out Action, VelreNiaScreenState>
                val action = alwaysActionState.action
                val state = alwaysActionState.state

                handleActions(action, state)
            }
        }
    }

    /**
     * Every action other than ValidateStudentAction falls into the empty branch and is ignored.
     */
    private fun handleActions(action: Action, state: VelreNiaScreenState) {
        when (action) {

            is VelreNiaAction.StudentValidationAction.ValidateStudentAction -> scope.launch {
                // Suspends only the launched coroutine until the repository returns one of the
                // four response kinds.
                val response = velreNiaRepository.validateStudent()

                when (response) {
                    is NetworkResponse.Success -> {
                        val validationStatusResponse = response.body as ValidateStudentResponse

                        // The flag is inverted: isVerified false gives showStudentValidationItem
                        // true, so the item stays visible until verification succeeds.
                        dispatch(
                            VelreNiaAction.StudentValidationAction.UpdateStudentValidationStatusAction(
                                showStudentValidationItem = !validationStatusResponse.isVerified
                            )
                        )
                    }

                    is NetworkResponse.ServerError -> {
                        // A server error is not reported as an error; it shows the validation item
                        // as if the student were unverified.
                        dispatch(
                            VelreNiaAction.StudentValidationAction.UpdateStudentValidationStatusAction(
                                showStudentValidationItem = true
                            )
                        )
                    }

                    is NetworkResponse.InternalError, is NetworkResponse.NetworkError -> {
                        // The dispatched exception has no message, so the cause and details of the
                        // internal or network failure are not passed on.
                        dispatch(
                            VelreNiaAction.StudentValidationAction.ErrorGettingStudentValidationStatusAction(
                                exception = Exception()
                            )
                        )
                    }
                }
            }

            else -> {}
        }
    }
}
