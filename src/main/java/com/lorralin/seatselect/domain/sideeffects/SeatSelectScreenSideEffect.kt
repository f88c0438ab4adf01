/*
 * Listens to two action streams and answers each action with follow-up dispatches: the screen's
 * own actions, and the shared communicator's common actions narrowed to SeatSelectAction. An
 * incoming intent is parsed into booking input. That input starts seat-data loading and analytics,
 * plus any dialogs or snackbars its fields call for. A parse failure shows a toast and then
 * redirects to search. A seat-layout response is stored in the input's bundle before the vehicle
 * detail section is set up. Communicator requests change the peek height, offer pop-ups and legacy
 * vehicle details, while bus-detail requests go out through the communicator.
 */
package com.lorralin.seatselect.domain.sideeffects

import com.caldroid.R
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.alrovex.flywheel.utilities.name
import com.lorralin.seatselect.data.SeatSelectRepository
import com.lorralin.seatselect.entities.actions.SeatSelectAnalyticsAction
import com.lorralin.seatselect.entities.actions.SeatSelectScreenAction
import com.lorralin.seatselect.entities.general.SeatSelectInput
import com.lorralin.seatselect.entities.states.SeatSelectScreenState
import com.lorralin.seatselect.helpers.SeatSelectHelper
import `in`.redbus.android.base.ResourceRepository
import com.lorralin.core.base.flywheel.IntentAction
import `in`.redbus.android.common.actions.ShowSnackBarAction
import `in`.redbus.android.common.actions.ShowToastAction
import `in`.redbus.android.communicator.ActionsCommunicator
import `in`.redbus.android.communicator.SeatSelectCommunicator
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * The repository supplies the booking data store, the resource repository supplies user-facing
 * strings, and the actions communicator is both a source of incoming requests and a channel for
 * outgoing ones.
 */
