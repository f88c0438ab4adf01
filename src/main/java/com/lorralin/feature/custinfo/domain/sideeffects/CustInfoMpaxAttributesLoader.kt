/*
 * Picks the streak state for the trip's bus operator and flags a streak unlock when that streak is
 * inactive. It then builds and sends the MPAX attributes request and routes the outcome through
 * four handlers. The same streak state is passed to both the request builder and the result
 * handler, so both see the same choice.
 */
package com.lorralin.feature.custinfo.domain.sideeffects

import android.content.Context
import com.lorralin.core.utils.Constants
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.helper.handleApiResponse
import com.lorralin.streaks.entities.states.StreakItemState
import com.lorralin.streaks.entities.states.StreaksState
import com.lorralin.streaks.utils.Constants.StreakOpIdCollection

internal class CustInfoMpaxAttributesLoader(
    private val state: CustInfoScreenState,
    private val effect: CustInfoMpaxDetailsSideEffect,
    private val streaksState: StreaksState?,
    private val context: Context
) {

    /**
     * The unlock flag is dispatched before the network call, so it is sent whatever the call
     * returns. If the trip has no selected bus or operator id, streakItemState is null and the
     * request is built without a streak.
     */
    suspend operator fun invoke() {
        // Without an operator streak, PRIMO trips use the PRIMO streak instead
        val streakItemState: StreakItemState? =
            state.custInfoIntentData?.onwardTripData?.selectedBus?.operatorId?.toInt()
                ?.let { busOpId ->
                    streaksState?.itemStates?.get(busOpId.toLong())
                        ?: if (state.custInfoIntentData?.rgbProgram?.firstOrNull() == Constants.RgbProgram.PRIMO.id)
                            streaksState?.itemStates?.get(StreakOpIdCollection.PRIMO.opId)
                        else null
                }

        if (streakItemState is StreakItemState.Inactive) {
            effect.dispatch(CustInfoAction.StreakUnlockAvailable(true))
        }

        val custInfoRequestData = effect.requestBuilder.getCustInfoRequestData(state, streakItemState)

        val response = effect.repository.getCustInfoMpaxAttributes(custInfoRequestData)

        response.handleApiResponse(
            MpaxAttributesSuccessHandler(effect),
            MpaxAttributesErrorHandler,
            MpaxAttributesFailureHandler(effect),
            MpaxAttributesResultHandler(effect, streakItemState, context, state)
        )
    }
}
