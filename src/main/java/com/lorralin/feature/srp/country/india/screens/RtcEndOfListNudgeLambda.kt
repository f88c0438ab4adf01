/*
 * Draws the end-of-list nudge for RTC results. It passes the bus count from
 * RtcEndOfListNudgeUiState and the optional action callback to RTCEndOfLstNudgeComponent.
 */
package com.lorralin.feature.srp.country.india.screens

import com.alrovex.flywheel.Action
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.lorralin.feature.srp.country.india.components.RTCEndOfLstNudgeComponent
import com.lorralin.feature.srp.entities.states.SearchUiItemState

// Compose Lambda for SearchUiItemState.RtcEndOfListNudgeUiState
internal class RtcEndOfListNudgeLambda(

    private val state: SearchUiItemState,
    private val modifier: Modifier,//compose param modifier
    private val function: ((Action) -> Unit)?,
){
    @Composable
    fun invoke() {
        RTCEndOfLstNudgeComponent(
            modifier = modifier.testTag("rtcEndLstNudgeId"),
            busCount = (state as SearchUiItemState.RtcEndOfListNudgeUiState).busCount,
            onAction = function
        )
    }
}
