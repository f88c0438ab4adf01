/*
 * Draws a primo image that also hosts a balloon coach mark, then shows that balloon after
 * composition. Invoke stores the BalloonWindow in the shared ref, draws the image with the click
 * handler, and starts a one-shot delayed effect that notifies and shows the balloon.
 */
package com.belvalix.rubi.bus.gems.srp.one

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.belvalix.rubi.crystals.imageview.RContent
import com.skydoves.balloon.compose.BalloonWindow
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

internal class PrimoImageCoachMarkBalloon(
    private val balloonRef: Ref.ObjectRef<BalloonWindow>,
    private val modifier: Modifier,
    private val content: RContent,
    private val onClick: () -> Unit,
    private val onShown: (() -> Unit)?,
) {
    @Composable
    operator fun invoke(builder: BalloonWindow) {
        // Any code holding the same ref can reach this balloon window once it is assigned here.
        balloonRef.element = builder
        PrimoImageView(
            modifier = modifier,
            srpPrimoImage = content,
            onClicked = onClick
        )
        // Keyed on Unit, the effect runs once per entry into composition rather than on each
        // recomposition, and leaving composition during the delay cancels it before the balloon
        // appears.
        LaunchedEffect(Unit) {
            // Show the coach mark below the image after a one second delay
            delay(1000L)
            // The callback fires before showAlignBottom, so callers are notified just ahead of the
            // balloon appearing.
            onShown?.invoke()
            builder.showAlignBottom(yOff = 2)
        }
    }
}
