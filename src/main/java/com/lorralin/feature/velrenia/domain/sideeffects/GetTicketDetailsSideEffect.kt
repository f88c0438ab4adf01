/*
 * Loads ticket details in two stages when a GetTicketDetailsAction arrives: first a locally stored
 * ticket from TripRepository, then the full details from VelreNiaRepository, dispatching a
 * TicketDetailsLoadedAction after each. On a successful network result it also updates or removes
 * streak data in StreaksVault, sends streak, helpline-card and RAP analytics events, and stores
 * the trip with insertTrip. Failed network results and thrown exceptions become
 * ErrorLoadingTicketDetailsAction. Each action is handled together with the screen state paired
 * with it in actionStates.
 */
package com.lorralin.feature.velrenia.domain.sideeffects

import androidx.compose.runtime.mutableStateOf

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.network.velrenia.repository.VelreNiaRepository
import com.lorralin.core.network.velrenia.repository.trip.TripRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAnalyticsActions
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import com.lorralin.streaks.base.StreaksVault
import com.lorralin.streaks.entities.actions.StreaksAction
import com.lorralin.streaks.entities.actions.StreaksAnalyticsAction
import com.lorralin.streaks.utils.Constants

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GetTicketDetailsSideEffect(
    private val velreNiaRepository: VelreNiaRepository,
    private val tripRepository: TripRepository,
    stateReserve: StateReserve<VelreNiaScreenState>,
    dispatchers: DispatcherProvider,
    private val streaksVault: StreaksVault
) : SideEffect<VelreNiaScreenState>(stateReserve, dispatchers) {

    init {
        // UNDISPATCHED runs this coroutine at once in the constructor's thread until its first
        // suspension, so collection of actionStates has started by the time init returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { action ->
                handleActions(
                    action = action.action,
                    state = action.state,
                    streaksVault
                )
            }
        }
    }

    /**
     * Every action other than GetTicketDetailsAction is ignored. Each matching action launches its
     * own coroutine, so overlapping requests run concurrently and each dispatches its own results.
     * The streaksVault parameter is the same field passed in from init.
     */
    private fun handleActions(action: Action, state: VelreNiaScreenState, streaksVault: StreaksVault) {
        if (action is VelreNiaAction.GetTicketDetailsAction) {
            // Any exception thrown below is printed, then reported as an
            // ErrorLoadingTicketDetailsAction.
            scope.launch(CoroutineExceptionHandler{_, e -> run{
                e.printStackTrace()
                dispatch(VelreNiaAction.ErrorLoadingTicketDetailsAction(Exception(e.localizedMessage)))
            } }) {
                // The tin is looked up as its string form. A null from getOrNull falls through to
                // the Loading branch below.
                val ticketDetailPoko = tripRepository.getTicketDetailPoko(action.tin.toString())
                ticketDetailPoko.getOrNull().let { ticketDetailPoko ->
                    when {
                        // A cached ticket is shown only when it exists and has a non-blank
                        // serviceId. Otherwise the screen is told to show Loading until the
                        // network result arrives; for example, a cached ticket whose serviceId is
                        // a single space counts as missing.
                        ticketDetailPoko != null && ticketDetailPoko.serviceId.isNotBlank() -> {
                            dispatch(VelreNiaAction.TicketDetailsLoadedAction(
                                ticket = VelreNiaScreenState.TicketDetailState.InitialTicketData(
                                    ticketDetailPoko),
                                isNpsStatusRequired = action.isNpsStatusRequired))
                        }

                        else -> {
                            dispatch(
                                VelreNiaAction.TicketDetailsLoadedAction(
                                    ticket = VelreNiaScreenState.TicketDetailState.Loading,
                                    isNpsStatusRequired = action.isNpsStatusRequired
                                )
                            )
                        }
                    }
                }
                // This request runs whatever the cache outcome was, so a cached ticket is later
                // replaced by FullTicketDetailData or followed by an error action.
                val result = velreNiaRepository.getTicketDetailsV2(
                    action.tin.toString(),
                    action.uuid,
                    action.email,
                    action.screen,
                    true
                )
                // Each failure variant becomes ErrorLoadingTicketDetailsAction wrapping a message:
                // the throwable's localizedMessage, the network error value, or the server body's
                // localizedMessage, which may be null.
                when (result) {
                    is NetworkResponse.Success ->
                        with(result.body) {
                            // itemsRules must be non-null here. A null makes !! throw, which the
                            // handler above turns into an error action, and none of the later
                            // steps in this block run.
                            dispatch(VelreNiaAction.TicketDetailsLoadedAction(
                                VelreNiaScreenState.TicketDetailState.FullTicketDetailData(
                                    this,
                                    itemsRules!!
                                ),
                                isNpsStatusRequired = action.isNpsStatusRequired
                            ))
                            // With streak data the vault receives the streak item. Without it, any
                            // streak stored for this ticket's operatorId is removed.
                            this.streakData?.let {
                                streaksVault.dispatch(StreaksAction.SetStreaksDataAction.SetStreakItemResponseAction(it))
                            } ?: run {
                                streaksVault.dispatch(StreaksAction.SetStreaksDataAction.RemoveStreakDataByOperatorAction(operatorId.toLong()))
                            }
                            // Sent from a separate coroutine after 500 ms, so the rest of this
                            // block, including insertTrip, does not wait for it. The PRIMO
                            // operator id maps to the PRIMO type, missing streak data maps to
                            // NONE, and any other operator maps to BO.
                            scope.launch {
                                delay(500L)
                                val streakGAType =
                                    when (streakData?.operatorId) {
                                        Constants.StreakOpIdCollection.PRIMO.opId -> {
                                            Constants.StreakGAType.PRIMO
                                        }

                                        null -> Constants.StreakGAType.NONE

                                        else -> Constants.StreakGAType.BO
                                    }
                                streaksVault.dispatch(StreaksAnalyticsAction
                                    .SendScreenLoadedEvent(streakData?.operatorId, streakGAType))
                            }
                            // Tracks whether any item rule has id 77. Each such item dispatches a
                            // "Y" event, and a single "N" event is sent only when none matched;
                            // two matching items give two "Y" events.
                            val helplineCardShown = mutableStateOf(false)
                            itemsRules?.forEach { item ->
                                if (item.id == 77) {
                                    dispatch(
                                        VelreNiaAnalyticsActions.VelreNiaWomenHelplineAction(
                                            "Y",
                                            "Helplinecard_shown"))
                                    helplineCardShown.value = true
                                }
                            }
                            if (!helplineCardShown.value) {
                                dispatch(
                                    VelreNiaAnalyticsActions.VelreNiaWomenHelplineAction(
                                        "N",
                                        "Helplinecard_shown"))
                            }
                            // The full response is stored before StreakAvailable reports whether
                            // streakData was present.
                            tripRepository.insertTrip(this)
                            dispatch(VelreNiaAction.StreakAvailable(this.streakData != null))
                            // The RAP A/B event is sent only when the vault holds a selected
                            // insurance id and isFromMyTrips is exactly false. Missing intent data
                            // makes the comparison fail, so the event is skipped. The state
                            // checked is the snapshot taken with the action, not the current one.
                            streaksVault.state().insuranceRapSelectedId?.let {
                                if (state.velreNiaIntentData?.isFromMyTrips == false) {
                                    streaksVault.dispatch(
                                        StreaksAnalyticsAction.RAPDesignABEvent(
                                            it.toInt()
                                        )
                                    )
                                }
                            }
                        }

                    is NetworkResponse.InternalError ->
                        dispatch(
                            VelreNiaAction.ErrorLoadingTicketDetailsAction(
                                Exception(
                                    result.throwable.localizedMessage)))

                    is NetworkResponse.NetworkError ->
                        dispatch(VelreNiaAction.ErrorLoadingTicketDetailsAction(Exception(result.error)))

                    is NetworkResponse.ServerError ->
                        dispatch(
                            VelreNiaAction.ErrorLoadingTicketDetailsAction(
                                Exception(
                                    result.body?.localizedMessage)))
                }
            }
        }
    }

}
