/*
 * Turns streak actions into fetches of the How It Works data for the PRIMO type, and opens that
 * data when asked. One collector, started at construction, reads every action. Section data and
 * open requests become a GetHowItWorksAction, which calls the repository in its own coroutine and
 * then dispatches either an error action or ReceivedHowItWorksAction. That received action leads
 * to a navigation action only when its opId is the PRIMO id and its shouldOpen flag is true, so
 * data can be loaded without opening the screen.
 */
package com.lorralin.streaks.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.home.StreaksData
import com.lorralin.core.entities.streaks.StreaksHowItWorksResponse
import com.lorralin.core.network.streaks.StreaksRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.streaks.entities.actions.StreaksAction
import com.lorralin.streaks.entities.actions.StreaksNavigateAction
import com.lorralin.streaks.entities.states.StreaksState
import com.lorralin.streaks.utils.Constants
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class GetHowItWorksSideEffect(
    private val streaksRepository: StreaksRepository,
    stateReserve: StateReserve<StreaksState>,
    dispatchers: DispatcherProvider
) : SideEffect<StreaksState>(stateReserve, dispatchers) {

    init {
        // UNDISPATCHED runs the coroutine at once in the constructing thread up to its first
        // suspension, so collection of actionStates begins before init returns instead of waiting
        // for the dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { stateAndAction: ActionState.Always<Action, StreaksState> ->
                when (val action = stateAndAction.action as StreaksAction) {
                    /*
                    * Case for SetStreaksSectionDataAction whose HowItWorksType contains PRIMO
                    */
                    is StreaksAction.SetStreaksDataAction.SetStreaksSectionDataAction -> {
                        // When the section has no howItWorksType, nothing is dispatched.
                        action.streaksData.howItWorksType?.let {
                            // Any type whose enum name contains "PRIMO" maps to the PRIMO op id.
                            // Other types give a null id, so the later fetch sends no opPath and,
                            // on success, reports opId 0.
                            val id =
                                if (action.streaksData.howItWorksType?.name?.contains("PRIMO") == true) {
                                    Constants.StreakOpIdCollection.PRIMO.opId
                                } else {
                                    null
                                }
                            // Only PRIMO_COLLAPSED carries trip count and ranking into the
                            // request. For example, tripCount 5 and customerRanking 3 give
                            // Triple(5, 3.0, null), while other types send three nulls.
                            val params =
                                if (action.streaksData.howItWorksType == StreaksData.HowItWorksType.PRIMO_COLLAPSED) {
                                    Triple(
                                        action.streaksData.tripCount,
                                        action.streaksData.customerRanking?.toDouble(),
                                        null
                                    )
                                } else {
                                    Triple(null, null, null)
                                }
                            // The triple fills the first three constructor arguments in order,
                            // followed by the computed id and a fixed false.
                            dispatch(
                                StreaksAction.FetchHowItWorksAction.GetHowItWorksAction(
                                    params.first,
                                    params.second,
                                    params.third,
                                    id,
                                    false
                                )
                            )
                        }
                    }

                    /*
                    * Case for GetHowItWorksAction: fetches the How It Works data
                    */
                    is StreaksAction.FetchHowItWorksAction.GetHowItWorksAction -> {
                        // The request runs in a child coroutine so network I/O does not suspend
                        // the collector, which keeps handling later actions. Several fetches can
                        // be in flight at once, and their results are dispatched in the order they
                        // complete.
                        scope.launch {
                            // The PRIMO id selects the "/primo/true" path and drops opName. Any
                            // other lookup result sends no path and passes the action's opName
                            // through.
                            val opPath =
                                when (Constants.StreakOpIdCollection.fromOpId(action.opId)) {
                                    Constants.StreakOpIdCollection.PRIMO -> "/primo/true"
                                    else -> null
                                }

                            val opName =
                                when (Constants.StreakOpIdCollection.fromOpId(action.opId)) {
                                    Constants.StreakOpIdCollection.PRIMO -> null
                                    else -> action.opName
                                }
                            val response = streaksRepository.getHowItWorks(
                                action.count,
                                action.price,
                                opName,
                                opPath
                            )

                            when (response) {
                                is NetworkResponse.InternalError -> {
                                    // Internal failures carry no code, only the exception.
                                    dispatch(
                                        StreaksAction.FetchHowItWorksAction.ErrorGettingHowItWorksAction(
                                            null,
                                            response.exception
                                        )
                                    )
                                }

                                is NetworkResponse.NetworkError -> {
                                    // Network errors also carry no code, and the response's error
                                    // object is passed as it is.
                                    dispatch(
                                        StreaksAction.FetchHowItWorksAction.ErrorGettingHowItWorksAction(
                                            null,
                                            response.error
                                        )
                                    )
                                }

                                is NetworkResponse.ServerError -> {
                                    // The HTTP code is turned into a string, and the body's
                                    // message is wrapped in a new Exception, whose message is null
                                    // when the body or its message is absent.
                                    dispatch(
                                        StreaksAction.FetchHowItWorksAction.ErrorGettingHowItWorksAction(
                                            response.code.toString(),
                                            Exception(response.body?.message)
                                        )
                                    )
                                }

                                is NetworkResponse.Success<StreaksHowItWorksResponse> -> {
                                    // A null opId is reported as 0, and shouldOpen is forwarded so
                                    // the received-action branch below can decide whether to
                                    // navigate.
                                    dispatch(
                                        StreaksAction.FetchHowItWorksAction.ReceivedHowItWorksAction(
                                            response.body,
                                            action.opId ?: 0,
                                            action.shouldOpen
                                        )
                                    )
                                }
                                else -> {}
                            }
                        }
                    }

                    is StreaksAction.FetchHowItWorksAction.OpenHowItWorksAction -> {
                        // A null itemState leaves all three values null.
                        val id = action.itemState?.id
                        val amount = action.itemState?.amount
                        val count = action.itemState?.maximumCount
                        // Only PRIMO items trigger a fetch. The item's maximum count and amount
                        // become the first two constructor arguments, so an amount of 50 is sent
                        // as 50.0.
                        if (id == Constants.StreakOpIdCollection.PRIMO.opId) {
                            dispatch(
                                StreaksAction.FetchHowItWorksAction.GetHowItWorksAction(
                                    count,
                                    amount?.toDouble(),
                                    null,
                                    id
                                )
                            )
                        }
                    }

                    is StreaksAction.FetchHowItWorksAction.ReceivedHowItWorksAction -> {
                        val id = action.opId
                        // Both conditions must hold. Data received for another id, or with
                        // shouldOpen false, causes no navigation here.
                        if (
                            id == Constants.StreakOpIdCollection.PRIMO.opId &&
                            action.shouldOpen
                        ) {
                            // isPrimo is fixed to true because only the PRIMO id reaches this
                            // branch.
                            dispatch(
                                StreaksNavigateAction.OpenHowItWorksAction(
                                    isPrimo = true
                                )
                            )
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}
