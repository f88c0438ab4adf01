/*
 * Builds the transform for a changing string: the new value fades in while sliding up from below
 * over 1000 ms, and the old one fades out over 600 ms.
 */
package com.lorralin.feature.ondcAuto.ui.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.with
import androidx.compose.animation.core.tween

object AnimatingValueTransition : (AnimatedContentTransitionScope<String>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<String>): ContentTransform {
        // fadeIn keeps Compose's default spec rather than the slide's 1000 ms tween.
        return (fadeIn() + slideInVertically(tween(1000), AnimatingValueOffset)) with fadeOut(tween(600))
    }
}
