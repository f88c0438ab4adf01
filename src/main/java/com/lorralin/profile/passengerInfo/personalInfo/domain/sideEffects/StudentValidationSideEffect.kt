/*
 * Checks the passenger's student status with the repository when a ValidateStudent action is
 * dispatched. An init-time collector passes each action into handleActions, which starts an io
 * coroutine for the request. Failures and unverified results hide the loader and clear the tap
 * flag. A verified result instead refreshes passenger data for the student type, clears the tap
 * flag and shows a success snackbar.
 */
package com.lorralin.profile.passengerInfo.personalInfo.domain.sideEffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.entities.profile.StudentValidationResponse
import com.lorralin.core.network.profile.passengerInfo.PassengerInfoRepo
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.feature.profile.R
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class StudentValidationSideEffect(
    val paxRepo: PassengerInfoRepo,
    state: StateReserve<PaxInfoScreenState>,
    dispatch: DispatcherProvider
) : SideEffect<PaxInfoScreenState>(state, dispatch) {

    init {
        // UNDISPATCHED starts the collector immediately in the constructing thread, so it is
        // attached during init.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                handleActions(it.action, it.state)
            }
        }
    }


    /**
     * ValidateStudent is the only action handled here; anything else is ignored.
     */
    private fun handleActions(action: Action, state: PaxInfoScreenState) {
        when (action) {
            is PaxInfoActions.ValidateStudent -> {
                // The handler only prints exceptions. A throw, such as the failed cast below,
                // dispatches nothing, so the loader and tap flag keep their current values.
                scope.launch(
                    dispatchers.io +
                            CoroutineExceptionHandler { _, exception ->
                                exception.printStackTrace()
                            }
                ) {
                    when (val response = paxRepo.validateStudent()) {
                        is NetworkResponse.InternalError, is NetworkResponse.NetworkError, is NetworkResponse.ServerError -> {
                            // Any error hides the loader and clears the tap flag without
                            // showing any message.
                            dispatch(PaxInfoActions.StudentVerifyLoader(false))
                            dispatch(PaxInfoActions.StudentVerificationTap(false))
                        }

                        is NetworkResponse.Success -> {
                           // An unverified success only hides the loader and clears the tap
                           // flag. The cast assumes the
                           // body is a StudentValidationResponse, and a failed cast ends in the
                           // exception handler.
                           if ((response.body as StudentValidationResponse).isVerified){
                               // The verified path does not dispatch StudentVerifyLoader(false)
                               // itself; it asks for passenger data with -1 and "STUDENT" instead.
                               dispatch(PaxInfoActions.GetPaxData(-1,"STUDENT"))
                               dispatch(PaxInfoActions.StudentVerificationTap(false))
                               // The success snackbar uses the verify_success text, a local
                               // check-circle drawable and the SUCCESS type, with 3000 passed as
                               // its numeric argument.
                               dispatch(PaxInfoActions.UpdateSnackBarText(com.lorralin.core.resource.R.string.verify_success, null, RContent(RContentType.LOCAL_ID,R.drawable.ic_check_circle), null,
                               SnackBarType.SUCCESS, null, 3000,false))
                           } else {
                               dispatch(PaxInfoActions.StudentVerifyLoader(false))
                               dispatch(PaxInfoActions.StudentVerificationTap(false))
                           }
                        }
                    }
                }
            }
        }
    }

}
