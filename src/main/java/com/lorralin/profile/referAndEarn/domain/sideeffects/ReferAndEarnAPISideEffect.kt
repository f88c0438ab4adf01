/*
 * Collects the action stream and, when GetReferalData arrives, fetches referral details for a
 * country. It then dispatches actions that the reducer turns into state. Failures map to
 * ServerError or NetworkError actions. On success it clears both error flags, stores the data,
 * ends loading and dispatches SendReferNEarnClmEvent with the parsed totals.
 */
package com.lorralin.profile.referAndEarn.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.alrovex.flywheel.utilities.name
import com.lorralin.core.entities.profile.ReferrerDetailsResponse
import com.lorralin.core.network.profile.ReferAndEarnRepo.ReferAndEarnRepo
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.profile.myAccount.domain.sideeffects.communicator
import com.lorralin.profile.referAndEarn.entities.action.ReferAndEarnAPIAction
import com.lorralin.profile.referAndEarn.entities.action.ReferAndEarnAction
import com.lorralin.profile.referAndEarn.entities.states.ReferAndEarnState
import com.lorralin.profile.referAndEarn.helper.ReferAndEArnUtils
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class ReferAndEarnAPISideEffect(private val repo : ReferAndEarnRepo,
                                state: StateReserve<ReferAndEarnState>,
                                dispatch: DispatcherProviderImpl
) : SideEffect<ReferAndEarnState>(state,dispatch) {

    init {
        // UNDISPATCHED runs the coroutine immediately up to its first suspension, so collection
        // begins during construction instead of waiting for the scope's dispatcher.
        scope.launch (start = CoroutineStart.UNDISPATCHED){
            this@ReferAndEarnAPISideEffect.actionStates.collect {
                handleActions(it.action, it.state)
            }
        }
    }

    private suspend fun getRefHistoryData() {
        // The request runs in its own coroutine, so handleActions returns without waiting for the
        // network call and the collector keeps taking actions.
        scope.launch {

            // Uses the login country from communicator, and falls back to the app's country ISO
            // when communicator or its result is null.
            val country = communicator?.getRBLoginCountryISO()
                ?: AppUtils.getAppCountryISO()

            when (val response = repo.getReferralDetails(country,ReferAndEArnUtils.getReqBody())) {

                is NetworkResponse.InternalError -> {
                    // Internal failures are reported like server failures, and the reducer's
                    // ServerError case also sets isLoading to false.
                    dispatch(ReferAndEarnAction.ServerError(true))
                }
                is NetworkResponse.ServerError -> {
                    dispatch(ReferAndEarnAction.ServerError(true))
                }
                is NetworkResponse.NetworkError -> {
                    // Unlike ServerError, the reducer's NetworkError case leaves isLoading as it
                    // was.
                    dispatch(ReferAndEarnAction.NetworkError(true))
                }
                is NetworkResponse.Success -> {

                    if(response.body is ReferrerDetailsResponse){
                        // Both error flags are cleared before the data is stored, so a success
                        // after an earlier failure drops the stale error state.
                        dispatch(ReferAndEarnAction.ServerError(false))
                        dispatch(ReferAndEarnAction.NetworkError(false))
                        val resData = response.body
                        if (resData != null) {
                            dispatch(ReferAndEarnAction.UpdateReferrerHistoryDetails(resData))
                            dispatch(ReferAndEarnAction.UpdateLoadingState(false))
                            // The totals arrive as strings. A missing or unparseable value becomes
                            // null; for example "12" gives 12 and "abc" gives null.
                            val totalReferrals = resData.bus?.totalReferrals?.toIntOrNull()
                            val totalEarnings = resData.bus?.totalEarnings?.toFloatOrNull()
                            dispatch(
                                ReferAndEarnAction.SendReferNEarnClmEvent(
                                    totalReferrals,
                                    totalEarnings
                                )
                            )
                        }

                    }
                }
                // A null response dispatches nothing, so loading and error flags stay as they
                // were.
                null -> {}
            }
        }
    }

    private suspend fun handleActions(action: Action, state: ReferAndEarnState) {
        action.name()
        // Only GetReferalData starts work here; every other action is ignored.
        when (action) {
            is ReferAndEarnAPIAction.GetReferalData -> getRefHistoryData()

        }

    }

}
