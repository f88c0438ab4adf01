/*
 * Turns GST fetch and submit actions into repository calls and feeds the results back as screen
 * actions. The init block subscribes to the action stream, and handleActions launches one
 * coroutine per matching action, so each network call runs apart from the collector. A fetch
 * success stores the response, marks the UI as loaded and enables saving when no GST entry is
 * saved yet. A submit clears the button's loading flag in every result branch; on success it also
 * disables saving, keeps the submitted data as the baseline and shows a success snackbar.
 */
package com.lorralin.profile.gstDetails.domain.sideeffects

import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.lorralin.core.entities.profile.GstDetailResponse
import com.lorralin.core.network.profile.gstdetails.GstDetailRepositoryImpl
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.profile.gstDetails.entities.actions.GstDetailApiActions
import com.lorralin.profile.gstDetails.entities.actions.GstDetailScreenActions
import com.lorralin.profile.gstDetails.entities.states.GstDetailState
import com.lorralin.profile.taxDetails.entities.states.SnackBarUiState
import com.lorralin.feature.profile.R

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class GstDetailApiRequestSideEffect(
    private val repository: GstDetailRepositoryImpl,
    stateReserve: StateReserve<GstDetailState>,
    dispatchers: DispatcherProviderImpl
) :
    SideEffect<GstDetailState>(stateReserve, dispatchers) {

    init {
        // UNDISPATCHED runs the collector on the calling thread up to its first suspension, so it
        // is subscribed before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { handleActions(it.action) }
        }
    }

    /**
     * Actions other than the two GST API actions fall through the when and are ignored.
     */
    private fun handleActions(action: Action) {
        when (action) {
            is GstDetailApiActions.GetBusinessGstDetails -> {
                // Each request gets a new coroutine and earlier requests are not cancelled, so two
                // fetches can finish in either order.
                scope.launch {
                    when (val response = repository.getBusinessGstDetails()) {
                        is NetworkResponse.Success -> {
                            // The response is dispatched before the Success UI state, so the data
                            // goes out ahead of the screen being marked as loaded.
                            dispatch(GstDetailScreenActions.ProcessApiResponse(response.body as GstDetailResponse))
                            dispatch(GstDetailScreenActions.UpdateUiState(GenericUIState.Success(true)))
                            // With no saved GST entry, saving is enabled at once so that a first
                            // entry can be submitted. Otherwise the enabled flag is not changed
                            // here.
                            if ((response.body as GstDetailResponse).userGst == null) {
                                dispatch(GstDetailScreenActions.EnableSaveButton(true))
                            }
                        }
                        is NetworkResponse.ServerError -> {
                            // Server and internal errors both switch the screen to the error UI
                            // state.
                            dispatch(GstDetailScreenActions.UpdateUiState(GenericUIState.Error(true)))

                        }
                        is NetworkResponse.InternalError -> {
                            dispatch(GstDetailScreenActions.UpdateUiState(GenericUIState.Error(true)))
                        }

                        is NetworkResponse.NetworkError -> {
                            // An offline failure only sets an error message and leaves uiState as
                            // it was.
                            dispatch(GstDetailScreenActions.AddErrorStateToUi(messageId = R.string.your_are_offline_check_your_internet_connection))
                        }
                    }
                }
            }
            is GstDetailApiActions.SubmitBusinessGstDetails -> {
                // The request is read here so that request.data can later be stored as the new
                // initial detail.
                val request =action.request
                scope.launch {
                    when (val response = repository.submitBusinessGstDetails(request)) {
                        is NetworkResponse.Success -> {
                            // Each of the four branches clears the loading flag first, so a
                            // response of any kind ends the button's loading state.
                            dispatch(GstDetailScreenActions.UpdateButtonLoadingState(false))
                            dispatch(GstDetailScreenActions.EnableSaveButton(false))
                            // Storing the submitted data as initialUserGstDetails makes it the
                            // baseline for later edits.
                            dispatch(
                                GstDetailScreenActions.UpdateInitialGstFieldsAtState(
                                    request.data
                                )
                            )
                            dispatch(
                                GstDetailScreenActions.ShowSnackBar(
                                    SnackBarUiState(
                                        resourceId = R.string.changes_saved_text,
                                        leadingIcon = R.drawable.ic_check_circle,
                                        snackbarType = SnackBarType.SUCCESS,
                                        bottomPadding = 48.dp, duration = 2000
                                    )
                                )
                            )
                        }
                        is NetworkResponse.ServerError -> {
                            // On failure the save button and the initial fields are left
                            // untouched, so the edits stay and can be resubmitted. Error snackbars
                            // use a larger bottom padding than the success one.
                            dispatch(GstDetailScreenActions.UpdateButtonLoadingState(false))
                            dispatch(
                                GstDetailScreenActions.ShowSnackBar(
                                    SnackBarUiState(
                                        resourceId = R.string.api_fail_general_error_txt, bottomPadding = 92.dp
                                    )
                                )
                            )
                        }
                        is NetworkResponse.InternalError -> {
                            dispatch(GstDetailScreenActions.UpdateButtonLoadingState(false))
                            dispatch(
                                GstDetailScreenActions.ShowSnackBar(
                                    SnackBarUiState(
                                        resourceId = R.string.api_fail_general_error_txt, bottomPadding = 92.dp
                                    )
                                )
                            )
                        }
                        is NetworkResponse.NetworkError -> {
                            dispatch(GstDetailScreenActions.UpdateButtonLoadingState(false))
                            dispatch(
                                GstDetailScreenActions.ShowSnackBar(
                                    SnackBarUiState(
                                        resourceId = R.string.your_are_offline_check_your_internet_connection, bottomPadding = 92.dp
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
