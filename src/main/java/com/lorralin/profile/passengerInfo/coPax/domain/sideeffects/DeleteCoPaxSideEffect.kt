/*
 * Deletes one co-passenger on a DeletePassengerCall action and reports the outcome through further
 * actions. The init block collects each action with its state snapshot. A matching action starts
 * an IO coroutine that sends the id to the repository. On success it removes the entry at the
 * given index, dispatches GetCoPaxData with isLoading set to request a fresh list, and shows a
 * deletion snackbar. On any failure it turns off the deletion loader and shows an offline or
 * general-error snackbar.
 */
package com.lorralin.profile.passengerInfo.coPax.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.network.profile.passengerInfo.PassengerInfoRepo
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.resource.R
import com.lorralin.profile.passengerInfo.coPax.entities.actions.CopaxActions
import com.lorralin.profile.passengerInfo.coPax.entities.states.CoPaxScreenState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class DeleteCoPaxSideEffect
    (private val paxRepo : PassengerInfoRepo, state: StateReserve<CoPaxScreenState>, dispatch: DispatcherProviderImpl) :
    SideEffect<CoPaxScreenState>(state, dispatch) {
    init {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { actionState ->
                handleActions(actionState.action, state = actionState.state)
            }
        }
    }

    // This only launches work, so the suspend modifier does not make callers wait for the deletion
    // to finish.
    private suspend fun handleActions(action: Action, state: CoPaxScreenState) {
        when (action) {
            is CopaxActions.DeletePassengerCall -> {
                // The id and index are read from the action before launching, so the coroutine
                // works on the values of that one action.
                val passengerId = action.id
                val passengerIndex = action.index
                scope.launch(
                    dispatchers.IO +
                            CoroutineExceptionHandler { _, exception -> exception.printStackTrace() }) {
                    // The request body maps the key passangerIds, spelled as written, to a list.
                    // For example, id 42 gives {"passangerIds": [42]}.
                    val data = HashMap<String, ArrayList<Int>>()
                    val id = ArrayList<Int>().apply { add(passengerId) }
                    data["passangerIds"] = id
                    when (val response = paxRepo.deletePax(data)) {
                        is NetworkResponse.Success -> {
                            // The order matters: the row at passengerIndex is dropped first, then
                            // a reload with isLoading is requested, and then the snackbar appears.
                            dispatch(CopaxActions.DeletedInfo(passengerIndex))
                            dispatch(CopaxActions.GetCoPaxData(isLoading = true))
                            // Only the success snackbar passes type ALERT; the failure snackbars
                            // leave type at its default.
                            dispatch(
                                CopaxActions.UpdateSnackBarText(
                                    R.string.passenger_deleted, icon=
                                RContent(RContentType.LOCAL_ID, com.lorralin.feature.profile.R.drawable.ic_error_outline),
                                    type = SnackBarType.ALERT
                                )
                            )
                        }

                        is NetworkResponse.NetworkError -> {
                            // Only the failure branches dispatch DeletionLoader(false); the
                            // success branch does not dispatch it.
                            dispatch(CopaxActions.DeletionLoader(false))
                            dispatch(
                                CopaxActions.UpdateSnackBarText(
                                    R.string.your_are_offline_check_your_internet_connection,
                                    RContent(RContentType.LOCAL_ID, com.lorralin.feature.profile.R.drawable.ic_no_internet_connection)
                                )
                            )
                        }

                        is NetworkResponse.ServerError -> {
                            // Server errors and internal errors produce the same general-error
                            // message and icon.
                            dispatch(CopaxActions.DeletionLoader(false))
                            dispatch(
                                CopaxActions.UpdateSnackBarText(
                                    R.string.api_fail_general_error_txt,
                                    RContent(RContentType.LOCAL_ID, com.lorralin.feature.profile.R.drawable.ic_error_outline)
                                )
                            )
                        }

                        is NetworkResponse.InternalError -> {
                            dispatch(CopaxActions.DeletionLoader(false))
                            dispatch(
                                CopaxActions.UpdateSnackBarText(
                                    R.string.api_fail_general_error_txt,
                                    RContent(RContentType.LOCAL_ID, com.lorralin.feature.profile.R.drawable.ic_error_outline)
                                )
                            )
                        }
                    }
                }

            }

            else-> {
            }
        }
    }

}