class SeatSelectScreenSideEffect(
    private val seatSelectRepository: SeatSelectRepository,
    private val resourceRepository: ResourceRepository,
    private val actionsCommunicator: ActionsCommunicator,
    stateReserve: StateReserve<SeatSelectScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<SeatSelectScreenState>(stateReserve, dispatchers) {

    init {
        // UNDISPATCHED runs each collector on the current thread up to its first suspension, so
        // both collections are set up before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) { actions.collect { handleActions(it) } }
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionsCommunicator.commonActions.filterIsInstance<SeatSelectCommunicator.SeatSelectAction>().collect {
                handleSeatSelectAction(it)
            }
        }
    }

    private fun handleActions(action: Action) {
        when (action) {
            is IntentAction.SetIntentAction -> {
                scope.launch {
                    try {
                        // The helper reads the intent together with the repository's booking
                        // store, and the two parts of the pair it returns become the update
                        // action's two arguments.
                        val bookingInput = SeatSelectHelper.extract(action.intent, seatSelectRepository.bookingDataStore)
                        dispatch(SeatSelectScreenAction.UpdateSeatSelectInputAction(bookingInput.first, bookingInput.second))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        dispatch(ShowToastAction(resourceRepository.getString(R.string.oops_something_went_wrong)))
                        dispatch(SeatSelectScreenAction.InputErrorAction(e))
                    }
                }
            }

            is IntentAction.OnNewIntentAction -> {
                // A re-delivered intent goes through the same extraction, so new input replaces
                // the old and the load sequence runs again.
                scope.launch {
                    try {
                        val bookingInput = SeatSelectHelper.extract(action.intent, seatSelectRepository.bookingDataStore)
                        dispatch(SeatSelectScreenAction.UpdateSeatSelectInputAction(bookingInput.first, bookingInput.second))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        dispatch(ShowToastAction(resourceRepository.getString(R.string.oops_something_went_wrong)))
                        dispatch(SeatSelectScreenAction.InputErrorAction(e))
                    }
                }
            }

            is SeatSelectScreenAction.UpdateSeatSelectInputAction -> {
                scope.launch {
                    // Seat data is requested first, whatever the input's flags, before any dialog
                    // or message is dispatched.
                    dispatch(SeatSelectScreenAction.GetSeatDataAction)
                    action.seatSelectInput.apply {
                        dispatch(SeatSelectAnalyticsAction.SendEventOnInputReceivedAnalyticsAction(this))
                        // The WFT, GFT and rebook checks are independent, so a single input can
                        // dispatch more than one dialog action.
                        if (isFromWft) {
                            dispatch(
                                SeatSelectScreenAction.NavigateAction.ShowWftDialogAction(
                                    title = resourceRepository.getString(R.string.select_your_seats),
                                    message = resourceRepository.getString(R.string.please_select_seats_again)
                                )
                            )
                        }

                        // The GFT dialog needs both the retry flag and a non-null rebook response;
                        // either one alone shows nothing.
                        if (isGftRetryBooking && rebookResponse != null) {
                            dispatch(SeatSelectScreenAction.NavigateAction.ShowGftDialogAction(rebookResponse))
                        }

                        inputParams?.let {
                            dispatch(SeatSelectScreenAction.NavigateAction.ShowRebookDialogAction(it))
                        }

                        with(genderFailure) {
                            // Only the RESTRICT failure with a non-empty list shows the message;
                            // for example, a list of A and B is joined as "A, B" by joinToString's
                            // default separator.
                            if (this != null && first == SeatSelectInput.GenderFailureType.RESTRICT && !second.isNullOrEmpty()) {
                                dispatch(
                                    ShowSnackBarAction(
                                        resourceRepository.getString(
                                            R.string.seat_selection_change_seat_layout,
                                            second!!.joinToString()
                                        ),
                                        0
                                    )
                                )
                            }
                        }

                        // Any error message in the input is shown last, after the dialogs.
                        errorMessage?.let { dispatch(ShowSnackBarAction(it)) }
                    }
                }
            }

            is SeatSelectScreenAction.SeatStatusCheckFailedAction -> {
                // Dispatched directly with no coroutine; if the exception has no message, the
                // generic seats-unavailable string is shown instead.
                dispatch(
                    ShowSnackBarAction(
                        action.exception.message ?: resourceRepository.getString(R.string.text_seats_na)
                    )
                )
            }

            is SeatSelectScreenAction.SetSeatDataResponseAction -> {
                scope.launch {
                    try {
                        // checkNotNull throws when the input or its bundle is missing, and the
                        // catch only prints it, so the vehicle section is then not set up.
                        // Otherwise the layout is written into the bundle held by the current
                        // state and that same bundle is passed on.
                        checkNotNull(awaitState().seatSelectInput?.bundle).apply {
                            putParcelable("SEAT_LAYOUT", action.legacySeatLayoutData)
                            dispatch(SeatSelectScreenAction.SetupVehicleDetailSectionAction(this))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            is SeatSelectScreenAction.InputErrorAction,
            is SeatSelectScreenAction.ErrorLoadingSeatDataResponseAction -> {
                // A failure to read input or to load seat data both send the user back to search.
                dispatch(SeatSelectScreenAction.NavigateAction.RedirectToSearchScreenAction)
            }

            is SeatSelectScreenAction.RequestLegacyBusDetailsAction -> {
                scope.launch {
                    // The request goes out on the shared communicator, carrying the deferred so
                    // the receiver can complete it. This side effect also collects that stream,
                    // but its own branch for this action type does nothing.
                    actionsCommunicator.awaitDispatch(
                        SeatSelectCommunicator.SeatSelectAction.RequestLegacyBusDetailsAction(action.completableDeferred)
                    )
                }
            }
        }
    }

    private fun handleSeatSelectAction(action: SeatSelectCommunicator.SeatSelectAction) {
        action.name()
        when (action) {
            is SeatSelectCommunicator.SeatSelectAction.RequestPeekHeightModificationAction -> {
                // Relays the requested peek height as a screen UI action.
                dispatch(SeatSelectScreenAction.UiAction.UpdateMaxPeekHeightAction(action.peekHeight))
            }

            is SeatSelectCommunicator.SeatSelectAction.ShowOffersPopUpAction -> {
                scope.launch {
                    // No offers pop-up is set up while the header already holds a deal state.
                    if (awaitState().headerState?.dealState != null) return@launch
                    dispatch(
                        SeatSelectScreenAction.UiAction.SetupPopUpAction(
                            title = action.title,
                            subTitle = action.subTitle,
                            description = action.description,
                            buttonText = action.buttonText,
                            imageUrl = action.imageUrl,
                            buttonImageUrl = action.buttonImageUrl
                        )
                    )
                }
            }

            is SeatSelectCommunicator.SeatSelectAction.UpdateLegacyVehicleDetailAction -> {
                // Relays the bus details from the communicator as the screen's own update action.
                dispatch(SeatSelectScreenAction.UpdateLegacyVehicleDetailAction(action.busDetails))
            }

            is SeatSelectCommunicator.SeatSelectAction.RequestLegacyBusDetailsAction -> {

            }
        }
    }
}
