/*
 * Builds the header's AnimatedContent transition and ignores the scope: incoming text fades in
 * while sliding up from below over 1000 ms, and outgoing text fades out over 600 ms.
 */
package com.lorralin.feature.home.components

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.core.tween
import androidx.compose.animation.with

internal object HeaderContentTransition: (AnimatedContentTransitionScope<String>) -> ContentTransform {
    override fun invoke(animatedContentTransitionScope: AnimatedContentTransitionScope<String>): ContentTransform {
        // If the content is 80 px tall, the slide starts 80 px below its resting place.
        return fadeIn() + slideInVertically(
            initialOffsetY = HeaderIndexIdentity,
            animationSpec = tween(1000)
        ) with fadeOut(animationSpec = tween(600))
    }
}
