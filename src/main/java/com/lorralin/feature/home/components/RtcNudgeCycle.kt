/*
 * Rotates the shared state through the nudges every three seconds, repeating until the calling
 * coroutine is cancelled.
 */
package com.lorralin.feature.home.components

import androidx.compose.runtime.MutableState
import com.lorralin.core.entities.home.RtcTravelV2Item
import kotlinx.coroutines.delay

suspend fun rtcNudgeCycle(
    nudges: List<RtcTravelV2Item.RtcNudge>,
    state: MutableState<RtcTravelV2Item.RtcNudge>
) {
    // The first change shows nudges[1]. With three nudges the values go 1, 2, 0, 1, 2, 0.
    var idx = 1
    while (true) {
        delay(3000L)
        if (idx < nudges.size) {
            state.value = nudges[idx]; idx++
        } else {
            idx = 1; state.value = nudges[0]
        }
    }
}
