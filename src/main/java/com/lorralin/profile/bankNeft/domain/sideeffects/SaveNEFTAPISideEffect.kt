/*
 * Saves a user's bank NEFT refund-account details by calling the repository, then turns the
 * outcome into UI and navigation actions. A coroutine started in the init block watches the shared
 * action stream and passes each SaveNEFTDetails request body to saveNEFT. saveNEFT suspends on the
 * network call and branches on the kind of NetworkResponse. onSuccess then splits a successful
 * reply on its status field. Every result is reported by dispatching actions back through the side
 * effect, not by changing state directly.
 */
package com.lorralin.profile.bankNeft.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.entities.profile.SaveNEFTResponse
import com.lorralin.core.entities.profile.SaveReqBody
import com.lorralin.core.network.profile.refundAccounts.RefundAccountsRepo
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.feature.profile.R
import com.lorralin.profile.bankNeft.entities.actions.RefundAccAPIActions
import com.lorralin.profile.bankNeft.entities.actions.RefundAccNavigateActions
import com.lorralin.profile.bankNeft.entities.actions.RefundAccUIAction
import com.lorralin.profile.bankNeft.entities.states.RefundAccountsNudgeUiState
import com.lorralin.profile.bankNeft.entities.states.RefundAccountsState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class SaveNEFTAPISideEffect(val repository: RefundAccountsRepo, stateReserve: StateReserve<RefundAccountsState>, dispatchers: DispatcherProviderImpl) :
    SideEffect<RefundAccountsState>(stateReserve, dispatchers) {

    /**
     * Starting UNDISPATCHED runs the coroutine in the constructing thread up to its first
     * suspension, so collection of actionStates is already set up when the constructor returns.
     */
    init {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                val action: Action = it.action
                // Only SaveNEFTDetails has a branch, and the when is used as a statement, so every
                // other action falls through and is ignored here.
                when (action) {
                    is RefundAccAPIActions.SaveNEFTDetails -> {
                        saveNEFT(action.reqBody)
                    }
                }
            }
        }
    }

    /**
     * Shared by the server-error and internal-error branches, so both show the same destructive
     * snackbar with the generic failure text.
     */
    private fun showGeneralErrorSnackBar() {
        val showSnackBarAction = RefundAccUIAction.ShowSnackBar(
            RefundAccountsNudgeUiState(
                leadingIcon = RContent(
                    RContentType.LOCAL_ID, R.drawable.ic_error_outline
                ),
                resourceId = R.string.api_fail_general_error_txt,
                snackbarType = SnackBarType.DESTRUCTIVE,
                duration = 1500
            )
        )
        dispatch(showSnackBarAction)
    }

    /**
     * Called from inside the collect lambda, so the collector handles the next action only after
     * this call returns.
     */
    private suspend fun saveNEFT(reqBody: SaveReqBody) {
        when (val response = repository.submitNeft(reqBody)) {
            is NetworkResponse.Success -> {
                dispatch(RefundAccUIAction.UpdateBtnLoadingState(false))
                val saveResponse: SaveNEFTResponse = (response.body as SaveNEFTResponse)
                onSuccess(saveResponse)
            }
            is NetworkResponse.ServerError -> {
                dispatch(RefundAccUIAction.UpdateBtnLoadingState(false))
                showGeneralErrorSnackBar()
            }
            is NetworkResponse.NetworkError -> {
                // A network failure is shown as an inline offline error state instead of a
                // snackbar.
                dispatch(RefundAccUIAction.AddErrorStateToUi(R.string.your_are_offline_check_your_internet_connection))
            }
            is NetworkResponse.InternalError -> {
                showGeneralErrorSnackBar()
            }
            else -> {}
        }
    }

    private fun onSuccess(it: SaveNEFTResponse) {
        dispatch(RefundAccUIAction.UpdateBtnLoadingState(false))
        // Only the exact, case-sensitive string SUCCESS counts as saved; any other status takes
        // the else branch and shows the response's errorMsg.
        if (it.status == "SUCCESS") {
            // Navigation to the account details is dispatched before the success snackbar.
            dispatch(RefundAccNavigateActions.OpenAccDetails)
            val showSnackBarAction = RefundAccUIAction.ShowSnackBar(
                RefundAccountsNudgeUiState(
                    leadingIcon = RContent(
                        RContentType.LOCAL_ID, R.drawable.ic_check_circle
                    ),
                    resourceId = R.string.acc_added,
                    snackbarType = SnackBarType.SUCCESS,
                    duration = 1500
                )
            )
            dispatch(showSnackBarAction)
        } else {
            val showSnackBarAction = RefundAccUIAction.ShowSnackBar(
                RefundAccountsNudgeUiState(
                    leadingIcon = RContent(
                        RContentType.LOCAL_ID, R.drawable.ic_error_outline
                    ),
                    resourceId = null,
                    customMsg = it.errorMsg.toString(),
                    snackbarType = SnackBarType.DESTRUCTIVE,
                    duration = 1500
                )
            )
            dispatch(showSnackBarAction)
        }
    }
}
