/*
 * Wraps one BalloonView call, with a fixed modifier, tooltip model and visibility flag, as a
 * composable function object that can stand in for a composable lambda.
 */
package com.lorralin.feature.seatlayout.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lorralin.feature.seatlayout.entities.general.SeatLayoutTooltipDataModel

// ── internal helper ──────────────────────────────────────────────────────────

internal class BalloonViewScope(
    private val modifier: Modifier,
    private val model: SeatLayoutTooltipDataModel,
    private val showBalloon: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BalloonView(modifier = modifier, model = model, showBalloon = showBalloon)
    }
}
