/*
 * Provides the enter and exit animation for content switched by a Boolean target state.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith

private object PassengersDetailListTransform :
    (AnimatedContentTransitionScope<Boolean>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<Boolean>): ContentTransform {
        // New content slides in vertically while old content slides out, both with default offsets
        // and specs; the scope is unused, so either Boolean change gets this transform.
        return slideInVertically() togetherWith slideOutVertically()
    }
}
