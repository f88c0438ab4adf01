/*
 * Turns an account deactivation request into a network call and maps the outcome to further
 * dispatched actions. The init block collects actionStates for the life of the side effect and
 * hands each action to handleActions, which reacts only to InitiateAccountDeactivation. A 200
 * status in a successful body logs the user out, passing a snackbar bundle. A failure message is
 * parsed into DeactivationFailure and shown in a bottom sheet, while other failures close the
 * sheet, clear the button's loading state and show an error snackbar.
 */
package com.lorralin.profile.accountSettings.domain.sideeffects

import android.os.Bundle

import androidx.compose.ui.unit.dp

import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.SnackBarBundleProperties
import com.lorralin.core.base.flywheel.ResourceRepository
import com.lorralin.core.entities.profile.DeactivationFailure
import com.lorralin.core.network.profile.accountdeletion.AccountDeactivationRepositoryImpl
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.DateUtils
import com.lorralin.feature.profile.R
import com.lorralin.profile.ProfileApiInfo
import com.lorralin.profile.accountSettings.entities.actions.AccountSettingsApiActions
import com.lorralin.profile.accountSettings.entities.actions.AccountSettingsNavigationActions
import com.lorralin.profile.accountSettings.entities.actions.AccountSettingsScreenActions
import com.lorralin.profile.accountSettings.entities.states.AccountSettingsScreenState
import com.lorralin.profile.accountSettings.entities.states.SnackbarUiState

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class AccountSettingsApiRequestSideEffect(
    private val repository: AccountDeactivationRepositoryImpl,
    private val resourceRepository: ResourceRepository,
    stateReserve: StateReserve<AccountSettingsScreenState>,
    dispatchers: DispatcherProviderImpl,
) : SideEffect<AccountSettingsScreenState>(stateReserve, dispatchers) {

    init {
        // UNDISPATCHED runs the coroutine on the caller's thread up to its first suspension, so
        // collection is already set up by the time the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { handleActions(it.action) }
        }
    }

    private suspend fun handleActions(action: Action) {
        when (action) {
            is AccountSettingsApiActions.InitiateAccountDeactivation -> {
                // The request runs in its own coroutine, so the collector can take the next action
                // at once. Two initiate actions in a row therefore start two overlapping requests.
                scope.launch {
                    val response =
                        repository.initiateAccountDeletion(action.feedback)
                    // Any response kind not listed below is ignored, leaving the bottom sheet and
                    // the button's loading state as they were.
                    when (response) {
                        is NetworkResponse.Success -> {
                            response.body.let { accountDeactivationResponse ->
                                if (accountDeactivationResponse.statusCode != null && accountDeactivationResponse.statusCode == 200) {
                                    val bundle = getBundleData()
                                    dispatch(
                                        AccountSettingsNavigationActions.LogoutUser(
                                            bundle
                                        )
                                    )
                                    ProfileApiInfo.isApiCallRequired = true
                                } else {
                                    // A non-null message is parsed as a JSON failure description.
                                    // Without one, the general error text is shown instead.
                                    if (accountDeactivationResponse.message != null) {
                                        processAccountDeactivationFailure(accountDeactivationResponse.message!!)
                                    } else {
                                        onAccountDeactivationError(R.string.api_fail_general_error_txt)
                                    }
                                }
                            }
                        }

                        is NetworkResponse.InternalError -> {
                            onAccountDeactivationError(R.string.api_fail_general_error_txt)
                        }

                        is NetworkResponse.NetworkError -> {
                            onAccountDeactivationError(R.string.offline_error)
                        }

                        is NetworkResponse.ServerError -> {
                            // A 409 from the server sends the user home instead of showing an
                            // error. A null body or any other code gets the general error.
                            if (response.body?.statusCode == 409) {
                                dispatch(AccountSettingsNavigationActions.NavigateToHome(null))
                            } else {
                                onAccountDeactivationError(R.string.api_fail_general_error_txt)
                            }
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

    private fun getBundleData(): Bundle {
        val bundle = Bundle()
        // Gives the date 90 days after the current date, formatted with SDF_DD_MMM_YYY_WITH_SPACE.
        // It is inserted into the deletion notice, so a request made today shows the date 90 days
        // from today.
        val getFutureDateText = DateUtils.getDateAfterDaysFomCurrentDate(
            90,
            DateUtils.SDF_DD_MMM_YYY_WITH_SPACE
        )
        val description =
            resourceRepository.getString(R.string.account_set_for_deletion_text, getFutureDateText)
        // Stored under the key "SNACKBAR_DATA", so whatever reads this bundle after logout must
        // use the same key to get the snackbar properties.
        bundle.putParcelable(
            "SNACKBAR_DATA",
            SnackBarBundleProperties(
                snackBarId = "DELETE_ACCOUNT",
                description = description,
                ctaText = resourceRepository.getString(R.string.log_in_text),
                progress = 5000L,
                type = SnackBarBundleProperties.SnackbarType.ALERT,
            )
        )
        return bundle
    }

    /**
     * for any failure scenario/error while deletion we are handling like below:
     * 1. notify user with error message
     * 2. close delete account bottom sheet
     * 3. enable the delete button (as it gets disabled while loading)
     */
    private fun onAccountDeactivationError(message: Int) {
        dispatch(AccountSettingsNavigationActions.CloseDeleteAccountBottomSheet)
        dispatch(AccountSettingsScreenActions.UpdateDeleteButtonLoadingState(false))
        // The message is passed on as a string resource id, not resolved here, unlike the strings
        // built in getBundleData.
        dispatch(
            AccountSettingsScreenActions.DisplaySnackbar(
                SnackbarUiState(
                    resourceId = message,
                    bottomPadding = 156.dp
                )
            )
        )
    }

    private fun processAccountDeactivationFailure(message: String) {
        // Gson maps the message's JSON fields onto DeactivationFailure by name. The result is
        // stored in state before the failure sheet is opened, so it is already there when the
        // sheet appears.
        val failureReason = Gson().fromJson(
            message,
            DeactivationFailure::class.java
        )
        failureReason.toString()
        dispatch(AccountSettingsScreenActions.UpdateDeactivationFailureResponseAtState(failureReason))
        dispatch(AccountSettingsNavigationActions.OpenAccountDeletionFailureBottomSheet)
        // The loading state is reset last, after the failure sheet is open. Unlike
        // onAccountDeactivationError, this path does not dispatch CloseDeleteAccountBottomSheet.
        dispatch(AccountSettingsScreenActions.UpdateDeleteButtonLoadingState(false))
    }
}
