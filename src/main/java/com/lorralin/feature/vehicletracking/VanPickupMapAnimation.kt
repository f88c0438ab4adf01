/*
 * Builds the transition for a Boolean-keyed animated switch: incoming content grows from zero
 * scale while outgoing content fades out, both over 300 milliseconds.
 */
package com.lorralin.feature.vehicletracking

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.ui.graphics.TransformOrigin

private object VanPickupMapAnimation : (AnimatedContentTransitionScope<Boolean>) -> ContentTransform {
    /**
     * The scope is ignored, so both directions use one transform, and TransformOrigin(0f, 1f)
     * anchors growth at the bottom-left corner.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<Boolean>): ContentTransform =
        scaleIn(tween(300), 0f, TransformOrigin(0f, 1f)) togetherWith fadeOut(tween(300))
}
