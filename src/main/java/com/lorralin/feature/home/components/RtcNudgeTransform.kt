/*
 * Defines the change between nudges. The incoming one fades in while sliding vertically over 1000
 * ms, and the outgoing one fades out over 600 ms.
 */
package com.lorralin.feature.home.components

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.with
import androidx.compose.animation.core.tween
import com.lorralin.core.entities.home.RtcTravelV2Item

object RtcNudgeTransform :
    (AnimatedContentTransitionScope<RtcTravelV2Item.RtcNudge>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<RtcTravelV2Item.RtcNudge>) =
        (fadeIn() + slideInVertically(tween(1000)) { RtcSlideOffset(it) }) with
                fadeOut(tween(600))
}
